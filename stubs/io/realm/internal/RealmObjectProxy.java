// Stand-in for Realm (io.realm), which can't run on a desktop JVM. Models test for it in their
// constructors; only ChampionMatchupData's generated proxy implements it, and the stand-in makes none.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState realmGet$proxyState();

    /** A detached copy made by copyFromRealm, with the depth it was first reached at. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
