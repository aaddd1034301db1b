/*
 * Receives the champion list download and hands a successful, non-empty body to
 * ChampionSaveTransaction for an async Realm write; errors are only recorded to Crashlytics.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.RetryCallback;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class ChampionFetchCallback extends RetryCallback<ArrayList<Champion>> {

    /**
     * Kept for ChampionSaveTransaction, which uses it to start Glide image preloads.
     */
    final Context context;

    @Override
    public void onFailure(Call<ArrayList<Champion>> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(Call<ArrayList<Champion>> call, Response<ArrayList<Champion>> response) {
        // A failed HTTP status and a null or empty body are treated alike: nothing is written, so
        // the stored champions stay as they were.
        ArrayList<Champion> champions = response.isSuccessful() ? response.body() : null;
        if (champions != null && !champions.isEmpty()) {
            Realm realmInstance = Realm.getDefaultInstance();
            realmInstance.executeTransactionAsync(new ChampionSaveTransaction(champions, this));
            realmInstance.close();
        }

    }

    @Override
    public void onRetriesExhausted(Throwable e) {
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    ChampionFetchCallback(Context context) {
        this.context = context;
    }
}
