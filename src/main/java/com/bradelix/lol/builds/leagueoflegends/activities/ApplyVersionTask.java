/*
 * Runs on the UI thread after the versions request gives up but a saved Version row exists, and
 * loads runes, items and spells for that saved version. The Version is a detached copy, so reading
 * it here, away from the Realm thread, is allowed.
 */
package com.bradelix.lol.builds.leagueoflegends.activities;

import com.bradelix.lol.builds.leagueoflegends.api.dao.Version;

class ApplyVersionTask implements Runnable {
    final LoadVersionTransaction transaction;
    final Version version;

    ApplyVersionTask(LoadVersionTransaction loadVersionTransaction, Version theVersion) {
        this.transaction = loadVersionTransaction;
        this.version = theVersion;
    }

    @Override
    public void run() {
        transaction.callback.activity.storeRunes(version.getLatestVersion());
        transaction.callback.activity.storeItems(version.getLatestVersion());
        transaction.callback.activity.storeSpells(version.getLatestVersion());
    }
}
