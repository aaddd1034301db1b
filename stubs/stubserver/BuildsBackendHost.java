package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The builds backend (api.builds-backend.example and api2.builds-backend.example) for the
 * stand-in for the app's outside servers. Under each of its base paths it serves:
 * {name} or {name}.json from data/loldata/ (champions_{language}.json, champions_builds.json,
 * counters.json, overallperformance), and {platform}/{summonerId}, the current-game proxy, which
 * answers the Riot active game of that summoner (404 when not in a game). It needs no key.
 */
final class BuildsBackendHost implements Host {
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9_]+(\\.json)?");

    private final DataFiles files;
    private final RiotData riot;
    private final List<List<String>> bases;

    /** Each base is a path such as "lol/dev/loldata"; "" is the host's root. */
    BuildsBackendHost(DataFiles files, RiotData riot, String... bases) {
        this.files = files;
        this.riot = riot;
        this.bases = Arrays.stream(bases)
                .map(base -> base.isEmpty() ? List.<String>of() : Arrays.asList(base.split("/")))
                .toList();
    }

    @Override
    public Reply get(List<String> path, Headers headers) {
        for (List<String> base : bases) {
            if (path.size() > base.size() && path.subList(0, base.size()).equals(base)) {
                List<String> rest = path.subList(base.size(), path.size());
                if (rest.size() == 1 && FILE_NAME.matcher(rest.get(0)).matches()) {
                    String name = rest.get(0);
                    String file = name.endsWith(".json") ? name : name + ".json";
                    return Reply.fileOrNotFound(files.read("loldata", file), name);
                }
                if (rest.size() == 2) {
                    JsonObject game = riot.activeGame(rest.get(0), rest.get(1));
                    return Reply.jsonOrNotFound(game, "no active game");
                }
            }
        }
        return Reply.notFound("no such backend path");
    }
}
