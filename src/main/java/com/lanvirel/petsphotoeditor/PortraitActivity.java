/*
 * Shows the picture saved as temp_img.png in the directory given by crop_image_Uri, with a frame
 * drawable laid over it. The name extra picks the frame, and only "portrait_frame" gets the
 * portrait one. A missing or unreadable file decodes to null and leaves the picture view empty.
 */
package com.lanvirel.petsphotoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class PortraitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);

        String name = getIntent().getStringExtra("name");
        String crop_image_Uri = getIntent().getStringExtra("crop_image_Uri");

        // crop_image_Uri is the directory EditActivity saved temp_img.png into.
        ImageView portrait_image = findViewById(R.id.portrait_image);
        File file = new File(crop_image_Uri, "temp_img.png");
        portrait_image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));

        ImageView frame_overlay = findViewById(R.id.frame_overlay);
        // Calling equals on the constant means a null name also falls through to the square frame.
        if ("portrait_frame".equals(name)) {
            frame_overlay.setImageResource(R.drawable.portrait_frame);
        } else {
            frame_overlay.setImageResource(R.drawable.square_frame);
        }
    }
}
