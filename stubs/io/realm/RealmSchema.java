// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

import io.realm.internal.ColumnInfo;

/** The schema of a store; only a DynamicRealm's schema can be changed. */
public class RealmSchema {

    private final RealmStore store;
    private final boolean mutable;

    RealmSchema(RealmStore store, boolean mutable) {
        this.store = store;
        this.mutable = mutable;
    }

    public RealmObjectSchema create(String className) {
        checkMutable();
        store.checkInWrite();
        if (store.schema(className) != null) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return store.createSchema(className);
    }

    /** Returns null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        checkMutable();
        return store.schema(className);
    }

    /** For ChampionMatchupData's generated proxy only: the stand-in keeps no column keys. */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }

    private void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException("This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() instead.");
        }
    }
}
