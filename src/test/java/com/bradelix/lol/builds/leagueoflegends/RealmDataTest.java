/*
 * Exercises the Realm store directly. Rune trees are parsed with Gson, linked and written twice
 * with insertOrUpdate, and the LiveData wrappers over query results and over a single object are
 * observed. Each test starts from a deleted default realm, so every count begins at zero.
 */
package com.bradelix.lol.builds.leagueoflegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.Rune;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmDataTest {

    private Realm realm;

    @Before
    public void emptyStore() {
        // The file is deleted before the instance is opened, so each test sees an empty store.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        realm = Realm.getDefaultInstance();
    }

    /** As RuneCache does on every launch: the trees, their runes linked back to them, written again. */
    @Test
    public void runeTreesWrittenTwiceByKeyStayOneRowEach() {
        // The counts of one below hold only if the second insertOrUpdate replaces the rows of the
        // first write by key instead of adding new ones.
        for (int write = 0; write < 2; write++) {
            String json = "[{\"id\":\"8100\",\"key\":\"Domination\",\"slots\":[{\"runes\":[{\"id\":\"8112\",\"name\":\"Electrocute\"}]}]}]";
            final ArrayList<RuneTree> trees = new Gson().fromJson(json, new TypeToken<ArrayList<RuneTree>>() { }.getType());
            // The JSON has no field linking a rune back to its tree, so the link is set here; the
            // assertSame at the end depends on it.
            trees.get(0).getSlots().get(0).getRunes().get(0).setRuneTree(trees.get(0));
            realm.executeTransaction(r -> r.insertOrUpdate(trees));
        }

        assertEquals(1, realm.where(RuneTree.class).findAll().size());
        List<Rune> runes = realm.copyFromRealm(realm.where(Rune.class).findAll());
        assertEquals(1, runes.size());
        // assertSame requires the rune found through its own tree to be the very object copied
        // out, not just an equal one.
        assertSame(runes.get(0), runes.get(0).getRuneTree().findRuneById("8112"));
    }

    @Test
    public void liveDataDeliverAChangeMadeInATransaction() {
        List<Integer> sizes = new ArrayList<>();
        // The observer records the size on every delivery: 0 when it is registered, 1 after the
        // first insert, and 1 again when the second transaction renames the same summoner. That
        // gives the expected [0, 1, 1].
        RealmResultsLiveDataKt.asLiveData(realm.where(Summoner.class).findAll())
                .observeForever(results -> sizes.add(results.size()));
        realm.executeTransaction(r -> r.insertOrUpdate(summoner("Blue Sentinel")));
        // Observers see a transaction's change only after the main looper runs, so it is idled
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        RealmObjectLiveDataKt.asLiveData(realm.where(Summoner.class).equalTo("puuid", "p1").findFirst())
                .observeForever(stored -> names.add(stored.getName()));
        // This uses the same puuid "p1" as the first summoner, so the existing row is updated
        // rather than a second one added.
        realm.executeTransaction(r -> r.insertOrUpdate(summoner("Kite Runner")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(0, 1, 1), sizes);
        assertEquals(Arrays.asList("Blue Sentinel", "Kite Runner"), names);
    }

    private static Summoner summoner(String name) {
        Summoner summoner = new Summoner();
        summoner.setPuuid("p1");
        summoner.setName(name);
        return summoner;
    }
}
