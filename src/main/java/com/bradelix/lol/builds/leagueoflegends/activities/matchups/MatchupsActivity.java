/*
 * Sets up the matchups screen. On creation it applies the stored language to the base context,
 * inflates the layout, sets the score switch from the "matchups_show_score" preference, wires a
 * help tooltip and toolbar up navigation, and finds the role spinner, tab strip and view pager.
 * Toggling the switch saves the preference and then, on a new thread, looks up a ChampionRole in
 * Realm by a hash built from the intent's champion key and role, and passes a detached copy to
 * updateRole on the UI thread. Nearly every step catches its exceptions, prints them and records
 * them with Crashlytics instead of throwing, and onDestroy clears the view fields.
 */
package com.bradelix.lol.builds.leagueoflegends.activities.matchups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.LocaleHelper;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.utils.ScreenTracker;
import com.bradelix.lol.builds.leagueoflegends.tooltip.Tooltip;

import io.realm.Realm;

/**
 * The three view fields are assigned in onCreate after setContentView and set to null in
 * onDestroy, so work still running on another thread after destruction reads null from them.
 */
public class MatchupsActivity extends AppCompatActivity {

    Spinner roleSpinner;
    private NavigationTabStrip tabStrip;
    private ViewPager viewPager;


    /**
     * Runs on the UI thread with a role copy that no longer belongs to Realm. It reads the score
     * flag on the calling thread, then reads the spinner's current selection on a new thread. A
     * null spinner after onDestroy, or no selected item, makes that read throw; the exception is
     * caught, printed and recorded.
     */
    void updateRole(ChampionRole role) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getBoolean("matchups_show_score", false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    roleSpinner.getSelectedItem().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {
                    }
                }
            }
        }).start();
    }

    /**
     * Reads "championKey" (0 when absent) and "championRole" (null when absent) from the launching
     * intent on a new thread; any exception is printed and recorded.
     */
    void readIntentExtras() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getIntent().getIntExtra("championKey", 0);
                    getIntent().getStringExtra("championRole");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {
                    }
                }
            }
        }).start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
            // Keeps the part before the first underscore, so "pt_BR" gives "pt" and the default
            // "en_US" gives "en"; a value with no underscore, such as "fr", is used whole.
            String language = prefs.getString("language", "en_US").split("_")[0];

            // The wrapped context makes this activity's resources load in the chosen language; if
            // reading the preference or wrapping throws, the catch attaches the unmodified context
            // so the activity still gets one.
            super.attachBaseContext(LocaleHelper.setLocale(newBase, language));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }

            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchups);

        Toolbar toolbar = findViewById(R.id.collapsing_toolbar);

        final SwitchCompat scoreSwitch = findViewById(R.id.scoreSwitch);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The switch starts from the stored flag, or false if it was never saved. This runs before
        // the change listener is attached below, so setting the initial state does not save the
        // preference or start a lookup.
        scoreSwitch.setChecked(prefs.getBoolean("matchups_show_score", false));

        final ImageView scoreHelp = findViewById(R.id.scoreHelp);

        ScreenTracker.trackScreen("MatchupsActivity", this, false);

        scoreHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Shows a tooltip below the help icon that hides when tapped or after 7500 ms;
                    // a failure only logs, so the click never crashes the screen.
                    Tooltip.on(MatchupsActivity.this, scoreHelp)
                            .corner(40).padding(20).autoHide(true, 7500L)
                            .clickToHide(true)
                            .color(Color.parseColor("#AB8A54"))
                            .border(4, Color.parseColor("#9B7B48"))
                            .arrow(true).arrowSize(30)
                            .position(Tooltip.Position.BOTTOM)
                            .text("Score")
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        try {
            // getSupportActionBar depends on this call; if the action bar is still null, the calls
            // below throw and the catch lets the screen open without up navigation.
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }

        viewPager = findViewById(R.id.matchupsViewPager);
        tabStrip = findViewById(R.id.matchupsTabStrip);
        roleSpinner = findViewById(R.id.rolesSpinner);

        // Called after the views are found and before the switch listener exists.
        readIntentExtras();

        scoreSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // apply saves asynchronously; the value is saved before the lookup thread is
                // started.
                prefs.edit().putBoolean("matchups_show_score", isChecked).apply();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing key gives 0 and a missing role gives null, so the lookup
                            // hash becomes "0null"; key 266 with role "TOP" gives "266TOP".
                            final int championKey = getIntent().getIntExtra("championKey", 0);
                            final String championRole = getIntent().getStringExtra("championRole");
                            Realm realmInstance = Realm.getDefaultInstance();
                            realmInstance.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    try {
                                        // Uses the Realm passed to the transaction, not
                                        // realmInstance, because the body runs on Realm's own
                                        // transaction thread.
                                        ChampionRole role = realm.where(ChampionRole.class)
                                                .equalTo("hash", String.valueOf(championKey) + championRole).findFirst();

                                        // When no role matches the hash, nothing is posted and the
                                        // screen is left as it is.
                                        if (role != null) {
                                            // Only the value returned by realm.copyFromRealm leaves the
                                            // transaction, and updateRole is run on the UI thread.
                                            final ChampionRole copiedRole = realm.copyFromRealm(role);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    updateRole(copiedRole);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        try {
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            });
                            realmInstance.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The fields are cleared after super. Background callbacks that reach them later find
        // null, and their try blocks catch the resulting exception instead of using the destroyed
        // views.
        super.onDestroy();

        roleSpinner = null;
        tabStrip = null;
        viewPager = null;
    }
}
