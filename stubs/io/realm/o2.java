// Stand-in for the proxy interface that Realm's annotation processor generates for RuneSlot (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface o2 {

    RealmList realmGet$runes();
    void realmSet$runes(RealmList value);
}
