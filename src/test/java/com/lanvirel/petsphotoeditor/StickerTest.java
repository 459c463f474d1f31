/*
 * Robolectric tests of the editor's stickers: the grid that adds image stickers, the touches that
 * select, drag, turn, raise and delete them, and the text sticker with its edit dialog and style
 * tools. Touches go to rootLayout, the canvas the stickers sit on. The tests check drawn pixels,
 * the canvas's child order, and the editor's mViews list of image stickers.
 */
package com.lanvirel.petsphotoeditor;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StickerTest extends AppTestBase {

    /**
     * A press and release at one point with no move between them, so the handlers see a tap rather
     * than a drag.
     */
    static void tap(View view, float x, float y) {
        touch(view, ACTION_DOWN, x, y);
        touch(view, ACTION_UP, x, y);
    }

    /**
     * Draws the view into a bitmap of its own size; fractional coordinates are truncated, and a
     * point outside the bitmap makes getPixel throw.
     */
    static int pixel(View view, float x, float y) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel((int) x, (int) y);
    }

    @Test
    public void gridShowsStickersAndATapAddsOneUpToTen() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        editor.stickers.performClick();
        GridView grid = editor.stickergridview1;
        // Positions 0 to 67 map to drawables sticker1 to sticker68, so position 4 below gives
        // sticker5.
        assertEquals(68, grid.getAdapter().getCount());
        ImageView thumb = grid.getAdapter().getView(67, null, grid).findViewById(R.id.imageView1);
        assertTrue(showsDrawable(thumb, R.drawable.sticker68));

        // A tap hides the grid, keeps the chosen bitmap in stickerBitmap, and adds the sticker
        // both as the canvas's last child and as the first entry in mViews.
        grid.performItemClick(null, 4, 4);
        assertEquals(View.INVISIBLE, grid.getVisibility());
        assertTrue(editor.stickerBitmap.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker5)));
        RelativeLayout canvas = EditActivity.rootLayout;
        int children = canvas.getChildCount();
        assertSame(editor.mViews.get(0), canvas.getChildAt(children - 1));

        // Trace of the limit: after the first sticker there is 1, and taps 0 to 8 bring the count
        // to 10. Tap 9 is refused with the toast, so the canvas gains only 9 children.
        for (int i = 0; i < 10; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals(10, editor.mViews.size());
        assertEquals(children + 9, canvas.getChildCount());
        assertEquals("Please remove some stickers to add new ones!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pressSelectsAStickerAndItsHandlesMoveTurnRaiseAndDelete() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        editor.stickergridview1.performItemClick(null, 0, 0);
        editor.stickergridview1.performItemClick(null, 1, 1);
        // Lets both stickers lay out before their corners are read.
        idle(100);
        StickerView1 below = (StickerView1) editor.mViews.get(0), top = (StickerView1) editor.mViews.get(1);
        RelativeLayout canvas = EditActivity.rootLayout;
        // getCorners gives four x,y pairs. Pairs 0-1 and 4-5 are opposite corners, so their
        // midpoint is the centre and c[4] - c[0] is the side while the sticker is unturned. A move
        // of side + 4 carries the sticker clear of its old square.
        float[] c = top.getCorners();
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2, side = c[4] - c[0];

        // A drag moves the top sticker down, off the centre.
        touch(canvas, ACTION_DOWN, cx, cy);
        touch(canvas, ACTION_MOVE, cx, cy + side + 4);
        touch(canvas, ACTION_UP, cx, cy + side + 4);
        float[] moved = top.getCorners();
        assertEquals(c[1] + side + 4, moved[1], 0.5f);
        // Red at a sticker's first corner marks the selected one; the asserts that follow check
        // that the red moves when the selection changes.
        assertEquals(Color.RED, pixel(top, moved[0], moved[1]));

        // Its picture is gone from the centre, so the press there selects the sticker below.
        tap(canvas, cx, cy);
        assertSame(below, editor.mCurrentView);
        assertNotEquals(Color.RED, pixel(top, moved[0], moved[1]));
        assertEquals(Color.RED, pixel(below, c[0], c[1]));

        // The rotate handle turns it a quarter, bottom-right to bottom-left, and raises it.
        touch(canvas, ACTION_DOWN, c[4], c[5]);
        touch(canvas, ACTION_MOVE, c[6], c[7]);
        touch(canvas, ACTION_UP, c[6], c[7]);
        float[] turned = below.getCorners();
        // A quarter turn moves each corner to its neighbour's place: corner 4 ends at the old c[6]
        // and corner 0 ends at the old c[2].
        assertEquals(c[6], turned[4], 0.5f);
        assertEquals(c[2], turned[0], 0.5f);
        assertSame(below, canvas.getChildAt(canvas.getChildCount() - 1));

        // The to-top handle, now at the bottom-right, moves it last in the sticker list.
        tap(canvas, turned[2], turned[3]);
        // The to-top handle moves the sticker to the end of mViews, which is index 1 of 2 here.
        assertSame(below, editor.mViews.get(1));

        // The handle at the first corner deletes the sticker: it leaves both the canvas and
        // mViews.
        tap(canvas, turned[0], turned[1]);
        assertEquals(-1, canvas.indexOfChild(below));
        assertEquals(1, editor.mViews.size());
    }

    @Test
    public void textStickerDoubleTapOpensDialogThatSavesTrimmedText() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        editor.text.performClick();
        idle(100);
        StickerTextView sticker = EditActivity.textView;
        RelativeLayout canvas = EditActivity.rootLayout;
        // The text button adds the static EditActivity.textView as the top child, showing
        // placeholder text.
        assertSame(sticker, canvas.getChildAt(canvas.getChildCount() - 1));
        assertEquals("Double tap to Edit", sticker.getText());

        // Two taps at the centre count as a double tap and open the dialog, whose field starts
        // empty rather than holding the placeholder.
        tap(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        tap(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        DialogView_Window1 dialog = editor.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("", dialog.updateText.getText().toString());
        dialog.updateText.setText("  hi ");
        dialog.setText.performClick();
        assertEquals("hi", sticker.getText());
        assertFalse(dialog.isShowing());

        // Reopening fills the field with the current text. Whitespace trims to empty, so it is
        // refused with a toast, the text is kept and the dialog stays open.
        editor.showTextForEdit();
        assertEquals("hi", dialog.updateText.getText().toString());
        dialog.updateText.setText("   ");
        dialog.setText.performClick();
        assertEquals("Please write something to save text!!", ShadowToast.getTextOfLatestToast());
        assertEquals("hi", sticker.getText());
        assertTrue(dialog.isShowing());

        dialog.updateText.setText("bye");
        // Cancel closes the dialog without saving what was typed.
        dialog.cancel_dialog.performClick();
        assertEquals("hi", sticker.getText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textToolsChangeTheSelectedStickersText() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        // With no text sticker yet, the size tool only shows a toast, and its seekbar panel stays
        // hidden.
        editor.text_size.performClick();
        assertEquals("Please add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, editor.relative_seekbar.getVisibility());

        editor.text.performClick();
        StickerTextView sticker = EditActivity.textView;
        TextView text = (TextView) sticker.getMainView();
        editor.findViewById(R.id.color3).performClick();
        assertEquals(Color.RED, text.getCurrentTextColor());
        editor.findViewById(R.id.btn1).performClick();
        assertSame(editor.custom_font, text.getTypeface());

        editor.text_size.performClick();
        editor.textSize_seekBar.setProgress(40);
        // Progress is taken in sp: 40 becomes 40 × scaledDensity pixels, for example 80 px at a
        // scaled density of 2.
        assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);

        // A shadow colour is applied with radius 0; the shadow tool's seekbar then sets the
        // radius, 6 here, and the colour is kept.
        editor.findViewById(R.id.shadow_color5).performClick();
        assertEquals(0xFF1A37DF, text.getShadowColor());
        assertEquals(0, text.getShadowRadius(), 0);
        editor.shadowColor.performClick();
        editor.shadow_seekbar.setProgress(6);
        assertEquals(6, text.getShadowRadius(), 0);
        assertEquals(0xFF1A37DF, text.getShadowColor());

        editor.right_align.performClick();
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        editor.left_align.performClick();
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        editor.centre.performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // Bold toggles: the first click makes the typeface bold and sets the static
        // ConstantValues.boldtext. The second click restores custom_font and NORMAL.
        editor.bold.performClick();
        assertTrue(text.getTypeface().isBold());
        assertEquals(Typeface.BOLD, ConstantValues.boldtext);
        editor.bold.performClick();
        assertSame(editor.custom_font, text.getTypeface());
        assertEquals(Typeface.NORMAL, ConstantValues.boldtext);

        editor.underline.performClick();
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        editor.underline.performClick();
        assertEquals(0, text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
    }
}
