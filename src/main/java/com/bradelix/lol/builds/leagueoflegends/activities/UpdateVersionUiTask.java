/*
 * Runs on the UI thread after a successful fetch. It loads runes, items and spells for the first
 * entry of the fetched list, the same string VersionSaveTransaction stored as the Version.
 */
package com.bradelix.lol.builds.leagueoflegends.activities;

class UpdateVersionUiTask implements Runnable {
    final VersionSaveTransaction transaction;

    UpdateVersionUiTask(VersionSaveTransaction saveTransaction) {
        this.transaction = saveTransaction;
    }

    @Override
    public void run() {
        transaction.callback.activity.storeRunes((String) transaction.versions.get(0));
        transaction.callback.activity.storeItems((String) transaction.versions.get(0));
        transaction.callback.activity.storeSpells((String) transaction.versions.get(0));
    }
}
