/*
 * Robolectric tests of the caches that fetch game data from the stub server into Realm, of the
 * current-game client, and of RetryCallback's back-off. Two tests start fetches and await the
 * expected row counts, image URLs and live results. They then check stored fields and the lookups
 * built on them. One test asks the current-game service about a summoner in a game and one who is
 * not. The last points the loldata client at a closed port and moves the main looper's clock
 * through each retry delay, counting failures until the callback gives up.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import static com.bradelix.lol.builds.leagueoflegends.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bradelix.lol.builds.leagueoflegends.RetryCallback;
import com.bradelix.lol.builds.leagueoflegends.StubServerRule;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionCounter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionPerformance;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.Rune;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;
import com.bradelix.lol.builds.leagueoflegends.network.CurrentMatchService;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;
import com.bradelix.lol.builds.leagueoflegends.network.RiotApi;

import io.realm.Realm;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Triple;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CachesTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Each call gets the default Realm instance for the calling thread and returns every row of
     * the type, so the awaits can compare sizes.
     */
    private static <E extends io.realm.RealmModel> List<E> stored(Class<E> type) {
        return Realm.getDefaultInstance().where(type).findAll();
    }

    /**
     * Returns the stored item with that id, or null, because findFirst gives null when no row
     * matches; the await below relies on that null before the fetch lands.
     */
    private static Item item(int id) {
        return Realm.getDefaultInstance().where(Item.class).equalTo("id", id).findFirst();
    }

    @Test
    public void itemsRunesAndSpellsLandInRealmAndServeTheRolePageLookups() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The three fetches are only started here for version 12.3.1. The await below is what
        // waits for their results to reach Realm.
        ItemCache.Companion.fetchItems("12.3.1", context);
        RuneCache.Companion.fetchRunes("12.3.1", context);
        SpellRepository.loader.fetchSpells("12.3.1", context);
        // Stored image paths are full URLs under the server's base URL and the version's image
        // folder, so the expected prefix is built the same way.
        String cdn = server.baseUrl() + "/ddragon.leagueoflegends.com/cdn/12.3.1/img/";
        // Checking item 1035's image URL as well as its presence makes sure the row is in its
        // final stored form. The counts are then 9 spells, 5 rune trees and 41 runes.
        await("items, runes and spells", () -> item(1035) != null
                && (cdn + "item/1035.png").equals(item(1035).getImage().getFull())
                && stored(Spell.class).size() == 9 && stored(RuneTree.class).size() == 5
                && stored(Rune.class).size() == 41);

        Item emberknife = item(1035);
        assertEquals("Emberknife", emberknife.getName());
        assertEquals(350, emberknife.getCost().getTotal());
        // Copied into an ArrayList so that the stored tag list compares with the expected list by
        // its elements and their order.
        assertEquals(Arrays.asList("Damage", "LifeSteal", "Jungle"), new ArrayList<>(emberknife.getTags()));
        // Spells are looked up by a string key, here "1", while the lookup below takes numbers.
        Spell cleanse = Realm.getDefaultInstance().where(Spell.class).equalTo("key", "1").findFirst();
        assertEquals(cdn + "spell/SummonerBoost.png", cleanse.getImage().getFull());
        Rune electrocute = Realm.getDefaultInstance().where(Rune.class).equalTo("id", "8112").findFirst();
        assertEquals("Hitting a champion with 3 separate attacks or abilities deals bonus adaptive damage.",
                electrocute.getShortDesc());
        // Each stored rune links to its tree; rune 8112 belongs to tree 8100.
        assertEquals("8100", electrocute.getRuneTree().getId());

        // The lookups follow the order asked for; unknown ids are left out or give null.
        await("live results", () -> ItemCache.Companion.getItems().getValue().size() == 30
                && RuneCache.Companion.getRunes().getValue().size() == 41
                && SpellRepository.loader.getSpellResults().getValue().size() == 9);
        // Of ids 3047, 1 and 1054, id 1 is unknown and dropped. The other two keep the order
        // asked, giving [3047, 1054] and a size of 2, and the single lookup gives null for id 1.
        List<Item> items = ItemCache.Companion.findItemsByIds(Arrays.asList(3047, 1, 1054));
        assertEquals(Arrays.asList(3047, 1054), Arrays.asList(items.get(0).getId(), items.get(1).getId()));
        assertEquals(2, items.size());
        assertNull(ItemCache.Companion.findItemById(1));
        // The spells come back in the order of the keys asked, 14 before 4, not in stored order.
        List<Spell> spells = SpellRepository.loader.filterSpells(Arrays.asList(14, 4));
        assertEquals(Arrays.asList("14", "4"), Arrays.asList(spells.get(0).getKey(), spells.get(1).getKey()));
        // For the six ids, the first tree comes out as 8000 and the second as 8400. The sixth rune
        // in the list is 8451, the last id asked.
        Triple<RuneTree, RuneTree, List<Rune>> setup =
                RuneCache.Companion.findRuneSetup(Arrays.asList(8010, 9111, 9105, 8299, 8444, 8451));
        assertEquals("8000", setup.getFirst().getId());
        assertEquals("8400", setup.getSecond().getId());
        assertEquals("8451", setup.getThird().get(5).getId());
        // One id alone gives null, not a partial setup.
        assertNull(RuneCache.Companion.findRuneSetup(Arrays.asList(8010)));
    }

    @Test
    public void championsBuildsAndCountersLandInRealm() throws Exception {
        // The champion, role and counter loads all start before one await that checks the results
        // of all three.
        ChampionCache.Companion.initialize(RuntimeEnvironment.getApplication());
        ChampionRoleRepository.Companion.preload();
        ChampionCounterCache.Companion.reset();
        String garenImage = server.baseUrl() + "/ddragon.leagueoflegends.com/cdn/12.3.1/img/champion/Garen.png";
        await("champions, roles and counters", () -> {
            Champion garen = Realm.getDefaultInstance().where(Champion.class).equalTo("key", 86).findFirst();
            // Garen's image URL confirms his row is in final form. 11 roles and 7 counters are the
            // counts the stub data yields.
            return garen != null && garenImage.equals(garen.getImage().getFull())
                    && stored(ChampionRole.class).size() == 11 && stored(ChampionCounter.class).size() == 7;
        });

        Champion garen = Realm.getDefaultInstance().where(Champion.class).equalTo("key", 86).findFirst();
        assertEquals(7, stored(Champion.class).size());
        assertEquals("The Might of Demacia", garen.getTitle());
        // Markup is stripped from the spell texts before they are stored.
        assertEquals("Garen gains a burst of speed and his next attack strikes the enemy's throat, silencing them.",
                garen.getSpells().get(0).getDescription());

        // The role and counter lookups read live results, so those must hold 11 and 7 entries
        // before they are queried.
        await("live roles and counters", () -> ChampionRoleRepository.Companion.getRoles().getValue().size() == 11
                && ChampionCounterCache.Companion.getCounterResults().getValue().size() == 7);
        // Two of the 11 roles belong to champion 86; championId is compared as the string "86".
        assertEquals(2, ChampionRoleRepository.Companion.getRoles().getValue().where().equalTo("championId", "86").findAll().size());
        assertNotNull(ChampionCounterCache.Companion.findCounter(86));
        // An unknown key such as 99999 gives null rather than throwing.
        assertNull(ChampionCounterCache.Companion.findCounter(99999));
    }

    @Test
    public void theCurrentGameProxyAnswersForASummonerInAGameOnly() throws Exception {
        // The service is created from the current-game Retrofit client built for the application
        // context.
        CurrentMatchService proxy = RetrofitClients.getCurrentGameClient(RuntimeEnvironment.getApplication())
                .create(CurrentMatchService.class);
        String inGame = "Ek1KZCVVrT3t4b65Hv5DZpApL5jVVpkSYUFbYvnBhvtHxWg";
        // For the in-game id, the body's participant with that same id plays champion 86; the
        // other id gets HTTP 404.
        assertEquals(86, proxy.getCurrentMatch(inGame, "euw1").execute().body().getCurrentPartecipant(inGame).getChampionId());
        assertEquals(404, proxy.getCurrentMatch("VO8lUmtyPD0cE1p9AGDdlKwsIvVYNRQB4gK4zzkENLnasKW", "euw1").execute().code());
    }

    @Test
    public void retryCallbackRetriesAFailingCallThenGivesUp() throws Exception {
        int deadPort;
        // Binding port 0 makes the OS pick a free port. Closing the socket at once leaves that
        // port unbound, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        String saved = System.getProperty("lol.server");
        // The property points at the dead port before the client is built, and finally restores
        // the saved value so later tests reach the real stub server.
        System.setProperty("lol.server", "http://127.0.0.1:" + deadPort);
        try {
            // One-element arrays let the anonymous callback write the failure count and the final
            // error, which the test thread then reads.
            int[] failures = {0};
            Throwable[] gaveUp = {null};
            RetrofitClients.getLoldataClient().create(RiotApi.class).getOverallPerformance()
                    .enqueue(new RetryCallback<ArrayList<PositionPerformance>>() {
                        @Override
                        public void onFailure(Call<ArrayList<PositionPerformance>> call, Throwable t) {
                            failures[0]++;
                            // Counts the failure, then hands it to RetryCallback's own onFailure,
                            // which either schedules the next attempt or gives up.
                            super.onFailure(call, t);
                        }

                        @Override
                        public void onResponse(Call<ArrayList<PositionPerformance>> call, Response<ArrayList<PositionPerformance>> response) {
                            // Nothing listens on the port, so any response means the call went
                            // somewhere else.
                            fail("no server should answer");
                        }

                        @Override
                        public void onRetriesExhausted(Throwable throwable) {
                            gaveUp[0] = throwable;
                        }
                    });
            // The first wait is 100 ms; each retry waits twice as long as the one before.
            await("the first failure", () -> failures[0] == 1);
            // 99 ms of looper time is one short of the first 100 ms delay. The real sleep gives an
            // early attempt time to fail, yet the count must stay at 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, failures[0]);
            // Retry n is due 100 << (n - 1) ms after the one before: 100, 200, 400, up to 100 <<
            // 14 = 1,638,400 ms for the fifteenth. After retry n, failures reaches n + 1, so 16 in
            // all.
            for (int retry = 1; retry <= 15; retry++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L << (retry - 1)));
                int expected = retry + 1;
                await("retry " + retry, () -> failures[0] == expected);
            }
            // After the fifteenth retry fails, the callback gives up with that connection's
            // IOException.
            assertTrue(gaveUp[0] instanceof IOException);
            // Two hours of looper time, more than the 3,276,800 ms a further retry would wait,
            // bring no new attempt, so the count stays at 16.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(16, failures[0]);
        } finally {
            System.setProperty("lol.server", saved);
        }
    }
}
