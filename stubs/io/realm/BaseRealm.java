// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

public abstract class BaseRealm {

    final RealmConfiguration configuration;
    final RealmStore store;
    final long threadId;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.threadId = Thread.currentThread().getId();
    }

    public String getPath() {
        return store.path;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isFrozen() {
        return false;
    }

    public abstract RealmSchema getSchema();
}
