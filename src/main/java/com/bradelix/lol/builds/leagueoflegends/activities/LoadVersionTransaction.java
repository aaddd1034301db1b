/*
 * Fallback that runs inside a background Realm transaction once the versions request has exhausted
 * its retries. It reads the first stored Version and posts ApplyVersionTask, or posts
 * ApplyDefaultVersionTask with the bundled version string when none is stored. It only reads from
 * Realm. On an error it prints and records the exception, and no loading task is posted.
 */
package com.bradelix.lol.builds.leagueoflegends.activities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Version;

import io.realm.Realm;

class LoadVersionTransaction implements Realm.Transaction {
    final VersionCallback callback;

    LoadVersionTransaction(VersionCallback versionCallback) {
        this.callback = versionCallback;
    }

    @Override
    public void execute(Realm realm) {
        try {
            Version v = realm.where(Version.class).findFirst();
            if (v != null) {
                // Copying detaches the object from this background Realm, which is required before
                // the UI thread reads it.
                final Version copy = realm.copyFromRealm(v);
                callback.activity.runOnUiThread(new ApplyVersionTask(this, copy));
            } else {
                String defaultVersion = callback.activity.getApplicationContext().getResources().getString(R.string.latest_dd_version);
                callback.activity.runOnUiThread(new ApplyDefaultVersionTask(this, defaultVersion));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
                // Ignored
            }
        }
    }
}
