/*
 * A single static interstitial slot, null until some code assigns it.
 */
package com.lanvirel.petsphotoeditor;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitials shared between screens.
 */
public class MyApplicationClass {

    public static InterstitialAd interstitialAd_admob_edit;
}
