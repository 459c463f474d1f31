// Stand-in for Google Mobile Ads (no ad network here): a blank native ad with a placeholder headline.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    public String getHeadline() {
        return "Advertisement";
    }

    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
