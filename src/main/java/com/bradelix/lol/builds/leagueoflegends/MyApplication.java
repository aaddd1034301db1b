/*
 * Runs once when the app process starts and sets up what the rest of the app relies on: Joda-Time,
 * the Google, MoPub and AppLovin ad SDKs, a random per-install user id, crash and analytics
 * settings, and the default Realm database. Each risky step has its own try block. A failing
 * library is printed and reported to Crashlytics, and the later steps still run. A Firebase
 * Performance trace covers the whole method.
 */
package com.bradelix.lol.builds.leagueoflegends;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.bradelix.lol.builds.leagueoflegends.network.SummonerRealmMigration;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;
import java.util.UUID;

public class MyApplication extends Application{

    @Override
    public void onCreate() {

        // Started before super.onCreate and stopped as the last step, so the trace times every
        // setup step in this method.
        Trace trace = FirebasePerformance.startTrace("App_onCreate");
        super.onCreate();
        try {
            net.danlew.android.joda.JodaTimeAndroid.init(this);
        }
        catch (Exception e) {
            e.printStackTrace();
            try {
                // Reporting is wrapped again so that an error thrown by Crashlytics itself cannot
                // escape onCreate.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            catch (Exception ignored) {}
        }
        try {
            MobileAds.initialize(this);
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
            MoPub.initializeSdk(getApplicationContext(), sdkConfiguration, null);
            AppLovinSdk.initializeSdk(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            catch (Exception ignored) {}
        }
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An empty default means no id has been stored yet. The first launch generates one, and
        // every later launch reuses it until the app data is cleared.
        String uuid = sharedPrefs.getString("user_uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            sharedPrefs.edit().putString("user_uuid", uuid).apply();
        }
        // On a Test Lab device the id is not attached to crash reports and Analytics collection is
        // turned off. Elsewhere, Crashlytics reports carry the stored id.
        if (!isFirebaseTestLab()) {
            FirebaseCrashlytics.getInstance().setUserId(uuid);
        } else {
            FirebaseAnalytics firebaseAnalytics = null;
            try {
                firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                firebaseAnalytics.setAnalyticsCollectionEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Realm.init(this);
        try {
            Realm.init(getApplicationContext());
            // Schema version 3 together with SummonerRealmMigration lets Realm upgrade files
            // written with an older schema. compactOnLaunch lets Realm shrink the file when it is
            // opened.
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                    .name("data.realm")
                    .schemaVersion(3)
                    .compactOnLaunch()
                    .migration(new SummonerRealmMigration())
                    .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            catch (Exception ignored) {}
        }
        trace.stop();
    }

    private boolean isFirebaseTestLab() {
        String testLabSetting = Settings.System.getString(getContentResolver(), "firebase.test.lab");
        // Putting the constant first makes a missing (null) setting give false, so only the exact
        // value "true" counts.
        return "true".equals(testLabSetting);
    }

    private Locale locale = null;

}
