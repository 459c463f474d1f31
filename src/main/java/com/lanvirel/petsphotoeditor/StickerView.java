/*
 * Builds a movable frame around a content view that a subclass supplies, inset by half a handle
 * and drawn behind a grey border. A red handle on the top-left corner deletes, and a blue handle
 * on the bottom-right scales and rotates the whole view. A press that reaches the sticker itself
 * calls onEdit and onTop. Once the finger passes the touch slop, the view follows it; a second
 * quick press close to a first tap reports onClick. The handles take their own touches, so a
 * gesture that starts on one never moves the sticker.
 */
package com.lanvirel.petsphotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Base of the text stickers: the main view inside a frame, a delete handle at the top-left and a
 * zoom/rotate handle at the bottom-right. Drag moves it, a double tap reports onClick.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * Callbacks to the screen holding the sticker; each call is skipped while no listener is set.
     */
    public interface OperationListener {
        void onDelete();

        void onEdit(View.OnTouchListener onZoomAndRotateListener);

        void onTop(View.OnTouchListener onZoomAndRotateListener);

        void onClick(MotionEvent e);
    }

    View border, deleteHandle, zoomHandle;
    OperationListener operationListener;
    /**
     * Handle diameter in pixels, 28 dp rounded, for example 84 at density 3.
     */
    final int handleSize;

    // drag and double tap state, in raw coordinates
    private float downRawX, downRawY, startX, startY;
    private float tapRawX, tapRawY;
    /**
     * -1 means no tap is pending, so the next press can't count as a double tap.
     */
    private long lastTapUpTime = -1;
    private boolean moved, doubleTapped;

    // zoom/rotate state: handle vector from the centre at the press, and the scale/rotation then
    private float vx0, vy0, zoomRawX, zoomRawY, startScale, startRotation;

    /**
     * Compares the vector from the sticker's centre to the finger with that vector at the press:
     * the ratio of their lengths sets the scale and the change in angle sets the rotation. The
     * vector starts at the handle centre as it appears on screen, and raw finger travel is added
     * to it, so the handle keeps following the finger while the view itself turns.
     */
    final View.OnTouchListener zoomListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // handle centre relative to the sticker centre, turned and scaled like the sticker
                    float lx = v.getLeft() + v.getWidth() / 2f - getWidth() / 2f;
                    float ly = v.getTop() + v.getHeight() / 2f - getHeight() / 2f;
                    startScale = getScaleX();
                    startRotation = getRotation();
                    // For example, lx = 100 and ly = 0 at 90° and scale 2 give (0, 200), where the
                    // handle appears relative to the view's centre, the default pivot.
                    double a = Math.toRadians(startRotation);
                    vx0 = (float) (startScale * (lx * Math.cos(a) - ly * Math.sin(a)));
                    vy0 = (float) (startScale * (lx * Math.sin(a) + ly * Math.cos(a)));
                    zoomRawX = e.getRawX();
                    zoomRawY = e.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float vx = vx0 + e.getRawX() - zoomRawX;
                    float vy = vy0 + e.getRawY() - zoomRawY;
                    double d0 = Math.hypot(vx0, vy0), d = Math.hypot(vx, vy);
                    // Below one pixel the direction is undefined and the length ratio would blow
                    // up, so such moves change nothing.
                    if (d0 < 1 || d < 1) return true;
                    // Scale never drops below 0.2: with a start of 1.0 and d0 = 100, d = 150 gives
                    // 1.5, while d = 10 gives 0.2 rather than 0.1.
                    float scale = (float) Math.max(0.2, startScale * d / d0);
                    setScaleX(scale);
                    setScaleY(scale);
                    // The angle change is added to the rotation at the press, not the current one,
                    // so move events don't pile up.
                    setRotation(startRotation + (float) Math.toDegrees(
                            Math.atan2(vy, vx) - Math.atan2(vy0, vx0)));
                    return true;
                default:
                    return true;
            }
        }
    };

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleSize = Math.round(28 * density);
        // Stroke is 2 dp rounded, but never thinner than one pixel.
        int stroke = Math.max(1, Math.round(2 * density));
        // A half-handle inset puts each handle's centre exactly on a border corner.
        int margin = handleSize / 2;

        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(margin, margin, margin, margin);
        // getMainView runs here, inside this constructor and before a subclass's own field
        // initialisers.
        addView(getMainView(), mainParams);

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(stroke, Color.GRAY);
        border = new View(context);
        border.setBackground(frame);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(margin, margin, margin, margin);
        addView(border, borderParams);

        // Handles are added last, so they draw above the content and border and get touches before
        // them.
        deleteHandle = handle(Color.RED, stroke, Gravity.TOP | Gravity.LEFT);
        zoomHandle = handle(Color.BLUE, stroke, Gravity.BOTTOM | Gravity.RIGHT);

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationListener != null) operationListener.onDelete();
            }
        });
        // taps on the delete handle click at once, without waiting for a posted click
        deleteHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Returning true for every event keeps the whole gesture on the handle, so the
                // sticker underneath never sees it.
                if (e.getActionMasked() == MotionEvent.ACTION_UP) v.performClick();
                return true;
            }
        });
        zoomHandle.setOnTouchListener(zoomListener);
    }

    /**
     * Adds a round handle of handleSize pinned to the given corner and returns it.
     */
    private View handle(int color, int stroke, int gravity) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setStroke(stroke, Color.WHITE);
        View v = new View(getContext());
        v.setBackground(circle);
        addView(v, new LayoutParams(handleSize, handleSize, gravity));
        return v;
    }

    protected abstract View getMainView();

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    /**
     * INVISIBLE keeps the handles' space in the layout, so hiding them does not shift the content.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        zoomHandle.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = e.getRawX();
                downRawY = e.getRawY();
                // Raw coordinates and the start position make each move an absolute offset from
                // the press; view-local points would shift as the view moves.
                startX = getX();
                startY = getY();
                moved = false;
                if (operationListener != null) {
                    operationListener.onEdit(zoomListener);
                    operationListener.onTop(zoomListener);
                }
                // second press soon after a tap, close to it
                doubleTapped = lastTapUpTime >= 0
                        && e.getEventTime() - lastTapUpTime <= ViewConfiguration.getDoubleTapTimeout()
                        && Math.hypot(downRawX - tapRawX, downRawY - tapRawY) <= vc.getScaledDoubleTapSlop();
                if (doubleTapped) {
                    // Clearing the pending tap stops a third quick press from counting as another
                    // double tap.
                    lastTapUpTime = -1;
                    if (operationListener != null) operationListener.onClick(e);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - downRawX, dy = e.getRawY() - downRawY;
                // Once the slop is passed, dragging stays on until the next press, even if the
                // finger comes back.
                if (!moved && Math.hypot(dx, dy) > vc.getScaledTouchSlop()) moved = true;
                if (moved) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a press that neither moved nor completed a double tap becomes a pending
                // first tap, remembered at its press position.
                if (!moved && !doubleTapped) {
                    lastTapUpTime = e.getEventTime();
                    tapRawX = downRawX;
                    tapRawY = downRawY;
                } else {
                    lastTapUpTime = -1;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops any pending tap.
                lastTapUpTime = -1;
                return true;
            default:
                return true;
        }
    }
}
