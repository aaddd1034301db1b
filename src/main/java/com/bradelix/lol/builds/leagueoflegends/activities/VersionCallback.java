/*
 * Retrofit callback for the versions list, with retrying handled by RetryCallback. A response
 * passes its body to VersionSaveTransaction. Exhausted retries record the error and hand over to
 * LoadVersionTransaction. Both paths run as background Realm transactions that can end by posting
 * a UI task that loads runes, items and spells for one version string.
 */
package com.bradelix.lol.builds.leagueoflegends.activities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.RetryCallback;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Versions fetching
 */
class VersionCallback extends RetryCallback<ArrayList<String>> {

    /**
     * Kept so the transactions and tasks can post to the UI thread and call the activity's store
     * methods.
     */
    final MainActivity activity;

    VersionCallback(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    /**
     * Successful versions fetch
     * @param call Retrofit call
     * @param response List of versions
     */
    @Override
    public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
        // The body can be null or empty; VersionSaveTransaction then writes nothing and no loading
        // task is posted.
        ArrayList<String> versions = response.body();
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.executeTransactionAsync(new VersionSaveTransaction(this, versions));
        realmInstance.close();
    }

    /**
     * Failed versions fetch
     * @param t Throwable
     */
    @Override
    public void onRetriesExhausted(Throwable t) {
        t.printStackTrace();
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("Method", "Fetch versions");
            FirebaseCrashlytics.getInstance().recordException(t);
        } catch (Exception ignore) {
            // Ignored
        }
        // Falls back to the saved or bundled version so data still loads after the request fails.
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.executeTransactionAsync(new LoadVersionTransaction(this));
        realmInstance.close();
    }
}
