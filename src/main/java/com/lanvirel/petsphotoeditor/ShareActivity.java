/*
 * Shows a saved picture and offers it to other apps through the system share chooser. The content
 * Uri arrives as a string extra and is parsed once. That same Uri feeds the preview and, on each
 * press of the button, the EXTRA_STREAM of the send Intent.
 */
package com.lanvirel.petsphotoeditor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // image_uri is the content Uri of the picture EditActivity saved.
        final Uri imageUri = Uri.parse(getIntent().getStringExtra("image_uri"));

        ImageView share_image = findViewById(R.id.share_image);
        try {
            // A picture that can't be read leaves the preview empty; sharing still works.
            InputStream in = getContentResolver().openInputStream(imageUri);
            share_image.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                // The type is always image/png, whatever the picture's actual format.
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Lets the app picked in the chooser read the Uri without holding its own
                // permission to it.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share image"));
            }
        });
    }
}
