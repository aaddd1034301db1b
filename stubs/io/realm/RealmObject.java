// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Deleted rows are dropped from the store; the stand-in keeps no "invalid" state for them. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null;
    }

    public static <E extends RealmModel> boolean isFrozen(E object) {
        return false;
    }

    /** The listener is called on the main thread after each commit that writes or deletes this object. */
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        store.addObjectListener(object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        RealmStore store = RealmStore.storeOf(object);
        if (store != null) {
            store.removeObjectListener(object, listener);
        }
    }
}
