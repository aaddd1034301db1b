// Stand-in for the proxy interface that Realm's annotation processor generates for PositionType (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PositionTypeRealmProxyInterface {

    int realmGet$championId();
    double realmGet$score();
    void realmSet$championId(int value);
    void realmSet$score(double value);
}
