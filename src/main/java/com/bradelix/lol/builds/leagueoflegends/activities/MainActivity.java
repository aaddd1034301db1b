/*
 * Main screen of the app. onCreate builds the collapsing toolbar and a four-entry drawer menu,
 * shows the champion grid fragment, and starts background work: the version fetch that ends in
 * loading runes, items and spells; a Realm-then-network load of position performances; and a
 * Remote Config fetch that can lead to a rating prompt. The default region and language are
 * derived from the device locale when missing, and the saved language is applied in
 * attachBaseContext. Install referrer details are logged until one attempt succeeds. The grid
 * fragment reference survives recreation through onSaveInstanceState.
 */
package com.bradelix.lol.builds.leagueoflegends.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.bradelix.lol.builds.leagueoflegends.LocaleHelper;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.RetryCallback;
import com.bradelix.lol.builds.leagueoflegends.activities.stats.OverallStatsActivity;
import com.bradelix.lol.builds.leagueoflegends.adapters.MenuAdapter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionPerformance;
import com.bradelix.lol.builds.leagueoflegends.behaviors.DisableableAppBarLayoutBehavior;
import com.bradelix.lol.builds.leagueoflegends.models.LabelStat;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionCache;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionCounterCache;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionRoleRepository;
import com.bradelix.lol.builds.leagueoflegends.cache.ItemCache;
import com.bradelix.lol.builds.leagueoflegends.cache.RuneCache;
import com.bradelix.lol.builds.leagueoflegends.cache.SpellRepository;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;
import com.bradelix.lol.builds.leagueoflegends.network.RiotApi;
import com.bradelix.lol.builds.leagueoflegends.network.StaticDataService;
import com.bradelix.lol.builds.leagueoflegends.settings.SettingsActivity;
import com.bradelix.lol.builds.leagueoflegends.championgrid.ChampionGridFragment;
import com.bradelix.lol.builds.leagueoflegends.utils.Logger;
import com.bradelix.lol.builds.leagueoflegends.utils.ScreenTracker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    ArrayList<Champion> champions = new ArrayList<>();
    /**
     * Holds the latest position performances. loadPerformancesFromRealm and the network response
     * in fetchOverallPerformances each assign a new list here. The network one can be null when
     * the response carries no body.
     */
    ArrayList<PositionPerformance> positions = new ArrayList<>();

    static {
        // Loads the native library that implements getA. It runs once, when the class is first
        // loaded, so getA is callable even from static code.
        System.loadLibrary("a");
    }

    AppBarLayout appBar;
    Toolbar toolbar;
    ImageView toolbarBackground;

    StaticDataService contentService;
    /**
     * Serves both the versions request and the overall-performance request. It is created in
     * onCreate, so both fetches need onCreate to have reached that point.
     */
    RiotApi versionService;
    /**
     * Created only while the install_source preference is still true. logAppInstall reads it, so
     * it must be set before the referrer listener fires.
     */
    com.android.installreferrer.api.InstallReferrerClient installTracker;
    /**
     * Replaced in onCreate by the fragment read back from the saved-state bundle, and written back
     * under the same key in onSaveInstanceState.
     */
    ChampionGridFragment championGridFragment = new ChampionGridFragment();
    OverallStatsActivity statsActivity = new OverallStatsActivity();

    /**
     * Request in-app review to play store
     */
    private void requestInAppReview() {
        try {
            final ReviewManager manager = ReviewManagerFactory.create(getApplicationContext());
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // The review flow can only launch once this request completes. handleReviewTask
            // receives the same manager so it can start the flow with it.
            request.addOnCompleteListener(task -> handleReviewTask(manager, task));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
    }

    /**
     * After getting review info, launch review
     * @param manager
     * @param task
     */
    private void handleReviewTask(@NonNull ReviewManager manager, @NonNull Task<ReviewInfo> task) {
        // On success the ReviewInfo goes straight to launchReviewFlow. A failed request that
        // carries no exception is dropped without logging.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
            // The result is not inspected, so every completed flow is logged the same way, whether
            // or not a review was left.
            flow.addOnCompleteListener(result -> logReviewRequested(result));
        } else if (task.getException() != null) {
            Logger.crashReporter.logException(task.getException());
        }
    }

    /**
     * Log info about inapp review to analytics
     * @param result
     */
    private void logReviewRequested(@NonNull Task<Void> result) {
        // The result argument is not read; each call logs one review event of type inapp.
        Bundle b = new Bundle();
        b.putString("type", "inapp");
        FirebaseAnalytics.getInstance(MainActivity.this).logEvent("review", b);
    }

    /**
     * Show custom rate dialog
     */
    private void showRatingDialog() {
        // Builds the star dialog. setUpperBound(4) sets the star count the library uses to route a
        // rating to the negative-review listener or to the review listener. showAfter(15) leaves
        // the decision about when to show it to the library.
        new angtrim.com.fivestarslibrary.FiveStarsDialog(this, "support@feedback.example")
                .setRateText(getString(R.string.rate_app_text))
                .setTitle(getString(R.string.rate_app_title))
                .setForceMode(false)
                .setStarColor(Color.YELLOW)
                .setUpperBound(4)
                .setNegativeReviewListener(new angtrim.com.fivestarslibrary.NegativeReviewListener() {
                    @Override
                    public void onNegativeReview(int rating) {
                        // Analytics failures are caught separately so they cannot stop the
                        // feedback email below from opening.
                        try {
                            Bundle b = new Bundle();
                            b.putInt("stars", rating);
                            b.putString("type", "negative");
                            FirebaseAnalytics.getInstance(MainActivity.this).logEvent("rating", b);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            } catch (Exception ex) {
                                // Ignored
                            }
                        }
                        // Opens a chooser for an email with a fixed recipient and subject and an
                        // empty body. Any failure here is swallowed.
                        try {
                            Intent uriIntent = new Intent(android.content.Intent.ACTION_SEND);
                            uriIntent.setType("text/email");
                            uriIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                            uriIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "LoL Builds - Feedback/Bug report");
                            uriIntent.putExtra(Intent.EXTRA_TEXT, "");
                            MainActivity.this.startActivity(Intent.createChooser(uriIntent, "Send mail"));
                        } catch (Exception e) {
                            // Ignored
                        }
                    }
                })
                .setReviewListener(new angtrim.com.fivestarslibrary.ReviewListener() {
                    @Override
                    public void onReview(int rating) {
                        // Only ratings of 4 or more are logged; a lower rating that reaches this
                        // listener produces no event.
                        if (rating >= 4) {
                            try {
                                Bundle b = new Bundle();
                                b.putInt("stars", rating);
                                b.putString("type", "positive");
                                FirebaseAnalytics.getInstance(MainActivity.this).logEvent("rating", b);
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                } catch (Exception ex) {
                                    // Ignored
                                }
                            }
                        }
                    }
                })
                .showAfter(15);
    }

    /**
     * Implemented in the native library loaded by the static block; getDecodedKey treats its
     * result as Base64 text.
     */
    public static native String getA();

    /**
     * Decodes the Base64 text from getA using the platform default charset and removes every
     * newline. On any failure it records the error and returns an empty string, so callers must
     * cope with an empty result.
     */
    public static String getDecodedKey() {
        try {
            byte[] data = Base64.decode(getA(), Base64.DEFAULT);
            return new String(data).replace("\n","");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
            return "";
        }
    }

    void checkRemoteRateConfig() {
        try {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            if (getApplicationContext() != null) {
                Bundle b = new Bundle();
                // The in-app path is chosen by the remote inapp_review flag, and only that path
                // advances the app_opens counter. The custom path just shows the dialog. Either
                // way a checkRate event records which type was taken.
                if (remoteConfig.getBoolean("inapp_review")) {
                    long firstAppOpens = remoteConfig.getLong("first_app_opens");
                    long repeatedAppOpens = remoteConfig.getLong("repeated_app_opens");
                    b.putString("type", "inapp");
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // app_opens counts the calls since the last review request, and review_asked
                    // switches the threshold from first_app_opens to repeated_app_opens.
                    int appOpen = prefs.getInt("app_opens", 0);
                    boolean askedOnce = prefs.getBoolean("review_asked", false);
                    // Example: with first_app_opens 3 and review_asked false, calls that see 0, 1
                    // and 2 only increment the counter. The call that sees 3 requests a review,
                    // sets review_asked and resets the count to 0. From then on repeated_app_opens
                    // is the threshold.
                    if ((!askedOnce && appOpen >= firstAppOpens) || (askedOnce && appOpen >= repeatedAppOpens)) {
                        requestInAppReview();
                        // The reset happens as soon as the request is made, not when the flow
                        // completes, so a failed request still starts a fresh count.
                        prefs.edit().putBoolean("review_asked", true).putInt("app_opens", 0).apply();
                    } else {
                        prefs.edit().putInt("app_opens", appOpen + 1).apply();
                    }
                } else {
                    b.putString("type", "custom");
                    showRatingDialog();
                }
                FirebaseAnalytics.getInstance(MainActivity.this).logEvent("checkRate", b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
    }

    /**
     * Resets the shared collapsing toolbar by removing its injected content views, its background
     * image and its title. It needs onCreate to have assigned toolbar and toolbarBackground first.
     */
    public void clearToolbar() {
        RelativeLayout toolbarContent = findViewById(R.id.toolbar_content);
        toolbarContent.removeAllViews();
        toolbarBackground.setImageDrawable(null);
        toolbar.setTitle("");
    }

    /**
     * Defaults come from ScreenTracker.getRemoteConfigDefaults(). checkRate must not be null because it is
     * unboxed in the listener.
     */
    void fetchRemoteConfig(Boolean checkRate) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Limits real fetches to one per 3600 seconds; within that window fetchAndActivate uses
        // the cached values.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        // Settings and defaults are applied asynchronously and are not awaited before the fetch
        // starts.
        config.setConfigSettingsAsync(settings);
        config.setDefaultsAsync(ScreenTracker.getRemoteConfigDefaults());
        config.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<Boolean> task) {
                        // The rating check runs only after a successful fetch. onCreate passes
                        // true only when there is no saved state, so a recreated activity does not
                        // prompt again.
                        if (task.isSuccessful() && checkRate) {
                            checkRemoteRateConfig();
                        }
                    }
                });
    }

    void initLocalCaches() {
        ChampionCache.Companion.initialize(getApplicationContext());
        ChampionRoleRepository.Companion.preload();
    }

    /**
     * Runs on every onCreate, including recreations after a configuration change.
     */
    void refreshCounters() {
        ChampionCounterCache.Companion.reset();
    }

    void storeItems(String version) {
        ItemCache.Companion.fetchItems(version, getApplicationContext());
        ItemCache.Companion.getItems();
    }

    /**
     * Called on the UI thread by the version tasks. Each task loads runes, items and spells, in
     * that order, for the same version string.
     */
    void storeRunes(String version) {
        RuneCache.Companion.fetchRunes(version, getApplicationContext());
        RuneCache.Companion.getRunes();
    }

    void storeSpells(String version) {
        SpellRepository.loader.fetchSpells(version, getApplicationContext());
        SpellRepository.loader.getSpellResults();
    }

    /**
     * Depends on the app bar's layout behavior being DisableableAppBarLayoutBehavior. A different
     * or missing behavior throws inside the try, is recorded, and leaves dragging unchanged.
     */
    public void setAppBarDragEnabled(boolean draggable) {
        try {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
            DisableableAppBarLayoutBehavior behavior = (DisableableAppBarLayoutBehavior) params.getBehavior();
            behavior.setScrollingEnabled(draggable);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
    }

    /**
     * Fetch all positions data
     */
    void fetchOverallPerformances() {
        // Enqueues the performance request. The response replaces positions, and each entry is
        // then written with insertOrUpdate in a background Realm transaction, so entries whose
        // primary key already exists are updated rather than duplicated.
        versionService.getOverallPerformance()
                .enqueue(new RetryCallback<ArrayList<PositionPerformance>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PositionPerformance>> call, Response<ArrayList<PositionPerformance>> response) {
                        positions = response.body();
                        Realm realmInstance = Realm.getDefaultInstance();
                        realmInstance.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                try {
                                    // A null body, such as from an error response, writes nothing.
                                    if (positions != null) {
                                        for (PositionPerformance pos : positions) {
                                            realm.insertOrUpdate(pos);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    } catch (Exception ex) {
                                        // Ignored
                                    }
                                }
                            }
                        });
                        realmInstance.close();
                    }

                    @Override
                    public void onRetriesExhausted(Throwable t) {
                        t.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().setCustomKey("Method", "Fetch overall performances");
                            FirebaseCrashlytics.getInstance().recordException(t);
                        } catch (Exception ignore) {
                            // Ignored
                        }
                    }
                });
    }

    /**
     * Fetch all versions from DDragon
     */
    void fetchVersions() {
        // The absolute URL is supplied here rather than by the service. VersionCallback then
        // either stores the newest version and loads data for it, or, once retries run out, falls
        // back to the saved or bundled version.
        try {
            versionService.getVersions("https://ddragon.leagueoflegends.com/api/versions.json")
                    .enqueue(new VersionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }

    }

    public AppBarLayout getAppBar() {
        return appBar;
    }

    /**
     * Reads the raw continents resource as UTF-8 in 1024-character chunks and parses it into a
     * JSON object that setDefaultRegionAndLanguage uses as a country-code-to-continent map. It
     * returns null on any read or parse error.
     */
    JSONObject loadContinentsJson() {
        try {
            InputStream is = this.getResources().openRawResource(R.raw.continents);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // The finally block closes the underlying stream even when reading fails partway.
                is.close();
            }

            return new JSONObject(writer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
        return null;
    }

    /**
     * Fills positions from the Realm cache in a background transaction, then starts the network
     * refresh.
     */
    void loadPerformancesFromRealm() {
        try {
            Realm realmInstance = Realm.getDefaultInstance();
            realmInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        // A new list is assigned before the query, so a failed query leaves
                        // positions empty rather than holding the previous contents.
                        positions = new ArrayList<>();
                        RealmResults<PositionPerformance> performances = realm.where(PositionPerformance.class).findAll();
                        if (performances != null) {
                            // copyFromRealm detaches the objects so they stay usable after this
                            // background transaction's Realm closes.
                            positions.addAll(realm.copyFromRealm(performances));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ex) {
                            // Ignored
                        }
                    }
                }
            });
            realmInstance.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
        // Sits outside the try, so the network refresh starts even if the Realm step failed.
        fetchOverallPerformances();
    }

    public ImageView getToolbarBackground() {
        return this.toolbarBackground;
    }

    /**
     * Applies the saved language before the activity's resources are created. Only the part before
     * the first underscore is used, so "en_US" becomes "en".
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
            // Without a saved language the system locale stays in effect.
            // setDefaultRegionAndLanguage writes one later in onCreate, and it only takes effect
            // on a later attach.
            if (prefs.contains("language")) {
                String locale = prefs.getString("language", "en_US");
                String c = locale.split("_")[0];
                super.attachBaseContext(LocaleHelper.setLocale(newBase, c));
            } else {
                super.attachBaseContext(newBase);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
            // The fallback still attaches the unmodified context, so the activity gets a base
            // context even when locale handling fails.
            super.attachBaseContext(newBase);
        }
    }

    void logAppInstall() {
        try {
            // Called from the referrer listener while the connection is still open; the listener
            // ends the connection afterwards.
            com.android.installreferrer.api.ReferrerDetails installDetails = installTracker.getInstallReferrer();
            Bundle b = new Bundle();
            b.putString("url", installDetails.getInstallReferrer());
            // Click timestamp minus install-begin timestamp. For example, a click at 1000 s and a
            // begin at 1060 s records "-60". The next line repeats this using the server-side
            // clocks.
            b.putString("time_spent", String.valueOf(installDetails.getReferrerClickTimestampSeconds() - installDetails.getInstallBeginTimestampSeconds()));
            b.putString("time_spent_server", String.valueOf(installDetails.getReferrerClickTimestampServerSeconds() - installDetails.getInstallBeginTimestampServerSeconds()));
            b.putString("version", installDetails.getInstallVersion());
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("app_install", b);
            // Clearing install_source stops the referrer query on later launches. Because it is
            // the last step, any earlier exception leaves the flag true and the query is retried
            // next launch. The androidx and platform PreferenceManager both resolve to the same
            // default preferences file.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("install_source", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
    }

    /**
     * Writes default_region and language only when they are missing, deriving them from the device
     * locale; existing values are not overwritten.
     */
    void setDefaultRegionAndLanguage() {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Boolean defaultRegionEmpty = !prefs.contains("default_region");
            Boolean defaultLanguageEmpty = !prefs.contains("language");
            if (defaultLanguageEmpty || defaultRegionEmpty) {
                String[] regionNames = getResources().getStringArray(R.array.region_names);
                String[] regionCodes = getResources().getStringArray(R.array.region_values);
                String[] languageNames = getResources().getStringArray(R.array.languages_names);
                String[] languageCodes = getResources().getStringArray(R.array.languages_values);
                // Without the continents JSON nothing is written, so both values stay unset until
                // a later launch.
                JSONObject json = loadContinentsJson();
                if (json != null) {
                    try {
                        String countryCode = Locale.getDefault().getCountry().toUpperCase();
                        ArrayList<String> regionCodesList = com.google.android.gms.common.util.ArrayUtils.toArrayList(regionCodes);

                        /**
                         * Implement default region recognition
                         */
                        // More in-grained server subdivisions
                        String regionCode = "";
                        // Countries that have their own server code map to it directly. Every
                        // other country goes through its continent in the JSON, and la1 is the
                        // fallback when a country or continent is unknown.
                        switch (countryCode) {
                            case "BR":
                                regionCode = "br";
                                break;
                            case "JP":
                                regionCode = "jp1";
                                break;
                            case "KR":
                                regionCode = "kr";
                                break;
                            case "RU":
                                regionCode = "ru";
                                break;
                            case "TR":
                                regionCode = "tr";
                                break;
                            default:
                                // Macro continent subdivisions
                                if (json.has(countryCode)) {
                                    String continent = json.getString(countryCode);
                                    switch (continent) {
                                        case "EU":
                                            if (regionCodesList.contains("euw1")) {
                                                regionCode = "euw1";
                                            } else {
                                                regionCode = "la1";
                                            }
                                            break;
                                        case "SA":
                                            if (regionCodesList.contains("la2"))
                                                regionCode = "la2";
                                            else
                                                regionCode = "la1";
                                            break;
                                        case "NA":
                                            if (regionCodesList.contains("na1"))
                                                regionCode = "na1";
                                            else
                                                regionCode = "la1";
                                            break;
                                        case "OC":
                                            if (regionCodesList.contains("oc1"))
                                                regionCode = "oc1";
                                            else
                                                regionCode = "la1";
                                            break;
                                        default:
                                            // Las (Latin America, North) set as default/fallback
                                            regionCode = "la1";
                                            break;
                                    }
                                } else {
                                    // Las (Latin America, North) set as default/fallback
                                    regionCode = "la1";
                                }
                                break;
                        }
                        // The lookup key is language_COUNTRY; for example, language "pt" and
                        // country "BR" give "pt_BR". It is stored only if languages_values
                        // contains it, otherwise "en_US" is stored.
                        String language = Locale.getDefault().getLanguage();
                        ArrayList<String> languageLocale = com.google.android.gms.common.util.ArrayUtils.toArrayList(languageCodes);
                        if (defaultLanguageEmpty) {
                            // Default language as language_COUNTRY
                            if (languageLocale.contains(language + "_" + countryCode)) {
                                String lang = languageCodes[languageLocale.indexOf(language + "_" + countryCode)];
                                prefs.edit().putString("language", lang).apply();
                            } else // Language set as default/fallback
                                prefs.edit().putString("language", "en_US").apply();
                        }
                        // The region computed above is discarded when a default region already
                        // exists.
                        if (defaultRegionEmpty)
                            prefs.edit().putString("default_region", regionCode).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ex) {
                            // Ignored
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Writes each current fragment to the crash log as a breadcrumb before normal back
        // handling.
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> fragments = fm.getFragments();
            for (Fragment f : fragments) {
                Logger.crashReporter.log(f.toString());
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Measures the whole of onCreate. It is stopped at the very end, after both guarded
        // blocks, so failures they catch do not leave it running.
        Trace performanceTrace = FirebasePerformance.startTrace("MainActivity_onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.appBar = findViewById(R.id.appbar);
        // The app bar starts collapsed, and the drawer listener collapses it again whenever the
        // drawer opens.
        this.appBar.setExpanded(false);
        // Runs after attachBaseContext, so a language it writes applies only from the next attach.
        this.setDefaultRegionAndLanguage();
        try {
            // Collapsing Toolbar initialize
            toolbar = findViewById(R.id.collapsing_toolbar);
            setSupportActionBar(toolbar);
            try {
                toolbar.setTitle("");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ex) {
                    // Ignored
                }
            }

            // Menu
            final DuoMenuView duoMenuView = findViewById(R.id.menu_view);
            final DuoDrawerLayout drawerLayout = findViewById(R.id.duo_drawer_layout);
            final ArrayList<LabelStat> options = new ArrayList<>();
            // Assigned inside the try, and clearToolbar depends on it.
            this.toolbarBackground = findViewById(R.id.toolbar_background);
            // Menu positions follow insertion order: 0 champions, 1 stats, 2 items, 3 settings.
            // These must match the cases in the click listener's switch.
            options.add(new LabelStat(this.getString(R.string.menu_champions), R.drawable.ic_view_comfy_black_24dp, R.drawable.menu_item_1));
            options.add(new LabelStat(this.getString(R.string.menu_stats), R.drawable.ic_insert_chart_black_24dp, R.drawable.menu_item_2));
            options.add(new LabelStat("Items", R.drawable.ic_search_white_24dp, R.drawable.menu_item_3));
            options.add(new LabelStat(this.getString(R.string.menu_settings), R.drawable.ic_settings_white_24dp, R.drawable.menu_item_4));
            final MenuAdapter menuAdapter = new MenuAdapter(getApplicationContext(), options);
            ViewTreeObserver viewTreeObserver = duoMenuView.getViewTreeObserver();
            // The adapter is attached after the first layout pass, and the listener removes itself
            // so this happens only once.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        duoMenuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        duoMenuView.setAdapter(menuAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ex) {
                            // Ignored
                        }
                    }
                }
            });


            // Menu exapnd
            final nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle toggle = new nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle(MainActivity.this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // Forwards every drawer event to the toggle so its indicator stays in step with the
            // drawer. On open, it collapses the app bar first.
            drawerLayout.setDrawerListener(new androidx.drawerlayout.widget.DrawerLayout.DrawerListener() {

                @Override public void onDrawerOpened(View view) {
                    MainActivity.this.appBar.setExpanded(false);
                    toggle.onDrawerOpened(view);
                }

                @Override public void onDrawerClosed(View view) {
                    toggle.onDrawerClosed(view);
                }

                /**
                 * Called when the drawer motion state changes.
                 *
                 * @param newState The new drawer motion state.
                 */
                @Override public void onDrawerStateChanged(int newState) {
                    toggle.onDrawerStateChanged(newState);
                }

                /**
                 * Called when a drawer's position changes.
                 *
                 * @param drawerView The child view that was moved
                 * @param slideOffset The new offset of this drawer within its range, from 0-1.
                 */
                @Override public void onDrawerSlide(View drawerView, float slideOffset) {
                    toggle.onDrawerSlide(drawerView, slideOffset);
                }
            });

            duoMenuView.setOnMenuClickListener(new DuoMenuView.OnMenuClickListener() {
                @Override
                public void onOptionClicked(int position, Object model) {
                    switch (position) {
                        case 0:
                            try {
                                // Select champion
                                Logger.crashReporter.log("ChampionGrid.onOptionClicked");
                                // Clears the toolbar before showing the grid again, passing true
                                // here where the startup call passes false.
                                MainActivity.this.clearToolbar();
                                MainActivity.this.championGridFragment.showIn(MainActivity.this.getSupportFragmentManager(), MainActivity.this, true);
                                drawerLayout.closeDrawer();
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                } catch (Exception ex) {
                                    // Ignored
                                }
                            }
                            break;
                        case 1:
                            try {
                                // Stats
                                Intent myIntent = new Intent(MainActivity.this, OverallStatsActivity.class);
                                // Starts the stats activity, then clears the toolbar and closes
                                // the drawer.
                                MainActivity.this.startActivity(myIntent);
                                MainActivity.this.clearToolbar();
                                drawerLayout.closeDrawer();
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                } catch (Exception ex) {
                                    // Ignored
                                }
                            }
                            break;
                        case 2:
                            try {
                                // Item Stats
                                Toast.makeText(MainActivity.this, "Coming soon!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                } catch (Exception ex) {
                                    // Ignored
                                }
                            }
                            break;
                        case 3:
                            try {
                                // Settings
                                Intent myIntent = new Intent(MainActivity.this, SettingsActivity.class);
                                MainActivity.this.startActivity(myIntent);
                                drawerLayout.closeDrawer();
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                } catch (Exception ex) {
                                    // Ignored
                                }
                            }
                            break;
                        default:
                            break;
                    }


                }

                @Override
                public void onFooterClicked() {

                }

                @Override
                public void onHeaderClicked() {

                }
            });

            toggle.syncState();

            // On a fresh start the grid is shown. On recreation only the reference is read back
            // from the bundle, under the key written in onSaveInstanceState.
            if (savedInstanceState == null) {
                Logger.crashReporter.log("ChampionGrid.savedInstanceStateNull");
                championGridFragment.showIn(getSupportFragmentManager(), MainActivity.this, false);
            } else {
                championGridFragment = (ChampionGridFragment) getSupportFragmentManager().getFragment(savedInstanceState, "championGridFragment");
            }
            try {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ex) {
                    // Ignored
                }
            }
            // Mostly measures the enqueuing of work, because fetchVersions and the Realm load hand
            // their work off and finish later.
            Trace versionTrace = FirebasePerformance.getInstance().newTrace("MainActivity_fetchData");
            versionTrace.start();
            // Non-UI
            versionService = RetrofitClients.getLoldataClient().create(RiotApi.class);
            contentService = RetrofitClients.getDdragonClient().create(StaticDataService.class);
            fetchVersions();

            initLocalCaches();
            refreshCounters();
            loadPerformancesFromRealm();
            fetchRemoteConfig(savedInstanceState == null);
            versionTrace.stop();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
        // Non-UI
        try {
            // Defaults to true, so the referrer is queried on each launch until logAppInstall
            // completes and writes false.
            Boolean isInstalled = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("install_source", true);
            if (isInstalled) {
                // Getting the install referrer
                installTracker = com.android.installreferrer.api.InstallReferrerClient.newBuilder(this).build();
                // Establish connection to the Play Store.
                installTracker.startConnection(new com.android.installreferrer.api.InstallReferrerStateListener() {

                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        // Connection established.
                        if (responseCode == 0) {
                            logAppInstall();
                        }
                        // The connection is ended once its answer is handled, whatever it was.
                        installTracker.endConnection();
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        // Connection lost
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
        performanceTrace.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the grid fragment under the key onCreate reads back; nothing is saved when the
        // reference is null.
        if (championGridFragment != null) {
            getSupportFragmentManager().putFragment(outState, "championGridFragment", championGridFragment);
        }
    }
}
