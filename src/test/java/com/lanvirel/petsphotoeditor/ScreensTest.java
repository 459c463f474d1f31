/*
 * Robolectric tests that walk the app's screens end to end: splash to main, main's frame button
 * through the picture picker to the editor, the editor's frames button to the frame screen, and
 * save to the share screen. Each test reads the Intent a screen started through its shadow, then
 * builds the next activity from that Intent, so the extras it checks are the ones the next screen
 * receives. Pictures pass between screens as files in the app's private "PetsPhotoEditor"
 * directory, and that directory's path travels as a string extra.
 */
package com.lanvirel.petsphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class ScreensTest extends AppTestBase {

    @Test
    public void splashOpensMainWhosePickedPictureOpensTheEditor() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // assertSame checks identity: main's static interstitial field must hold the very object
        // in FullScreen's static field.
        assertSame(FullScreen.fullscreen_interstitialAd, MainActivity.main_mInterstitialAd);

        main.findViewById(R.id.portrait_btn).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled pick with null data must start nothing; the same pick Intent is then
        // answered again, this time with a picture.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        File picked = new File(writePicture(30, 40, Color.GREEN), "temp_img.png");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent toEditor = shadowOf(main).getNextStartedActivity();
        File dir = main.getDir("PetsPhotoEditor", Context.MODE_PRIVATE);
        assertEquals(EditActivity.class.getName(), toEditor.getComponent().getClassName());
        // The extra carries the directory's path, not the file's, so the picture is found there
        // only under the fixed name temp_img.png checked below.
        assertEquals(dir.getAbsolutePath(), toEditor.getStringExtra("image_Uri"));
        assertEquals("portrait_frame", toEditor.getStringExtra("frame_type"));
        // Main copies the picked picture into that directory; width 30 and Color.GREEN at (15,
        // 20), the centre of 30 by 40, show the copy is the picked picture.
        Bitmap written = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        assertEquals(30, written.getWidth());
        assertEquals(Color.GREEN, written.getPixel(15, 20));
    }

    @Test
    public void framesButtonCapturesCanvasAndFrameScreenShowsItInTheFrame() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        editor.frames.performClick();
        // The frame screen opens only after a delay, so nothing has started yet; idle(2000)
        // advances time until the delayed start runs.
        assertNull(shadowOf(editor).getNextStartedActivity());
        idle(2000);
        Intent toFrame = shadowOf(editor).getNextStartedActivity();
        File dir = editor.getDir("PetsPhotoEditor", Context.MODE_PRIVATE);
        assertEquals(PortraitActivity.class.getName(), toFrame.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), toFrame.getStringExtra("crop_image_Uri"));
        assertEquals("portrait_frame", toFrame.getStringExtra("name"));
        // The frames button rewrites temp_img.png with a capture of the whole canvas, so its width
        // is rootLayout's.
        Bitmap captured = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        assertEquals(EditActivity.rootLayout.getWidth(), captured.getWidth());
        assertEquals(0xFFC86432, captured.getPixel(captured.getWidth() / 2, captured.getHeight() / 2));

        PortraitActivity portrait = Robolectric.buildActivity(PortraitActivity.class, toFrame).setup().get();
        ImageView picture = portrait.findViewById(R.id.portrait_image);
        // The frame screen must show that exact capture, pixel for pixel, beneath the
        // portrait_frame overlay named by the name extra.
        assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(captured));
        assertTrue(showsDrawable(portrait.findViewById(R.id.frame_overlay), R.drawable.portrait_frame));
    }

    @Test
    public void saveStoresCanvasOnWhiteThroughMediaStoreAndShareSendsIt() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        // At opacity 100/255 the picture shows the white behind it.
        editor.opacity_seekbar.setProgress(0);
        editor.save.performClick();
        Uri saved = editor.savedImageUri;
        Bitmap stored = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(saved));
        assertEquals(EditActivity.rootLayout.getWidth(), stored.getWidth());
        // Worked numbers: channels 200, 100, 50 (0xFFC86432, the centre in the frames test) at
        // alpha 100/255 over white give 255 - (255 - 200) * 100 / 255 ≈ 233, and likewise 194 and
        // 175.
        assertColor(233, 194, 175, stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2));

        // As with frames, the share screen starts only after the delay.
        assertNull(shadowOf(editor).getNextStartedActivity());
        idle(2000);
        Intent toShare = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), toShare.getComponent().getClassName());
        assertEquals(saved.toString(), toShare.getStringExtra("image_uri"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        ImageView preview = share.findViewById(R.id.share_image);
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(stored));
        share.findViewById(R.id.share_btn).performClick();
        // The inner ACTION_SEND Intent is read from the chooser's EXTRA_INTENT and must stream the
        // saved Uri as image/png.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
