package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * One HTTP answer of the stand-in for the app's outside servers: status, content type and body.
 * Errors use the Riot API's error body, {"status": {"message": ..., "status_code": ...}}.
 */
final class Reply {
    private static final Gson GSON = new Gson();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A JSON file served as it is stored. */
    static Reply json(byte[] raw) {
        return new Reply(200, "application/json;charset=utf-8", raw);
    }

    static Reply json(JsonElement element) {
        return json(GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    static Reply png(byte[] image) {
        return new Reply(200, "image/png", image);
    }

    static Reply error(int status, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("message", message);
        inner.addProperty("status_code", status);
        JsonObject outer = new JsonObject();
        outer.add("status", inner);
        return new Reply(status, "application/json;charset=utf-8",
                GSON.toJson(outer).getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound(String what) {
        return error(404, "Data not found - " + what);
    }

    /** A stored JSON file, or 404 naming what was missing when there is no such file. */
    static Reply fileOrNotFound(byte[] raw, String what) {
        return raw == null ? notFound(what) : json(raw);
    }

    /** A looked-up JSON value, or 404 naming what was missing when the lookup found nothing. */
    static Reply jsonOrNotFound(JsonElement found, String what) {
        return found == null ? notFound(what) : json(found);
    }
}
