// Stand-in for the proxy interface that Realm's annotation processor generates for ChampionMatchupData (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxyInterface {

    double realmGet$assists();
    double realmGet$deaths();
    double realmGet$goldEarned();
    double realmGet$killingSprees();
    double realmGet$kills();
    double realmGet$minionsKilled();
    double realmGet$neutralMinionsKilledTeamJungle();
    double realmGet$totalDamageDealtToChampions();
    double realmGet$winrate();
    int realmGet$wins();
    void realmSet$assists(double value);
    void realmSet$deaths(double value);
    void realmSet$goldEarned(double value);
    void realmSet$killingSprees(double value);
    void realmSet$kills(double value);
    void realmSet$minionsKilled(double value);
    void realmSet$neutralMinionsKilledTeamJungle(double value);
    void realmSet$totalDamageDealtToChampions(double value);
    void realmSet$winrate(double value);
    void realmSet$wins(int value);
}
