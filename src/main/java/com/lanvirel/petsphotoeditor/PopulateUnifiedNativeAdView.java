package com.lanvirel.petsphotoeditor;

import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Fills the native ad view with the ad's headline and hands the ad to the view.
 */
public class PopulateUnifiedNativeAdView {

    public PopulateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }
}
