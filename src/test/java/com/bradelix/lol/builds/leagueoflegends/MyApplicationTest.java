/*
 * Checks that the application Robolectric creates stores a non-empty "user_uuid" in the default
 * preferences and keeps that same value through a second onCreate. It also checks the default
 * Realm configuration it installs: file "data.realm", schema version 3 and a
 * SummonerRealmMigration.
 */
package com.bradelix.lol.builds.leagueoflegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bradelix.lol.builds.leagueoflegends.network.SummonerRealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startKeepsOneUserIdAndInstallsTheRealmConfiguration() {
        // The application's onCreate has already run once when the test body starts, so the id
        // read just below comes from that first start.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String uuid = prefs.getString("user_uuid", "");
        assertFalse(uuid.isEmpty());

        // A second start must find the stored id and leave it alone; if the id were generated
        // again, the equality check that follows would fail.
        app.onCreate();
        assertEquals(uuid, prefs.getString("user_uuid", ""));

        RealmConfiguration configuration = Realm.getDefaultConfiguration();
        assertEquals("data.realm", configuration.getRealmFileName());
        assertEquals(3, configuration.getSchemaVersion());
        assertTrue(configuration.getMigration() instanceof SummonerRealmMigration);
    }
}
