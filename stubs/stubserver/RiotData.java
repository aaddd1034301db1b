package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Summoners, league entries and active games per platform, for the stand-in for the app's outside
 * servers. Each platform with data has a folder riot/{platform}/ holding summoners.json,
 * league-entries.json and active-games.json, all JSON arrays in the Riot API's formats. Every
 * lookup returns null when nothing matches.
 */
final class RiotData {
    /** The platforms the app offers (its region_values). */
    static final List<String> PLATFORMS =
            Arrays.asList("la1", "la2", "na1", "euw1", "eun1", "oc1", "br", "ru", "jp1", "kr", "tr");

    private final DataFiles files;

    RiotData(DataFiles files) {
        this.files = files;
    }

    static boolean isPlatform(String platform) {
        return PLATFORMS.contains(platform);
    }

    /** Riot matches names ignoring case and spaces, so "blue sentinel" finds "Blue Sentinel". */
    JsonObject summonerByName(String platform, String name) {
        String wanted = normalizeName(name);
        for (JsonObject summoner : list(platform, "summoners.json")) {
            if (normalizeName(summoner.get("name").getAsString()).equals(wanted)) {
                return summoner;
            }
        }
        return null;
    }

    JsonObject summonerByPuuid(String platform, String puuid) {
        return find(list(platform, "summoners.json"), "puuid", puuid);
    }

    JsonObject summonerById(String platform, String summonerId) {
        return find(list(platform, "summoners.json"), "id", summonerId);
    }

    /** The summoner's entries (an empty array when unranked), or null for an unknown summoner. */
    JsonArray leagueEntries(String platform, String summonerId) {
        if (summonerById(platform, summonerId) == null) {
            return null;
        }
        JsonArray entries = new JsonArray();
        for (JsonObject entry : list(platform, "league-entries.json")) {
            if (summonerId.equals(entry.get("summonerId").getAsString())) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The game whose participants include the summoner, or null when they are not in one. */
    JsonObject activeGame(String platform, String summonerId) {
        for (JsonObject game : list(platform, "active-games.json")) {
            for (JsonElement participant : game.getAsJsonArray("participants")) {
                JsonElement id = participant.getAsJsonObject().get("summonerId");
                if (id != null && summonerId.equals(id.getAsString())) {
                    return game;
                }
            }
        }
        return null;
    }

    private static String normalizeName(String name) {
        return name.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    private static JsonObject find(List<JsonObject> objects, String key, String value) {
        for (JsonObject object : objects) {
            JsonElement field = object.get(key);
            if (field != null && value.equals(field.getAsString())) {
                return object;
            }
        }
        return null;
    }

    /** The objects of a platform's file; a platform without data has none. */
    private List<JsonObject> list(String platform, String file) {
        List<JsonObject> objects = new ArrayList<>();
        JsonElement array = isPlatform(platform) ? files.readJson("riot", platform, file) : null;
        if (array != null) {
            for (JsonElement element : array.getAsJsonArray()) {
                objects.add(element.getAsJsonObject());
            }
        }
        return objects;
    }
}
