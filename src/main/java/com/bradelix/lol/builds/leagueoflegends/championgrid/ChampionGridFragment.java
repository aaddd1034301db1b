/*
 * Shows the cached champions in a name-sorted grid, narrowed by a search box and by the filter
 * choices this class supplies as a FilterDataSource, and lists stored summoners in a floating menu
 * that opens the champion each one is playing. Each cache delivery goes through applyChampions,
 * which replaces the champions field and rebuilds the grid and the search listeners; search and
 * filters then narrow that field and call showChampionList again. A summoner tap fetches the live
 * game through a proxy or directly, as a preference written by applyRemoteConfig decides. A
 * toolbar sparkline plots twenty ping samples per run, gated by the loading flag and stopped in
 * onPause.
 */
package com.bradelix.lol.builds.leagueoflegends.championgrid;

import android.app.Activity;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.activities.MainActivity;
import com.bradelix.lol.builds.leagueoflegends.activities.summonertracking.SummonerTrackingActivity;
import com.bradelix.lol.builds.leagueoflegends.adapters.ChampionGridAdapter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionSuggestion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.matches.CurrentMatch;
import com.bradelix.lol.builds.leagueoflegends.api.dao.matches.Partecipant;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;
import com.bradelix.lol.builds.leagueoflegends.champions.fragments.ChampionDetailsFragment;
import com.bradelix.lol.builds.leagueoflegends.models.SummonerIcon;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionCache;
import com.bradelix.lol.builds.leagueoflegends.network.CurrentMatchService;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;
import com.bradelix.lol.builds.leagueoflegends.network.RiotApi;
import com.bradelix.lol.builds.leagueoflegends.utils.Logger;
import com.bradelix.lol.builds.leagueoflegends.utils.ScreenTracker;
import com.bradelix.lol.builds.leagueoflegends.tooltip.Tooltip;
import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting;
import com.ramotion.expandingcollection.ECPagerView;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightView;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the champion grid with search and filters, acting as the FilterDataSource. It also
 * provides quick buttons for stored summoners that open the champion in their current game, and a
 * ping chart placed in the toolbar. The back stack listener and onResume find this fragment by the tag
 * "championGridFragment" given in showIn.
 */
public class ChampionGridFragment extends Fragment implements FilterDataSource {
    /**
     * Set in onCreateView and nulled in onDestroyView. showChampionList swaps its layout manager
     * and adapter, and the search focus listener changes its elevation.
     */
    RecyclerView championRecycler;
    ImageView backgroundImage;
    private FloatingSearchView searchView;
    private ECPagerView pagerView;
    private View rootView;
    /**
     * Replaced by a new adapter on every showChampionList call, so it reflects the last list
     * shown, which is not necessarily the full champions list.
     */
    ChampionGridAdapter championAdapter;
    /**
     * The list that getTypes, getRoles, getTags and updateFilters read. It starts empty.
     * applyChampions replaces it with a name-sorted copy of the cache, a search action narrows it,
     * clearing the search restores it, and onDestroyView sets it to null until the next view's
     * first delivery.
     */
    ArrayList<Champion> champions = new ArrayList<>();
    FloatingActionButton fab;
    RapidFloatingActionButton rfaButton;
    RapidFloatingActionHelper rfaHelper;
    RapidFloatingActionLayout rfaLayout;
    FirebaseAnalytics analytics;
    View pingView;
    TextView regionText, pingText;
    LineChart pingChart;
    ImageView pingHelpIcon;
    View pingLayout, pingErrorView;
    Disposable loadDisposable;
    /**
     * Subscription of the current twenty-sample ping run started by refreshPing. onPause disposes
     * it, and the next run overwrites it.
     */
    Disposable pingDisposable;
    /**
     * Set by the load callback in applyRemoteConfig, and cleared when a load fails or when a shown
     * ad is dismissed. After one dismissal, no ad appears until the next successful load. Both
     * fetch paths read it only when the interstitial preference is on.
     */
    private InterstitialAd interstitialAd;
    /**
     * onPause reopens this gate after disposing the run. A disposed RxJava subscription calls
     * neither the completion callback nor the error callback, and those are the only other places
     * that set it back to true.
     */
    Boolean loading = true;
    /**
     * Built in onCreateView and kept in this field so that onDestroyView can pass the same
     * instance to removeOnBackStackChangedListener.
     */
    FragmentManager.OnBackStackChangedListener backStackListener;
    /**
     * getAppliedFilters returns this map by reference, so changes made by the caller are what
     * updateFilters reads. onDestroyView starts it anew, as the next view shows every champion.
     */
    ArrayMap<String, List<String>> activeFilters = new ArrayMap<>();

    /**
     * Inflates the grid layout and looks up its views. It wires the filter button, the
     * scroll-driven hiding of both floating buttons, the summoner menu and the back stack
     * listener, then locks app bar dragging. Each step has its own try, so if one fails the later
     * ones still run. Champions arrive only after onViewCreated starts observing the cache.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_champion_grid, container, false);
        backgroundImage = rootView.findViewById(R.id.background);
        searchView = rootView.findViewById(R.id.floating_search_view);
        championRecycler = rootView.findViewById(R.id.rvChampions);
        fab = rootView.findViewById(R.id.fab);
        try {
            rfaLayout = rootView.findViewById(R.id.rfa_layout);
            rfaButton = rootView.findViewById(R.id.rfa_btn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A failure here is printed and recorded but does not stop the rest of the view from
            // being built.
            analytics = FirebaseAnalytics.getInstance(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }

        try {
            // Nested scrolling is turned off on the search view's suggestion list, so scrolling it
            // is not passed on as a nested scroll to ancestors such as the app bar.
            RecyclerView suggestions = rootView.findViewById(R.id.suggestions_list);
            suggestions.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Filtering
        try {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each tap and shown through the child fragment
                    // manager, so it belongs to this fragment and is destroyed with it.
                    // setParentFab hands it the button that opened it.
                    FilterDialog dialog = new FilterDialog();
                    dialog.setParentFab(fab);
                    dialog.show(getChildFragmentManager(), dialog.getTag());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }

        try {
            // onResume calls this again on every resume. Each completed load ends in
            // setupRapidFab, which builds a new menu helper from the summoners stored at that
            // time.
            loadSummonerButtons();
            // Returning false lets the recycler handle the touch itself. The call before it only
            // stops the parent of getView() from taking over the gesture.
            championRecycler.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    getView().getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

            championRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only scrolls of more than 10 pixels in one callback change the buttons. A dy
                    // of 25 hides both the filter button and the summoner menu, a dy of -25 shows
                    // them, and any dy from -10 to 10 leaves them as they are.
                    if (dy > 10) {
                        try {
                            fab.hide();
                            rfaLayout.setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (dy < -10) {
                        try {
                            fab.show();
                            rfaLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //Toolbar
            AppBarLayout appBar = getActivity().findViewById(R.id.appbar);
            // This runs on every back stack change. The grid's toolbar is restored only when the
            // fragment tagged "championGridFragment" passes isVisible() and no other fragment in the list
            // does. Otherwise another screen owns the toolbar and nothing changes.
            backStackListener = new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    try {
                        // A missing fragment gives null and skips all work. A fragment that is
                        // present but not currently visible also skips all work.
                        ChampionGridFragment fragmentActive = (ChampionGridFragment) getParentFragmentManager().findFragmentByTag("championGridFragment");
                        if (fragmentActive != null && fragmentActive.isVisible()) {
                            boolean buildsActive = false;
                            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();

                            for (Fragment f : fragments) {
                                // Any visible fragment with another tag counts, whatever its
                                // class. Unlike the loop in onResume, this loop does not break
                                // early; that changes only the time taken, not the result.
                                if (!f.getTag().equals("championGridFragment") && f.isVisible()) {
                                    buildsActive = true;
                                }
                            }

                            if (buildsActive) {
                                return;
                            }

                            // clearToolbar runs before setupPingView puts a freshly inflated ping
                            // view in the toolbar container. setupPingView already ends in
                            // refreshPing, so the refreshPing call after it finds the gate closed
                            // by that run and only updates the region label.
                            try {
                                ((MainActivity) getActivity()).clearToolbar();
                                setupPingView();
                                refreshPing();
                                ScreenTracker.trackScreen("ChampionGrid", getActivity(), true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            try {
                                // appBar was looked up once in onCreateView and is captured here.
                                // Collapsing it and turning off dragging gives the grid a
                                // collapsed, fixed app bar each time it becomes the only visible
                                // fragment again.
                                appBar.setExpanded(false);
                                ((MainActivity) getActivity()).setAppBarDragEnabled(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ignored) {
                        }
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }


        //Disable user drag behaviour
        try {
            ((MainActivity) getActivity()).setAppBarDragEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }

        try {
            // onDestroyView removes this same backStackListener instance. Passing a different instance there
            // would leave this one registered.
            getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }

        // Reached whenever nothing outside a try throws. Every failure inside the guarded blocks
        // above is caught and logged, so it does not prevent this line.
        Logger.crashReporter.log("ChampionGrid.onCreateView success");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The fragment object can outlive its view while it sits on the back stack, so the view
        // references and the champion list are dropped here. onCreateView and the next cache
        // delivery fill them again.
        super.onDestroyView();
        championAdapter = null;
        backgroundImage = null;
        championRecycler = null;
        searchView = null;
        pagerView = null;
        rootView = null;
        champions = null;
        fab = null;
        activeFilters = new ArrayMap<>();
        try {
            loadDisposable.dispose();
        } catch (Exception ignored) {
        }

        try {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // If no run has started yet, pingDisposable is null and this call throws before
            // loading is touched; the flag then keeps its starting value of true. After a real
            // run, disposing stops the timer, and the gate has to be reopened here by hand.
            pingDisposable.dispose();
            loading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the summoners shown in the action button
        loadSummonerButtons();

        try {
            // The fragment looks itself up by tag, as the back stack listener does, instead of
            // using this. The check therefore applies to whichever instance the manager holds
            // under that tag.
            ChampionGridFragment fragment = (ChampionGridFragment) getParentFragmentManager().findFragmentByTag("championGridFragment");

            // The ping view and screen tracking are set up unless another fragment passes isVisible(),
            // the same rule as the back stack listener. When the tagged fragment is missing or
            // fails isVisible(), they are set up unconditionally.
            if (fragment != null && fragment.isVisible()) {
                boolean buildsActive = false;
                List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();

                // The first visible fragment with another tag is enough, so the loop stops there.
                for (Fragment f : fragments) {
                    if (!f.getTag().equals("championGridFragment") && f.isVisible()) {
                        buildsActive = true;
                        break;
                    }
                }

                if (!buildsActive) {
                    try {
                        setupPingView();
                        refreshPing();
                        ScreenTracker.trackScreen("ChampionGrid", getActivity(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    setupPingView();
                    refreshPing();
                    ScreenTracker.trackScreen("ChampionGrid", getActivity(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // observeChampions uses getViewLifecycleOwner, which exists only once the view has been
        // created, so it has to be called from here or later. Observation then ends on its own
        // when the view is destroyed.
        super.onViewCreated(view, savedInstanceState);
        observeChampions();
        // Remote config is fetched on every view creation. The one-hour minimum fetch interval set
        // inside it lets repeated fetches within that hour be served from cached values.
        loadRemoteConfig();

        try {
            // The posted Runnable runs later on the main thread, after the view is attached and
            // laid out. By then the spotlight can measure rfaButton's size and position on screen.
            view.post(new Runnable() {
                @Override
                public void run() {
                    showChampionGridTutorial();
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
    public List<String> getTypes() {
        List<String> types = new ArrayList<>();
        for (Champion champion : champions) {
            if (!types.contains(champion.getPartype())) {
                types.add(champion.getPartype());
            }
        }
        // String.compareTo orders by character code, so capitals sort before lowercase letters:
        // "Mana" comes before "energy". getRoles and getTags use the same order.
        Collections.sort(types, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        return types;
    }

    @Override
    public ArrayMap<String, List<String>> getAppliedFilters() {
        return activeFilters;
    }

    /**
     * Loads the summoner's current game directly from the Riot API
     * and opens the details of the champion being played
     *
     * @param summoner the input summoner
     */
    private void fetchCurrentGameDirect(Summoner summoner) {
        // Shows an interstitial first when the preference allows it and an ad is loaded, then
        // requests the summoner's live game from the Riot API. The participant entry for this
        // summoner gives a champion id, which is matched against the stored champions in a
        // background Realm transaction. A match opens its details on the UI thread. Every failure
        // ends in an error toast plus crash-log entries.
        try {

            // applyRemoteConfig writes this preference. Until it has run once, the default false
            // means no ad is shown here.
            if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("admob_interstitial_stracking_enabled", false)) {
                //Show interstitial ad before loading request
                if (interstitialAd != null && getActivity() != null) {
                    // The callback is set again before every show. Showing does not wait, so the
                    // request below is enqueued while the ad is on screen. Dismissal clears the
                    // field, so the same ad is not shown twice.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }
                    });
                    interstitialAd.show(getActivity());
                }
            }

            // The whole endpoint address is passed in, with the summoner's region code as the host
            // prefix and the summoner id as the last path segment. This lets one RiotApi method
            // serve every region. The key comes from MainActivity.getDecodedKey.
            Call<CurrentMatch> call = RetrofitClients.getLoldataClient().create(RiotApi.class).getActiveGame(
                    "https://" + summoner.getRegionCode() + ".api.riotgames.com/lol/spectator/v4/active-games/by-summoner/" + summoner.getId(),
                    MainActivity.getDecodedKey());
            // enqueue runs the request on the client's background threads. On Android, Retrofit
            // delivers onResponse and onFailure on the main thread, which the toasts in both
            // callbacks rely on.
            call.enqueue(new Callback<CurrentMatch>() {
                @Override
                public void onFailure(Call<CurrentMatch> call, Throwable t) {
                    // onFailure covers cases where no HTTP response came back or where it could
                    // not be read. The toast is shown first, then the region code and id are
                    // logged alongside the recorded throwable.
                    try {
                        Toasty.error(getActivity(), getString(R.string.summonertracking_loading_game_error), Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ignored) {
                        }
                    }
                    t.printStackTrace();
                    try {
                        FirebaseCrashlytics.getInstance().log("Server: " + (summoner != null ? summoner.getRegionCode() : "NULL"));
                        FirebaseCrashlytics.getInstance().log("ID: " + (summoner != null ? summoner.getId() : "NULL"));
                        FirebaseCrashlytics.getInstance().log("Method: direct");
                        FirebaseCrashlytics.getInstance().recordException(t);
                    } catch (Exception ignore) {
                    }
                }

                @Override
                public void onResponse(Call<CurrentMatch> call, final Response<CurrentMatch> response) {
                    try {
                        // For a non-2xx status, Retrofit leaves body() null, so a status such as
                        // 404 throws here and is handled by the catch below, which shows the same
                        // error toast. When getCurrentPartecipant returns null, control goes to
                        // the else branch instead.
                        final Partecipant participant = response.body().getCurrentPartecipant(summoner.getId());
                        if (participant != null) {

                            // execute runs on a background thread with its own Realm instance. The
                            // result reaches the UI through runOnUiThread, not through a
                            // transaction callback.
                            Realm realmInstance = Realm.getDefaultInstance();
                            realmInstance.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    try {
                                        // The participant's champion id is cast to int to match
                                        // the champion's key field. If nothing matches, the
                                        // not-found toast is shown.
                                        Champion current = realm.where(Champion.class).equalTo("key", (int) participant.getChampionId()).findFirst();
                                        if (current != null) {
                                            // copyFromRealm detaches the champion. A managed
                                            // object is tied to the background Realm and its
                                            // thread, so it could not be handed to the Runnable
                                            // that runs on the UI thread.
                                            final Champion unmanagedChampion = realm.copyFromRealm(current);
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showChampionDetails(unmanagedChampion);
                                                }
                                            });
                                        } else {
                                            getActivity().runOnUiThread(() -> Toasty.error(getActivity(), getString(R.string.summonertracking_cant_find_champion_error), Toast.LENGTH_SHORT, true).show());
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
                        } else {


                            // Logs what is needed to trace why the live game had no entry for this
                            // summoner, then records a generic exception so that the log lines are
                            // attached to a report. The headers and errorBody calls have their own
                            // try, because errorBody is null for a successful response.
                            try {
                                FirebaseCrashlytics.getInstance().log("Response code: " + String.valueOf(response.code()));
                                FirebaseCrashlytics.getInstance().log("Server: " + (summoner != null ? summoner.getRegionCode() : "NULL"));
                                FirebaseCrashlytics.getInstance().log("ID: " + (summoner != null ? summoner.getId() : "NULL"));
                                FirebaseCrashlytics.getInstance().log("Name: " + (summoner != null ? summoner.getName() : "NULL"));
                                try {
                                    FirebaseCrashlytics.getInstance().log(response.headers().toString());
                                    FirebaseCrashlytics.getInstance().log(response.errorBody().string());
                                } catch (Exception ignore) {
                                }
                                FirebaseCrashlytics.getInstance().log("Full url: " + "https://" + summoner.getRegionCode() + ".api.riotgames.com/lol/spectator/v4/active-games/by-summoner/" + summoner.getId());
                                FirebaseCrashlytics.getInstance().log("Method: direct");
                                FirebaseCrashlytics.getInstance().recordException(new Exception("Summoner tracking exception"));
                            } catch (Exception ignore) {
                            }

                            Toasty.error(getActivity(), getString(R.string.summonertracking_loading_game_error), Toast.LENGTH_SHORT, true).show();

                        }
                    } catch (Exception e) {
                        // Reached when body() is null or when anything else in the block above
                        // throws. The toast has its own try, so failing to show it still lets the
                        // logging run.
                        try {
                            Toasty.error(getActivity(), getString(R.string.summonertracking_loading_game_error), Toast.LENGTH_SHORT, true).show();
                        } catch (Exception ex) {
                            e.printStackTrace();
                        }
                        e.printStackTrace();
                        try {

                            FirebaseCrashlytics.getInstance().log("Response code: " + String.valueOf(response.code()));
                            FirebaseCrashlytics.getInstance().log("Server: " + (summoner != null ? summoner.getRegionCode() : "NULL"));
                            FirebaseCrashlytics.getInstance().log("ID: " + (summoner != null ? summoner.getId() : "NULL"));
                            FirebaseCrashlytics.getInstance().log("Name: " + (summoner != null ? summoner.getName() : "NULL"));
                            try {
                                FirebaseCrashlytics.getInstance().log(response.headers().toString());
                                FirebaseCrashlytics.getInstance().log(response.errorBody().string());
                            } catch (Exception ignore) {
                            }
                            FirebaseCrashlytics.getInstance().log("Full url: " + "https://" + summoner.getRegionCode() + ".api.riotgames.com/lol/spectator/v4/active-games/by-summoner/" + summoner.getId());
                            FirebaseCrashlytics.getInstance().log("Method: direct");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ex) {
                            ex.printStackTrace();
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

    /**
     * Loads the summoner's current game through the configured proxy server
     *
     * @param summoner the input summoner
     */
    private void fetchCurrentGameProxy(Summoner summoner) {

        // This returns before any work when getContext() is null, because the preferences read and the
        // proxy client both use it.
        if (getContext() == null) {
            return;
        }

        // This is the same interstitial step as in the direct path. It happens only with the
        // preference on and an ad loaded, and the request is sent without waiting for the ad.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("admob_interstitial_stracking_enabled", false)) {
            //Show interstitial ad before loading request
            if (interstitialAd != null && getActivity() != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }
                });
                interstitialAd.show(getActivity());
            }
        }


        // Unlike the direct path, the proxy client takes the summoner id and region code as
        // separate arguments and builds the address itself, with the context. The response is
        // handled the same way, with an analytics event added for each outcome.
        Call<CurrentMatch> call = RetrofitClients.getCurrentGameClient(getContext()).create(CurrentMatchService.class).getCurrentMatch(summoner.getId(), summoner.getRegionCode());

        call.enqueue(new Callback<CurrentMatch>() {
            @Override
            public void onFailure(Call<CurrentMatch> call, Throwable t) {
                try {
                    Toasty.error(getActivity(), getString(R.string.summonertracking_loading_game_error), Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {
                    }
                }
                t.printStackTrace();
                // Each failed outcome logs the get_current_game_proxy event with success "false".
                // The event sits inside the try, so an analytics failure only skips the event.
                try {
                    FirebaseCrashlytics.getInstance().log("Server: " + (summoner != null ? summoner.getRegionCode() : "NULL"));
                    FirebaseCrashlytics.getInstance().log("ID: " + (summoner != null ? summoner.getId() : "NULL"));
                    FirebaseCrashlytics.getInstance().log("Method: proxy");
                    FirebaseCrashlytics.getInstance().recordException(t);
                    Bundle bundle = new Bundle();
                    bundle.putString("success", "false");
                    FirebaseAnalytics.getInstance(getContext()).logEvent("get_current_game_proxy", bundle);
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onResponse(Call<CurrentMatch> call, final Response<CurrentMatch> response) {
                try {
                    final Partecipant participant = response.body().getCurrentPartecipant(summoner.getId());
                    if (participant != null) {
                        Realm realmInstance = Realm.getDefaultInstance();
                        realmInstance.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                try {
                                    Champion current = realm.where(Champion.class).equalTo("key", (int) participant.getChampionId()).findFirst();
                                    if (current != null) {
                                        final Champion unmanagedChampion = realm.copyFromRealm(current);
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // success "true" is logged only after the champion
                                                    // was found, just before its details open. A game
                                                    // whose champion has no stored match logs no
                                                    // analytics event at all.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("success", "true");
                                                    FirebaseAnalytics.getInstance(getContext()).logEvent("get_current_game_proxy", bundle);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    try {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                                showChampionDetails(unmanagedChampion);
                                            }
                                        });
                                    } else {
                                        getActivity().runOnUiThread(() -> Toasty.error(getActivity(), getString(R.string.summonertracking_cant_find_champion_error), Toast.LENGTH_SHORT, true).show());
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
                    } else {
                        // Uses the same diagnostic logging as the direct path, without the full
                        // address, because this client builds that address itself.
                        try {
                            FirebaseCrashlytics.getInstance().log("Response code: " + String.valueOf(response.code()));
                            FirebaseCrashlytics.getInstance().log("Server: " + (summoner != null ? summoner.getRegionCode() : "NULL"));
                            FirebaseCrashlytics.getInstance().log("ID: " + (summoner != null ? summoner.getId() : "NULL"));
                            FirebaseCrashlytics.getInstance().log("Name: " + (summoner != null ? summoner.getName() : "NULL"));
                            try {
                                FirebaseCrashlytics.getInstance().log(response.headers().toString());
                                FirebaseCrashlytics.getInstance().log(response.errorBody().string());
                            } catch (Exception ignore) {
                            }
                            FirebaseCrashlytics.getInstance().log("Method: proxy");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("Summoner tracking exception"));
                            Bundle bundle = new Bundle();
                            bundle.putString("success", "false");
                            FirebaseAnalytics.getInstance(getContext()).logEvent("get_current_game_proxy", bundle);
                        } catch (Exception ignore) {
                        }

                        Toasty.error(getActivity(), getString(R.string.summonertracking_loading_game_error), Toast.LENGTH_SHORT, true).show();
                    }
                } catch (Exception e) {
                    try {
                        Toasty.error(getActivity(), getString(R.string.summonertracking_loading_game_error), Toast.LENGTH_SHORT, true).show();
                    } catch (Exception ignored) {
                        e.printStackTrace();
                    }
                    e.printStackTrace();
                    try {
                        FirebaseCrashlytics.getInstance().log("Response code: " + String.valueOf(response.code()));
                        FirebaseCrashlytics.getInstance().log("Server: " + (summoner != null ? summoner.getRegionCode() : "NULL"));
                        FirebaseCrashlytics.getInstance().log("ID: " + (summoner != null ? summoner.getId() : "NULL"));
                        FirebaseCrashlytics.getInstance().log("Name: " + (summoner != null ? summoner.getName() : "NULL"));
                        try {
                            FirebaseCrashlytics.getInstance().log(response.headers().toString());
                            FirebaseCrashlytics.getInstance().log(response.errorBody().string());
                        } catch (Exception ignore) {
                        }
                        FirebaseCrashlytics.getInstance().log("Method: proxy");
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Bundle bundle = new Bundle();
                        bundle.putString("success", "false");
                        FirebaseAnalytics.getInstance(getContext()).logEvent("get_current_game_proxy", bundle);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Load champions to display from realm results
     *
     * @param results a managed list of champions
     */
    private void applyChampions(RealmResults<Champion> results) {
        // Copies the managed results into plain objects before sorting, so the sorted list and
        // everything built from it do not depend on any Realm staying open. The field, the grid
        // and the search listeners are then replaced together. The grid shows the whole list,
        // without search narrowing or active filters.
        Realm realmInstance = Realm.getDefaultInstance();
        ArrayList<Champion> sortedChampions = new ArrayList<>(realmInstance.copyFromRealm(results));
        realmInstance.close();
        try {
            // Names compare by character code. "Aatrox", "Ahri", "Zed" keep that order, and a name
            // starting with a lowercase letter would come after every capitalised one.
            Collections.sort(sortedChampions, new Comparator<Champion>() {
                @Override
                public int compare(Champion o1, Champion o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
            try {
                // The field is set before setupSearch. setupSearch's listeners capture this same
                // list as the full search source and later write narrowed copies back into the
                // field.
                champions = sortedChampions;
                showChampionList(sortedChampions);
                setupSearch(champions);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void updateFilters(ArrayMap<String, List<String>> appliedFilters) {
        // Starts from the champions field and applies each entry of activeFilters in turn. Each
        // step keeps a subset of the previous one, so the map's iteration order does not change
        // the result. With role [MID] and tag [Mage], only champions listing MID among their
        // positions and carrying the Mage tag remain. Keys other than role, tag and type are
        // skipped, and an empty map shows the whole field again.
        ArrayList<Champion> filterSource = champions;

        for (Map.Entry<String, List<String>> item : activeFilters.entrySet()) {
            switch (item.getKey()) {
                case "role":
                    filterSource = filterByRoles(item.getValue(), filterSource);
                    break;
                case "tag":
                    filterSource = filterByTags(item.getValue(), filterSource);
                    break;
                case "type":
                    filterSource = filterByType(item.getValue(), filterSource);
                    break;
            }
        }

        showChampionList(filterSource);
    }

    /**
     * A champion passes when its partype equals any listed type, so types Mana and Energy keep
     * champions of either kind. An empty types list matches nothing and leaves the grid empty.
     */
    public ArrayList<Champion> filterByType(List<String> types, ArrayList<Champion> input) {
        ArrayList<Champion> filtered = new ArrayList<>();
        for (Champion c : input) {
            if (types.contains(c.getPartype())) {
                filtered.add(c);
            }
        }
        return filtered;
    }


    /**
     * Positions are upper-cased and renamed the same way getRoles does. A champion passes only if
     * it has every requested role. Positions Mid and Bot become MID and ADC, so roles [MID] or
     * [MID, ADC] pass while [MID, TOP] fails. An empty roles list keeps every champion.
     */
    public ArrayList<Champion> filterByRoles(List<String> roles, ArrayList<Champion> input) {
        ArrayList<Champion> filter = new ArrayList<>();
        for (Champion champion : input) {
            ArrayList<String> champRoles = new ArrayList<>();
            for (String position : champion.getPositions()) {
                // The renaming is literal text replacement on the upper-cased value: "Supp"
                // becomes SUPP and then SUPPORT, and "Bot" becomes BOT and then ADC.
                champRoles.add(position.toUpperCase().replace("SUPP", "SUPPORT").replace("BOT", "ADC"));
            }
            if (champRoles.containsAll(roles)) {
                filter.add(champion);
            }
        }
        return filter;
    }

    @Override
    public List<String> getRoles() {
        List<String> roles = new ArrayList<>();

        for (Champion champion : champions) {
            for (String position : champion.getPositions()) {
                String positionUppercase = position.toUpperCase().replace("SUPP", "SUPPORT").replace("BOT", "ADC");
                if (!roles.contains(positionUppercase)) {
                    roles.add(positionUppercase);
                }
            }
        }

        Collections.sort(roles, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        return roles;
    }

    /**
     * A champion passes only if its tags contain every requested tag, so [Mage, Support] keeps
     * only champions tagged with both. An empty list keeps all champions. The contains check scans
     * the result list for each passing champion and skips one that is equal to an entry already
     * kept.
     */
    public ArrayList<Champion> filterByTags(List<String> tags, ArrayList<Champion> input) {
        ArrayList<Champion> filtered = new ArrayList<>();
        for (Champion champion : input) {
            if (champion.getTags().containsAll(tags)) {
                if (!filtered.contains(champion))
                    filtered.add(champion);
            }
        }
        return filtered;
    }

    @Override
    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        for (Champion champion : champions) {
            for (String tag : champion.getTags()) {
                if (!tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
        Collections.sort(tags, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        return tags;
    }

    /**
     * Apply remote config properties to this android application
     */
    private void applyRemoteConfig() {
        // Copies the fetched remote values into the default shared preferences, where the summoner
        // menu and both fetch paths read them. It then starts loading an interstitial if ads are
        // enabled. apply updates the in-memory preferences at once and writes to disk later, so
        // readers see the new values immediately.
        try {
            final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

            boolean enabled = config.getBoolean("server_enabled");
            String url = config.getString("server_url");

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean("server_enabled", enabled);
            editor.putString("server_url", url);

            boolean adsEnabled = config.getBoolean("admob_interstitial_stracking_enabled");
            String adsUnitId = config.getString("admob_interstitial_stracking_ad_id");

            editor.putBoolean("admob_interstitial_stracking_enabled", adsEnabled);
            editor.putString("admob_interstitial_stracking_ad_id", adsUnitId);

            editor.apply();

            // Loading is asynchronous. Until onAdLoaded runs, interstitialAd keeps its previous
            // value, so a fetch started in the meantime may show the previous ad or none.
            if (adsEnabled && getContext() != null) {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(getContext(),
                        adsUnitId,
                        adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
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

    /**
     * Wraps opening the details screen in a performance trace, whose championName attribute is the
     * champion's name or "null". The screen opens only when the champion, the activity and the
     * context all exist. In that case an analytics event is logged, and a ChampionDetailsFragment
     * receives both the champion object and its key in the arguments. Nothing escapes the try, so
     * the trace is stopped in every case.
     */
    void showChampionDetails(final Champion champion) {

        final Trace trace = FirebasePerformance.getInstance().newTrace("ChampionGridFragment_loadChampionDetails");
        if (champion != null) {
            trace.putAttribute("championName", champion.getName());
        } else {
            trace.putAttribute("championName", "null");
        }

        trace.start();
        try {
            if (champion != null && getActivity() != null && getContext() != null) {
                Bundle eventParams = new Bundle();
                eventParams.putString("championName", champion.getName());
                FirebaseAnalytics.getInstance(getContext()).logEvent("loadChampionDetails", eventParams);
                ChampionDetailsFragment fragment = new ChampionDetailsFragment();
                fragment.setChampion(champion);
                Bundle args = new Bundle();
                args.putInt("championKey", champion.getKey());
                fragment.setArguments(args);
                fragment.show(getActivity().getSupportFragmentManager(), getActivity());
            } else {
                // The missing-value case is reported as a NullPointerException built here without
                // being thrown, and nothing opens for the user.
                Logger.crashReporter.logException(new NullPointerException("ChampionGridFragment.loadChampionDetails()"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }

        trace.stop();
    }

    /**
     * Picks the column count from the screen size class: 7 for large, 4 for small, and the default
     * 5 for normal, xlarge or any other value. A new layout manager and adapter are built on each
     * call. The click listener indexes the list passed in, so taps map to what is shown rather
     * than to the field.
     */
    void showChampionList(ArrayList<Champion> champions) {
        int columns = 5;
        try {
            // The size class is the screenLayout bits under SCREENLAYOUT_SIZE_MASK. A device
            // reporting SCREENLAYOUT_SIZE_NORMAL keeps 5 columns.
            switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    columns = 7;
                    break;

                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    break;

                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    columns = 4;
                    break;

                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {

            }
        }
        championRecycler.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        championAdapter = new ChampionGridAdapter(getActivity(), champions);
        championAdapter.setListener(new ChampionGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This champions is the parameter, which shadows the field. On a filtered grid of
                // 3 champions, position 2 is the third champion shown.
                Champion champion = champions.get(position);
                showChampionDetails(champion);
            }
        });
        championRecycler.setAdapter(championAdapter);
    }

    /**
     * Reads the stored summoners inside an async Realm transaction and builds the menu items.
     * Index 0 is always the add button, followed by one item per summoner whose icon loaded.
     * setupRapidFab relies on that layout, treating position 0 as add and every later position as
     * a summoner. The stream is subscribed inside execute but over an unmanaged copy, so it can
     * keep running after the transaction ends.
     */
    void loadSummonerButtons() {
        try {
            Realm realmInstance = Realm.getDefaultInstance();
            realmInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    final List<com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem> items = new ArrayList<>();

                    items.add(new com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem()
                            .setResId(R.drawable.ic_add_black_24dp)
                            .setIconPressedColor(Integer.valueOf(Color.parseColor("#e2d1ae")))
                            .setIconNormalColor(Integer.valueOf(Color.parseColor("#c6ac79")))
                    );

                    try {
                        // Each icon is loaded, circle-cropped, by Glide's blocking submit().get()
                        // on an io thread. Every inner Observable is a synchronous just, so
                        // flatMap keeps the summoners in query order. The first failing icon
                        // triggers onError, which builds the menu from the items collected so far
                        // and drops the rest.
                        Observable.fromIterable(realm.copyFromRealm(realm.where(Summoner.class).findAll())).subscribeOn(Schedulers.io())
                                .flatMap(new Function<Summoner, ObservableSource<SummonerIcon>>() {
                                    @Override
                                    public ObservableSource<SummonerIcon> apply(Summoner summoner) throws Exception {
                                        Drawable iconDrawable = Glide.with(getActivity())
                                                .load(summoner.getIconUrl())
                                                .apply(RequestOptions.circleCropTransform())
                                                .submit()
                                                .get();
                                        SummonerIcon icon = new SummonerIcon(iconDrawable, summoner);
                                        return Observable.just(icon);
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<SummonerIcon>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        // onError and onComplete are each terminal, so
                                        // setupRapidFab runs once per load, whichever way the load
                                        // ends.
                                        e.printStackTrace();
                                        setupRapidFab(items);
                                    }

                                    @Override
                                    public void onNext(SummonerIcon value) {
                                        // The summoner is stored as the item's wrapper, so that
                                        // setupRapidFab can get it back by position when the item
                                        // is tapped.
                                        items.add(
                                                new com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem()
                                                        .setDrawable(value.getIcon())
                                                        .setIconNormalColor(Integer.valueOf(Color.parseColor("#B30C1C23")))
                                                        .setIconPressedColor(Integer.valueOf(Color.parseColor("#B30C1C23")))
                                                        .setLabel(value.getSummoner().getName())
                                                        .setWrapper(value.getSummoner())
                                        );
                                    }

                                    @Override
                                    public void onComplete() {
                                        setupRapidFab(items);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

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
     * Builds a fresh label-list menu from items and a new helper that binds it to rfaLayout and
     * rfaButton, replacing any earlier rfaHelper. A tap on item 0 opens SummonerTrackingActivity
     * and asks it to open its add dialog. A tap on any other item fetches that summoner's live
     * game, through the proxy when server_enabled is on and directly otherwise.
     */
    public void setupRapidFab(List<com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem> items) {
        try {
            final com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList fabContent = new com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList(getContext());

            fabContent.setOnRapidFloatingActionContentLabelListListener(
                    new com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener() {
                        @Override
                        public void onRFACItemIconClick(final int position, com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem item) {
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (position == 0) {
                                                try {
                                                    Intent intent = new Intent(getActivity(), SummonerTrackingActivity.class);
                                                    intent.putExtra("openAddDialog", true);
                                                    getActivity().startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    try {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                    } catch (Exception ignored) {

                                                    }
                                                }

                                            } else {
                                                // Items after position 0 are the ones
                                                // loadSummonerButtons created with a Summoner
                                                // wrapper, so the cast holds for them.
                                                Summoner summoner = (Summoner) items.get(position).getWrapper();

                                                try {
                                                    Toasty.info(getActivity(), getString(R.string.summonertracking_loading_current_match), Toast.LENGTH_SHORT, true).show();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    try {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                    } catch (Exception ignored) {
                                                    }
                                                }

                                                // This preference is written by applyRemoteConfig.
                                                // With nothing stored, the default false sends the
                                                // request straight to the Riot API.
                                                if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("server_enabled", false)) {
                                                    fetchCurrentGameProxy(summoner);
                                                } else {
                                                    //Fallback direct riot request
                                                    fetchCurrentGameDirect(summoner);
                                                }


                                            }
                                            // Closes the menu after either branch has started its
                                            // work. The fetches are asynchronous, so this does not
                                            // wait for them.
                                            rfaHelper.toggleContent();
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

                        // Label taps do nothing; only icon taps reach the handler above.
                        @Override
                        public void onRFACItemLabelClick(int position, com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem item) {

                        }
                    });

            fabContent.setItems(items)
                    .setIconShadowColor(Color.parseColor("#e2d1ae"));


            // Stored in rfaHelper. Both the item handler and the button listener read this field
            // when they run, so they act on the newest helper built by the latest setupRapidFab.
            rfaHelper = new RapidFloatingActionHelper(getActivity(), rfaLayout, rfaButton, fabContent)
                    .build();

            // The button's own listener toggles the menu through rfaHelper and then posts the
            // first-time summoner tutorial. Posting makes the tutorial run after the opened menu
            // has laid out the child views that showSummonerTutorialIfNeeded looks for.
            rfaButton.setOnRapidFloatingActionListener(new com.wangjie.rapidfloatingactionbutton.listener.OnRapidFloatingActionListener() {

                @Override
                public void onRFABClick() {
                    try {
                        rfaHelper.toggleContent();
                        fabContent.post(new Runnable() {
                            @Override
                            public void run() {
                                showSummonerTutorialIfNeeded(fabContent);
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
                public RapidFloatingActionButton obtainRFAButton() {
                    return null;
                }

                @Override
                public void collapseContent() {
                }

                @Override
                public void onExpandAnimator(AnimatorSet animatorSet) {
                }

                @Override
                public void onCollapseAnimator(AnimatorSet animatorSet) {
                }

                // The rest of the library's listener, which this one leaves empty.
                @Override
                public void toggleContent() {
                }

                @Override
                public void expandContent() {
                }

                @Override
                public RapidFloatingActionLayout obtainRFALayout() {
                    return null;
                }

                @Override
                public com.wangjie.rapidfloatingactionbutton.RapidFloatingActionContent obtainRFAContent() {
                    return null;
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

    /**
     * Wires the search box against the list passed in, which it captures as the full set. Typing
     * fills suggestions from it, the search action and clearing replace the field and the grid,
     * and picking a suggestion opens that champion. Each listener uses this captured list, so a
     * second search matches against the full set again, not against the result of the first.
     */
    void setupSearch(final ArrayList<Champion> champions) {
        final float elevation;

        // Converts 2 dp to pixels for the current density, for example 6 px at a density of 3.0.
        // This is the grid's elevation whenever search has no focus.
        elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                // The grid drops to elevation 0 while search has focus, and returns to the 2 dp
                // value when focus clears.
                championRecycler.setElevation(0);
            }

            @Override
            public void onFocusCleared() {
                championRecycler.setElevation(elevation);
            }
        });

        searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                try {
                    // The suggestions section is stretched to the full parent height on every text
                    // change. A failure here only skips the resizing.
                    RelativeLayout suggestionsSection = rootView.findViewById(R.id.search_suggestions_section);
                    suggestionsSection.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<ChampionSuggestion> suggestions = new ArrayList<>();
                if (champions != null) {
                    for (Champion champion : champions) {
                        // Suggestions match on the name only, ignoring case, anywhere in the name.
                        // The search action below also matches on the id.
                        if (champion.getName().toLowerCase().contains(newQuery.toLowerCase())) {
                            suggestions.add(new ChampionSuggestion(
                                    champion.getName(),
                                    champion.getImage().getFull(),
                                    champion.getTitle(),
                                    champion.getTags()
                            ));
                        }
                    }
                }

                // Orders suggestions by where the query appears in the name, earliest first. For
                // the query "an", "Annie" (index 0) comes before "Diana" (index 3). Equal indexes
                // compare as 0, and Collections.sort is stable, so ties keep the list's name
                // order.
                Collections.sort(suggestions, new Comparator<ChampionSuggestion>() {

                    @Override
                    public int compare(ChampionSuggestion o1, ChampionSuggestion o2) {
                        String championName1 = o1.getName().toLowerCase();
                        String championName2 = o2.getName().toLowerCase();
                        String lowerCaseNewQuery = newQuery.toLowerCase();
                        int str1Index = championName1.indexOf(lowerCaseNewQuery);
                        int str2Index = championName2.indexOf(lowerCaseNewQuery);

                        if (str1Index > str2Index) {
                            return 1;
                        } else if (str1Index == str2Index) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                searchView.swapSuggestions(suggestions);
            }
        });

        searchView.setDismissFocusOnItemSelection(true);
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {
                ArrayList<Champion> newChampions = new ArrayList<>();
                for (Champion champion : champions) {
                    // A champion matches if the query appears, ignoring case, in its name or in
                    // its id.
                    if (champion.getName().toLowerCase().contains(currentQuery.toLowerCase()) || champion.getId().toLowerCase().contains(currentQuery.toLowerCase())) {
                        newChampions.add(champion);
                    }
                }
                ArrayList<Champion> newChampionsFinal = new ArrayList<>();
                newChampionsFinal.addAll(newChampions);
                // The field becomes a copy of the results, so getTypes, getRoles, getTags and
                // updateFilters work only on the searched champions until the search is cleared.
                ChampionGridFragment.this.champions = newChampionsFinal;
                // The grid gets newChampions while the field holds a separate copy, so later
                // changes to one list do not reach the other.
                showChampionList(newChampions);
            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                if (searchSuggestion instanceof ChampionSuggestion) {
                    ChampionSuggestion suggestion = ((ChampionSuggestion) searchSuggestion);
                    Champion selected = null;
                    // The suggestion is matched back to a champion by name, ignoring case, over
                    // the full captured list. A suggestion with no match does nothing and keeps
                    // the query.
                    for (Champion c : champions) {
                        if (c.getName().equalsIgnoreCase(suggestion.getName())) {
                            selected = c;
                            break;
                        }
                    }
                    if (selected != null) {
                        showChampionDetails(selected);
                        searchView.clearQuery();
                    }
                }
            }
        });
        searchView.setOnClearSearchActionListener(new FloatingSearchView.OnClearSearchActionListener() {
            @Override
            public void onClearSearchClicked() {
                // Clearing puts a copy of the full captured list in the field and shows that list.
                // activeFilters is not reapplied, so the grid shows every champion until filters
                // are applied again.
                ArrayList<Champion> newChampionsFinal = new ArrayList<>();
                newChampionsFinal.addAll(champions);
                ChampionGridFragment.this.champions = newChampionsFinal;
                showChampionList(champions);
            }
        });
    }

    void observeChampions() {
        // applyChampions runs for each result the cache delivers while this view lives, and
        // replaces the grid and search sources each time.
        ChampionCache.Companion.getChampions().observe(getViewLifecycleOwner(), results -> applyChampions(results));
    }

    /**
     * Inflates a new ping view, makes it the only child of the toolbar's content container, and
     * turns the line chart into a bare sparkline with no legend, labels, axes, grid, touch, zoom
     * or offsets. Each call replaces the ping view fields, so samples from a run still in progress
     * land in the newest views. Both the ping layout and the error view restart the measurement
     * when tapped.
     */
    public void setupPingView() {
        try {
            // Inflated with a null parent and then added by addView. The RelativeLayout params
            // built next are set on the container itself, not on this view.
            pingView = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_content_ping, null, false);
            RelativeLayout parent = getActivity().findViewById(R.id.toolbar_content);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            pingChart = pingView.findViewById(R.id.pingChart);
            regionText = pingView.findViewById(R.id.region);
            pingText = pingView.findViewById(R.id.ping);
            pingLayout = pingView.findViewById(R.id.pingLayout);
            pingErrorView = pingView.findViewById(R.id.pingError);
            pingHelpIcon = pingView.findViewById(R.id.pingHelp);

            pingHelpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Tooltip.on(getActivity(), pingHelpIcon)
                                .arrowWidth(40)
                                .arrowHeight(20)
                                .autoHide(true, 7500)
                                .withShadow(true)
                                .color(Color.parseColor("#AB8A54"))
                                .border(4, Color.parseColor("#9B7B48"))
                                .clickToHide(true)
                                .corner(30)
                                .position(Tooltip.Position.BOTTOM)
                                .text(getActivity().getBaseContext().getResources().getString(R.string.championgrid_ping_help_tooltip))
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

            // A tap while a run is active only refreshes the region label, because refreshPing
            // returns early while loading is false.
            pingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        refreshPing();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            pingErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        refreshPing();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            pingChart.getLegend().setEnabled(false);
            pingChart.getXAxis().setDrawLabels(false);
            pingChart.setTouchEnabled(false);
            pingChart.setDragEnabled(false);
            pingChart.setScaleEnabled(false);
            pingChart.setNoDataText("");
            pingChart.getLegend().setEnabled(false);

            final XAxis xAxis = pingChart.getXAxis();
            xAxis.setDrawLabels(false);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);


            final YAxis yAxis = pingChart.getAxisLeft();
            // These set padding below and above the auto-scaled line, as a percentage of the
            // visible range, so the line stays clear of the edges. Auto scaling re-fits the axis
            // to the values on screen.
            yAxis.setSpaceBottom(15f);
            yAxis.setSpaceTop(10f);
            yAxis.setDrawLabels(false);
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawTopYLabelEntry(false);
            pingChart.setAutoScaleMinMaxEnabled(true);

            yAxis.setLabelCount(0, true);
            yAxis.setGridColor(Color.TRANSPARENT);

            pingChart.setPinchZoom(false);
            pingChart.setDrawMarkers(false);
            pingChart.setDrawGridBackground(false);

            pingChart.offsetTopAndBottom(0);
            pingChart.setExtraBottomOffset(0f);

            // 20 equals the number of samples in one run.
            pingChart.setMaxVisibleValueCount(20);

            pingChart.setExtraTopOffset(0f);
            yAxis.setEnabled(false);

            final YAxis rightAxis = pingChart.getAxisRight();
            rightAxis.setEnabled(false);
            xAxis.setEnabled(false);
            // Zero offsets let the line use the whole chart area.
            pingChart.setViewPortOffsets(0, 0, 0, 0);
            pingChart.getDescription().setEnabled(false);

            parent.setLayoutParams(params);
            // removeAllViews drops whatever the container held before, including an earlier ping
            // view, so repeated calls do not stack ping views.
            parent.removeAllViews();
            parent.addView(pingView);
            // This ends with refreshPing, which only sets the region label while an earlier run
            // still holds the loading gate.
            refreshPing();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * Treats 0 as a failed sample. A failure before any sample of the current run has been plotted
     * shows the error view; a failure after that leaves the chart as it is. A successful sample
     * shows the chart, writes the value into the text and plots it. The first sample creates a
     * one-entry data set at x 0, and later ones are appended at x equal to the count so far, so
     * the third sample goes to x 2.
     */
    void updatePingChart(int currentPing) {

        if (currentPing == 0) {
            boolean shouldRefresh = false;
            if (pingChart != null) {
                if (pingChart.getLineData() == null) {
                    shouldRefresh = true;
                }
            } else {
                shouldRefresh = true;
            }

            if (shouldRefresh) {
                pingLayout.setVisibility(View.INVISIBLE);
                pingErrorView.setVisibility(View.VISIBLE);
                pingHelpIcon.setVisibility(View.INVISIBLE);
            }
            return;
        }
        try {
            pingLayout.setVisibility(View.VISIBLE);
            pingHelpIcon.setVisibility(View.VISIBLE);
            pingErrorView.setVisibility(View.INVISIBLE);
            pingText.setText(String.valueOf(currentPing));
            LineData data = pingChart.getLineData();
            if (data == null) {
                ArrayList<Entry> values = new ArrayList<>();
                values.add(new Entry(0, currentPing));
                LineDataSet pingDataSet = new LineDataSet(values, "ping");
                pingDataSet.setDrawIcons(false);

                pingDataSet.setDrawFilled(false);

                pingDataSet.setDrawValues(false);
                pingDataSet.setDrawCircleHole(false);
                pingDataSet.setDrawCircles(false);

                pingDataSet.setLineWidth(2f);
                pingDataSet.setColor(Color.parseColor("#00766c"));

                // Cubic smoothing with an intensity of 0.2 draws a gently curved line between
                // samples.
                pingDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                pingDataSet.setCubicIntensity(0.2f);
                LineData chartData = new LineData(pingDataSet);
                pingChart.setData(chartData);
            } else {

                // Appended to data set 0, the only one there is. moveViewToX then scrolls to the
                // newest entry.
                data.addEntry(new Entry(data.getEntryCount(), currentPing), 0);
                pingChart.moveViewToX(data.getEntryCount());
            }
            pingChart.notifyDataSetChanged();
            pingChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Sets the region label. Then, if no run is active, it clears the chart and starts a run of 20
     * samples, one after each 500 ms delay. measureRegionPing measures each sample off the main
     * thread, and updatePingChart plots it on the main thread. The run ends with completion or
     * with an error, and either one reopens the gate.
     */
    public void refreshPing() {

        try {

            // 1) Retrieve the server code from the preferences and transform it
            // in the string representation

            String regionSelectedString;
            // With no stored default_region, the code la1 is used, so both the label and the
            // pinged host follow that code.
            String regionSelectedCode = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("default_region", "la1");
            String[] regionNames = getContext().getResources().getStringArray(R.array.region_names);
            String[] regionValues = getContext().getResources().getStringArray(R.array.region_values);

            try {
                // The label is the name at the same index as the code in the parallel region
                // arrays. A code missing from region_values gives index -1, which throws, and the
                // label falls back to "LAN".
                regionSelectedString = regionNames[com.google.android.gms.common.util.ArrayUtils.toArrayList(regionValues).indexOf(regionSelectedCode)];
            } catch (Exception e) {
                regionSelectedString = "LAN";
            }

            regionText.setText(regionSelectedString);

            // loading is a gate, and true means no ping run is active. It turns false when a run
            // starts and back to true on completion or error, so repeated taps on the ping view do
            // not start overlapping runs. The label above is set either way, for a view just inflated.
            if (!loading) {
                return;
            }

            try {
                // Clearing drops the old line data, so getLineData returns null and
                // updatePingChart starts a new data set with the first sample at x 0. The axis
                // bounds are reset for the new values.
                pingChart.clear();
                pingChart.getAxisLeft().resetAxisMaximum();
                pingChart.getAxisLeft().resetAxisMinimum();
            } catch (Exception ignored) {

            }

            loading = false;

            // concatMap delays each number from 1 to 20 by 500 ms in turn, so samples come at
            // least half a second apart and a run lasts about 10 seconds plus the ping time. The
            // numbers themselves are ignored.
            pingDisposable = Observable.range(1, 20).concatMap(x -> Observable.just(x).delay(500, TimeUnit.MILLISECONDS)).subscribeOn(Schedulers.io())
                    .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(Integer integer) {
                            // measureRegionPing blocks on an external process, and this mapping
                            // runs off the main thread. observeOn below moves only the results
                            // onto the main thread.
                            return Observable.just(measureRegionPing());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer pingMillis) {
                            updatePingChart(pingMillis);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // An error ends the run with no further samples, so the gate must
                            // reopen here as well as on completion.
                            loading = true;
                        }
                    }, new Action() {
                        @Override
                        public void run() {
                            loading = true;
                        }
                    }, new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {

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

    /**
     * Runs the system ping once against the host, reads its whole standard output, and returns the
     * round-trip time in whole milliseconds, or 0 on any failure. On failure, if the chart has no
     * data yet, the error view is shown through pingLayout.post, because this method runs on a
     * background thread.
     */
    public Integer pingHost(String host) {
        Integer pingMillis = 0;
        try {
            // -c 1 makes ping send a single request and exit, so reading until the end of the
            // stream returns once that one result has been printed.
            Process process = Runtime.getRuntime().exec("ping -c 1 " + host);
            int charsRead;
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(process.getInputStream()));

            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();

            while ((charsRead = stdInput.read(buffer)) > 0)
                output.append(buffer, 0, charsRead);
            stdInput.close();

            // The round-trip time is read from the "time=" field of the second output line
            String[] results = output.toString().split("\n");
            String[] time = results[1].split("time=");

            // For a line such as "64 bytes from host: icmp_seq=1 ttl=52 time=23.4 ms" this yields
            // "23.4", which becomes 23; a time under a millisecond counts as 1, since 0 means
            // failure. Output without that field throws, and the method returns 0.
            final String pingTime = time[1].split(" ")[0];

            pingMillis = Math.max(1, Double.valueOf(pingTime).intValue());

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Applies the same rule as updatePingChart's failure branch. The 0 returned
                // afterwards reaches updatePingChart, which applies the rule again on the main
                // thread.
                boolean shouldRefresh = false;
                if (pingChart != null) {
                    if (pingChart.getLineData() == null) {
                        shouldRefresh = true;
                    }
                } else {
                    shouldRefresh = true;
                }

                if (shouldRefresh) {
                    pingLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            pingLayout.setVisibility(View.INVISIBLE);
                            pingErrorView.setVisibility(View.VISIBLE);
                            pingHelpIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                } catch (Exception ignored) {
                }
            }
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
        return pingMillis;
    }

    /**
     * Picks a host for the stored region code, passes it through ServerSetting.host, and pings the
     * result. It returns pingHost's round-trip time, or 0 if anything here throws; updatePingChart
     * reads 0 as a failed sample.
     */
    public Integer measureRegionPing() {
        try {
            String regionCode = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("default_region", "la1");
            String urlContact = "dynamodb.us-east-2.amazonaws.com";

            // Each region code maps to one host to ping. Codes not listed keep the host above.
            switch (regionCode) {
                case "na1":
                    urlContact = "dynamodb.us-east-2.amazonaws.com";
                    break;
                case "br":
                    urlContact = "104.160.152.3";
                    break;
                case "eun1":
                    urlContact = "dynamodb.eu-central-1.amazonaws.com";
                    break;
                case "la1":
                    urlContact = "dynamodb.us-west-1.amazonaws.com";
                    break;
                case "la2":
                    urlContact = "dynamodb.us-west-1.amazonaws.com";
                    break;
                case "na":
                    urlContact = "dynamodb.us-east-2.amazonaws.com";
                    break;
                case "oc1":
                    urlContact = "dynamodb.ap-southeast-2.amazonaws.com";
                    break;
                case "ru":
                    urlContact = "dynamodb.eu-west-2.amazonaws.com";
                    break;
                case "euw1":
                    urlContact = "dynamodb.eu-west-2.amazonaws.com";
                    break;
                default:
                    break;
            }

            return pingHost(ServerSetting.host(urlContact));

        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {

            }
        }

        return 0;
    }

    /**
     * executePendingTransactions runs the commit now, so the fragment exists under its tag by the
     * time this method returns. The tag lookups in onResume and in the back stack listener can
     * then find it. A failing commit is recorded and swallowed, and the log line in finally is
     * written whether or not the commit succeeded.
     */
    public void showIn(FragmentManager manager, Activity activity, boolean backstack) {
        // Nothing is committed while the activity is finishing. Otherwise the fragment replaces
        // R.id.content under the tag the lookups above rely on, and backstack decides whether
        // addToBackStack(null) is part of the transaction.
        if (!activity.isFinishing()) {
            try {
                try {
                    if (backstack) {
                        manager
                                .beginTransaction()
                                .replace(R.id.content, this, "championGridFragment")
                                .addToBackStack(null)
                                .commit();
                    } else {
                        manager
                                .beginTransaction()
                                .replace(R.id.content, this, "championGridFragment")
                                .commit();
                    }


                    manager.executePendingTransactions();
                } catch (Exception e) {
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {

                    }
                }
            } finally {
                Logger.crashReporter.log("ChampionGrid.setActive");
            }
        }
    }

    // Spotlight tutorials
    void showChampionGridTutorial() {
        // Shown once, until app data is cleared: the firstrun_championgrid preference defaults to
        // true and is set to false right after the spotlight shows. It needs the fragment attached
        // and rfaButton looked up. Otherwise nothing happens, and the flag stays true for a later
        // attempt.
        try {

            if (isAdded()) {
                Boolean firstRun = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("firstrun_championgrid", true);
                if (rfaButton != null && firstRun) {
                    // usageId is the current date text plus a suffix, so it differs between calls.
                    // Whether the tutorial repeats is decided by the preference.
                    String usageId = new Date().toString();
                    SpotlightConfig config = new SpotlightConfig();
                    config.setIntroAnimationDuration(400L);
                    config.setPerformClick(true);
                    config.setFadingTextDuration(400L);
                    config.setHeadingTvSize(32);
                    config.setRevealAnimationEnabled(true);
                    config.setLineAnimationDuration(400L);
                    config.setSubHeadingTvSize(16);
                    int maskColor = Color.parseColor("#F6102027");
                    int lineAndArcColor = Color.parseColor("#cea96b");
                    new SpotlightView.Builder(getActivity())
                            .headingTvText(getString(R.string.tutorial_summonertracking_title))
                            .subHeadingTvText(getString(R.string.tutorial_summonertracking))
                            .target(rfaButton)
                            .lineAnimDuration(400L)
                            .dismissOnTouch(true)
                            .dismissOnBackPress(true)
                            .enableDismissAfterShown(true)
                            .maskColor(maskColor)
                            .lineAndArcColor(lineAndArcColor)
                            .headingTvColor(lineAndArcColor)
                            .subHeadingTvColor(Color.parseColor("#ffffff"))
                            .usageId(usageId + "_RFABTN")
                            .introAnimationDuration(400L)
                            .enableRevealAnimation(false)
                            .performClick(true)
                            .fadeinTextDuration(400L)
                            .headingTvSize(32)
                            .subHeadingTvSize(16)
                            .show();
                    PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit().putBoolean("firstrun_championgrid", false).apply();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts the spotlight to the button's message queue, so it runs on the main thread after the
     * button's layout, even when called from a background thread as showSummonerTutorialIfNeeded
     * does. Showing it also clears firstrun_summoner_add.
     */
    void showSummonerAddSpotlight(final View button) {
        if (button == null) {
            return;
        }

        try {
            button.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String usageId = new Date().toString();
                        SpotlightConfig config = new SpotlightConfig();
                        config.setIntroAnimationDuration(400L);
                        config.setPerformClick(true);
                        config.setFadingTextDuration(400L);
                        config.setHeadingTvSize(32);
                        config.setRevealAnimationEnabled(true);
                        config.setLineAnimationDuration(400L);
                        config.setSubHeadingTvSize(16);
                        int maskColor = Color.parseColor("#F6102027");
                        int lineAndArcColor = Color.parseColor("#cea96b");
                        new SpotlightView.Builder(getActivity())
                                .headingTvText(getString(R.string.tutorial_add_summoners_title))
                                .subHeadingTvText(getString(R.string.tutorial_add_summoners))
                                .target(button)
                                .lineAnimDuration(400L)
                                .dismissOnTouch(true)
                                .dismissOnBackPress(true)
                                .enableDismissAfterShown(true)
                                .maskColor(maskColor)
                                .lineAndArcColor(lineAndArcColor)
                                .headingTvColor(lineAndArcColor)
                                .subHeadingTvColor(Color.parseColor("#ffffff"))
                                .usageId(usageId + "_RFAADD")
                                .introAnimationDuration(400L)
                                .enableRevealAnimation(false)
                                .performClick(true)
                                .fadeinTextDuration(400L)
                                .headingTvSize(32)
                                .subHeadingTvSize(16)
                                .show();
                        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit().putBoolean("firstrun_summoner_add", false).apply();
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

    /**
     * Looks for the anchor view inside the opened menu content, then checks the stored summoners
     * in an async Realm transaction. If any summoners exist, the firstrun_summoner_add flag is
     * cleared. The spotlight still shows on this call when the flag was true at the start, because
     * firstRun was read before the transaction. With no anchor, nothing is shown, and the flag
     * keeps its value unless summoners exist.
     */
    void showSummonerTutorialIfNeeded(final com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList fabContent) {
        try {
            if (isAdded()) {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                final Boolean firstRun = prefs.getBoolean("firstrun_summoner_add", true);

                View anchor = null;

                if (fabContent != null) {
                    // The anchor is the child at index 1 of the layout nested two levels inside
                    // fabContent. If the structure differs, the cast or the lookup throws into the
                    // empty catch and anchor stays null.
                    if (fabContent.getChildAt(0) != null) {
                        try {
                            LinearLayout container = (LinearLayout) ((ViewGroup) fabContent.getChildAt(0)).getChildAt(0);
                            anchor = container.getChildAt(1);
                        } catch (Exception e) {
                        }
                    }
                }

                final View finalAnchor = anchor;
                Realm realmInstance = Realm.getDefaultInstance();
                realmInstance.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            RealmResults<Summoner> summoners = realm.where(Summoner.class).findAll();

                            // The copy is taken only to count the summoners. Any count above 0
                            // clears the flag.
                            if (realm.copyFromRealm(summoners).size() > 0) {
                                if (firstRun) {
                                    prefs.edit().putBoolean("firstrun_summoner_add", false).apply();
                                }
                            }
                            if (firstRun) {
                                if (finalAnchor != null) {
                                    showSummonerAddSpotlight(finalAnchor);
                                }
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

            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Sets a minimum fetch interval of 3600 seconds, one hour, so fetches within that hour are
     * served from cached values. It also installs the defaults from ScreenTracker.
     * fetchAndActivate makes the fetched values active, and on success applyRemoteConfig copies
     * them into preferences.
     */
    void loadRemoteConfig() {
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
        config.setConfigSettingsAsync(settings);
        config.setDefaultsAsync(ScreenTracker.getRemoteConfigDefaults());
        // When getActivity() is null no completion listener is added, so the fetched values are not applied
        // from here.
        if (getActivity() != null) {
            // The listener is scoped to the activity, so the Tasks API removes it when the
            // activity stops. A fetch that finishes after that point is not applied from here.
            config.fetchAndActivate().addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    // applyRemoteConfig runs only when task.isSuccessful() is true. Otherwise the preferences
                    // keep their earlier values, and with none stored the fetch paths go direct
                    // and show no ad.
                    if (task.isSuccessful()) {
                        applyRemoteConfig();
                    }
                }
            });
        }

    }
}
