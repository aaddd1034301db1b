// Stand-in for the proxy interface that Realm's annotation processor generates for Summoner (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_summoner_SummonerRealmProxyInterface {

    String realmGet$accountId();
    String realmGet$iconUrl();
    String realmGet$id();
    String realmGet$name();
    int realmGet$profileIconId();
    String realmGet$puuid();
    String realmGet$regionCode();
    String realmGet$regionName();
    long realmGet$revisionDate();
    long realmGet$summonerLevel();
    RealmList realmGet$summonerRanks();
    void realmSet$accountId(String value);
    void realmSet$iconUrl(String value);
    void realmSet$id(String value);
    void realmSet$name(String value);
    void realmSet$profileIconId(int value);
    void realmSet$puuid(String value);
    void realmSet$regionCode(String value);
    void realmSet$regionName(String value);
    void realmSet$revisionDate(long value);
    void realmSet$summonerLevel(long value);
    void realmSet$summonerRanks(RealmList value);
}
