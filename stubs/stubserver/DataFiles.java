package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data folder of the stand-in for the app's outside servers (see data/README.md). Files are
 * read on first use and kept; a name that leaves the folder or does not exist reads as null.
 */
final class DataFiles {
    private static final Gson GSON = new Gson();

    private final Path root;
    private final Map<Path, byte[]> bytes = new ConcurrentHashMap<>();
    private final Map<Path, JsonElement> json = new ConcurrentHashMap<>();

    DataFiles(Path root) {
        this.root = root.toAbsolutePath().normalize();
        if (!Files.isDirectory(this.root)) {
            throw new IllegalArgumentException("No data folder at " + this.root);
        }
    }

    /**
     * Finds the data folder: the system property stubserver.data, else stubserver/data on the
     * class path (when it is a folder), else stubs/stubserver/data under the working directory.
     */
    static Path locate() {
        String property = System.getProperty("stubserver.data");
        if (property != null && !property.isEmpty()) {
            return Paths.get(property);
        }
        URL readme = DataFiles.class.getResource("/stubserver/data/README.md");
        if (readme != null && "file".equals(readme.getProtocol())) {
            try {
                return Paths.get(readme.toURI()).getParent();
            } catch (URISyntaxException e) {
                // fall through to the working directory
            }
        }
        return Paths.get("stubs", "stubserver", "data");
    }

    Path root() {
        return root;
    }

    /** The file's bytes, or null when the name is outside the folder or names no file. */
    byte[] read(String... names) {
        Path file = resolve(names);
        if (file == null) {
            return null;
        }
        return bytes.computeIfAbsent(file, f -> {
            try {
                return Files.readAllBytes(f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The file parsed as JSON, or null when there is no such file. */
    JsonElement readJson(String... names) {
        Path file = resolve(names);
        if (file == null) {
            return null;
        }
        return json.computeIfAbsent(file, f -> {
            try (Reader reader = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, JsonElement.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private Path resolve(String... names) {
        Path file = root;
        for (String name : names) {
            file = file.resolve(name);
        }
        file = file.normalize();
        return file.startsWith(root) && Files.isRegularFile(file) ? file : null;
    }
}
