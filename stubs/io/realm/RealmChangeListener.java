// Stand-in for Realm (io.realm), which can't run on a desktop JVM: see RealmStore.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
