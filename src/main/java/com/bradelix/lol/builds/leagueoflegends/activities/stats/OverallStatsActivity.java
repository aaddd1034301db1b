/*
 * Shows per-position performance as cards in an expanding pager. onCreate sets up the toolbar and
 * starts a thread that calls loadPositions, which reads every PositionPerformance from Realm in an
 * async transaction, copies them out and passes the list to showPositionCards. That method builds
 * the cards and an adapter whose instantiateCard fills each card head with the best and worst
 * champion by performance score, plus a winrate and a ranking row, matching champions by key in
 * Realm. The adapter is attached to the pager on the UI thread. The pager field is shared by the
 * card click handler, onBackPressed and onDestroy.
 */
package com.bradelix.lol.builds.leagueoflegends.activities.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.LocaleHelper;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.adapters.PositionCardAdapter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.ListCardData;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionCardData;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionPerformance;
import com.bradelix.lol.builds.leagueoflegends.utils.ScreenTracker;
import com.ramotion.expandingcollection.ECBackgroundSwitcherView;
import com.ramotion.expandingcollection.ECCardData;
import com.ramotion.expandingcollection.ECPagerView;
import com.ramotion.expandingcollection.ECPagerViewAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class OverallStatsActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before loading starts, read by the adapter setup, card clicks and
     * onBackPressed, and set to null in onDestroy.
     */
    private ECPagerView positionPager;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so an expanded card collapses first instead of
        // closing the screen; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * Queries all PositionPerformance rows inside an async transaction and copies them out with
     * copyFromRealm. The list passed on therefore holds detached objects that stay readable after
     * the transaction ends; an empty table gives an empty list. Failures inside the transaction
     * body and failures opening or queuing it are caught by separate blocks, each printing and
     * recording the exception.
     */
    public void loadPositions() {
        try {
            Realm realmInstance = Realm.getDefaultInstance();
            realmInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        RealmResults<PositionPerformance> positionPerformances =
                                realm.where(PositionPerformance.class).findAll();

                        ArrayList<PositionPerformance> performanceArrayList = new ArrayList<>(realm.copyFromRealm(positionPerformances));

                        // Called on the transaction's thread, not the UI thread, which is why
                        // showPositionCards posts its view work with runOnUiThread.
                        showPositionCards(performanceArrayList);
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

    /**
     * Turns the list into pager cards with PositionCardData.getPositionCards and wraps them in an
     * anonymous adapter. The adapter is only attached inside runOnUiThread, because this method is
     * reached from Realm's transaction thread; any exception while building is printed and
     * recorded.
     */
    void showPositionCards(ArrayList<PositionPerformance> list) {
        try {
            List cards = PositionCardData.getPositionCards(list);

            final ECPagerViewAdapter positionAdapter = new ECPagerViewAdapter(this, cards) {

                @Override
                public void instantiateCard(final LayoutInflater inflater, final ViewGroup container, final ListView listView, ECCardData data) {
                    listView.setHorizontalScrollBarEnabled(false);
                    listView.setVerticalScrollBarEnabled(false);

                    // Assumes the card data is a PositionCardData; any other type throws
                    // ClassCastException, which this method does not catch.
                    final PositionCardData cardData = (PositionCardData) data;

                    Realm realmInstance = Realm.getDefaultInstance();
                    realmInstance.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            final PositionPerformance positionPerformance = cardData.getPositionPerformance();

                            // A full-size gradient view is added to the container before the head
                            // layout is inflated into it. Because it is added first, it sits
                            // beneath the title and champion views in a stacking container.
                            View view = new View(OverallStatsActivity.this);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);

                            view.setLayoutParams(params);

                            Drawable drawable = getResources().getDrawable(R.drawable.card_head_gradient);
                            view.setBackground(drawable);

                            container.addView(view);

                            // Passing container as the root attaches the inflated head to it, so
                            // the findViewById calls below search that container.
                            inflater.inflate(R.layout.position_card_head, container);
                            TextView title = container.findViewById(R.id.title);

                            title.setText(cardData.getCardTitle());

                            final ImageView bestImage = container.findViewById(R.id.bestImage);
                            final ImageView worstImage = container.findViewById(R.id.worstImage);

                            final TextView bestChampionName = container.findViewById(R.id.bestChampionName);
                            final TextView worstChampionName = container.findViewById(R.id.worstChampionName);

                            // Champions are matched on "key" using the champion ids of the best
                            // and worst performance-score entries; findFirst returns null when no
                            // row matches.
                            Champion bestChampion = realm.where(Champion.class)
                                    .equalTo("key", positionPerformance.getPerformanceScore().getBest().getChampionId()).findFirst();

                            Champion worstChampion = realm.where(Champion.class)
                                    .equalTo("key", positionPerformance.getPerformanceScore().getWorst().getChampionId()).findFirst();

                            // If either score champion is missing, nothing is posted and the head
                            // shows only its title. The same happens when any of the four winrate
                            // or ranking champions below is missing, even if both score champions
                            // were found.
                            if (bestChampion != null && worstChampion != null) {

                                final Champion bestChampionCopy = realm.copyFromRealm(bestChampion);
                                final Champion worstChampionCopy = realm.copyFromRealm(worstChampion);

                                Champion bestWinrateChampion = realm.where(Champion.class)
                                        .equalTo("key", positionPerformance.getWinrate().getBest().getChampionId()).findFirst();

                                Champion worstWinrateChampion = realm.where(Champion.class)
                                        .equalTo("key", positionPerformance.getWinrate().getWorst().getChampionId()).findFirst();

                                Champion bestPerformanceChampion = realm.where(Champion.class)
                                        .equalTo("key", positionPerformance.getPerformanceDelta().getBest().getChampionId()).findFirst();

                                Champion worstPerformanceChampion = realm.where(Champion.class)
                                        .equalTo("key", positionPerformance.getPerformanceDelta().getWorst().getChampionId()).findFirst();

                                if (bestWinrateChampion != null && worstWinrateChampion != null &&
                                        bestPerformanceChampion != null && worstPerformanceChampion != null) {

                                    // Builds two rows, "WINRATE" first and "RANKING" second. Each
                                    // pairs the best and worst entries with their detached
                                    // champions and the application context.
                                    ArrayList<ListCardData> listCardDataArrayList = new ArrayList<>();

                                    // Each lookup variable is reassigned to its detached copy, so
                                    // the rows hold no Realm-managed champion once the transaction
                                    // ends.
                                    bestWinrateChampion = realm.copyFromRealm(bestWinrateChampion);
                                    worstWinrateChampion = realm.copyFromRealm(worstWinrateChampion);
                                    bestPerformanceChampion = realm.copyFromRealm(bestPerformanceChampion);
                                    worstPerformanceChampion = realm.copyFromRealm(worstPerformanceChampion);

                                    listCardDataArrayList.add(new ListCardData(
                                            positionPerformance.getWinrate().getBest(),
                                            positionPerformance.getWinrate().getWorst(),
                                            "WINRATE", bestWinrateChampion, worstWinrateChampion, getApplicationContext()));

                                    listCardDataArrayList.add(new ListCardData(
                                            positionPerformance.getPerformanceDelta().getBest(),
                                            positionPerformance.getPerformanceDelta().getWorst(),
                                            "RANKING", bestPerformanceChampion, worstPerformanceChampion, getApplicationContext()));

                                    final PositionCardAdapter listCardAdapter = new PositionCardAdapter(OverallStatsActivity.this, listCardDataArrayList);

                                    // Views are touched only on the UI thread, and only the values
                                    // returned by realm.copyFromRealm are used there.
                                    OverallStatsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both champion images are requested at 80 by 80
                                            // pixels.
                                            RequestOptions options = new RequestOptions().override(80, 80);

                                            // Each view update has its own try, so one failure,
                                            // such as a champion with a null image, does not stop
                                            // the rest; these are only printed, not recorded.
                                            try {
                                                bestChampionName.setText(bestChampionCopy.getName());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                worstChampionName.setText(worstChampionCopy.getName());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                Image bestImageData = bestChampionCopy.getImage();
                                                com.bumptech.glide.Glide
                                                        .with(bestImage)
                                                        .load(bestImageData.getFull())
                                                        .apply(options)
                                                        .into(bestImage);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                Image worstImageData = worstChampionCopy.getImage();
                                                com.bumptech.glide.Glide
                                                        .with(worstImage)
                                                        .load(worstImageData.getFull())
                                                        .apply(options)
                                                        .into(worstImage);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // The list adapter and dark background are set on the
                                            // UI thread, so the winrate and ranking rows appear
                                            // only once every champion lookup has succeeded.
                                            listView.setAdapter(listCardAdapter);
                                            listView.setBackgroundColor(Color.parseColor("#122833"));

                                            container.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // A tap on the card head toggles the pager between
                                                    // its expanded and collapsed states.
                                                    positionPager.toggle();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }
                    });
                    // executeTransaction has returned by this point, so every Realm read for this
                    // card is done before the Realm is closed; the posted runnable uses only
                    // detached copies.
                    realmInstance.close();
                }
            };

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // View calls must run on the UI thread because this method is reached from
                        // a background thread. If the activity was destroyed, positionPager is
                        // null, and the catch prints and records the exception.
                        positionPager.setPagerViewAdapter(positionAdapter);

                        ECBackgroundSwitcherView bsView = findViewById(R.id.ec_bg_switcher_element);
                        // Links the background switcher element from the layout to the pager.
                        positionPager.setBackgroundSwitcherView(bsView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
            String language = prefs.getString("language", "en_US").split("_")[0];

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
        // Back leaves the screen only when positionPager.collapse() returns false. A null pager, or an
        // exception from collapse(), falls back to the default behaviour so back always works.
        if (positionPager != null) {
            try {
                if (!positionPager.collapse()) {
                    super.onBackPressed();
                }
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall_stats);

        // Assigned before the loading thread starts, so showPositionCards finds the pager set
        // unless the activity has already been destroyed.
        positionPager = findViewById(R.id.position_pager_view);

        final Toolbar toolbar = findViewById(R.id.collapsing_toolbar);

        ScreenTracker.trackScreen("OverallStatsActivity", this, false);

        try {
            // The toolbar becomes the action bar with up navigation and the title shown; if the
            // action bar is null, the catch lets the screen open without them.
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }

        // loadPositions runs on a new thread, and the cards appear later, when showPositionCards
        // posts the adapter to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadPositions();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super, so later accesses such as the adapter setup find null and fail
        // inside their try blocks.
        positionPager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
