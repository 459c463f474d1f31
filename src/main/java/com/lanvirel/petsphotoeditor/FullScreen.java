/*
 * Keeps one interstitial ad in a static field that other code can reach and show. The object is
 * built from the splash screen and asks for an ad at once. It asks for a fresh one each time a
 * shown ad is closed, so a later show can find one ready.
 */
package com.lanvirel.petsphotoeditor;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullScreen extends Application {

    /**
     * This field is static, so each new FullScreen replaces the ad that all callers see.
     */
    public static InterstitialAd fullscreen_interstitialAd;

    public FullScreen(SplashActivity splashActivity) {
        // Built by hand, not by the system, so it takes the app's context from the splash screen.
        attachBaseContext(splashActivity.getApplicationContext());
        loadAdmobFullScreenAd();
    }

    public void loadAdmobFullScreenAd() {
        fullscreen_interstitialAd = new InterstitialAd(this);
        fullscreen_interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        AdRequest adRequest = new AdRequest.Builder().build();
        fullscreen_interstitialAd.loadAd(adRequest);
        // The listener is attached right after loadAd is called.
        fullscreen_interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                // Reloading on close keeps a new ad loading for the next time it is shown.
                fullscreen_interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("Admob Ad loaded ___________________________________");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load is only logged and never retried here; the next request comes only
                // when a shown ad is closed.
                System.out.println("ADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILED");
                super.onAdFailedToLoad(errorCode);

            }
        });
    }
}
