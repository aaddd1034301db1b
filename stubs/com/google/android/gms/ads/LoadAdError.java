package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError (the ad SDK is not served here, no ad is served). */
public class LoadAdError extends AdError {
    /** Error code 3: the request was fine, but there was no ad to serve. */
    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
