// Stand-in for the proxy interface that Realm's annotation processor generates for RuneSlot (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneSlotRealmProxyInterface {

    RealmList realmGet$runes();
    void realmSet$runes(RealmList value);
}
