/*
 * Background Realm transaction that keeps only the first version from a fetched list. It deletes
 * every stored Version, inserts one built from the first entry, and posts UpdateVersionUiTask. A
 * null or empty list leaves the store unchanged and posts nothing.
 */
package com.bradelix.lol.builds.leagueoflegends.activities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Version;

import io.realm.Realm;

import java.util.ArrayList;

class VersionSaveTransaction implements Realm.Transaction {
    final VersionCallback callback;
    final ArrayList versions;

    VersionSaveTransaction(VersionCallback versionCallback, ArrayList versionsList) {
        this.callback = versionCallback;
        this.versions = versionsList;
    }

    @Override
    public void execute(Realm realm) {
        try {
            if (versions != null && versions.size() > 0) {
                // Deleting first keeps at most one Version row, which is the one
                // LoadVersionTransaction later reads with findFirst.
                realm.where(Version.class).findAll().deleteAllFromRealm();
                final Version v = new Version((String) versions.get(0));
                realm.insert(v);
                callback.activity.runOnUiThread(new UpdateVersionUiTask(this));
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
