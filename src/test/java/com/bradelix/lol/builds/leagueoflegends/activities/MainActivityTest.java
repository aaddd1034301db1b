/*
 * Drives MainActivity under Robolectric against a StubServer that is started once for the class.
 * The tests cover the side menu's four rows and what each opens, the region and language first
 * taken from the device locale, and the versioned game data (version, items, runes, spells) loaded
 * into Realm. They also cover the fall-backs used when the version list can't be read. Each test
 * starts from a deleted realm and puts the JVM default locale back afterwards. Waits go through
 * StubServerRule.await, or through awaitRetries where retry delays must pass on the looper clock.
 */
package com.bradelix.lol.builds.leagueoflegends.activities;

import static com.bradelix.lol.builds.leagueoflegends.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.StubServerRule;
import com.bradelix.lol.builds.leagueoflegends.activities.stats.OverallStatsActivity;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Version;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;
import com.bradelix.lol.builds.leagueoflegends.championgrid.ChampionGridFragment;
import com.bradelix.lol.builds.leagueoflegends.settings.SettingsActivity;

import io.realm.Realm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** MainActivity started as the launcher would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Locale.setDefault is JVM-wide and several tests change it, so the value in force before the
     * test is kept here for restoreLocale.
     */
    private Locale deviceLocale;

    @Before
    public void emptyStore() {
        deviceLocale = Locale.getDefault();
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    /**
     * Each call builds and sets up a new activity, then runs the work it posted on the main
     * looper. Calling it twice acts like two launches that share the same preferences and realm.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The menu's rows, in order: the parents of its labels. */
    private static List<View> rows(View view, List<View> found) {
        if (view.getId() == R.id.menuLabel) {
            found.add((View) view.getParent());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void theMenuOpensChampionsStatsItemsAndSettings() throws Exception {
        MainActivity activity = start();
        View menu = activity.findViewById(R.id.menu_view);
        // The menu fills in after start, so the walk is repeated until it finds exactly four rows.
        await("the menu", () -> rows(menu, new ArrayList<>()).size() == 4);
        List<View> rows = rows(menu, new ArrayList<>());
        StringBuilder labels = new StringBuilder();
        for (View row : rows) {
            labels.append(((TextView) row.findViewById(R.id.menuLabel)).getText()).append(' ');
        }
        assertEquals("Champions Stats Items Settings ", labels.toString());

        // The grid is shown from the start; the menu's first entry shows it again.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("championGridFragment") instanceof ChampionGridFragment);
        // The first row shows the grid again; after idling, the grid fragment must still be added.
        rows.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("championGridFragment").isAdded());
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // starts that follow it.
        rows.get(1).performClick();
        assertEquals(OverallStatsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The Items row only shows a toast, so the queue of started activities stays empty.
        rows.get(2).performClick();
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        rows.get(3).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFirstStartTakesRegionAndLanguageFromTheDeviceLocale() {
        // country, language -> default_region, language (one per branch of the region choice)
        String[][] cases = {
                {"US", "en", "na1", "en_US"},   // North America
                {"DE", "de", "euw1", "de_DE"},  // Europe
                {"AR", "es", "la2", "en_US"},   // South America; no es_AR language
                {"AU", "en", "oc1", "en_US"},   // Oceania
                {"KR", "ko", "kr", "ko_KR"},    // countries with their own server
                {"ZA", "en", "la1", "en_US"},   // another continent
                {"", "en", "la1", "en_US"},     // no country
        };
        // Preferences are cleared before each case so that every start is a first start. The
        // country passed as assertEquals' message names the failing case, for example "AR" for an
        // expected la2 with en_US.
        for (String[] c : cases) {
            prefs().edit().clear().commit();
            Locale.setDefault(new Locale(c[1], c[0]));
            start();
            assertEquals(c[0], c[2], prefs().getString("default_region", null));
            assertEquals(c[0], c[3], prefs().getString("language", null));
        }

        // A choice already made is kept; only the missing key is written.
        prefs().edit().clear().putString("language", "fr_FR").commit();
        // "language" is preset to fr_FR and the locale is German, so only default_region may be
        // written, as euw1.
        Locale.setDefault(new Locale("de", "DE"));
        start();
        assertEquals("fr_FR", prefs().getString("language", null));
        assertEquals("euw1", prefs().getString("default_region", null));
    }

    @Test
    public void theLanguageIsAppliedFromTheNextStart() {
        // The first start keeps the system's language (English here) and stores the device's.
        prefs().edit().clear().commit();
        Locale.setDefault(new Locale("de", "DE"));
        // On the first start the stored language is not yet applied, so the resources still report
        // English while "de_DE" is being stored.
        assertEquals("en", start().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de_DE", prefs().getString("language", null));
        // A second launch reads the "language" stored by the first and applies it, so its
        // resources now report German.
        assertEquals("de", start().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    private static String itemImage() {
        // Item 1035's image URL contains the version whose items were loaded, so it tells which
        // version's data is in the store. It is null until the item exists.
        Item item = Realm.getDefaultInstance().where(Item.class).equalTo("id", 1035).findFirst();
        return item == null ? null : item.getImage().getFull();
    }

    private static boolean runesAndSpellsLoaded() {
        // Loading counts as done only at exactly 5 rune trees and 9 spells.
        return Realm.getDefaultInstance().where(RuneTree.class).findAll().size() == 5
                && Realm.getDefaultInstance().where(Spell.class).findAll().size() == 9;
    }

    private static String storedVersion() {
        Version v = Realm.getDefaultInstance().where(Version.class).findFirst();
        return v == null ? null : v.getLatestVersion();
    }

    @Test
    public void theNewestVersionIsStoredAndItsDataLoaded() throws Exception {
        start();
        // The app builds image URLs from the server named in "lol.server", followed by this path
        // and the version.
        String cdn = server.baseUrl() + "/ddragon.leagueoflegends.com/cdn/";
        // The load is finished when the stored version is 12.3.1, item 1035 points at the 12.3.1
        // image, and the runes and spells are in.
        await("version, items, runes and spells", () -> "12.3.1".equals(storedVersion())
                && (cdn + "12.3.1/img/item/1035.png").equals(itemImage()) && runesAndSpellsLoaded());
        // The load must leave a single Version row.
        assertEquals(1, Realm.getDefaultInstance().where(Version.class).findAll().size());
    }

    @Test
    public void whenEveryVersionFetchFailsTheStoredVersionElseTheBundledOneIsUsed() throws Exception {
        // A server whose version list can't be read (each try fails) and that holds data for 12.2.1 too.
        Path data = Files.createTempDirectory("stubdata").resolve("data");
        // The stub data is copied to a temporary directory so it can be altered while the tree
        // under stubs is left untouched.
        copyTree(Paths.get("stubs", "stubserver", "data"), data);
        // The 12.3.1 files are duplicated as 12.2.1, so the older stored version has data to load.
        copyTree(data.resolve("ddragon/12.3.1"), data.resolve("ddragon/12.2.1"));
        // The version list is made unparseable, so every fetch of it fails.
        Files.write(data.resolve("ddragon/versions.json"), "[not json".getBytes(StandardCharsets.UTF_8));
        // This second server is reached only through "lol.server", which the finally block sets
        // back.
        StubServer broken = new StubServer(StubServerRule.RIOT_KEY, data);
        broken.start();
        String saved = System.getProperty("lol.server");
        System.setProperty("lol.server", broken.baseUrl());
        try {
            String cdn = broken.baseUrl() + "/ddragon.leagueoflegends.com/cdn/";
            // A stored 12.2.1 is the first fall-back: with the list unreadable, the app must load
            // that version's data.
            Realm.getDefaultInstance().executeTransaction(realm -> realm.insert(new Version("12.2.1")));
            start();
            awaitRetries("the stored version's data", () -> (cdn + "12.2.1/img/item/1035.png").equals(itemImage())
                    && runesAndSpellsLoaded());

            // With the realm deleted nothing is stored, so the second fall-back, the version in
            // R.string.latest_dd_version, must be used.
            Realm.deleteRealm(Realm.getDefaultConfiguration());
            start();
            String bundled = RuntimeEnvironment.getApplication().getString(R.string.latest_dd_version);
            awaitRetries("the bundled version's data", () -> (cdn + bundled + "/img/item/1035.png").equals(itemImage())
                    && runesAndSpellsLoaded());
            // The bundled version is used for loading but is not written as the stored Version.
            assertEquals(null, storedVersion());
        } finally {
            System.setProperty("lol.server", saved);
            broken.stop();
        }
    }

    /** Lets the retries' waits (100 ms doubling, 15 times) pass until the condition holds. */
    private static void awaitRetries(String what, java.util.function.BooleanSupplier condition) throws Exception {
        // Each step gives the request threads time to answer before the clock moves on.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // The fifteen waits add up to 100 ms × (2^15 − 1), about 3277 s. That is about 55
            // steps of 60 s, so 300 steps cover them with room to spare.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            // The real sleep gives the request threads wall-clock time to answer before the clock
            // moves again.
            Thread.sleep(20);
        }
        // A final await runs the looper again and fails with a message if the condition still does
        // not hold.
        await(what, condition);
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            // In natural order a directory sorts before the paths beneath it, so createDirectories
            // runs before any file is copied into it.
            for (Path f : (Iterable<Path>) files.sorted(Comparator.naturalOrder())::iterator) {
                // Each source path is mapped to the same relative place under the target.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(t);
                } else {
                    // Files.copy with no options throws if the target exists, so every destination
                    // must be new, as the fresh temporary directory and the absent 12.2.1 folder
                    // are.
                    Files.copy(f, t);
                }
            }
        }
    }
}
