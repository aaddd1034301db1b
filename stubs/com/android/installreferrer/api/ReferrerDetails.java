package com.android.installreferrer.api;

/** Stand-in for the Play install referrer's details of one install (the Play Store can't be reached here). */
public class ReferrerDetails {
    private final String installReferrer;
    private final long referrerClickTimestampSeconds;
    private final long installBeginTimestampSeconds;
    private final String installVersion;

    ReferrerDetails(String installReferrer, long referrerClickTimestampSeconds,
                    long installBeginTimestampSeconds, String installVersion) {
        this.installReferrer = installReferrer;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
        this.installVersion = installVersion;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }

    /** No server is reached here: the server clock is the device's. */
    public long getReferrerClickTimestampServerSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return installBeginTimestampSeconds;
    }

    public String getInstallVersion() {
        return installVersion;
    }
}
