// Stand-in for the proxy interface that Realm's annotation processor generates for ChampionRole (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionRoleRealmProxyInterface {

    String realmGet$championId();
    RealmList realmGet$fullSkills();
    String realmGet$hash();
    RealmList realmGet$items();
    String realmGet$playRate();
    String realmGet$role();
    RealmList realmGet$runeStats();
    RealmList realmGet$runes();
    RealmList realmGet$skills();
    RealmList realmGet$spells();
    RealmList realmGet$starterItems();
    long realmGet$timestamp();
    Integer realmGet$trinket();
    void realmSet$championId(String value);
    void realmSet$fullSkills(RealmList value);
    void realmSet$hash(String value);
    void realmSet$items(RealmList value);
    void realmSet$playRate(String value);
    void realmSet$role(String value);
    void realmSet$runeStats(RealmList value);
    void realmSet$runes(RealmList value);
    void realmSet$skills(RealmList value);
    void realmSet$spells(RealmList value);
    void realmSet$starterItems(RealmList value);
    void realmSet$timestamp(long value);
    void realmSet$trinket(Integer value);
}
