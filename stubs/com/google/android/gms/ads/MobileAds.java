package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK: ad services are not rebuilt here, no ad is served. */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
