/*
 * Starts loading the shared interstitial, then opens MainActivity and finishes at once, so going
 * back from MainActivity does not return here.
 */
package com.lanvirel.petsphotoeditor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Loads the shared interstitial into FullScreen.fullscreen_interstitialAd.
        new FullScreen(this);

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
