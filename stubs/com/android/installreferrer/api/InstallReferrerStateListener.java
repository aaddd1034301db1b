package com.android.installreferrer.api;

/** Stand-in for the Play install referrer's connection listener (the Play Store can't be reached here). */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
