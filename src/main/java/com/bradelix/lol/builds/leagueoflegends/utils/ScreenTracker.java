package com.bradelix.lol.builds.leagueoflegends.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the screens shown to analytics, and holds the remote-config defaults that apply until a
 * fetch from the server succeeds.
 */
public class ScreenTracker {

    /**
     * Logs a "screen_view" event. A fragment's screen (isFragment) is named by the given name
     * alone; an activity's screen class is the activity's class.
     */
    public static void trackScreen(String screenName, Activity activity, boolean isFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", isFragment ? screenName : activity.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(activity).logEvent("screen_view", bundle);
    }

    /**
     * Defaults for every remote-config key the app reads: no server or ads until enabled remotely,
     * the in-app review after 3 opens and then every 10.
     */
    public static Map<String, Object> getRemoteConfigDefaults() {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("inapp_review", true);
        defaults.put("first_app_opens", 3L);
        defaults.put("repeated_app_opens", 10L);
        defaults.put("server_enabled", false);
        defaults.put("server_url", "https://api.builds-backend.example/lolCurrentGame/dev/");
        defaults.put("admob_interstitial_stracking_enabled", false);
        defaults.put("admob_interstitial_stracking_ad_id", "");
        defaults.put("admob_details_enabled", false);
        defaults.put("admob_details_ad_id", "");
        defaults.put("ads_details", "");
        return defaults;
    }
}
