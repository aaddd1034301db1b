package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play install referrer client (the Play Store can't be reached here): it
 * connects at once (response 0, OK) and reports the install as the package manager knows it: the
 * installer as utm_source ("(not set)" when none), the first install time, the installed version,
 * and no referrer click (time 0), until endConnection.
 */
public class InstallReferrerClient {
    private final Context context;
    private boolean connected;

    private InstallReferrerClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                listener.onInstallReferrerSetupFinished(0);
            }
        });
    }

    public void endConnection() {
        connected = false;
    }

    public ReferrerDetails getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        PackageManager pm = context.getPackageManager();
        String installer = null;
        long installed = 0L;
        String version = null;
        try {
            installer = pm.getInstallerPackageName(context.getPackageName());
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            installed = info.firstInstallTime / 1000L;
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // Unknown to the package manager: reported as not set.
        }
        String source = installer == null ? "(not set)" : installer;
        return new ReferrerDetails("utm_source=" + source + "&utm_medium=(not set)", 0L, installed, version);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }
}
