/*
 * Keeps the champions stored in Realm available as live data and refreshes them from the network.
 * refreshChampions fetches the list in the language saved under the "language" preference.
 * ChampionFetchCallback stores the reply through ChampionSaveTransaction, and the live Realm
 * results then see the new rows. The live list and the live map keyed by champion key are each
 * built once, on first use, by a Kotlin lazy. The map is derived from the same live list, so one
 * Realm query backs both.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.preference.PreferenceManager;

import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveData;
import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveDataKt;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.network.ChampionDataService;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChampionCache {

    private final static ChampionDataService apiService = RetrofitClients.getApiClient().create(ChampionDataService.class);
    /**
     * Kotlin's default lazy is synchronized, so ChampionLoader runs at most once and every caller
     * shares one live results object.
     */
    private final static Lazy championsLazy = LazyKt.lazy(ChampionLoader.instance);
    private final static Lazy championsMapLazy = LazyKt.lazy(ChampionMapLoader.instance);

    private final static class ChampionLoader extends Lambda<RealmResultsLiveData<Champion>> implements Function0<RealmResultsLiveData<Champion>> {
        private ChampionLoader() { super(0); }
        public final static ChampionLoader instance = new ChampionLoader();

        @Override
        public RealmResultsLiveData<Champion> invoke() {
            // findAllAsync returns at once and fills the results in the background; Realm async
            // queries need a Looper thread, so the first access should come from one such as the
            // main thread.
            RealmResults<Champion> results = Realm.getDefaultInstance().where(Champion.class).findAllAsync();
            return RealmResultsLiveDataKt.asLiveData(results);
        }
    }

    private final static class ChampionMapLoader extends Lambda<LiveData<HashMap<Integer, Champion>>> implements Function0<LiveData<HashMap<Integer, Champion>>> {
        private ChampionMapLoader() { super(0); }
        public final static ChampionMapLoader instance = new ChampionMapLoader();

        @Override
        public LiveData<HashMap<Integer, Champion>> invoke() {
            // Each time the champion results change, the mapper builds a fresh map from the whole
            // list.
            return Transformations.map(ChampionCache.Companion.getChampions(), ChampionListToMapMapper.instance);
        }
    }

    public final static class ChampionCacheCompanion {

        private ChampionCacheCompanion() { }

        public final RealmResultsLiveData<Champion> getChampions() {
            return (RealmResultsLiveData<Champion>) ChampionCache.getChampionsLazy().getValue();
        }

        public final LiveData<HashMap<Integer, Champion>> getChampionMap() {
            return (LiveData) ChampionCache.getChampionsMapLazy().getValue();
        }

        public final void refreshChampions(Context context) {
            // Falls back to "en_US" when no language has been chosen.
            String locale = PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en_US");
            ChampionCache.getApiService().getChampions(locale).enqueue(new ChampionFetchCallback(context));
        }

        /**
         * Starts a refresh of the stored champions and the live list that follows them.
         */
        public final void initialize(Context context) {
            refreshChampions(context);
            // Called only for its side effect of running the lazy loader, which opens the async
            // query; the returned value is not used.
            getChampions();
        }

    }

    public static final ChampionDataService getApiService() {
        return apiService;
    }

    public static final Lazy getChampionsLazy() {
        return championsLazy;
    }

    public static final Lazy getChampionsMapLazy() {
        return championsMapLazy;
    }

    public final static ChampionCacheCompanion Companion = new ChampionCacheCompanion();

}
