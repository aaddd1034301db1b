/*
 * Static shortcut that wraps a RealmResults query in a new RealmResultsLiveData so it can be
 * observed.
 */
package com.bradelix.lol.builds.leagueoflegends;

import io.realm.RealmModel;
import io.realm.RealmResults;

public final class RealmResultsLiveDataKt {

    public static final <T extends RealmModel> RealmResultsLiveData<T> asLiveData(final RealmResults<T> results) {

        return new RealmResultsLiveData<>(results);
    }
}
