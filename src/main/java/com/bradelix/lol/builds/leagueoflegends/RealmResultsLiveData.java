/*
 * Applies the same pattern to a RealmResults query. The current results are emitted at once.
 * Realm's change listener, attached in onActive and removed in onInactive, re-emits the results
 * only while someone is observing.
 */
package com.bradelix.lol.builds.leagueoflegends;

import androidx.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

public final class RealmResultsLiveData<T extends RealmModel> extends LiveData<RealmResults<T>> {

    private final RealmChangeListener<RealmResults<T>> observer;
    private final RealmResults<T> results;

    public RealmResultsLiveData(final RealmResults<T> results) {

        super();

        this.results = results;
        // Observers that attach before any change still receive the query's current contents.
        setValue(this.results);
        observer = new RealmChangeListener<RealmResults<T>>() {

            @Override
            public void onChange(RealmResults<T> changed) {
                dispatchResults(changed);
            }

            private void dispatchResults(RealmResults<T> changed) {
                setValue(changed);
            }
        };
    }

    @Override
    protected void onActive() {

        results.addChangeListener(observer);
    }

    @Override
    protected void onInactive() {

        results.removeChangeListener(observer);
    }
}
