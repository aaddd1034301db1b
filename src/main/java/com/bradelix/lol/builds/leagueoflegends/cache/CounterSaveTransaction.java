/*
 * Writes the downloaded counter list to Realm with insertOrUpdate, inside the async transaction
 * started by CounterFetchCallback.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import io.realm.Realm;

import java.util.ArrayList;

final class CounterSaveTransaction implements Realm.Transaction {

    final ArrayList counters;

    @Override
    public final void execute(Realm realm) {
        realm.insertOrUpdate(counters);
    }

    CounterSaveTransaction(ArrayList counters) {
        this.counters = counters;
    }
}
