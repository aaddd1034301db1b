package com.bradelix.lol.builds.leagueoflegends.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place the app reads where its servers are: the Java system property "lol.server", else
 * the environment variable LOL_SERVER, holding a base URL such as http://127.0.0.1:8080. When it
 * is set, every outside address https://HOST/PATH?QUERY becomes BASE/HOST/PATH?QUERY and every
 * pinged host becomes the base's host; unset or empty, addresses stay as written.
 */
public final class ServerSetting {

    private ServerSetting() { }

    /** The base URL without a trailing slash, or null when the setting is unset. */
    public static String base() {
        String value = System.getProperty("lol.server");
        if (value == null || value.isEmpty()) {
            value = System.getenv("LOL_SERVER");
        }
        if (value == null || value.isEmpty()) {
            return null;
        }
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }

    /** An outside https address as the app should fetch it. */
    public static String rewrite(String url) {
        String base = base();
        if (base == null || url == null || !url.startsWith("https://")) {
            return url;
        }
        return base + "/" + url.substring("https://".length());
    }

    /** The host to ping in place of the given one. */
    public static String host(String host) {
        String base = base();
        return base == null ? host : HttpUrl.get(base).host();
    }

    /** Sends every request of an OkHttp client to its rewritten address. */
    public static final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String rewritten = rewrite(url);
            if (rewritten.equals(url)) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().url(rewritten).build());
        }
    };
}
