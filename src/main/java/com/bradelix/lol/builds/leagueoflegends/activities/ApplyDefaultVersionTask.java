/*
 * Runs on the UI thread when no version has been saved. It loads runes, items and spells for the
 * fallback version string that LoadVersionTransaction read from resources.
 */
package com.bradelix.lol.builds.leagueoflegends.activities;

class ApplyDefaultVersionTask implements Runnable {
    final LoadVersionTransaction transaction;
    final String defaultVersion;

    ApplyDefaultVersionTask(LoadVersionTransaction loadVersionTransaction, String versionString) {
        this.transaction = loadVersionTransaction;
        this.defaultVersion = versionString;
    }

    @Override
    public void run() {
        // The calls run in the same order as the other version tasks: runes, then items, then
        // spells.
        transaction.callback.activity.storeRunes(defaultVersion);
        transaction.callback.activity.storeItems(defaultVersion);
        transaction.callback.activity.storeSpells(defaultVersion);
    }
}
