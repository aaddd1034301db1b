package com.bradelix.lol.builds.leagueoflegends;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in server on a free port, points the app's server setting ("lol.server") at it
 * and hands the app the server's Riot key ("riot.api.key", read by the stand-in of the native
 * library); both are restored afterwards. Use as a @ClassRule.
 */
public final class StubServerRule extends ExternalResource {
    public static final String RIOT_KEY = "test-riot-key";

    private final StubServer server = new StubServer(RIOT_KEY);
    private String saved;
    private String savedKey;

    @Override
    protected void before() throws Throwable {
        server.start();
        saved = System.getProperty("lol.server");
        System.setProperty("lol.server", server.baseUrl());
        savedKey = System.getProperty("riot.api.key");
        System.setProperty("riot.api.key", RIOT_KEY);
    }

    @Override
    protected void after() {
        restore("lol.server", saved);
        restore("riot.api.key", savedKey);
        server.stop();
    }

    private static void restore(String property, String value) {
        if (value == null) {
            System.clearProperty(property);
        } else {
            System.setProperty(property, value);
        }
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Runs the main looper until the condition holds, failing after about thirty seconds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }
}
