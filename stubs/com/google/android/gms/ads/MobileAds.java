// Stand-in for Google Mobile Ads (no ad network here): initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
