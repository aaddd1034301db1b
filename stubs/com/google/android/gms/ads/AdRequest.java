package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (the ad SDK is not served here, no ad is served). */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
