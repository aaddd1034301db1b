package stubserver;

import com.sun.net.httpserver.Headers;

import java.util.List;

/**
 * One outside host that the stand-in for the app's outside servers answers for. path holds the
 * URL-decoded segments that follow the host name.
 */
interface Host {
    Reply get(List<String> path, Headers headers);

    /**
     * Matches path against pattern segment by segment, where "*" matches any one non-empty
     * segment. Returns the last segment matched by "*" ("" when the pattern has none), or null
     * when the path does not match.
     */
    static String match(List<String> path, String... pattern) {
        if (path.size() != pattern.length) {
            return null;
        }
        String captured = "";
        for (int i = 0; i < pattern.length; i++) {
            String segment = path.get(i);
            if (pattern[i].equals("*")) {
                if (segment.isEmpty()) {
                    return null;
                }
                captured = segment;
            } else if (!pattern[i].equals(segment)) {
                return null;
            }
        }
        return captured;
    }
}
