/*
 * Runs the app from splash to editor under Robolectric and saves a PNG of each screen; it asserts
 * nothing. The frame property picks the square button only for "square_frame", and any other value
 * picks portrait. The picture property names the PNG that answers the picker, and a generated
 * gradient is used when it is absent. Each screen is built from the Intent the previous one
 * started, and the picker is answered through the shadow.
 */
package com.lanvirel.petsphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a person would: splash, frame choice, picker answer, editor.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *      [-Dframe=portrait_frame|square_frame] [-Dpicture=/path/to/image.png]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String frame = System.getProperty("frame", "portrait_frame");
        String picture = System.getProperty("picture");
        // An empty picture property counts as unset, so -Dpicture= also falls back to the
        // generated picture.
        File png = picture != null && !picture.isEmpty() ? new File(picture) : makePicture();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "Splash");
        Intent toMain = shadowOf(splash).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        screenshot(main, "Main");

        // The host's part: tap the frame button, then answer the picker.
        main.findViewById("square_frame".equals(frame) ? R.id.square_btn : R.id.portrait_btn).performClick();
        // The picker Intent is taken as a start-for-result so that the same Intent can be handed
        // to receiveResult.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent toEdit = shadowOf(main).getNextStartedActivity();

        EditActivity edit = Robolectric.buildActivity(EditActivity.class, toEdit).setup().get();
        // Runs work posted to the main looper during setup, so that it shows in the screenshot.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screenshot(edit, "Edit");
    }

    /**
     * Writes a 480 by 640 PNG filled with a diagonal gradient between two fixed colours to a new
     * temp file.
     */
    private static File makePicture() throws Exception {
        Bitmap b = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 480, 640, 0xFFFF8A65, 0xFF4FC3F7, Shader.TileMode.CLAMP));
        new Canvas(b).drawRect(0, 0, 480, 640, paint);
        File png = File.createTempFile("picture", ".png");
        FileOutputStream out = new FileOutputStream(png);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return png;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Uses the decor's laid-out size; Bitmap.createBitmap throws on a zero width or height, so
        // the activity must be set up first.
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        // The path is relative to the working directory, and a file with the same name is
        // overwritten on each run.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen " + name + ": " + file.getAbsolutePath());
    }
}
