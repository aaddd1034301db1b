package com.bradelix.lol.builds.leagueoflegends.cache;

import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveData;
import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveDataKt;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.network.ChampionDataService;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;
import com.bradelix.lol.builds.leagueoflegends.utils.Logger;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The builds of every champion role: preload() stores champions_builds.json in Realm, getRoles()
 * gives the stored roles as live results.
 */
public final class ChampionRoleRepository {

    private static final ChampionDataService api = RetrofitClients.getApiClient().create(ChampionDataService.class);
    private static RealmResultsLiveData<ChampionRole> roles;

    public static final class RepositoryCompanion {

        private RepositoryCompanion() { }

        public final void preload() {
            api.getChampionBuilds().enqueue(new Callback<ArrayList<ChampionRole>>() {
                @Override
                public void onResponse(Call<ArrayList<ChampionRole>> call, Response<ArrayList<ChampionRole>> response) {
                    final ArrayList<ChampionRole> fetched = response.isSuccessful() ? response.body() : null;
                    // Error responses and empty lists leave the stored roles untouched.
                    if (fetched != null && !fetched.isEmpty()) {
                        Realm realmInstance = Realm.getDefaultInstance();
                        realmInstance.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.insertOrUpdate(fetched);
                            }
                        });
                        realmInstance.close();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<ChampionRole>> call, Throwable t) {
                    Logger.crashReporter.logException(t);
                }
            });
        }

        public final RealmResultsLiveData<ChampionRole> getRoles() {
            if (roles == null) {
                roles = RealmResultsLiveDataKt.asLiveData(Realm.getDefaultInstance().where(ChampionRole.class).findAllAsync());
            }
            return roles;
        }
    }

    public static final RepositoryCompanion Companion = new RepositoryCompanion();
}
