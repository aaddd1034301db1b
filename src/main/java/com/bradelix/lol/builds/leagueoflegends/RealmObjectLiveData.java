/*
 * Exposes one Realm object as LiveData. The object is emitted at construction and again on each
 * Realm change. The Realm listener is attached only while the LiveData has active observers and is
 * removed when the last one becomes inactive.
 */
package com.bradelix.lol.builds.leagueoflegends;

import androidx.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;

public final class RealmObjectLiveData<T extends RealmModel> extends LiveData<T> {


    private final RealmChangeListener<T> observer;
    private final T result;

    public RealmObjectLiveData(final T result) {

        super();

        this.result = result;
        // LiveData.setValue must run on the main thread, so this object has to be constructed
        // there.
        setValue(this.result);
        observer = new RealmChangeListener<T>() {

            @Override
            public void onChange(T changed) {
                dispatchObject(changed);
            }

            private void dispatchObject(T t) {
                setValue(t);
            }
        };
    }

    @Override
    protected void onActive() {

        RealmObject.addChangeListener(this.result, this.observer);
    }

    @Override
    protected void onInactive() {

        RealmObject.removeChangeListener(this.result, this.observer);
    }
}
