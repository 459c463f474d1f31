/*
 * Shared Robolectric setup for editor tests. It clears statics that carry over between tests and
 * writes a one-colour PNG where the editor expects it. It then starts EditActivity through its
 * lifecycle and drains the main looper. Helpers compare shown drawables with resources and check
 * colours within one unit per channel. touch sends single events on an ever-advancing clock, so
 * timing-based gestures see distinct times.
 */
package com.lanvirel.petsphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Opens the editor the way MainActivity does: temp_img.png in a folder passed as image_Uri.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetStatics() {
        // These statics outlive an activity, and so a test.
        EditActivity.textView = null;
        MainActivity.main_mInterstitialAd = null;
        FullScreen.fullscreen_interstitialAd = null;
    }

    static File writePicture(int width, int height, int color) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked");
        // mkdirs does nothing harmful when the folder already exists, and each call overwrites the
        // file inside it.
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir;
    }

    /**
     * Controller of the last opened editor, kept so that tests can drive its later lifecycle
     * steps.
     */
    static ActivityController<EditActivity> editor;

    /** A 100x200 picture of one colour (200, 100, 50). */
    static EditActivity openEditor(String frameType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("image_Uri", writePicture(100, 200, 0xFFC86432).getAbsolutePath())
                .putExtra("frame_type", frameType);
        // setup runs create, start, resume and visible; idle(0) then runs the tasks those steps
        // posted.
        editor = Robolectric.buildActivity(EditActivity.class, intent).setup();
        idle(0);
        return editor.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Compares pixels with the decoded resource, so an equal image in a different Bitmap object
     * still matches; the cast fails unless the view holds a BitmapDrawable.
     */
    static boolean showsDrawable(ImageView view, int drawableId) {
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), drawableId);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    /**
     * Each channel passes within one either way, so an expected 230 accepts 229 to 231; alpha is
     * not checked.
     */
    static void assertColor(int r, int g, int b, int actual) {
        String message = "colour " + Integer.toHexString(actual);
        assertEquals(message, r, Color.red(actual), 1);
        assertEquals(message, g, Color.green(actual), 1);
        assertEquals(message, b, Color.blue(actual), 1);
    }

    /**
     * Event time in ms, shared by all tests and never reset, so it only grows.
     */
    static long clock = 1000;

    /** One touch event at (x, y) in the view's coordinates, 50 ms after the last one. */
    static boolean touch(View view, int action, float x, float y) {
        // Down time and meta state are 0; from 1000, down, up, down get times 1050, 1100 and 1150.
        MotionEvent event = MotionEvent.obtain(0, clock += 50, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }
}
