package stubserver;

import com.sun.net.httpserver.Headers;

import java.util.List;

/**
 * One Riot API platform host ({platform}.api.riotgames.com) for the stand-in for the app's
 * outside servers. Every request must carry the header X-Riot-Token equal to the server's key,
 * else 403. Routes: summoner by name (ignoring case and spaces) and by puuid, league entries and
 * active game by summoner id; unknown summoners and summoners not in a game give 404.
 */
final class RiotHost implements Host {
    private final String platform;
    private final String key;
    private final RiotData riot;

    RiotHost(String platform, String key, RiotData riot) {
        this.platform = platform;
        this.key = key;
        this.riot = riot;
    }

    @Override
    public Reply get(List<String> path, Headers headers) {
        String token = headers.getFirst("X-Riot-Token");
        if (token == null || !token.equals(key)) {
            return Reply.error(403, "Forbidden");
        }
        String name = Host.match(path, "lol", "summoner", "v4", "summoners", "by-name", "*");
        if (name != null) {
            return Reply.jsonOrNotFound(riot.summonerByName(platform, name), "summoner not found");
        }
        String puuid = Host.match(path, "lol", "summoner", "v4", "summoners", "by-puuid", "*");
        if (puuid != null) {
            return Reply.jsonOrNotFound(riot.summonerByPuuid(platform, puuid), "summoner not found");
        }
        String summonerId = Host.match(path, "lol", "league", "v4", "entries", "by-summoner", "*");
        if (summonerId != null) {
            return Reply.jsonOrNotFound(riot.leagueEntries(platform, summonerId), "summoner not found");
        }
        summonerId = Host.match(path, "lol", "spectator", "v4", "active-games", "by-summoner", "*");
        if (summonerId != null) {
            return Reply.jsonOrNotFound(riot.activeGame(platform, summonerId), "spectator game info");
        }
        return Reply.notFound("no such Riot API path");
    }
}
