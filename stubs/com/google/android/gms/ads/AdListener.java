package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served here, no ad is served). */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
