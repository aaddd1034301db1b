// Stand-in for the proxy interface that Realm's annotation processor generates for RuneTree (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneTreeRealmProxyInterface {

    String realmGet$icon();
    String realmGet$id();
    String realmGet$key();
    String realmGet$name();
    RealmList realmGet$slots();
    void realmSet$icon(String value);
    void realmSet$id(String value);
    void realmSet$key(String value);
    void realmSet$name(String value);
    void realmSet$slots(RealmList value);
}
