// Stand-in for the proxy interface that Realm's annotation processor generates for ChampionRanking (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

/**
 * Declares an int getter and setter pair for each field of ChampionRanking this interface covers.
 * Most current statistics, such as kills or winRates, have a matching previous value. The overall
 * performance score also has a separate delta field.
 */
public interface com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionRankingRealmProxyInterface {

    int realmGet$assists();
    int realmGet$averageGamesScore();
    int realmGet$banRates();
    int realmGet$damageDealt();
    int realmGet$deaths();
    int realmGet$goldEarned();
    int realmGet$killingSprees();
    int realmGet$kills();
    int realmGet$minionsKilled();
    int realmGet$overallPerformanceScore();
    int realmGet$overallPerformanceScoreDelta();
    int realmGet$playRates();
    int realmGet$previousAssists();
    int realmGet$previousAverageGamesScore();
    int realmGet$previousBanRates();
    int realmGet$previousDamageDealt();
    int realmGet$previousDeaths();
    int realmGet$previousGoldEarned();
    int realmGet$previousKillingSprees();
    int realmGet$previousKills();
    int realmGet$previousMinionsKilled();
    int realmGet$previousOverallPerformanceScore();
    int realmGet$previousPlayRates();
    int realmGet$previousTotalDamageTakenPosition();
    int realmGet$previousTotalHeal();
    int realmGet$previousWinRates();
    int realmGet$totalDamageTaken();
    int realmGet$totalHeal();
    int realmGet$totalPositions();
    int realmGet$winRates();
    void realmSet$assists(int value);
    void realmSet$averageGamesScore(int value);
    void realmSet$banRates(int value);
    void realmSet$damageDealt(int value);
    void realmSet$deaths(int value);
    void realmSet$goldEarned(int value);
    void realmSet$killingSprees(int value);
    void realmSet$kills(int value);
    void realmSet$minionsKilled(int value);
    void realmSet$overallPerformanceScore(int value);
    void realmSet$overallPerformanceScoreDelta(int value);
    void realmSet$playRates(int value);
    void realmSet$previousAssists(int value);
    void realmSet$previousAverageGamesScore(int value);
    void realmSet$previousBanRates(int value);
    void realmSet$previousDamageDealt(int value);
    void realmSet$previousDeaths(int value);
    void realmSet$previousGoldEarned(int value);
    void realmSet$previousKillingSprees(int value);
    void realmSet$previousKills(int value);
    void realmSet$previousMinionsKilled(int value);
    void realmSet$previousOverallPerformanceScore(int value);
    void realmSet$previousPlayRates(int value);
    void realmSet$previousTotalDamageTakenPosition(int value);
    void realmSet$previousTotalHeal(int value);
    void realmSet$previousWinRates(int value);
    void realmSet$totalDamageTaken(int value);
    void realmSet$totalHeal(int value);
    void realmSet$totalPositions(int value);
    void realmSet$winRates(int value);
}
