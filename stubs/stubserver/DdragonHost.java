package stubserver;

import com.sun.net.httpserver.Headers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Data Dragon (ddragon.leagueoflegends.com) for the stand-in for the app's outside servers:
 * api/versions.json, cdn/{version}/data/{language}/{file} for the versions and languages held
 * under data/ddragon/{version}/{language}/, and a placeholder picture for every image under cdn/:
 * a small square of one colour computed from the path, so that different pictures look different.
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
            return Reply.png(placeholder(String.join("/", path)));
        }
        return Reply.notFound("no such Data Dragon path");
    }

    /** A 32x32 PNG of one colour: the hue and saturation come from the path's hash. */
    static byte[] placeholder(String path) {
        int hash = path.hashCode() * 0x9E3779B1;
        float hue = (hash >>> 16) / 65536f;
        float saturation = 0.45f + ((hash >>> 8) & 0xff) / 510f;
        int rgb = Color.HSBtoRGB(hue, saturation, 0.85f);
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return IMAGE_TYPES.stream().anyMatch(lower::endsWith);
    }
}
