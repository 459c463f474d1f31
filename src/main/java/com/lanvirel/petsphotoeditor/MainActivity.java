/*
 * Lets the user pick a picture for one of two frame shapes, copies it as a PNG into the app's
 * private PetsPhotoEditor directory and opens EditActivity on it. Each button stores its frame
 * type in frame_type before starting the system picker. onActivityResult reads that field back
 * when it builds the editor Intent, so a button must set it before the pick starts. The
 * interstitial held by FullScreen is copied into a static field when this screen is created.
 */
package com.lanvirel.petsphotoeditor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code checked in onActivityResult; a result that carries any other code is ignored.
     */
    private static final int PICK_IMAGE = 1;

    public static InterstitialAd main_mInterstitialAd;

    /**
     * Frame type of the last button pressed, sent on as the frame_type extra.
     */
    String frame_type = "portrait_frame";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // EditActivity shows this interstitial when it opens.
        main_mInterstitialAd = FullScreen.fullscreen_interstitialAd;

        findViewById(R.id.portrait_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage("portrait_frame");
            }
        });
        findViewById(R.id.square_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage("square_frame");
            }
        });
    }

    private void pickImage(String type) {
        frame_type = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves this screen as it is.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // EditActivity reads temp_img.png from the private PetsPhotoEditor directory.
        File directory = getDir("PetsPhotoEditor", Context.MODE_PRIVATE);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream gives null for data it can't decode, and the editor is then not opened.
            if (bitmap == null) {
                return;
            }
            // Overwrites the temp_img.png of any earlier pick; PNG is lossless, so the quality
            // value has no effect on the pixels.
            FileOutputStream out = new FileOutputStream(new File(directory, "temp_img.png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            // Any failure to open, read or write the picture ends here without starting the
            // editor.
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(MainActivity.this, EditActivity.class);
        // Despite its name, image_Uri carries the directory path, and the file name is not part of
        // it.
        intent.putExtra("image_Uri", directory.getAbsolutePath());
        intent.putExtra("frame_type", frame_type);
        startActivity(intent);
    }
}
