/*
 * Checks the editor from an opened picture to its teardown: the scaled picture and frame icon, the
 * native ad slot, the adjustment bars, the back and exit panels, the stored page name, cleanup on
 * destroy, and the interstitial handed from the splash screen through MainActivity to the editor.
 */
package com.lanvirel.petsphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class EditActivityTest extends AppTestBase {

    /**
     * The cast needs the main image view to hold a BitmapDrawable.
     */
    static Bitmap shown(EditActivity editor) {
        return ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
    }

    @Test
    public void opensPictureScaledIntoScreenBoxWithFrameIconAndNativeAd() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        DisplayMetrics metrics = editor.getResources().getDisplayMetrics();
        // The box is the screen height less 200 dp; for example, 1920 px at density 3 gives 1320,
        // so the 100x200 picture becomes about 660x1320.
        int boxHeight = metrics.heightPixels - (int) (200 * metrics.density);
        Bitmap picture = shown(editor);
        assertEquals(boxHeight, picture.getHeight());
        // Width may be one pixel off from halving the height.
        assertEquals(boxHeight / 2, picture.getWidth(), 1);
        assertEquals(0xFFC86432, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertTrue(showsDrawable(editor.frames, R.drawable.portrait_frame));
        // The reset statics hold no interstitial, so none is shown here.
        assertFalse(editor.isAdShown);

        FrameLayout slot = editor.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) slot.getChildAt(0);
        assertSame(editor.admob_nativeAd, adView.getNativeAd());
        assertEquals(editor.admob_nativeAd.getHeadline(), ((TextView) adView.getHeadlineView()).getText().toString());

        // Any other frame type, here "square", gets the square frame.
        assertTrue(showsDrawable(openEditor("square").frames, R.drawable.square_frame));
    }

    @Test
    public void adjustBarsChangeShownPixelsAndAlpha() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        editor.opacity_seekbar.setProgress(10);
        assertEquals(150, editor.imageView.getImageAlpha());
        // Brightness adds progress - 120 to each channel of the picture shown.
        editor.brightness_seekbar.setProgress(150);
        // Progress 150 gives +30 per channel, so (200, 100, 50) becomes (230, 130, 80).
        assertColor(230, 130, 80, shown(editor).getPixel(5, 5));
        // Contrast scales the original by (progress + 90) / 100 and adds 1.
        editor.contrast_seekbar.setProgress(110);
        // Worked from the original: (110 + 90) / 100 = 2, so 200, 100, 50 become 401, 201, 101,
        // and red is clipped to 255.
        assertColor(255, 201, 101, shown(editor).getPixel(5, 5));
        // Saturation (progress + 85) / 256 = 0.332 pulls the shown colours towards their luminance.
        editor.saturation_seekbar.setProgress(0);
        // With luminance 0.213·255 + 0.715·201 + 0.072·101 ≈ 205, red becomes 205 + 0.332 × 50 ≈
        // 222 and blue 205 − 0.332 × 104 ≈ 171.
        assertColor(222, 204, 171, shown(editor).getPixel(5, 5));
    }

    @Test
    public void backTogglesExitPanelAndCanvasTapClosesPanels() throws Exception {
        EditActivity editor = openEditor("portrait_frame");
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.exit_DialogBoxLayout.getVisibility());
        editor.no_exit.performClick();
        assertEquals(View.INVISIBLE, editor.exit_DialogBoxLayout.getVisibility());
        // The first press opens the panel and the second closes it again.
        editor.onBackPressed();
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, editor.exit_DialogBoxLayout.getVisibility());

        editor.settings.performClick();
        assertEquals(View.VISIBLE, editor.settings_layout.getVisibility());
        // rootLayout is static, so the tap goes through the class rather than the instance.
        EditActivity.rootLayout.performClick();
        assertEquals(View.INVISIBLE, editor.settings_layout.getVisibility());

        editor.onBackPressed();
        editor.yes_exit.performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pageNameIsStoredAndReadBack() throws Exception {
        DialogView_Window1 dialog = openEditor("portrait_frame").dialog;
        // Nothing has been written yet, so the read gives null.
        assertNull(dialog.GetSharepreFerenceName());
        dialog.ShredPreferenceName("edit");
        assertEquals("edit", dialog.GetSharepreFerenceName());
    }

    @Test
    public void destroyRecyclesBitmapsAndEmptiesCache() throws Exception {
        EditActivity activity = openEditor("portrait_frame");
        // The file sits in a subfolder, so the cache must be emptied below its top level.
        File cached = new File(activity.getCacheDir(), "old/tmp.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        Bitmap logo = activity.mylogo;
        GridView grid = activity.stickergridview1;
        // The thumbnail is built before teardown so that its bitmap can still be checked
        // afterwards.
        ImageView thumb = grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView1);
        editor.pause().stop().destroy();
        assertTrue(logo.isRecycled());
        assertFalse(cached.exists());
        // The thumbnail's bitmap belongs to the resources' drawable cache, which outlives the screen.
        assertFalse(((BitmapDrawable) thumb.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void interstitialLoadedAtStartIsShownByEditorAndReloadedAfterClose() throws Exception {
        // Creating the splash starts the interstitial load; idle(0) lets the load finish.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        InterstitialAd ad = FullScreen.fullscreen_interstitialAd;
        assertTrue(ad.isLoaded());
        // MainActivity copies the loaded ad into its own static when it is created.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(ad, MainActivity.main_mInterstitialAd);

        EditActivity editor = openEditor("portrait_frame");
        assertTrue(editor.isAdShown);
        // The show closes the ad; FullScreen's listener has loaded a fresh one.
        assertTrue(ad.isLoaded());
        // The splash builds FullScreen by hand; the ad's context must still be a working one.
        assertEquals(splash.getPackageName(), new FullScreen(splash).getPackageName());
    }
}
