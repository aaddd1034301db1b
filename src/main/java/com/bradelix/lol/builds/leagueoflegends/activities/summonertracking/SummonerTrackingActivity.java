/*
 * Shows the summoners tracked in the local Realm database, with a dialog to add one and
 * swipe-to-refresh to update them all. Adding looks a summoner up by name in the chosen region,
 * fetches its league entries, attaches the region and a profile icon URL, and writes the result to
 * Realm. Refreshing does the same for every stored summoner, looked up by puuid. Network work runs
 * on the io scheduler and results are observed on the main thread, where each emitted summoner
 * calls loadSummonersList to rebuild the RecyclerView adapter from a detached copy of all stored
 * rows. Failures are printed and sent to Crashlytics rather than rethrown.
 */
package com.bradelix.lol.builds.leagueoflegends.activities.summonertracking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.bradelix.lol.builds.leagueoflegends.LocaleHelper;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.activities.MainActivity;
import com.bradelix.lol.builds.leagueoflegends.trackedsummoners.SummonerAdapter;
import com.bradelix.lol.builds.leagueoflegends.utils.ScreenTracker;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Version;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.SummonerRank;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;
import com.bradelix.lol.builds.leagueoflegends.network.RiotApi;
import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import io.realm.Realm;
import io.realm.RealmList;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mbanje.kurt.fabbutton.FabButton;

/**
 * The package-private view and API fields are assigned in onCreate, and the add and refresh flows
 * use them from their callbacks, so those flows only work once onCreate has set them.
 */
public class SummonerTrackingActivity extends AppCompatActivity {

    /**
     * Its adapter is replaced with a new one on each loadSummonersList call rather than updated in
     * place.
     */
    RecyclerView summonersList;
    /**
     * Opens the add dialog when clicked, and shows an indeterminate spinner while an add request
     * is running; onNext and onError of addSummoner turn the spinner off.
     */
    FabButton progressButton;
    /**
     * Each call on this client receives a full URL built from the region code, so one client
     * serves every regional host.
     */
    RiotApi api;
    /**
     * Its spinner is stopped from both onComplete and onError in refreshSummoners.
     */
    SwipeRefreshLayout swipeRefresh;

    /**
     * Looks up one summoner by name and zips it with its league entries, so the chain emits at
     * most one enriched summoner per call. The method returns as soon as the chain is subscribed,
     * and the rest runs asynchronously. A null dialog is allowed; there is then nothing to
     * dismiss.
     */
    void addSummoner(String name, String regionCode, String regionName, AlertDialog dialog) {
        // Stopped at the end of this method, so the trace spans building and subscribing the
        // request chain.
        Trace trace = FirebasePerformance.startTrace("addSummoner");
        try {
            // URLEncoder turns spaces into '+', the API expects %20
            String nameEncoded = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            // The region code becomes the host prefix of the URL. Traced example: the name "Foo
            // Bar" encodes to "Foo+Bar" and the replace turns it into "Foo%20Bar". A literal '+'
            // typed in a name is already encoded as "%2B", so the replace leaves it alone.
            api.getSummonerByName("https://" + regionCode + ".api.riotgames.com/lol/summoner/v4/summoners/by-name/" + nameEncoded.replace(" ", "%20"), MainActivity.getDecodedKey())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new Function<Summoner, ObservableSource<Summoner>>() {

                // Runs for the summoner returned by the lookup. The ranks request needs
                // summonerDto.getId() for its URL, which is why it is built inside flatMap and not
                // alongside the lookup.
                @Override
                public ObservableSource<Summoner> apply(Summoner summonerDto) {
                    // If building the ranks request throws, the catch below emits the summoner
                    // without ranks, region or icon, and that summoner is not written to Realm.
                    try {
                        // zipWith pairs the single summoner with the ranks list. The combined
                        // object returned by the BiFunction is what reaches onNext.
                        return Observable.just(summonerDto).zipWith(api.getSummonerRanks("https://" + regionCode + ".api.riotgames.com/lol/league/v4/entries/by-summoner/" + summonerDto.getId(), MainActivity.getDecodedKey()), new io.reactivex.functions.BiFunction<Summoner, ArrayList<SummonerRank>, Summoner>() {
                            @Override
                            public Summoner apply(Summoner summonerDto, ArrayList<SummonerRank> summonerRanks) {
                                try {
                                    // Copies the fetched entries into a RealmList so they are
                                    // stored with the summoner. An empty response gives an empty
                                    // RealmList.
                                    summonerDto.setSummonerRanks(new RealmList<SummonerRank>(summonerRanks.toArray(new SummonerRank[summonerRanks.size()])));
                                    // The region name and code are saved on the object because
                                    // refreshSummoners reads them back to rebuild the regional
                                    // URLs.
                                    summonerDto.setRegionName(regionName);
                                    summonerDto.setRegionCode(regionCode);
                                    // Opens a Realm on the thread running the zip.
                                    // executeTransaction blocks until the write commits, and the
                                    // instance is closed right after.
                                    Realm realmInstance = Realm.getDefaultInstance();
                                    realmInstance.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            try {
                                                // The icon URL uses the latest version from the
                                                // first stored Version row. If no Version row
                                                // exists, findFirst returns null and the call
                                                // throws; the catch then stores an empty icon URL
                                                // and the summoner is still written.
                                                String latestVersion = realm.where(Version.class).findFirst().getLatestVersion();
                                                // The full CDN URL is passed through
                                                // ServerSetting.rewrite, and its result is what gets
                                                // stored.
                                                summonerDto.setIconUrl(ServerSetting.rewrite("https://ddragon.leagueoflegends.com/cdn/" + latestVersion + "/img/profileicon/" + summonerDto.getProfileIconId() + ".png"));
                                            } catch (Exception e) {
                                                summonerDto.setIconUrl("");
                                                e.printStackTrace();
                                                try {
                                                    FirebaseCrashlytics.getInstance().recordException(e);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                            // Kept in its own try, so a failed write is logged
                                            // while the icon URL already set stays on the returned
                                            // object.
                                            try {
                                                realm.insertOrUpdate(summonerDto);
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
                                // The summoner is returned even if storing failed, so onNext still
                                // runs and reloads the list from whatever Realm holds.
                                return summonerDto;
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ignored) {
                        }
                        return Observable.just(summonerDto);
                    }
                }
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Summoner>() {
                // Resets the spinner that onSubscribe turned on. Nothing else is restored, and the
                // dialog has already been dismissed.
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {
                    }
                    progressButton.showProgress(false);
                }

                @Override
                public void onComplete() {
                    // nothing
                }

                // Called before any network result arrives, so the dialog closes and the spinner
                // starts as soon as the request is issued, not when it succeeds.
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    try {
                        if (dialog != null) dialog.dismiss();
                        progressButton.showProgress(true);
                    } catch(Exception e) {
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ignored) {
                        }
                    }
                }

                // Runs on the main thread because of observeOn. It reloads the list from Realm
                // instead of inserting the emitted object, so the screen shows what was actually
                // stored.
                @Override
                public void onNext(Summoner summonerDto) {
                    if (summonerDto != null) {
                        try {
                            progressButton.showProgress(false);
                            loadSummonersList();
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
        trace.stop();
    }

    /**
     * Builds the add dialog with a region spinner sorted by display name and preselected from the
     * default_region preference. The track button passes the typed name, the chosen region and the
     * dialog to addSummoner, which dismisses the dialog once the request starts.
     */
    void showAddSummonerDialog(){
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String[] regionNames = getResources().getStringArray(R.array.region_names);
            String[] regionValues = getResources().getStringArray(R.array.region_values);
            List<RegionItem> items = new ArrayList<>();
            // Names and values are paired by index before sorting. The values array must be at
            // least as long as the names array; a shorter one throws here, and the outer catch
            // only logs it.
            for (int i = 0; i < regionNames.length; i++) items.add(new RegionItem(regionNames[i], regionValues[i]));
            // Sorts by display name with String.compareTo, which is case-sensitive, so uppercase
            // names come before lowercase ones.
            Collections.sort(items, new Comparator<RegionItem>() {
                @Override
                public int compare(RegionItem first, RegionItem second) {
                    return first.name.compareTo(second.name);
                }
            });
            // The arrays are rebuilt in sorted order, so one spinner position indexes both.
            // Example: names {B, A} with values {b, a} sort to names {A, B} and codes {a, b}, so
            // position 0 gives A with code a.
            final String[] regionNamesFinal = new String[regionNames.length];
            final String[] regionCodesFinal = new String[regionNames.length];
            for (int i = 0; i < items.size(); i++) {
                regionNamesFinal[i] = items.get(i).name;
                regionCodesFinal[i] = items.get(i).value;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_add_summoner_tracking, null);
            builder.setView(dialogView);

            final TextInputEditText summonerInput = dialogView.findViewById(R.id.summonerInput);
            final Spinner regionsSpinner = dialogView.findViewById(R.id.regionsSpinner);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, regionNamesFinal);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            regionsSpinner.setAdapter(adapter);
            // The default_region preference falls back to the code la1 when nothing is saved.
            String currentValue = settings.getString("default_region", "la1");
            List<String> regionsArray = com.google.android.gms.common.util.ArrayUtils.toArrayList(regionCodesFinal);
            // A saved code that is not among the region values falls back to position 5 of the
            // sorted list.
            regionsSpinner.setSelection(regionsArray.contains(currentValue) ? regionsArray.indexOf(currentValue) : 5);
            Button addButton = dialogView.findViewById(R.id.trackBtn);
            final AlertDialog dialog = builder.create();
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The spinner position is read at click time, so the last region chosen is
                        // used, and the same index is applied to both arrays.
                        final String regionCode = regionCodesFinal[regionsSpinner.getSelectedItemPosition()];
                        final String regionName = regionNamesFinal[regionsSpinner.getSelectedItemPosition()];
                        // The text is passed exactly as typed, with no trimming or empty check,
                        // before it goes to addSummoner.
                        final String summonerName = summonerInput.getText().toString();
                        addSummoner(summonerName, regionCode, regionName, dialog);
                    }catch(Exception e){
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (Exception ignored) {
                        }
                        // Only errors from reading the inputs reach this toast. addSummoner
                        // catches its own exceptions, and failures inside the request go to its
                        // observer.
                        try {
                            Toast.makeText(SummonerTrackingActivity.this, "Unknown error, can't add summoner.", Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            dialog.show();
        }catch(Exception e){
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads all stored summoners in an async Realm transaction on a background thread, then
     * attaches a new SummonerAdapter on the UI thread. It is called on start and after each
     * successful add or refresh emission, so the whole list is rebuilt every time.
     */
    void loadSummonersList(){
        try {
            Realm realmInstance = Realm.getDefaultInstance();
            realmInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyFromRealm gives plain objects that are not tied to the background Realm.
                    // That Realm closes when the transaction ends, so managed results could not be
                    // read later on the UI thread.
                    final List<Summoner> summoners = realm.copyFromRealm(realm.where(Summoner.class).findAll());
                    // The adapter is built on the background thread but only attached inside
                    // runOnUiThread, because RecyclerView must be changed from the main thread.
                    final SummonerAdapter adapter = new SummonerAdapter(SummonerTrackingActivity.this, summoners);
                    try {
                        SummonerTrackingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    summonersList.setAdapter(adapter);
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
            });
            realmInstance.close();
        }catch(Exception e){
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fetches every stored summoner again by its saved puuid and region, enriches and stores each
     * one the same way addSummoner does, and reloads the list after each result. The swipe spinner
     * stops when every lookup completes, or on the first error.
     */
    void refreshSummoners() {
        try {
            Realm realmInstance = Realm.getDefaultInstance();
            realmInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(final Realm realm) {
                    try {
                        // flatMap subscribes to all the per-summoner requests at once, so results
                        // can arrive in any order and the list may reload once per summoner. With
                        // no stored summoners the stream completes at once, and only the spinner
                        // is stopped.
                        Observable.fromIterable(realm.copyFromRealm(realm.where(Summoner.class).findAll())).subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new Function<Summoner, ObservableSource<Summoner>>() {
                            @Override
                            public ObservableSource<Summoner> apply(Summoner storedSummoner) throws Exception {
                                // The region code and name come from the stored row, set when the
                                // summoner was added, and are copied onto the fresh object
                                // returned by the server.
                                String regionCode = storedSummoner.getRegionCode();
                                String regionName = storedSummoner.getRegionName();
                                // Uses the stored puuid as the lookup key in the saved region's
                                // host.
                                return api.getSummonerByPuuid("https://" + regionCode + ".api.riotgames.com/lol/summoner/v4/summoners/by-puuid/" + storedSummoner.getPuuid(), MainActivity.getDecodedKey())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new Function<Summoner, ObservableSource<Summoner>>() {

                                    @Override
                                    public ObservableSource<Summoner> apply(Summoner summonerDto) {
                                        // Enriches and stores the summoner as addSummoner does. If
                                        // building the ranks request throws, the fetched summoner
                                        // is emitted unchanged and is not stored.
                                        try {
                                            return Observable.just(summonerDto).zipWith(api.getSummonerRanks("https://" + regionCode + ".api.riotgames.com/lol/league/v4/entries/by-summoner/" + summonerDto.getId(), MainActivity.getDecodedKey()), new io.reactivex.functions.BiFunction<Summoner, ArrayList<SummonerRank>, Summoner>() {
                                                @Override
                                                public Summoner apply(Summoner summonerDto, ArrayList<SummonerRank> summonerRanks) {
                                                    try {
                                                        summonerDto.setSummonerRanks(new RealmList<SummonerRank>(summonerRanks.toArray(new SummonerRank[summonerRanks.size()])));
                                                        summonerDto.setRegionName(regionName);
                                                        summonerDto.setRegionCode(regionCode);
                                                        Realm realmInstance = Realm.getDefaultInstance();
                                                        realmInstance.executeTransaction(new Realm.Transaction() {
                                                            @Override
                                                            public void execute(Realm realm) {
                                                                try {
                                                                    String latestVersion = realm.where(Version.class).findFirst().getLatestVersion();
                                                                    summonerDto.setIconUrl(ServerSetting.rewrite("https://ddragon.leagueoflegends.com/cdn/" + latestVersion + "/img/profileicon/" + summonerDto.getProfileIconId() + ".png"));
                                                                } catch (Exception e) {
                                                                    summonerDto.setIconUrl("");
                                                                    e.printStackTrace();
                                                                    try {
                                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                                    } catch (Exception ignored) {
                                                                    }
                                                                }
                                                                try {
                                                                    realm.insertOrUpdate(summonerDto);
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
                                                    return summonerDto;
                                                }
                                            });
                                        } catch (Exception e){
                                            e.printStackTrace();
                                            try {
                                                FirebaseCrashlytics.getInstance().recordException(e);
                                            } catch (Exception ignored) {
                                            }
                                            return Observable.just(summonerDto);
                                        }
                                    }
                                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                            }
                        }).subscribe(new Observer<Summoner>() {
                            // flatMap forwards the first error, so one failed summoner ends the
                            // whole refresh. Results still pending are dropped, and the spinner is
                            // stopped here.
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                try {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                } catch (Exception ignored) {
                                }
                                swipeRefresh.setRefreshing(false);
                            }

                            // Posts to the UI thread explicitly, since flatMap may signal
                            // completion on a thread other than the main one.
                            @Override
                            public void onComplete() {
                                SummonerTrackingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefresh.setRefreshing(false);
                                    }
                                });
                            }

                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                // nothing
                            }

                            // Each refreshed summoner triggers a full reload of the list, not an
                            // update of a single row.
                            @Override
                            public void onNext(Summoner summoner) {
                                if (summoner != null) {
                                    try {
                                        loadSummonersList();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        try {
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        } catch (Exception ignored) {
                                        }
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
            });
            realmInstance.close();
        }catch(Exception e){
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Applies the saved language before the activity's resources load, using the part before the
     * underscore: en_US gives en, and a value without an underscore is used whole. If that fails,
     * the original context is attached so the activity still starts.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(newBase);
            String lang = settings.getString("language", "en_US");
            Context context = LocaleHelper.setLocale(newBase, lang.split("_")[0]);
            super.attachBaseContext(context);
        } catch (Exception e){
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Order matters: api, swipeRefresh, progressButton and summonersList are all assigned before
     * anything that uses them. summonersList is found before the optional add dialog opens and
     * before the first loadSummonersList call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summoner_tracking);
        Intent intent = getIntent();

        ScreenTracker.trackScreen("SummonerTrackingActivity", this, false);

        // Both addSummoner and refreshSummoners dereference this field, so it has to be set before
        // either can be triggered.
        api = RetrofitClients.getLoldataClient().create(RiotApi.class);

        swipeRefresh = findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshSummoners();
            }
        });

        progressButton = findViewById(R.id.indeterminateProgress);
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddSummonerDialog();
            }
        });

        // Installs a process-wide RxJava error handler, replacing any set before, so errors RxJava
        // cannot deliver to an observer are logged instead of going to the default handling.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(t -> {
            t.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(t);
            } catch (Exception e) {
            }
        });
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        try {
            setSupportActionBar(toolbar);
            // getSupportActionBar is only used after setSupportActionBar. If either step throws,
            // the error is logged and the screen continues without the up button.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }

        summonersList = findViewById(R.id.summonersRv);
        // A caller can pass the openAddDialog extra as true to open the add dialog as soon as the
        // screen is created.
        if (intent != null && intent.getBooleanExtra("openAddDialog", false)) {
            showAddSummonerDialog();
        }
        loadSummonersList();
    }

    /**
     * Holds a region display name together with its code, so the pair stays matched while sorting
     * by name.
     */
    private class RegionItem {
        public final String name;
        public final String value;

        public RegionItem(String name, String code) {
            this.name = name;
            this.value = code;
        }
    }

}
