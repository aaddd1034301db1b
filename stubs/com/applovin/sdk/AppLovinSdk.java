package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK: ad services are not rebuilt here, no ad is served. */
public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
