/*
 * Draws one bitmap anywhere on a view that covers the canvas, positioned by a single matrix that
 * dragging, rotating and scaling all change. setBitmap resets that matrix to a centred fit.
 * getCorners maps the bitmap's corners through it, and drawing and hit testing both use those
 * points, so the handles follow the turned corners. A press is tested in turn against the delete,
 * rotate/zoom and to-top handles, then against the picture itself. A press elsewhere is declined
 * so that views below can take it. Handles are drawn and tested only in edit mode.
 */
package com.lanvirel.petsphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Image sticker the size of the canvas. The bitmap is drawn through a matrix; in edit mode a
 * frame and three handles are drawn on the picture's corners: delete (top-left, red), rotate and
 * zoom (bottom-right, blue) and to-top (top-right, green).
 */
public class StickerView1 extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView1 stickerView);

        void onRotate(StickerView1 stickerView);

        void onTop(StickerView1 stickerView);
    }

    private static final int NONE = 0, DRAG = 1, ROTATE = 2;

    private final Matrix matrix = new Matrix();
    /**
     * Matrix saved when a rotate starts; each move rebuilds from it, so scale and angle are
     * measured from the press.
     */
    private final Matrix startMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path frame = new Path();
    /**
     * radius is the handle radius of 14 dp; it also pads the fit in setBitmap and sets the
     * smallest finger distance used while rotating.
     */
    private final float radius, stroke;
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    /**
     * lastX and lastY track the previous drag point; the centre, startDist and startAngle are
     * fixed when a rotate starts.
     */
    private float lastX, lastY, centreX, centreY, startDist, startAngle;

    public StickerView1(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 14 * density;
        stroke = Math.max(1, 2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(stroke);
        linePaint.setColor(Color.GRAY);
    }

    // centred in the parent, scaled down when it does not fit (handles included)
    public void setBitmap(Bitmap bitmap, int parentWidth, int parentHeight) {
        this.bitmap = bitmap;
        matrix.reset();
        if (bitmap != null) {
            int bw = bitmap.getWidth(), bh = bitmap.getHeight();
            // With a known parent size, the picture must fit within it less one radius per side; a
            // size of zero or less leaves that side unconstrained. For example, 1080x1920 at
            // density 3 gives radius 42, so a 2000x1000 bitmap gets s = min(1, 996/2000,
            // 1836/1000) = 0.498.
            float availW = parentWidth > 0 ? Math.max(1, parentWidth - 2 * radius) : bw;
            float availH = parentHeight > 0 ? Math.max(1, parentHeight - 2 * radius) : bh;
            // Capping s at 1 means small pictures are never enlarged.
            float s = Math.min(1f, Math.min(availW / bw, availH / bh));
            matrix.postScale(s, s);
            // The picture is centred, for example at (42, 711) in the case above; without a parent
            // size it starts one radius in, so its corner handle stays on the view.
            matrix.postTranslate(parentWidth > 0 ? (parentWidth - bw * s) / 2 : radius,
                    parentHeight > 0 ? (parentHeight - bh * s) / 2 : radius);
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    // picture corners in view coordinates: top-left, top-right, bottom-right, bottom-left (x, y each).
    // Handle centres: delete = [0],[1]; to-top = [2],[3]; rotate/zoom = [4],[5]
    float[] getCorners() {
        float w = bitmap == null ? 0 : bitmap.getWidth(), h = bitmap == null ? 0 : bitmap.getHeight();
        float[] c = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) return;
        float[] c = getCorners();
        frame.reset();
        frame.moveTo(c[0], c[1]);
        frame.lineTo(c[2], c[3]);
        frame.lineTo(c[4], c[5]);
        frame.lineTo(c[6], c[7]);
        frame.close();
        canvas.drawPath(frame, linePaint);
        drawHandle(canvas, c[0], c[1], Color.RED);
        // The bottom-left corner gets no handle.
        drawHandle(canvas, c[2], c[3], Color.GREEN);
        drawHandle(canvas, c[4], c[5], Color.BLUE);
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, radius, handlePaint);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(stroke);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, handlePaint);
    }

    private boolean near(float x, float y, float hx, float hy) {
        // The touch target is 1.5 times the drawn radius, for example 63 px against 42 px drawn at
        // density 3.
        return Math.hypot(x - hx, y - hy) <= radius * 1.5f;
    }

    private boolean inPicture(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that can't be inverted, such as one scaled to zero, makes every point miss.
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Mapping the touch back into bitmap pixels tests the turned picture exactly, not its
        // bounding box.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Without a bitmap the view passes every touch on.
        if (bitmap == null) return false;
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                float[] c = getCorners();
                // Where handles overlap on a small picture, delete wins over rotate and rotate
                // wins over to-top; delete and to-top act on the press and leave the mode at NONE.
                if (inEdit && near(x, y, c[0], c[1])) {
                    if (operationListener != null) operationListener.onDeleteClick();
                } else if (inEdit && near(x, y, c[4], c[5])) {
                    // rotate and scale about the picture's centre
                    float[] m = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(m);
                    centreX = m[0];
                    centreY = m[1];
                    startMatrix.set(matrix);
                    // The press point's distance and angle around the centre become the base for
                    // the ratio and the angle change in each move.
                    startDist = (float) Math.hypot(x - centreX, y - centreY);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
                    mode = ROTATE;
                    if (operationListener != null) operationListener.onRotate(this);
                } else if (inEdit && near(x, y, c[2], c[3])) {
                    if (operationListener != null) operationListener.onTop(this);
                } else if (inPicture(x, y)) {
                    lastX = x;
                    lastY = y;
                    mode = DRAG;
                    if (operationListener != null) operationListener.onEdit(this);
                } else {
                    // Returning false on the press declines the whole gesture, so a sticker or
                    // view underneath can take it.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // A drag adds only the movement since the last event.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == ROTATE) {
                    float d = (float) Math.hypot(x - centreX, y - centreY);
                    // ignore points too close to the centre, they would shrink the picture to nothing
                    if (startDist > 0 && d >= radius) {
                        // For example, startDist 100 and d 250 give 2.5 times the size at the
                        // press.
                        float s = d / startDist;
                        matrix.set(startMatrix);
                        matrix.postScale(s, s, centreX, centreY);
                        matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centreY, x - centreX))
                                - startAngle, centreX, centreY);
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
