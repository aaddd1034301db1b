/*
 * Receives the counter download and passes a successful, non-empty body to CounterSaveTransaction
 * for an async Realm write; failures are recorded to Crashlytics.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.RetryCallback;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionCounter;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class CounterFetchCallback extends RetryCallback<ArrayList<ChampionCounter>> {

    CounterFetchCallback() { }

    @Override
    public void onFailure(Call<ArrayList<ChampionCounter>> call, Throwable t) {
        // Only records the error; nothing is written, and the live results keep their current
        // rows.
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(Call<ArrayList<ChampionCounter>> call, Response<ArrayList<ChampionCounter>> response) {
        ArrayList<ChampionCounter> counters = response.isSuccessful() ? response.body() : null;
        // Unsuccessful responses and null or empty bodies write nothing, so the stored counters
        // are kept.
        if (counters != null && !counters.isEmpty()) {
            Realm realmInstance = Realm.getDefaultInstance();
            realmInstance.executeTransactionAsync(new CounterSaveTransaction(counters));
            realmInstance.close();
        }
    }

    @Override
    public void onRetriesExhausted(Throwable e) {
        // A null throwable is not recorded, since there is nothing to report.
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

}
