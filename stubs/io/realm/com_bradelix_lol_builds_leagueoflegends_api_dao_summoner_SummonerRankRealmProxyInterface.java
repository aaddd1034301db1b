// Stand-in for the proxy interface that Realm's annotation processor generates for SummonerRank (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_summoner_SummonerRankRealmProxyInterface {

    boolean realmGet$freshBlood();
    boolean realmGet$hotStreak();
    boolean realmGet$inactive();
    String realmGet$leagueId();
    int realmGet$leaguePoints();
    String realmGet$playerOrTeamId();
    String realmGet$playerOrTeamName();
    String realmGet$queueType();
    String realmGet$rank();
    String realmGet$tier();
    boolean realmGet$veteran();
    void realmSet$freshBlood(boolean value);
    void realmSet$hotStreak(boolean value);
    void realmSet$inactive(boolean value);
    void realmSet$leagueId(String value);
    void realmSet$leaguePoints(int value);
    void realmSet$playerOrTeamId(String value);
    void realmSet$playerOrTeamName(String value);
    void realmSet$queueType(String value);
    void realmSet$rank(String value);
    void realmSet$tier(String value);
    void realmSet$veteran(boolean value);
}
