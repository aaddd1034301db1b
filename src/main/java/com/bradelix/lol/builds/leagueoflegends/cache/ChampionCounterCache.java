/*
 * Exposes the champion counters stored in Realm as one lazily built live result set and keeps it
 * filled from the network. The first call to getCounterResults runs CounterLoader, which both
 * starts a counter download and opens the async Realm query. CounterFetchCallback saves the reply
 * through CounterSaveTransaction, and the live results then pick up the new rows. reset starts
 * another download the same way, and findCounter narrows the current results to one champion.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import com.bradelix.lol.builds.leagueoflegends.RealmObjectLiveData;
import com.bradelix.lol.builds.leagueoflegends.RealmObjectLiveDataKt;
import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveData;
import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveDataKt;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionCounter;
import com.bradelix.lol.builds.leagueoflegends.network.ChampionDataService;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChampionCounterCache {

    private final static ChampionDataService apiService = RetrofitClients.getApiClient().create(ChampionDataService.class);
    /**
     * Kotlin's default lazy is synchronized, so the download and the query in CounterLoader happen
     * only on the first access.
     */
    private final static Lazy countersLazy = LazyKt.lazy(CounterLoader.instance);

    private final static class CounterLoader extends Lambda<RealmResultsLiveData<ChampionCounter>> implements Function0<RealmResultsLiveData<ChampionCounter>> {
        private CounterLoader() { super(0); }
        public final static CounterLoader instance = new CounterLoader();

        @Override
        public RealmResultsLiveData<ChampionCounter> invoke() {
            ChampionDataService apiService = Companion.getApiService();
            // The fetch runs in the background, so the query below is opened without waiting for
            // it; rows saved later reach the live results as an update.
            apiService.getCounters().enqueue(new CounterFetchCallback());
            RealmResults<ChampionCounter> results = Realm.getDefaultInstance().where(ChampionCounter.class).findAllAsync();
            return RealmResultsLiveDataKt.asLiveData(results);
        }
    }

    public final static ChampionDataService getApiService() {
        return apiService;
    }

    public final static Lazy getCountersLazy() {
        return countersLazy;
    }

    public static final class ChampionCounterCompanion {

        private ChampionCounterCompanion() { }

        public final RealmResultsLiveData<ChampionCounter> getCounterResults() {
            return (RealmResultsLiveData<ChampionCounter>) ChampionCounterCache.getCountersLazy().getValue();
        }

        public final RealmObjectLiveData<ChampionCounter> findCounter(Integer selectedId) {
            // getValue is null until the async query has delivered its first results, and in that
            // case findCounter returns null.
            RealmResults<ChampionCounter> results = getCounterResults().getValue();
            if (results != null) {
                RealmQuery<ChampionCounter> query = results.where();
                if (query != null) {
                    // Filters the already loaded results on their "championId" field rather than
                    // starting a new query over the whole table.
                    RealmQuery<ChampionCounter> champIdQuery = query.equalTo("championId", selectedId);
                    if (champIdQuery != null) {
                        // findFirstAsync returns an object at once whose fields are filled in
                        // later in the background, so it is wrapped with asLiveData rather than
                        // read directly.
                        ChampionCounter counter = champIdQuery.findFirstAsync();
                        if (counter != null)
                            return RealmObjectLiveDataKt.asLiveData(counter);
                    }
                }
            }

            return null;
        }

        public final ChampionDataService getApiService() {
            return ChampionCounterCache.getApiService();
        }

        /**
         * Fetches the counters again; the callback replaces the stored ones, which the live
         * results then follow.
         */
        public final void reset() {
            getApiService().getCounters().enqueue(new CounterFetchCallback());
        }

    }

    public static final ChampionCounterCompanion Companion = new ChampionCounterCompanion();

}
