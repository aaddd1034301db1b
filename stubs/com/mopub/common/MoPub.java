package com.mopub.common;

import android.content.Context;

/** Stand-in for the MoPub SDK: ad services are not rebuilt here, no ad is served. */
public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, Object listener) {
    }
}
