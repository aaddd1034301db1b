package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's outside servers (Data Dragon, the builds backend and its current-game
 * proxy, and the Riot API), serving small made-up data from data/ (see data/README.md for what is
 * in it). It listens on 127.0.0.1 only.
 *
 * <p>Addressing: the app, pointed at this server, rewrites https://HOST/PATH?QUERY to
 * BASE/HOST/PATH?QUERY, so the first path segment names the original host:
 * <ul>
 * <li>ddragon.leagueoflegends.com: api/versions.json, cdn/{version}/data/{language}/item.json,
 * runesReforged.json and summoner.json, and a one-colour PNG for any image under cdn/, its colour
 * computed from the path;</li>
 * <li>api.builds-backend.example, under both lol/dev/loldata/ and lolCurrentGame/dev/:
 * champions_{language}.json, champions_builds.json, counters.json, overallperformance, and
 * {platform}/{summonerId} (the current-game proxy);</li>
 * <li>api2.builds-backend.example: the same, at the root;</li>
 * <li>{platform}.api.riotgames.com: summoner by-name and by-puuid, league entries and active game,
 * each needing the header X-Riot-Token equal to the key given to the constructor (else 403).</li>
 * </ul>
 * Anything else, and anything not found, is 404. Only GET and HEAD are answered.
 *
 * <p>Run by hand: {@code java stubserver.StubServer [port] [riotKey]}, or with the system
 * properties stubserver.port and stubserver.riotKey; stubserver.data names another data folder.
 */
public final class StubServer {
    private static final String LOOPBACK = "127.0.0.1";

    private final Map<String, Host> hosts = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(String riotKey) {
        this(riotKey, DataFiles.locate());
    }

    public StubServer(String riotKey, Path dataFolder) {
        DataFiles files = new DataFiles(dataFolder);
        RiotData riot = new RiotData(files);
        hosts.put("ddragon.leagueoflegends.com", new DdragonHost(files));
        hosts.put("api.builds-backend.example",
                new BuildsBackendHost(files, riot, "lol/dev/loldata", "lolCurrentGame/dev"));
        hosts.put("api2.builds-backend.example", new BuildsBackendHost(files, riot, ""));
        for (String platform : RiotData.PLATFORMS) {
            hosts.put(platform + ".api.riotgames.com", new RiotHost(platform, riotKey, riot));
        }
    }

    /** Starts on any free port and returns it. */
    public int start() throws IOException {
        return start(0);
    }

    /** Starts on the given port (0 for any free one) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(LOOPBACK), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        return port();
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:8080", with no trailing slash. */
    public String baseUrl() {
        return "http://" + LOOPBACK + ":" + port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            Reply reply;
            if (!method.equals("GET") && !method.equals("HEAD")) {
                reply = Reply.error(405, "Method not allowed");
            } else {
                reply = route(exchange);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean withBody = method.equals("GET") && reply.body.length > 0;
            exchange.sendResponseHeaders(reply.status, withBody ? reply.body.length : -1);
            if (withBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        }
    }

    private Reply route(HttpExchange exchange) {
        try {
            List<String> segments = segments(exchange.getRequestURI().getRawPath());
            Host host = segments.isEmpty() ? null : hosts.get(segments.get(0));
            if (host == null) {
                return Reply.notFound("unknown host");
            }
            return host.get(segments.subList(1, segments.size()), exchange.getRequestHeaders());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Reply.error(500, String.valueOf(e));
        }
    }

    /** The path's segments, each URL-decoded ("+" stays a plus sign, as in any path). */
    private static List<String> segments(String rawPath) {
        List<String> segments = new ArrayList<>();
        for (String raw : rawPath.split("/")) {
            if (!raw.isEmpty()) {
                segments.add(URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return segments;
    }

    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("stubserver.port", "0");
        String key = args.length > 1 ? args[1] : System.getProperty("stubserver.riotKey", "stub-riot-key");
        StubServer stub = new StubServer(key);
        stub.start(Integer.parseInt(port));
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Stand-in servers at " + stub.baseUrl() + ", Riot key \"" + key + "\"");
        Thread.currentThread().join();
    }
}
