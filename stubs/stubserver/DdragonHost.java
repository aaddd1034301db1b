package stubserver;

import com.sun.net.httpserver.Headers;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Data Dragon (ddragon.leagueoflegends.com) for the stand-in for the app's outside servers:
 * api/versions.json, cdn/{version}/data/{language}/{file} for the versions and languages held
 * under data/ddragon/{version}/{language}/, and one placeholder picture for every image under cdn/.
 */
final class DdragonHost implements Host {
    private static final List<String> DATA_FILES =
            Arrays.asList("item.json", "runesReforged.json", "summoner.json");
    private static final List<String> IMAGE_TYPES = Arrays.asList(".png", ".jpg", ".jpeg", ".webp");

    private final DataFiles files;

    DdragonHost(DataFiles files) {
        this.files = files;
    }

    @Override
    public Reply get(List<String> path, Headers headers) {
        if (Host.match(path, "api", "versions.json") != null) {
            return Reply.fileOrNotFound(files.read("ddragon", "versions.json"), "versions");
        }
        if (path.size() == 5 && path.get(0).equals("cdn") && path.get(2).equals("data")) {
            String version = path.get(1);
            String language = path.get(3);
            String file = path.get(4);
            byte[] data = DATA_FILES.contains(file)
                    ? files.read("ddragon", version, language, file) : null;
            return Reply.fileOrNotFound(data, file + " for " + version + " " + language);
        }
        if (!path.isEmpty() && path.get(0).equals("cdn") && isImage(path.get(path.size() - 1))) {
            return Reply.png(files.read("placeholder.png"));
        }
        return Reply.notFound("no such Data Dragon path");
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return IMAGE_TYPES.stream().anyMatch(lower::endsWith);
    }
}
