/*
 * Static shortcut that wraps a Realm object in a new RealmObjectLiveData.
 */
package com.bradelix.lol.builds.leagueoflegends;

import io.realm.RealmModel;

public final class RealmObjectLiveDataKt {

    public static final <T extends RealmModel> RealmObjectLiveData<T> asLiveData(final T realmObject) {

        return new RealmObjectLiveData<>(realmObject);
    }
}
