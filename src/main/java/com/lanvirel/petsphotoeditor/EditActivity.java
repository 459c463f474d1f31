/*
 * Runs the photo editing screen: it decodes temp_img.png from the directory named in the launching
 * intent, fits it to the screen and shows it in imageView inside rootLayout, which serves as the
 * canvas. Image stickers (StickerView1) and text stickers (StickerTextView) are added as children
 * of that canvas, and mCurrentView and the static textView track the one of each kind that is
 * selected; most text tool handlers return early while textView is null. The adjust sliders redraw
 * imageView through ColorMatrix filters, starting from master bitmaps captured from whatever
 * imageView shows when each slider is first moved. Toolbar clicks first reset shared UI state
 * through changeColorButton, hideTextLayouts and changeTextColor and only then highlight their own
 * button, so the resets must stay ahead of the highlighting. Frames and Save draw the canvas into
 * a bitmap, write it to private or shared storage, and after a 2000 ms delay open PortraitActivity
 * or ShareActivity.
 */
package com.lanvirel.petsphotoeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import at.markushi.ui.CircleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class EditActivity extends AppCompatActivity {

    /**
     * The canvas: imageView and every sticker and text sticker view are its children.
     * checkImageRotation resizes it to the displayed image, and getScreenShot and getScreenFrame
     * draw it at its measured size, so anything added to it ends up in the captured picture.
     */
    public static RelativeLayout rootLayout;
    /**
     * Text sticker currently selected for editing; null until the first text sticker is added.
     * Being static, it is not tied to this activity instance. The shadow, size, colour, format and
     * underline handlers use it as their target, and setCurrentTextEdit and the sticker's onEdit
     * callback replace it.
     */
    static StickerTextView textView;
    public static String activity_name = " ";

    /**
     * Bitmap decoded for the most recently added image sticker; each addStickerView call
     * overwrites it, and onDestroy recycles whichever one it last held.
     */
    Bitmap stickerBitmap;
    /**
     * Number of sticker drawables in the grid; set to 68 in onCreate and passed to LoadImages as
     * the adapter count, so drawables sticker1 through sticker68 must exist.
     */
    int Array_size = 0;
    /**
     * Name prefixes for sticker drawables: the grid click handler and the adapter each build a
     * resource name as prefix plus position + 1, so position 4 gives "sticker5".
     */
    String Sticker_Name = null;
    String Sticker_Name_Small = null;
    GridView stickergridview1;

    /**
     * Bitmap shown in imageView after checkImageRotation fits it; recycled in onDestroy.
     */
    Bitmap mylogo;
    android.widget.ImageView imageView;
    /**
     * Size of OriginalImages after it is fitted; the pre-draw listener in checkImageRotation
     * writes this size into imageView's layout params.
     */
    int mImageWidth;
    int mImageHeight;
    /**
     * Set to the seek bar progress plus 135 by the brightness listener, e.g. progress 100 gives
     * 235; loadBitmapBrightness reads the seek bar itself rather than this field.
     */
    int brightness;
    int contrast;
    /**
     * Opacity mapping: alpha = minVal + step * progress, so the opacity bar's 0..29 range gives
     * alpha 100..245, and the photo never drops below about 39% opaque.
     */
    int minVal = 100;
    int step = 5;
    String name = "";
    /**
     * Last progress of the shadow slider. applyShadowColor reuses it as the width when a colour
     * button is tapped, so a colour picked before the slider moves is applied with width 0.
     */
    int shadowWidth = 0;
    /**
     * Underline toggle state for the underline button: false means the next tap adds the
     * underline, true means the next tap removes it.
     */
    boolean removeUnderline = false;
    int width, height;
    /**
     * Last text size from the size slider; 10 until the slider first moves.
     */
    int t_Size = 10;
    /**
     * mViews holds the image stickers in insertion order, and addStickerView caps it at 10;
     * mViews1 holds the text stickers. Each sticker's onTop callback moves that sticker to the end
     * of its list.
     */
    ArrayList<View> mViews, mViews1;
    /**
     * Image sticker currently in edit mode; null until the first sticker is added. Every sticker
     * that is added goes through setCurrentEdit, so from then on this stays non-null, which the
     * onEdit and onRotate callbacks rely on.
     */
    StickerView1 mCurrentView;
    LinearLayout format_allignment, linear_modifytextButton;
    /**
     * Each master is captured from imageView's drawable the first time its own slider moves and
     * then kept. Which earlier adjustments a slider starts from therefore depends on the order in
     * which the sliders were first used.
     */
    Bitmap bitmapSaturationMaster, bitmapBrightnessMaster, bitmapContrastMaster; //source bitmaps for the adjustments
    /**
     * Last output of loadBitmapBrightness, kept so that onDestroy can recycle it.
     */
    Bitmap brightness_Bitmap;
    /**
     * bgFontBack, together with bgbackground and bgbackground1 below, holds the font, text colour
     * and shadow colour button last picked, so its highlight can be cleared when another is
     * picked; each is null until its first pick.
     */
    Button yes_exit, no_exit, bgFontBack;
    RelativeLayout relative_seekbar, relative_seekbar1, editactivity_lay, exit_DialogBoxLayout;
    SeekBar saturation_seekbar, opacity_seekbar, brightness_seekbar, contrast_seekbar, textSize_seekBar, shadow_seekbar;
    LinearLayout settings_layout;
    DialogView_Window1 dialog;
    HorizontalScrollView color_text, font_text, shadow_color_text;
    CircleButton bgbackground;
    CircleButton bgbackground1;
    ImageButton frames, settings, stickers, text, back, save;
    File storagePath1;
    File imageFile;
    TextView frames_text, settings_text, sticker_text, text_textview, save_text, back_text, header_Layout;
    /**
     * Upper bound in pixels for either side of a photo decoded by scaleImage; onCreate sets it to
     * the screen width.
     */
    int MAX_IMAGE_DIMENSION;
    ImageButton right_align, left_align, centre, bold, underline;
    ImageButton textColor, text_size, textFont, textFormat, shadowColor, effect_bg, no_effect;
    Typeface custom_font;
    /**
     * Shadow colour read back from the text sticker by the width slider before it is written again
     * with the new width.
     */
    int selectedShadowColor;
    TextView format_textview, textColor_textview, textFont_textview, textSize_textview, textShadow_textview;
    /**
     * Thumbnail bitmap most recently bound by ImageAdapter.getView; only the last one is held.
     */
    Bitmap myLogo2;
    /**
     * Decoded source photo after it is fitted to the available area. The contrast path draws from
     * this bitmap rather than from what imageView shows, so a contrast move replaces any
     * brightness or saturation result on screen.
     */
    Bitmap OriginalImages;
    String imageType;
    /**
     * imageUri is read by scaleImage during checkImageRotation; savedImageUri is set by saveBitmap
     * and handed to ShareActivity as a string extra.
     */
    Uri imageUri, savedImageUri;
    EditActivity context;
    String imageDir, getPath;
    String sendName;
    /**
     * Shared by Frames and Save: each tap creates a new dialog, and the delayed task dismisses
     * whichever dialog this field holds when it runs.
     */
    ProgressDialog progressDialog;
    /**
     * Interstitial created by loadAdmobFullScreenAd1; onDestroy drops the reference.
     */
    InterstitialAd mInterstitialAd1;
    /**
     * Records whether MainActivity's interstitial had finished loading when
     * showFullscreenAd_Share1 ran.
     */
    boolean isAdShown = false;
    /**
     * Native ad currently on screen; when a new ad loads, the one held here is destroyed and
     * replaced.
     */
    UnifiedNativeAd admob_nativeAd;
    private String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    private String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Frame type from the intent's frame_type extra. "portrait_frame" selects the portrait icon
     * and any other value the square one, and the value is forwarded unchanged to PortraitActivity
     * as the name extra.
     */
    String frame_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getColor(int, Theme) exists from API 23, so API 21 and 22 use the single-argument form;
        // below API 21 setStatusBarColor does not exist and the status bar keeps its default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bar_bg, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bar_bg));
        }

        // Must run before any findViewById below, which all look up views in this layout.
        setContentView(R.layout.activity_edit);

        // The cached interstitial is shown only when isApplicationSentToBackground finds no other
        // app's activity on top.
        if (!isApplicationSentToBackground(this)) {
            System.out.println("DDDDFFR$$$$%entered:1");
            showFullscreenAd_Share1();
        }

        //Get screen height and width
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        // Screen size in pixels. Width and height are the box for the first fit of the photo, and
        // the width also caps decoded photos through MAX_IMAGE_DIMENSION.
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        MAX_IMAGE_DIMENSION = width;

        activity_name = "edit";
        mViews = new ArrayList<View>();
        mViews1 = new ArrayList<View>();

        context = this;

        // The native ad request runs only in the foreground and only when some network reports
        // CONNECTED.
        if (!isApplicationSentToBackground(this)) {

            if (isConnectingToInternet()) {
                AdmobNativeAdLoad();
            }
        }

        header_Layout = findViewById(R.id.header_Layout);
        // The launching intent must supply this extra: it is dereferenced further down when the
        // frames icon is chosen.
        frame_type = getIntent().getStringExtra("frame_type");

        // One dialog instance is reused for every text sticker; the sticker's onClick callback and
        // showTextForEdit point it at a sticker before showing it.
        dialog = new DialogView_Window1(context);

        editactivity_lay = findViewById(R.id.editactivity_lay);
        exit_DialogBoxLayout = findViewById(R.id.DialogBoxLayout);

        bold = findViewById(R.id.bold);
        underline = findViewById(R.id.underline);
        yes_exit = findViewById(R.id.yes);
        no_exit = findViewById(R.id.no);

        //textview
        frames_text = findViewById(R.id.frames_text);
        sticker_text = findViewById(R.id.sticker_text);
        text_textview = findViewById(R.id.text_textview);
        settings_text = findViewById(R.id.settings_textview);
        save_text = findViewById(R.id.save_text);
        back_text = findViewById(R.id.back_text);
        stickergridview1 = findViewById(R.id.stickergridview1);
        settings_layout = findViewById(R.id.settings_layout);

        saturation_seekbar = findViewById(R.id.saturation);
        opacity_seekbar = findViewById(R.id.opacity);
        brightness_seekbar = findViewById(R.id.brightness);
        contrast_seekbar = findViewById(R.id.contrast);
        imageView = findViewById(R.id.imageView);
        rootLayout = findViewById(R.id.rootLayout);

        //Reference of all buttons
        frames = findViewById(R.id.frames);
        settings = findViewById(R.id.settings);
        stickers = findViewById(R.id.stickers);
        text = findViewById(R.id.text);
        back = findViewById(R.id.back);
        save = findViewById(R.id.save);

        // Publishes this instance through a static field of My_Application before the photo is
        // loaded.
        My_Application.img_effect = this;

        linear_modifytextButton = findViewById(R.id.linear_modifytextButton);
        textFormat = findViewById(R.id.font_alligment);
        textColor = findViewById(R.id.changeColor);
        textFont = findViewById(R.id.font_changing);
        text_size = findViewById(R.id.seek_opacityId);
        shadowColor = findViewById(R.id.shadow_btnID);

        //textview for text icon
        format_textview = findViewById(R.id.text1);
        textColor_textview = findViewById(R.id.text2);
        textFont_textview = findViewById(R.id.text3);
        textSize_textview = findViewById(R.id.text4);
        textShadow_textview = findViewById(R.id.text5);
        // Puts the five text tool icons and labels in their unselected colours. Every view it
        // touches is looked up just above, so the call can't move any earlier.
        changeTextColor();

        //horizontal scroll view and relative layout of text options
        shadow_color_text = findViewById(R.id.shadow_color_text);
        font_text = findViewById(R.id.font_text);
        format_allignment = findViewById(R.id.format_allignment);
        color_text = findViewById(R.id.color_text);
        relative_seekbar = findViewById(R.id.relative_seekbar);
        relative_seekbar1 = findViewById(R.id.relative_seekbar1);
        textSize_seekBar = findViewById(R.id.textOpacoty_seek);
        shadow_seekbar = findViewById(R.id.seek_shadowColor);


        //changing action listener of shadow color text
        shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shadow tool works as a toggle. A tap while its colour strip is shown only
                // closes all text panels. Otherwise it closes them, resets the width slider to 0,
                // highlights itself and shows both the slider and the colour strip.
                if (shadow_color_text.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();

                } else {
                    hideTextLayouts();
                    changeTextColor();
                    // Moving the slider from another value to 0 fires onProgressChanged, which
                    // records 0 in shadowWidth and sets the selected sticker's shadow width to 0.
                    shadow_seekbar.setProgress(0);
                    shadowColor.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    textShadow_textview.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                    relative_seekbar1.setVisibility(View.VISIBLE);
                    shadow_color_text.setVisibility(View.VISIBLE);
                }
            }
        });


        //changing action listener of font style
        textFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as the shadow tool, for the font strip.
                if (font_text.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    textFont.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    textFont_textview.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                    font_text.setVisibility(View.VISIBLE);
                }
            }
        });

        //changing action listener of align text option
        textFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern, for the row of alignment, bold and underline buttons.
                if (format_allignment.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    textFormat.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    format_textview.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                    format_allignment.setVisibility(View.VISIBLE);
                }
            }
        });

        //changing action listener of text color options
        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern, for the text colour strip.
                if (color_text.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    textColor.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    textColor_textview.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                    color_text.setVisibility(View.VISIBLE);
                }
            }
        });

        // Size tool toggle. With no text sticker it still highlights the button, shows a toast and
        // returns before showing the slider, so the button stays highlighted until the next reset.
        text_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relative_seekbar.getVisibility() == View.VISIBLE) {
                    hideTextLayouts();
                    changeTextColor();
                } else {
                    hideTextLayouts();
                    changeTextColor();
                    text_size.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    textSize_textview.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                    if (textView == null) {
                        Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    textSize_seekBar.setProgress(0);
                    relative_seekbar.setVisibility(View.VISIBLE);
                }
            }
        });

        // apply shadow color level
        shadow_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (textView == null) return;
                shadowWidth = progress;
                System.out.println(shadowWidth);

                // Reads the sticker's current shadow colour and writes it back with the new width,
                // so dragging changes only the width. Without a selected text sticker the slider
                // does nothing.
                selectedShadowColor = textView.getShadowColor();
                textView.setShadowColor(selectedShadowColor, shadowWidth);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // change text size
        textSize_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (textView == null) return;
                t_Size = progress;
                System.out.println(progress);
                // Each progress value goes straight to setTextSize on the selected sticker, e.g.
                // progress 36 gives setTextSize(36).
                textView.setTextSize(t_Size);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (textView == null) return;
                seekBar.setProgress(t_Size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });


        //Applying the texts properties


        right_align = findViewById(R.id.right_align);
        left_align = findViewById(R.id.leftAlign);
        centre = findViewById(R.id.center_align);
        bold = findViewById(R.id.bold);
        underline = findViewById(R.id.underline);

        //setting the click events of all the action toggles
        right_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three alignment buttons act as a radio group: apply_format sets the
                // sticker's gravity, then the tapped button is highlighted and the other two are
                // cleared.
                apply_format(v);
                right_align.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                left_align.setColorFilter(Color.TRANSPARENT);
                centre.setColorFilter(Color.TRANSPARENT);
            }
        });
        //setting the click events of all the action toggles
        left_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_format(v);
                right_align.setColorFilter(Color.TRANSPARENT);
                left_align.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                centre.setColorFilter(Color.TRANSPARENT);
            }
        });

        //setting the click events of all the action toggles
        centre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_format(v);
                right_align.setColorFilter(Color.TRANSPARENT);
                left_align.setColorFilter(Color.TRANSPARENT);
                centre.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
            }
        });

        //setting the click events of all the action toggles
        bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply_format decides between bold and normal from its font check and sets the
                // button's highlight itself.
                apply_format(v);
            }
        });

        //setting the click events to apply underline text
        underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Underline toggle. On the first tap apply_format still sees removeUnderline as
                // false and adds the underline, and then the flag flips; the next tap removes the
                // underline through the sticker directly and flips the flag back.
                if (textView == null)
                    return;
                if (!removeUnderline) {
                    apply_format(v);
                    underline.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    removeUnderline = true;
                } else if (removeUnderline) {
                    textView.removeUnderline();
                    underline.setColorFilter(Color.parseColor("#00ffffff"));
                    removeUnderline = false;
                }
            }
        });


        // Gives each font button a preview in its own font; it needs the buttons from
        // setContentView.
        init();
        //for changing the state of imagebuttons
        changeColorButton();

        // The photo is read from temp_img.png inside the directory named by the image_Uri extra,
        // the same file name that saveToInternalStorage writes.
        Intent intent = getIntent();
        imageDir = intent.getStringExtra("image_Uri");
        System.out.println("##$$SSSSXD: add" + imageDir);

        try {
            File file = new File(imageDir, "temp_img.png");
            OriginalImages = BitmapFactory.decodeStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // First fit, to the full screen with the aspect ratio kept; checkImageRotation below fits
        // again to a smaller area.
        OriginalImages = resizeImageToNewSize(OriginalImages, width, height);
        System.out.println("##$$SSSSXD" + OriginalImages);

        mylogo = OriginalImages;
        mImageWidth = OriginalImages.getWidth();
        mImageHeight = OriginalImages.getHeight();
        // Fits the photo again to the screen minus 200 dp, shows it, and once it is measured sizes
        // rootLayout to match.
        checkImageRotation(true);

        // Exact, case-sensitive comparison with "portrait_frame".
        if (frame_type.equals("portrait_frame")) {

            frames.setImageResource(R.drawable.portrait_frame);
        } else {

            frames.setImageResource(R.drawable.square_frame);
        }

        //Opens the frame screen with a capture of the current canvas
        frames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Frames: deselects all stickers and closes the panels, then after 2000 ms
                // captures the canvas, saves it as temp_img.png in private storage and opens
                // PortraitActivity with that directory. If another app is on top by then, the task
                // only dismisses the progress dialog and resets the buttons.
                progressDialog = ProgressDialog.show(EditActivity.this, "Please Wait", "Image is processing");

                name = "frame";
                changeColorButton();
                hideTextLayouts();
                changeTextColor();
                changeColorButton();
                if (textView != null) {
                    textView.setControlItemsHidden(true);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                hideTextLayouts();
                changeTextColor();
                changeColorButton();
                linear_modifytextButton.setVisibility(View.INVISIBLE);
                frames.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                frames_text.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                settings_layout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                if (textView != null) {
                    textView.setControlItemsHidden(true);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

                // A Handler made with no Looper argument posts to the looper of the thread
                // creating it, here the main thread, so the delayed task may touch views.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // The foreground check runs when the delayed task fires, not when the
                        // button was tapped.
                        if (!isApplicationSentToBackground(EditActivity.this)) {
                            Bitmap bitmap = getScreenFrame();
                            // saveToInternalStorage returns the directory path, not the file path;
                            // PortraitActivity receives the folder that holds temp_img.png.
                            String savedImagePath = saveToInternalStorage(bitmap);
                            Intent frameIntent = new Intent(EditActivity.this, PortraitActivity.class);
                            System.out.println("4444kckentered");

                            frameIntent.putExtra("name", frame_type);
                            frameIntent.putExtra("crop_image_Uri", savedImagePath);
                            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running
                            // PortraitActivity in this task to the front instead of starting
                            // another one.
                            frameIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(frameIntent);
                            progressDialog.dismiss();
                            changeColorButton();
                            frames.setColorFilter(EditActivity.this.getResources().getColor(R.color.unselected));
                            frames_text.setTextColor(EditActivity.this.getResources().getColor(R.color.unselected));

                        } else {
                            progressDialog.dismiss();
                            changeColorButton();
                            frames.setColorFilter(EditActivity.this.getResources().getColor(R.color.unselected));
                            frames_text.setTextColor(EditActivity.this.getResources().getColor(R.color.unselected));

                        }
                    }
                }, 2000);

            }
        });

        // Sticker grid setup: 68 entries named sticker1 through sticker68, with the same prefix
        // for the full-size image and the thumbnail.
        Array_size = 68;
        Sticker_Name = "sticker";
        Sticker_Name_Small = "sticker";

        LoadImages(Sticker_Name, Sticker_Name_Small, Array_size);

        //Punches the settings menu
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings toggles the adjust panel after closing the sticker grid and the text
                // tools and deselecting both kinds of sticker.
                stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                changeColorButton();
                hideTextLayouts();
                changeTextColor();
                if (textView != null) textView.setControlItemsHidden(true);
                if (mCurrentView != null) mCurrentView.setInEdit(false);
                linear_modifytextButton.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                settings.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                settings_text.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                if (settings_layout.getVisibility() == android.widget.RelativeLayout.VISIBLE) {
                    settings_layout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                } else {
                    header_Layout.setText("Adjust Image");
                    settings_layout.setVisibility(android.widget.RelativeLayout.VISIBLE);
                }
            }
        });

        //action listener for Setting up the sticker layout and punching it above all the layers
        stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stickers toggles the grid. Closing it also resets the buttons and deselects
                // stickers; opening it highlights the button and sets the header.
                settings_layout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                linear_modifytextButton.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                if (stickergridview1.getVisibility() == android.widget.RelativeLayout.VISIBLE) {
                    stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                    changeColorButton();
                    hideTextLayouts();
                    changeTextColor();
                    if (textView != null) textView.setControlItemsHidden(true);
                    if (mCurrentView != null) mCurrentView.setInEdit(false);
                } else {
                    if (textView != null) textView.setControlItemsHidden(true);
                    changeColorButton();
                    hideTextLayouts();
                    changeTextColor();
                    header_Layout.setText("Stickers");
                    stickers.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    sticker_text.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                    stickergridview1.setVisibility(android.widget.RelativeLayout.VISIBLE);
                }
            }
        });

        //adds a text sticker and shows the text tools, or hides them again
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text toggles the text tools row. Each time the row is opened, a new text sticker
                // is added and becomes the selected one.
                stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                settings_layout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                changeColorButton();
                if (linear_modifytextButton.getVisibility() == android.widget.RelativeLayout.VISIBLE) {
                    linear_modifytextButton.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                    hideTextLayouts();
                    changeTextColor();
                    changeColorButton();
                    if (textView != null) textView.setControlItemsHidden(true);
                    if (mCurrentView != null) mCurrentView.setInEdit(false);
                } else {

                    changeColorButton();
                    if (mCurrentView != null) mCurrentView.setInEdit(false);
                    text.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    text_textview.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                    linear_modifytextButton.setVisibility(android.widget.RelativeLayout.VISIBLE);
                    changeTextColor();
                    header_Layout.setText("Text Sticker");
                    addTextSticker();
                }

            }
        });

        //action listener for back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back only reveals the exit panel that is part of the layout; leaving happens
                // through its yes button.
                back.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                back_text.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                settings_layout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                exit_DialogBoxLayout.setVisibility(android.widget.RelativeLayout.VISIBLE);

            }
        });

        //Used to save the image as per the layout it has been aligned
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save: the capture and the write happen synchronously on the tap, and only the
                // move to ShareActivity waits 2000 ms. Save stays unclickable until that delayed
                // task, onRestart or onDestroy enables it again, which blocks repeated saves in
                // the meantime.
                stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                settings_layout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                changeColorButton();
                hideTextLayouts();
                changeTextColor();
                linear_modifytextButton.setVisibility(android.widget.RelativeLayout.INVISIBLE);

                // The progress dialog opens before the synchronous capture and save, and the
                // delayed task dismisses it.
                progressDialog = ProgressDialog.show(EditActivity.this, "Please Wait", "Image is saving");

                save.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                save_text.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                // getScreenShot paints rootLayout white first, so transparent areas come out white
                // in the saved PNG; saveBitmap sets savedImageUri, which the delayed task reads.
                saveBitmap(getScreenShot());
                final Handler handler = new Handler();
                save.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!isApplicationSentToBackground(EditActivity.this)) {
                            Intent shareIntent = new Intent(EditActivity.this, ShareActivity.class);
                            // On API 29 and later this is a content uri from MediaStore, below
                            // that a file uri.
                            shareIntent.putExtra("image_uri", savedImageUri.toString());
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            progressDialog.dismiss();
                            startActivity(shareIntent);
                            changeColorButton();


                            save.setClickable(true);

                            save.setClickable(true);
                            progressDialog.dismiss();
                            changeColorButton();

                        } else {

                            progressDialog.dismiss();
                            changeColorButton();
                            save.setClickable(true);

                        }

                    }
                }, 2000);

            }
        });


        // Calls AppCompatActivity's onBackPressed through super, skipping this class's override,
        // which would only toggle the exit panel again; finish() then closes the screen.
        yes_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.setColorFilter(getResources().getColor(R.color.unselected));
                back_text.setTextColor(getResources().getColor(R.color.unselected));
                EditActivity.super.onBackPressed();
                finish();
            }
        });
        // No hides the exit panel and returns the back button to its unselected colours.
        no_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                back.setColorFilter(getResources().getColor(R.color.unselected));
                back_text.setTextColor(getResources().getColor(R.color.unselected));
                exit_DialogBoxLayout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
            }
        });


        // The range and start value are set before the listener is attached, so the start position
        // fires no callback, and the photo keeps the alpha the layout gave it until the bar moves.
        opacity_seekbar.setMax(29);
        opacity_seekbar.setProgress(25);
        //Transparency Level of background Images
        opacity_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // e.g. progress 0 gives alpha 100, 25 gives 225 and 29 gives 245.
                int alpha = minVal + step * progress;
                System.out.println("&&%$#$$opacity" + progress);
                imageView.setImageAlpha(alpha);
            }
        });

        // seek bar listener for brightness
        brightness_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each move rebuilds the shown image from bitmapBrightnessMaster, replacing
                // whatever saturation or contrast result was on screen.
                brightness = progress;
                brightness = brightness + 135;
                System.out.println("%%@@###$bright" + progress);

                loadBitmapBrightness();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //Contrast layer
        contrast_seekbar.setMax(200);
        // Range 0..200, starting at 100. loadBitmapContrast maps progress p to a factor of (p +
        // 90) / 100, so 0 gives 0.9, 100 gives 1.9 and 200 gives 2.9. As with opacity, the start
        // value is set before the listener exists and is not applied.
        contrast_seekbar.setProgress(100);
        contrast_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress,
                                          boolean arg2) {

                contrast = progress;
                System.out.println("%^^&$##contprog" + progress);

                loadBitmapContrast();

            }
        });

        // seekbar listener for saturation
        saturation_seekbar.setMax(355);
        // Range 0..355, starting at 255, set before the listener. loadBitmapSat maps p to (p + 85)
        // / 256, so 0 gives about 0.33, 255 about 1.33 and 355 about 1.72.
        saturation_seekbar.setProgress(255);
        saturation_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println("%%$$%%%prog" + progress);

                loadBitmapSat();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //tapping the canvas deselects the stickers and closes the open panels
        rootLayout.setOnClickListener(new android.widget.RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {

                settings_layout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                linear_modifytextButton.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                changeColorButton();
                if (textView != null) {
                    textView.setControlItemsHidden(true);
                    hideTextLayouts();
                    changeTextColor();
                    changeColorButton();

                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                    hideTextLayouts();
                    changeTextColor();
                    changeColorButton();
                }

                right_align.setColorFilter(Color.TRANSPARENT);
                left_align.setColorFilter(Color.TRANSPARENT);
                centre.setColorFilter(Color.TRANSPARENT);
                bold.setColorFilter(Color.TRANSPARENT);
                underline.setColorFilter(Color.TRANSPARENT);
            }
        });

    }

    /**
     * Builds a text sticker with default text, the BELL font, blue text, no shadow and size 24,
     * wires its callbacks, centres it in a fixed box on the canvas, records it in mViews1 and
     * makes it the selected text sticker. custom_font is reset to BELL here, which is the font
     * that apply_format's bold check compares against.
     */
    public void addTextSticker() {
        final StickerTextView newtextView = new StickerTextView(getApplicationContext());
        newtextView.setText("Double tap to Edit");
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
        newtextView.setFontFace(custom_font, Typeface.NORMAL);
        newtextView.setTextColor(Color.BLUE);
        // Opaque black, paired with a width of 0.
        newtextView.setShadowColor(Color.BLACK, 0);
        newtextView.setTextSize(24f);
        // Each callback captures newtextView, so each one acts on this sticker rather than on
        // whichever sticker is selected when it fires.
        newtextView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                // Deleting takes the view off the canvas, closes the text panels and tools, and
                // returns the Text button to its unselected colours.
                hideTextLayouts();
                changeColorButton();
                rootLayout.removeView(newtextView);
                text.setColorFilter(getResources().getColor(R.color.unselected));
                text_textview.setTextColor(getResources().getColor(R.color.unselected));
                linear_modifytextButton.setVisibility(android.widget.RelativeLayout.INVISIBLE);
            }


            @Override
            public void onEdit(View.OnTouchListener onZoomAndRotateListener) {
                // Selecting this sticker ends edit mode on the image sticker and hides the
                // previous text sticker's handles, then makes this one current and opens the text
                // tools with every tool icon cleared.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (textView != null) {
                    textView.setControlItemsHidden(true);
                }
                linear_modifytextButton.setVisibility(android.widget.RelativeLayout.VISIBLE);
                stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                settings_layout.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                changeColorButton();
                // From here on, the text tool handlers act on this sticker.
                textView = newtextView;
                header_Layout.setText("Text Sticker");
                textView.setControlItemsHidden(false);
                shadowColor.setBackgroundColor(Color.TRANSPARENT);
                shadowColor.setColorFilter(Color.parseColor("#00ffffff"));
                textColor.setBackgroundColor(Color.TRANSPARENT);
                textColor.setColorFilter(Color.parseColor("#00ffffff"));
                text_size.setBackgroundColor(Color.TRANSPARENT);
                text_size.setColorFilter(Color.parseColor("#00ffffff"));
                textFont.setBackgroundColor(Color.TRANSPARENT);
                textFont.setColorFilter(Color.TRANSPARENT);
                textFormat.setBackgroundColor(Color.TRANSPARENT);
                textFormat.setColorFilter(Color.parseColor("#00ffffff"));
                text.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                text_textview.setTextColor(getResources().getColor(R.color.colourBgAndSelected));
                linear_modifytextButton.setVisibility(android.widget.RelativeLayout.VISIBLE);
                changeTextColor();
            }

            @Override
            public void onTop(View.OnTouchListener onZoomAndRotateListener) {
                // Moves this sticker to the end of mViews1, e.g. [a, b, c] with a brought to the
                // top becomes [b, c, a]. Only the list order changes; the canvas's drawing order
                // stays the same.
                int position = mViews1.indexOf(newtextView);
                if (position == mViews1.size() - 1) {
                    return;
                }
                mViews1.add(mViews1.remove(position));
            }

            @Override
            public void onClick(MotionEvent e) {
                // A tap opens the shared edit dialog bound to this sticker.
                dialog.setUpdateText(newtextView);
                dialog.show();
            }
        });
        // 300x300 px, whatever the screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 300);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout.addView(newtextView, params);
        mViews1.add(newtextView);
        setCurrentTextEdit(newtextView);
    }

    /**
     * Hides the handles of the previous text sticker and ends edit mode on the image sticker
     * before switching, so at most one sticker shows its controls at a time.
     */
    private void setCurrentTextEdit(StickerTextView newtextView) {
        if (textView != null) {
            textView.setControlItemsHidden(true);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }


        // Writes the static field; textView on the next line is that same field, now holding the
        // new sticker.
        EditActivity.textView = newtextView;

        textView.setControlItemsHidden(false);
    }

    /**
     * Opens the shared edit dialog on the selected text sticker; textView must be non-null.
     */
    public void showTextForEdit() {
        dialog.setUpdateText(textView);
        dialog.show();
    }


    /**
     * Resets the selection marks: the highlight behind the last picked font, text colour and
     * shadow colour buttons, and the tint of the five text tool icons and their labels. The null
     * checks cover the time before any of those buttons has been picked.
     */
    public void changeTextColor() {
        if(bgFontBack!=null)
        bgFontBack.setBackgroundResource(0);
        if(bgbackground !=null)
        bgbackground.setBackgroundResource(0);
          if(bgbackground1 !=null)
        bgbackground1.setBackgroundResource(0);
        format_textview.setTextColor(getResources().getColor(R.color.unselected));
        textColor_textview.setTextColor(getResources().getColor(R.color.unselected));
        textFont_textview.setTextColor(getResources().getColor(R.color.unselected));
        textSize_textview.setTextColor(getResources().getColor(R.color.unselected));
        textShadow_textview.setTextColor(getResources().getColor(R.color.unselected));
        shadowColor.setColorFilter(getResources().getColor(R.color.unselected));
        textFont.setColorFilter(getResources().getColor(R.color.unselected));
        textFormat.setColorFilter(getResources().getColor(R.color.unselected));
        textColor.setColorFilter(getResources().getColor(R.color.unselected));
        text_size.setColorFilter(getResources().getColor(R.color.unselected));
    }

    //Applies the chosen shadow colour to the current text sticker and marks the chosen button
    public void applyShadowColor(View view) {
        // Each case sets one shadow colour with the current shadowWidth and moves the selection
        // ring from the previously chosen shadow button to this one. A view whose id matches no
        // case changes nothing. A new colour needs its own case with the same ring handling, or
        // the old ring stays drawn.
        if (textView == null) return;
        switch (view.getId()) {
            case R.id.shadow_color1:
                textView.setShadowColor(Color.argb(255, 176, 23, 31), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color2:
                textView.setShadowColor(Color.argb(255, 255, 255, 0), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color3:
                textView.setShadowColor(Color.argb(255, 255, 0, 0), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color4:
                textView.setShadowColor(Color.argb(255, 0, 255, 255), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color5:
                textView.setShadowColor(Color.parseColor("#1A37DF"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color6:
                textView.setShadowColor(Color.argb(255, 255, 0, 255), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color7:
                textView.setShadowColor(Color.argb(255, 142, 56, 142), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color8:
                textView.setShadowColor(Color.argb(255, 113, 113, 198), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color9:
                textView.setShadowColor(Color.argb(255, 142, 142, 56), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color10:
                textView.setShadowColor(Color.argb(255, 198, 113, 113), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color11:
                textView.setShadowColor(Color.argb(255, 255, 165, 0), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color12:
                textView.setShadowColor(Color.parseColor("#2e9f83"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color13:
                textView.setShadowColor(Color.parseColor("#666633"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color14:
                textView.setShadowColor(Color.parseColor("#ffcc66"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color15:
                textView.setShadowColor(Color.parseColor("#006699"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color16:
                textView.setShadowColor(Color.parseColor("#f58996"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color17:
                textView.setShadowColor(Color.parseColor("#900c3e"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color18:
                textView.setShadowColor(Color.parseColor("#FFFFFF"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.shadow_color19:
                textView.setShadowColor(Color.parseColor("#000000"), shadowWidth);
                if (bgbackground1 != null) bgbackground1.setBackgroundResource(0);
                bgbackground1 = (CircleButton) view;
                bgbackground1.setBackgroundResource(R.drawable.shape_effect_btn);
                break;


        }
    }

    //Applies the chosen colour to the current text sticker and marks the chosen button
    public void applycolor(View view) {
        // Same pattern for the text colour: set the colour, clear the ring on the previous colour
        // button, put the ring on this one. bgbackground is also cleared by changeTextColor when
        // the tools are reset.
        if (textView == null) return;
        switch (view.getId()) {
            case R.id.color1_indian_red:
                textView.setTextColor(Color.argb(255, 176, 23, 31));

                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color2:
                textView.setTextColor(Color.argb(255, 255, 255, 0));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;


            case R.id.color3:
                textView.setTextColor(Color.argb(255, 255, 0, 0));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color4:
                textView.setTextColor(Color.argb(255, 0, 255, 255));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;


            case R.id.color5:
                textView.setTextColor(Color.parseColor("#1A37DF"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color6:
                textView.setTextColor(Color.argb(255, 255, 0, 255));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;


            case R.id.color7:
                textView.setTextColor(Color.argb(255, 142, 56, 142));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color8:
                textView.setTextColor(Color.argb(255, 113, 113, 198));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color9:
                textView.setTextColor(Color.argb(255, 142, 142, 56));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color10:
                textView.setTextColor(Color.argb(255, 198, 113, 113));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color11:
                textView.setTextColor(Color.argb(255, 255, 165, 0));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color12:
                textView.setTextColor(Color.parseColor("#2e9f83"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color13:
                textView.setTextColor(Color.parseColor("#666633"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color14:
                textView.setTextColor(Color.parseColor("#ffcc66"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color15:
                textView.setTextColor(Color.parseColor("#006699"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color17:
                textView.setTextColor(Color.parseColor("#f58996"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color18:
                textView.setTextColor(Color.parseColor("#900c3e"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color19:
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

            case R.id.color20:
                textView.setTextColor(Color.parseColor("#000000"));
                if (bgbackground != null) bgbackground.setBackgroundResource(0);
                bgbackground = (CircleButton) view;
                bgbackground.setBackgroundResource(R.drawable.shape_effect_btn);
                break;

        }
    }

    public void apply_format(View v) {
        // Dispatches on the tapped button's id and does nothing while no text sticker is selected.
        if (textView == null) return;
        switch (v.getId()) {
            // Underline is only added here; removal happens in the underline listener in onCreate,
            // which also keeps removeUnderline in step.
            case R.id.underline:
                if (!removeUnderline) {
                    textView.setUnderline();
                }
                break;

            case R.id.bold:

                // Compares Typeface references, not font names. When the sticker reports the very
                // object held in custom_font it is redrawn bold and the button highlighted;
                // otherwise it is set to custom_font in normal style and the highlight cleared.
                // The chosen style is also stored in ConstantValues.boldtext.
                if (textView.getFontType() == custom_font) {
                    bold.setColorFilter(getResources().getColor(R.color.colourBgAndSelected));
                    textView.setFontFace(custom_font, Typeface.BOLD);
                    ConstantValues.boldtext = Typeface.BOLD;
                } else {
                    textView.setFontFace(custom_font, Typeface.NORMAL);
                    bold.setColorFilter(Color.TRANSPARENT);
                    ConstantValues.boldtext = Typeface.NORMAL;
                }
                break;

            // The three alignment ids map to Gravity.CENTER, RIGHT and LEFT.
            case R.id.center_align:
                textView.setText_Allignment(Gravity.CENTER);
                break;

            case R.id.right_align:
                textView.setText_Allignment(Gravity.RIGHT);
                break;

            case R.id.leftAlign:
                textView.setText_Allignment(Gravity.LEFT);
                break;

        }
    }

    // Method to apply the fonts to the text
    public void applyFonts(View view) {

        // Each case loads one font file from assets, stores it in custom_font so that
        // apply_format's bold check matches it, applies it to the selected sticker in normal
        // style, and moves the highlight from the previous font button to this one. The asset
        // paths must match those in init.
        switch (view.getId()) {
            case R.id.btn1:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn2:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;


            case R.id.btn3:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;


            case R.id.btn4:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn5:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn6:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;
            case R.id.btn7:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn8:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn9:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn10:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn12:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;


            case R.id.btn13:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;


            case R.id.btn14:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn15:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn16:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn17:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn18:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn19:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn21:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn22:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn23:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn24:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn25:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn26:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn27:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn28:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn29:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn30:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn31:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn32:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn33:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;

            case R.id.btn34:
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                textView.setFontFace(custom_font, Typeface.NORMAL);
                if(bgFontBack !=null) bgFontBack.setBackgroundResource(0);
                bgFontBack = (Button) view;
                bgFontBack.setBackgroundResource(R.drawable.transparent_bg);
                break;


        }

    }

    //set all fonts of text sticker
    public void init() {
        // Each font button is drawn in the font it applies. The asset paths here and in applyFonts
        // must stay in step, and every id used must exist in the layout, because findViewById
        // returns null for an id it can't find.
        Button btn;
        btn = findViewById(R.id.btn1);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
        btn = findViewById(R.id.btn2);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
        btn = findViewById(R.id.btn3);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
        btn = findViewById(R.id.btn4);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
        btn = findViewById(R.id.btn5);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF"));
        btn = findViewById(R.id.btn6);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF"));
        btn = findViewById(R.id.btn7);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF"));
        btn = findViewById(R.id.btn8);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
        btn = findViewById(R.id.btn9);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF"));
        btn = findViewById(R.id.btn10);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
        btn = findViewById(R.id.btn12);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
        btn = findViewById(R.id.btn13);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
        btn = findViewById(R.id.btn14);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
        btn = findViewById(R.id.btn15);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
        btn = findViewById(R.id.btn16);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf"));
        btn = findViewById(R.id.btn17);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
        btn = findViewById(R.id.btn18);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
        btn = findViewById(R.id.btn19);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
        btn = findViewById(R.id.btn21);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
        btn = findViewById(R.id.btn22);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
        btn = findViewById(R.id.btn23);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
        btn = findViewById(R.id.btn24);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
        btn = findViewById(R.id.btn25);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
        btn = findViewById(R.id.btn26);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
        btn = findViewById(R.id.btn27);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
        btn = findViewById(R.id.btn28);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
        btn = findViewById(R.id.btn29);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
        btn = findViewById(R.id.btn30);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
        btn = findViewById(R.id.btn31);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
        btn = findViewById(R.id.btn32);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
        btn = findViewById(R.id.btn33);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
        btn = findViewById(R.id.btn34);
        btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
    }

    // Hides all the text properties layout views
    public void hideTextLayouts() {
        // Hides the six text option panels without touching any button tint, which is why callers
        // pair it with changeTextColor.
        shadow_color_text.setVisibility(android.widget.RelativeLayout.INVISIBLE);
        font_text.setVisibility(android.widget.RelativeLayout.INVISIBLE);
        format_allignment.setVisibility(android.widget.RelativeLayout.INVISIBLE);
        color_text.setVisibility(android.widget.RelativeLayout.INVISIBLE);
        relative_seekbar.setVisibility(android.widget.RelativeLayout.INVISIBLE);
        relative_seekbar1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
    }

    /**
     * Binds the sticker grid and its click handler. A tap turns the position into a drawable name,
     * e.g. position 0 with prefix "sticker" looks up "sticker1", adds that sticker to the canvas,
     * closes the grid and resets the buttons.
     */
    public void LoadImages(final String sticker_name, String Sticker_Name_Small, final int imageCount) {
        stickergridview1.setAdapter(new ImageAdapter(this, imageCount, Sticker_Name_Small));
        stickergridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getIdentifier returns 0 when no drawable has that name.
                int drawableId = getApplicationContext().getResources().getIdentifier("" + sticker_name + "" + (position + 1), "drawable", getApplicationContext().getPackageName());

                addStickerView(drawableId);
                stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                changeColorButton();

            }
        });
    }

    /**
     * Decodes the sticker drawable, gives the view the canvas size, wires its callbacks and adds
     * it full size over the canvas, unless 10 image stickers are already present.
     */
    private void addStickerView(int drawableId) {
        final StickerView1 stickerView = new StickerView1(getApplicationContext());
        stickerBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), drawableId);
        // rootLayout's current width and height are passed, the same area that the MATCH_PARENT
        // params below give the view.
        stickerView.setBitmap(stickerBitmap, rootLayout.getWidth(), rootLayout.getHeight());
        stickerView.setOperationListener(new StickerView1.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from both the canvas and mViews, which frees a slot
                // under the 10-sticker cap.
                rootLayout.removeView(stickerView);
                mViews.remove(stickerView);
                stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                changeColorButton();

            }

            @Override
            public void onEdit(StickerView1 stickerView) {

                // mCurrentView is non-null here because this sticker went through setCurrentEdit
                // when it was added; the old selection leaves edit mode before the new one enters
                // it.
                if (textView != null) textView.setControlItemsHidden(true);

                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                changeColorButton();

            }

            @Override
            public void onRotate(StickerView1 stickerView) {
                // Rotating also selects the sticker, and bringToFront moves its view to the top of
                // the canvas's drawing order.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                mCurrentView.bringToFront();

            }

            @Override
            public void onTop(StickerView1 stickerView) {
                // Same reordering as the text sticker's onTop, on mViews: only the list changes.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // With 10 image stickers on the canvas a toast is shown and nothing is added; deleting one
        // makes room.
        if (mViews.size() == 10) {

            Toast.makeText(this, "Please remove some stickers to add new ones!", Toast.LENGTH_SHORT).show();
            return;
        }
        rootLayout.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }

    /**
     * Ends edit mode on the old image sticker, then puts the new one into edit mode; text stickers
     * are not touched here.
     */
    private void setCurrentEdit(StickerView1 newsticker) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = newsticker;
        mCurrentView.setInEdit(true);
    }

    /**
     * The first call captures the bitmap imageView shows at that moment, and every later call
     * filters that same master, so saturation moves never compound. The cast needs imageView to
     * hold a BitmapDrawable.
     */
    private void loadBitmapSat() {
        if (bitmapSaturationMaster == null) {
            bitmapSaturationMaster = ((BitmapDrawable) imageView.getDrawable())
                    .getBitmap();
            System.out.println("$$$VVVVentered");
        }
        // e.g. progress 171 gives 256 / 256 = 1.0, which leaves the colours unchanged.
        float saturation = ((saturation_seekbar.getProgress() + 85) / 256f);
        System.out.println("Saturation: " + String.valueOf(saturation));
        imageView.setImageBitmap(updateSat(bitmapSaturationMaster, saturation));
    }

    /**
     * Draws src into a new ARGB_8888 bitmap of the same size through a saturation colour matrix: 0
     * gives greyscale, 1 leaves the colours as they are and values above 1 strengthen them. A new
     * bitmap is allocated on every slider move.
     */
    private Bitmap updateSat(Bitmap src, float saturation) {
        // create new bitmap based on source bitmap
        Bitmap bmpSat = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);
        // create canvas object using newly created bitmap
        Canvas c = new Canvas(bmpSat);
        // create paint object
        Paint paint = new Paint();

        // create a matrix object
        ColorMatrix matrixSaturation = new ColorMatrix();

        // change saturation
        matrixSaturation.setSaturation(saturation);

        // create ColorMatrixFilter object and provide the saturation object to
        // it
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                matrixSaturation);
        // pass paint object to saturation values
        paint.setColorFilter(filter);

        // finally make a bitmap of source using given Paint
        c.drawBitmap(src, 0, 0, paint);
        return bmpSat;
    }

    /*
     * the contrast is always applied to the original image
     */
    private void loadBitmapContrast() {
        if (bitmapContrastMaster == null) {
            System.out.println("$$$VVVVentered1");
            bitmapContrastMaster = ((BitmapDrawable) imageView.getDrawable())
                    .getBitmap();

            System.out.println("$$$VVVVentered");
        }
        // The offset of 90 keeps the factor at 0.9 or more; e.g. progress 10 gives 100 and a
        // factor of exactly 1.0.
        int pro = contrast_seekbar.getProgress() + 90;
        System.out.println("##$$$$$$pro" + pro);
        float contrast = pro;
        System.out.println("Contrast: " + String.valueOf(contrast));
        // The third argument adds one level to each channel; with the matrix used, a channel value
        // R becomes factor * R + 1, e.g. R = 100 at factor 1.9 gives 191.
        imageView.setImageBitmap(changeBitmapContrastBrightness1(OriginalImages,
                contrast / 100.0f, 1));
    }

    /**
     * Captures its master once, like the saturation path, and filters that master on every move.
     */
    private void loadBitmapBrightness() {
        if (bitmapBrightnessMaster == null) {
            bitmapBrightnessMaster = ((BitmapDrawable) imageView.getDrawable())
                    .getBitmap();
            System.out.println("$$$VVVVentered");
        }
        //brightness level
        float paramBrightness = (brightness_seekbar.getProgress() + 135 - 255);
        System.out.println("Brightness: " + String.valueOf(paramBrightness));
        // The offset is in channel units from 0 to 255: progress p gives p - 120, so 0 gives -120,
        // 120 gives 0 and 255 gives +135.
        brightness_Bitmap = changeBitmapContrastBrightness(bitmapBrightnessMaster,
                1, paramBrightness);
        imageView.setImageBitmap(brightness_Bitmap);
    }

    /**
     * Applies a 4x5 colour matrix that multiplies R, G and B by contrast and adds brightness to
     * each, leaving alpha as it is; results are clamped to 0..255, e.g. R = 200 plus 135 becomes
     * 255. The scaling is about 0, not about mid-grey, so a factor above 1 also lightens the
     * image. The output copies the source's size and config.
     */
    public Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast,
                                                 float brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]{contrast, 0, 0, 0,
                brightness, 0, contrast, 0, 0, brightness, 0, 0, contrast, 0,
                brightness, 0, 0, 0, 1, 0});
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmp, 0, 0, paint);
        return ret;
    }

    /**
     * Same matrix and drawing as changeBitmapContrastBrightness; loadBitmapContrast calls this
     * one.
     */
    public Bitmap changeBitmapContrastBrightness1(Bitmap bmp, float contrast,
                                                  float brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]{contrast, 0, 0, 0,
                brightness, 0, contrast, 0, 0, brightness, 0, 0, contrast, 0,
                brightness, 0, 0, 0, 1, 0});
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmp, 0, 0, paint);
        return ret;
    }

    /**
     * Draws the canvas at its measured size into a new ARGB_8888 bitmap after clearing its
     * background to transparent, so areas covered by neither the photo nor a sticker stay
     * transparent. Returns null if the capture throws, for instance when the layout has not been
     * measured and its size is 0.
     */
    public Bitmap getScreenFrame() {

        Bitmap bitmap = null;
        try {
            RelativeLayout rl = findViewById(R.id.rootLayout);
            // The transparent background stays set afterwards until getScreenShot paints it white.
            rl.setBackgroundColor(Color.TRANSPARENT);
            bitmap = Bitmap.createBitmap(rl.getMeasuredWidth(), rl.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rl.draw(canvas);

        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }

        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to temp_img.png in a private app directory, replacing any earlier
     * file, and returns the directory's absolute path. The quality value 100 has no effect for
     * PNG, which is lossless.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {

        // getDir creates the directory if it doesn't exist; the platform prefixes its name with
        // app_.
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // private app directory "PetsPhotoEditor"
        File directory = cw.getDir("PetsPhotoEditor", Context.MODE_PRIVATE);
        final File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();

    }

    /**
     * The space for the photo is the screen minus 200 dp, e.g. a 2340 px tall screen at density
     * 2.75 leaves 2340 - 550 = 1790 px. It first tries to read the photo again through imageUri
     * and scaleImage, and if anything in that path throws, it works from the OriginalImages
     * already held. Both paths fit the image, show it and register a one-shot pre-draw listener.
     */
    public void checkImageRotation(boolean ischeckRotation_) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int D_width = displayMetrics.widthPixels;
        int D_height = displayMetrics.heightPixels;
        final float scale = getResources().getDisplayMetrics().density;
        System.out.println("************" + scale);
        D_height -= (int) (200 * scale);
        final RelativeLayout rootRelative = findViewById(R.id.rootLayout);
        System.out.println("D_width" + D_width + "D_height" + D_height);

        try {

            // scaleImage caps each side at MAX_IMAGE_DIMENSION and applies the rotation stored for
            // the image.
            OriginalImages = scaleImage(this, imageUri);
            OriginalImages = resizeImageToNewSize(OriginalImages, D_width, D_height);
            mImageWidth = OriginalImages.getWidth();
            mImageHeight = OriginalImages.getHeight();
            // scaleToFitWidth can enlarge beyond the fit from resizeImageToNewSize, so bm and
            // OriginalImages may differ in size.
            Bitmap bm = scaleToFitWidth(OriginalImages, D_width, D_height);
            fixOrientation(bm);
            mylogo = bm;
            imageView.setImageBitmap(bm);
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            // The listener runs just before the next draw, when imageView has measured sizes. It
            // removes itself first so it runs only that once, sizes rootLayout to imageView so the
            // canvas and its captures match the photo, and returns true to let the draw go ahead.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                    int finalHeight = imageView.getMeasuredHeight();
                    int finalWidth = imageView.getMeasuredWidth();
                    rootRelative.getLayoutParams().width = finalWidth;
                    rootRelative.getLayoutParams().height = finalHeight;
                    rootRelative.requestLayout();
                    // These params take effect on the next layout pass, which requestLayout
                    // schedules.
                    imageView.getLayoutParams().width = mImageWidth;
                    imageView.getLayoutParams().height = mImageHeight;
                    return true;
                }
            });

        } catch (Exception e) {

            // When scaleImage itself throws, OriginalImages still holds the bitmap decoded in
            // onCreate, and this branch fits it again to the smaller area.
            OriginalImages = resizeImageToNewSize(OriginalImages, D_width, D_height);
            mImageWidth = OriginalImages.getWidth();
            mImageHeight = OriginalImages.getHeight();
            imageView.setImageBitmap(OriginalImages);
            Bitmap bm = scaleToFitWidth(OriginalImages, D_width, D_height);
            fixOrientation(bm);
            mylogo = bm;

            imageView.setImageBitmap(bm);
            System.out.println("*************" + bm);
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    int finalHeight = imageView.getMeasuredHeight();
                    int finalWidth = imageView.getMeasuredWidth();
                    rootRelative.getLayoutParams().width = finalWidth;
                    rootRelative.getLayoutParams().height = finalHeight;
                    imageView.getLayoutParams().width = mImageWidth;
                    imageView.getLayoutParams().height = mImageHeight;
                    rootRelative.requestLayout();
                    return true;
                }
            });

        }

    }

    // orientation fix method in case of width > height
    public Bitmap fixOrientation(Bitmap bm) {
        // Returns a new bitmap turned 90 degrees clockwise, e.g. 1600x900 becomes 900x1600; a
        // square or portrait bitmap comes back as the same object. The input bitmap is left
        // unchanged.
        if (bm.getWidth() > bm.getHeight()) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }
        return bm;
    }

    /**
     * Fits by the longer side: a portrait image is scaled to exactly height and a landscape or
     * square one to exactly width, and the other side is not checked against its bound. e.g.
     * 900x1600 with height 1790 gives 1006x1790, while 1600x900 with width 1080 gives 1080x607.
     */
    public Bitmap scaleToFitWidth(Bitmap b, int width, int height) {
        float factor;
        if (b.getHeight() > b.getWidth()) {
            factor = height / (float) b.getHeight();
            return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), height, true);
        } else {
            factor = width / (float) b.getWidth();
            return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
        }
    }

    /**
     * Reads the image behind the uri, scaled down to MAX_IMAGE_DIMENSION and rotated upright.
     *
     * @throws IOException
     */

    private Bitmap scaleImage(EditActivity context, Uri photoUri) throws IOException {
        // The first pass decodes only the dimensions (inJustDecodeBounds), so no pixels are
        // allocated; the stream is then closed and reopened for the real decode.
        InputStream is = context.getContentResolver().openInputStream(photoUri);

        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, dbo);
        is.close();

        int rotatedWidth, rotatedHeight;
        int orientation = getOrientation(context, photoUri);

        // For a photo stored rotated by 90 or 270 degrees the upright width is the stored height,
        // so the sides are swapped before they are compared with the cap.
        if (orientation == 90 || orientation == 270) {
            rotatedWidth = dbo.outHeight;
            rotatedHeight = dbo.outWidth;
        } else {
            rotatedWidth = dbo.outWidth;
            rotatedHeight = dbo.outHeight;
        }

        Bitmap srcBitmap;
        is = context.getContentResolver().openInputStream(photoUri);
        // inSampleSize is the larger ratio truncated to an int, and the decoder rounds it down to
        // a power of two. e.g. 4000x3000 with a cap of 1080 gives ratios 3.70 and 2.78, a sample
        // size of 3 and a decode at 2, so 2000x1500, still above the cap; the later fitting
        // shrinks it further.
        if (rotatedWidth > MAX_IMAGE_DIMENSION || rotatedHeight > MAX_IMAGE_DIMENSION) {
            float widthRatio = ((float) rotatedWidth) / ((float) MAX_IMAGE_DIMENSION);
            float heightRatio = ((float) rotatedHeight) / ((float) MAX_IMAGE_DIMENSION);
            float maxRatio = Math.max(widthRatio, heightRatio);
            // Create the bitmap from the stream
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (int) maxRatio;
            srcBitmap = BitmapFactory.decodeStream(is, null, options);
        } else {
            srcBitmap = BitmapFactory.decodeStream(is);
        }
        is.close();

        /*
         * if the orientation is not 0 (or -1, which means we don't know), we
         * have to do a rotation.
         */
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                    srcBitmap.getHeight(), matrix, true);


        }


        // The MIME type reported by the resolver. A null type makes the equals call below throw,
        // and that lands in the caller's catch.
        String mimeType = context.getContentResolver().getType(photoUri);


        // The bitmap is encoded at quality 100 into memory and decoded again, as PNG for image/png
        // and as JPEG for image/jpg or image/jpeg; any other type writes nothing to the buffer.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (mimeType.equals("image/png")) {
            srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } else if (mimeType.equals("image/jpg") || mimeType.equals("image/jpeg")) {
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        byte[] imageAsByteArray = out.toByteArray();

        out.close();
        srcBitmap = BitmapFactory.decodeByteArray(imageAsByteArray, 0, imageAsByteArray.length);
        return srcBitmap;

    }

    /**
     * Reads the ORIENTATION column for the uri: the result is -1 unless the query returns exactly
     * one row, and otherwise the stored angle in degrees, e.g. 90.
     */
    private int getOrientation(EditActivity context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        if (cursor.getCount() != 1) {
            return -1;
        }

        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    /**
     * This method will resize a bitmap image
     *
     * @param bitmapImage : bitmap image
     * @param D_width,    : width of the device screen
     * @param D_height    : height of the device screen
     * @return the resized image
     */

    public Bitmap resizeImageToNewSize(Bitmap bitmapImage, int D_width, int D_height) {

        try {
            float image_Width = bitmapImage.getWidth(), image_Height = bitmapImage.getHeight();
            float upscaleWidth = D_width, upscaleHeight = D_height;

            // Scales uniformly by the smaller of the two ratios so the image fits inside the box,
            // enlarging as well as shrinking. e.g. 4000x3000 into 1080x1790 gives ratios 0.27 and
            // 0.597, so 0.27 and a result of 1080x810; 500x400 gives 2.16 and 1080x864. When the
            // sizes already match, createScaledBitmap is called with the bitmap's own size. A null
            // bitmap ends up in the catch and null is returned.
            if ((upscaleHeight != image_Height) || (upscaleWidth != image_Width)) {
                float upscaleX = upscaleWidth / image_Width;
                float upscaleY = upscaleHeight / image_Height;
                if (upscaleX < upscaleY)
                    upscaleY = upscaleX;
                else
                    upscaleX = upscaleY;
                upscaleHeight = upscaleY * image_Height;
                upscaleWidth = upscaleX * image_Width;
            }
            return Bitmap.createScaledBitmap(bitmapImage, (int) upscaleWidth, (int) upscaleHeight, true);

        } catch (NullPointerException e) {
            return bitmapImage;
        }
    }

    /**
     * this method used to capture the view of the app
     *
     * @return Screen shot of the App
     */
    public Bitmap getScreenShot() {
        // Same capture as getScreenFrame, but over a white background, so transparent areas come
        // out white.
        Bitmap bitmap = null;
        try {
            RelativeLayout rl = findViewById(R.id.rootLayout);
            rl.setBackgroundColor(Color.WHITE);
            bitmap = Bitmap.createBitmap(rl.getMeasuredWidth(), rl.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rl.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * this method will write bitmap Image to the shared Pictures storage
     *
     * @param bitmap : image which needs to be saved
     */
    public Uri saveBitmap(Bitmap bitmap) {
        // Names the file with a random number from 0 to 9999, e.g. 42 gives PetsPhotoEditor42.png
        // on API 29 and later, PetsPhotoEditor_42.png below. On API 29+ it inserts a MediaStore
        // row under Pictures/PetsPhotoEditor and streams the PNG through the returned content uri;
        // below that it writes the file into a PetsPhotoEditor folder at the root of external
        // storage, registers its path with MediaStore and returns a file uri.
        Random rand = new Random();
        int range = 10000;
        // nextInt(10000) yields 0..9999, so two saves can draw the same number.
        int edit_num = rand.nextInt(range);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = this.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "PetsPhotoEditor" + edit_num + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PetsPhotoEditor");
            // insert returns the uri of the new row, or null if the insert fails; requireNonNull
            // turns a null into an exception before any stream is opened.
            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                OutputStream output = resolver.openOutputStream(Objects.requireNonNull(savedImageUri));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                Objects.requireNonNull(output);
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("#### savedImageUri >Q "+ savedImageUri);
            return savedImageUri;
        } else {
            // Below API 29, a null or recycled bitmap saves nothing, and savedImageUri keeps its
            // earlier value, which is null on the first save.
            if (bitmap != null && !bitmap.isRecycled()) {
                File appDir = new File(Environment.getExternalStorageDirectory() + "/" + "PetsPhotoEditor");
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                String filename = String.format("%s_%d.png", "PetsPhotoEditor", edit_num);
                File file = new File(appDir, filename);
                // An existing file with the same random name is deleted and created again empty
                // before it is overwritten.
                if (file.exists()) {
                    if (file.delete()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                } catch (Exception e) {
                }

                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "PetsPhotoEditor");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

                // The DATA column tells MediaStore where the file already lives on disk.
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                savedImageUri = Uri.fromFile(file.getAbsoluteFile());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            return savedImageUri;

        }
    }

    /**
     * This method will delete images from SD card storage
     */
    private void deleteImages(final Context context, final String spath, final File fi) {

        // Takes the file name after the last slash of spath, e.g. "/x/y/pic.png" gives "pic.png",
        // and asks the media scanner to scan that name inside the rcheckSuit folder of external
        // storage. When the scan completes, asynchronously, it deletes the MediaStore row if a uri
        // came back and then deletes fi.
        String fpath = spath.substring(spath.lastIndexOf("/") + 1); // its file name

        Log.i("fpath", fpath);
        try {
            MediaScannerConnection.scanFile(context, new String[]{Environment
                            .getExternalStorageDirectory().toString()
                            + "/rcheckSuit/" + fpath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        /**
                         * this method is used to delete the file from sd card temporary
                         */
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                            if (uri != null) {
                                context.getContentResolver().delete(uri, null, null);
                            }
                            fi.delete();

                            System.out.println("file Deleted :" + fi.getPath());

                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the top activity of the most recent task belongs to another package;
     * an empty task list or any exception gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the most recent one.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Back toggles the exit panel; the back action never leaves the screen by itself, only the yes
     * button does.
     */
    @Override
    public void onBackPressed() {
        if (exit_DialogBoxLayout.getVisibility() == View.VISIBLE) {
            exit_DialogBoxLayout.setVisibility(View.INVISIBLE);
        } else {

            exit_DialogBoxLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * this method will change the state of the all image buttons
     */

    public void changeColorButton() {
        // Returns the toolbar to its idle look: header text "Edit Image", the format buttons
        // untinted, the main toolbar icons and their labels in the unselected colour, and the
        // sticker grid hidden. Click handlers call it before highlighting their own button.
        header_Layout.setText("Edit Image");
        right_align.setColorFilter(Color.TRANSPARENT);
        left_align.setColorFilter(Color.TRANSPARENT);
        centre.setColorFilter(Color.TRANSPARENT);
        bold.setColorFilter(Color.TRANSPARENT);
        underline.setColorFilter(Color.TRANSPARENT);
        stickers.setColorFilter(getResources().getColor(R.color.unselected));
        text.setColorFilter(getResources().getColor(R.color.unselected));
        frames.setColorFilter(getResources().getColor(R.color.unselected));
        settings.setColorFilter(getResources().getColor(R.color.unselected));
        save.setColorFilter(getResources().getColor(R.color.unselected));
        back.setColorFilter(getResources().getColor(R.color.unselected));

        frames_text.setTextColor(getResources().getColor(R.color.unselected));
        sticker_text.setTextColor(getResources().getColor(R.color.unselected));
        text_textview.setTextColor(getResources().getColor(R.color.unselected));
        settings_text.setTextColor(getResources().getColor(R.color.unselected));
        save_text.setTextColor(getResources().getColor(R.color.unselected));
        stickergridview1.setVisibility(android.widget.RelativeLayout.INVISIBLE);

    }

    /**
     * Shows the interstitial that MainActivity keeps in a static field once it has loaded and the
     * app is in front; isAdShown records whether one was ready, even when the foreground check
     * then skips showing it.
     */
    public void showFullscreenAd_Share1() {

        if (MainActivity.main_mInterstitialAd != null && MainActivity.main_mInterstitialAd.isLoaded()) {

            isAdShown = true;
            if (!isApplicationSentToBackground(this)) {
                MainActivity.main_mInterstitialAd.show();
            }

        } else {
            isAdShown = false;
            System.out.println("######################################");

        }
    }

    /**
     * Creates an interstitial for this activity, starts loading it, and publishes it through
     * MyApplicationClass both right away and again when it loads. When the ad is closed, the
     * listener requests a new one into the same object.
     */
    public void loadAdmobFullScreenAd1() {
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId("ca-app-pub-3940256099942544/1033173712");

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest);

        mInterstitialAd1.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                AdRequest newRequest = new AdRequest.Builder()
                        .build();
                mInterstitialAd1.loadAd(newRequest);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyApplicationClass.interstitialAd_admob_edit = mInterstitialAd1;
                System.out.println("Admob Ad loaded ___________________________________");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("ADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILED");
                super.onAdFailedToLoad(errorCode);
            }
        });
        MyApplicationClass.interstitialAd_admob_edit = mInterstitialAd1;
    }

    /**
     * Initialises the ads SDK and requests one native ad. When it arrives it replaces the ad held
     * in admob_nativeAd, an ad view is inflated from ad_app_install, filled through
     * PopulateUnifiedNativeAdView and swapped into fl_adplaceholder. Video assets start muted, and
     * load failures are ignored.
     */
    public void AdmobNativeAdLoad() {

        MobileAds.initialize(this, ADMOB_APP_ID);
        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
        new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.
                if (admob_nativeAd != null) {
                    admob_nativeAd.destroy();
                }
                admob_nativeAd = unifiedNativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                // The ad is placed only when the current layout contains the fl_adplaceholder
                // frame.
                if (admob_nativeAd != null && frameLayout != null) {
                    new PopulateUnifiedNativeAdView(admob_nativeAd, adView);

                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                }

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a missing
     * service or a null list gives false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Save becomes clickable again whenever the activity comes back from being stopped, e.g. on
     * returning from ShareActivity.
     */
    @Override
    protected void onRestart() {
        save.setClickable(true);
        super.onRestart();
    }

    /**
     * Releases the bitmaps this activity allocated, removes the views from the root layout,
     * empties the cache directory and asks for garbage collection; Save is made clickable again
     * before the teardown.
     */
    @Override
    protected void onDestroy() {
        if (OriginalImages != null) {
            OriginalImages.recycle();
            OriginalImages = null;
        }
        save.setClickable(true);
        if (admob_nativeAd != null) {
            admob_nativeAd = null;
        }
        if (editactivity_lay != null) {
            editactivity_lay.removeAllViews();
        }
        if (mInterstitialAd1 != null) {
            mInterstitialAd1 = null;
        }
        if (mylogo != null) {
            mylogo.recycle();
            mylogo = null;
        }
        if (bitmapSaturationMaster != null) {
            bitmapSaturationMaster.recycle();
            bitmapSaturationMaster = null;
        }
        if (bitmapBrightnessMaster != null) {
            bitmapBrightnessMaster.recycle();
            bitmapBrightnessMaster = null;
        }
        if (bitmapContrastMaster != null) {
            bitmapContrastMaster.recycle();
            bitmapContrastMaster = null;
        }
        if (brightness_Bitmap != null) {
            brightness_Bitmap.recycle();
            brightness_Bitmap = null;
        }
        if (myLogo2 != null) {
            // Not recycled: the grid's thumbnail bitmap is shared with the resources' drawable
            // cache, which the next edit screen draws from.
            myLogo2 = null;
        }
        if (stickerBitmap != null) {
            stickerBitmap.recycle();
            stickerBitmap = null;
        }
        // The app's cache directory is emptied each time this screen is destroyed.
        deleteCache(this);
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Any failure, including one thrown from deleteDir, is ignored.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, children before their directory; it stops at the first entry that can't
     * be deleted and returns false, leaving the rest in place. A null path, or one that is neither
     * file nor directory, gives false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Grid adapter for sticker thumbnails: each cell's drawable is found by name from its
     * position, and each cell is sized from the screen, a third of its width by a fifth of its
     * height, e.g. 360x468 px on a 1080x2340 screen.
     */
    public class ImageAdapter extends BaseAdapter {
        String sticker_name;
        Context con;
        LayoutInflater inflater = null;
        int imageCount;
        int width, height;

        /**
         * The screen size is read once, here, and reused for every cell.
         */
        public ImageAdapter(Context con, int imageCount, String sticker_name) {

            this.con = con;
            this.imageCount = imageCount;
            this.sticker_name = sticker_name;

            DisplayMetrics displaymetrics = con.getResources().getDisplayMetrics();

            width = displaymetrics.widthPixels;
            height = displaymetrics.heightPixels;

        }

        @Override
        public int getCount() {

            // The item count, 68 from onCreate.
            return imageCount;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position alone; getItem and getItemId both return it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds the cell's ImageView during one getView call.
         */
        public class Holder {
            ImageView img;

        }

        /**
         * Reuses the recycled row when one is given and otherwise inflates gridimagelist, then
         * binds the drawable for position + 1 and sets the cell size again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder = new Holder();
            View rowView;
            if (convertView == null) {
                inflater = (LayoutInflater) con
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.gridimagelist, null);
            } else {
                rowView = convertView;

            }
            holder.img = rowView.findViewById(R.id.imageView1);

            System.out.println("!!!!!!!!!!!! position " + position);

            // The name is prefix plus position + 1, so cell 0 shows sticker1, matching the
            // resource the click handler in LoadImages adds.
            int drawableId = con.getResources().getIdentifier("" + sticker_name + "" + (position + 1), "drawable", con.getPackageName());
            // Each sticker drawable must be a bitmap image: the cast to BitmapDrawable fails for
            // any other kind of drawable.
            Drawable d = con.getResources().getDrawable(drawableId);
            myLogo2 = ((BitmapDrawable) d).getBitmap();

            holder.img.setImageBitmap(myLogo2);
            holder.img.getLayoutParams().width = width / 3;
            holder.img.getLayoutParams().height = height / 5;

            return rowView;
        }


    }


}
