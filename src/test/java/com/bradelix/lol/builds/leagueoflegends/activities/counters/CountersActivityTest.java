/*
 * Tests CountersActivity showing Garen's counters for one role from the StubServer data. The tests
 * cover the rows' texts, each progress bar's colour band, the growth of the gold bars, a role with
 * no counters, and rebinding a view holder with another adapter. Before each test the champion and
 * counter caches are filled into Realm. open then launches the activity with Garen and a role and
 * waits for the list and its adapter. The class's own await moves the looper clock 20 ms per step,
 * so delayed posts run as well.
 */
package com.bradelix.lol.builds.leagueoflegends.activities.counters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.StubServerRule;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionCounter;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionCache;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionCounterCache;

import io.realm.Realm;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountersActivityTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Set by open to the list of the activity opened last; row and the tests read it.
     */
    private RecyclerView list;

    /** Garen's counters in the stand-in data: TOP lists Warwick and Annie, MIDDLE lists Annie. */
    @Before
    public void fetchChampionsAndCounters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The champion cache is initialised and the counter cache reset before waiting. The wait
        // holds until Garen (key 86) and his ChampionCounter row (championId 86) are both in
        // Realm.
        ChampionCache.Companion.initialize(context);
        ChampionCounterCache.Companion.reset();
        await("champions and counters", () -> garen() != null
                && Realm.getDefaultInstance().where(ChampionCounter.class).equalTo("championId", 86).findFirst() != null);
    }

    private static Champion garen() {
        return Realm.getDefaultInstance().where(Champion.class).equalTo("key", 86).findFirst();
    }

    private void open(String role) throws Exception {
        // copyFromRealm gives the extra an unmanaged Champion instead of the live query result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountersActivity.class)
                .putExtra("champion", Realm.getDefaultInstance().copyFromRealm(garen()))
                .putExtra("championRole", role);
        CountersActivity activity = Robolectric.buildActivity(CountersActivity.class, intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        // The activity adds the list to the container itself, so the test waits until the
        // container holds exactly one child.
        await("the counters list", () -> container.getChildCount() == 1);
        list = (RecyclerView) container.getChildAt(0);
        await("the adapter", () -> list.getAdapter() != null);
        // The screen's first read of the counters fetches them once more; its save rebuilds the list.
        for (int i = 0; i < 50; i++) {
            // Fifty steps of 20 ms of looper time, with real sleeps between them, let the refetch
            // and the rebuild it causes finish before any row is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private View row(int position) {
        // Rows are found by adapter position, not by child index, so they follow the data's order.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRolesCountersWithGamesGoldCsAndXp() throws Exception {
        open("TOP");
        await("two rows", () -> list.getChildCount() == 2);

        // CS and XP are shown rounded to the nearest whole number: −6.1 as −6, 8.4 as 8, −160.2 as
        // −160 and 290.7 as 291.
        assertEquals("Warwick", text(row(0), R.id.champion_name));
        assertEquals("1840 games", text(row(0), R.id.games));
        assertEquals("-212", text(row(0), R.id.gold));
        assertEquals("-6", text(row(0), R.id.cs));
        assertEquals("-160", text(row(0), R.id.xp));
        assertEquals("Annie", text(row(1), R.id.champion_name));
        assertEquals("96 games", text(row(1), R.id.games));
        assertEquals("355", text(row(1), R.id.gold));
        assertEquals("8", text(row(1), R.id.cs));
        assertEquals("291", text(row(1), R.id.xp));
    }

    private static ProgressBar bar(View row, int id) {
        return (ProgressBar) row.findViewById(id);
    }

    private static int band(View row, int id) {
        // The resource id the progress drawable was created from tells which coloured band the
        // adapter chose.
        return shadowOf(bar(row, id).getProgressDrawable()).getCreatedFromResId();
    }

    @Test
    public void barsTakeTheirBandsColourAndGoldGrowsAndARoleWithoutCountersListsNone() throws Exception {
        open("TOP");
        await("two rows", () -> list.getChildCount() == 2);
        View warwick = row(0);
        View annie = row(1);

        // Gold: -212 is in the middle band, 355 above it. CS: -6.1 is below the middle band, 8.4
        // above it. XP: -160.2 in the middle band, 290.7 above it.
        assertEquals(R.drawable.rounded_progress_yellow, band(warwick, R.id.gold_progress));
        assertEquals(R.drawable.rounded_progress_red, band(warwick, R.id.cs_progress));
        assertEquals(R.drawable.rounded_progress_yellow, band(warwick, R.id.xp_progress));
        assertEquals(R.drawable.rounded_progress_green, band(annie, R.id.gold_progress));
        assertEquals(R.drawable.rounded_progress_green, band(annie, R.id.cs_progress));
        assertEquals(R.drawable.rounded_progress_green, band(annie, R.id.xp_progress));

        // The gold bars grow to |gold| once bound; the CS and XP bars wait, hidden, until the row
        // opens.
        await("the gold bars", () -> bar(warwick, R.id.gold_progress).getProgress() == 212
                && bar(annie, R.id.gold_progress).getProgress() == 355);
        // The CS bar has not grown and stays GONE because Warwick's row has not been opened.
        assertEquals(0, bar(warwick, R.id.cs_progress).getProgress());
        assertEquals(View.GONE, bar(warwick, R.id.cs_progress).getVisibility());

        open("JUNGLE");
        // JUNGLE has no counters, so the list exists but its adapter holds no items.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aReboundRowShowsOnlyItsOwnChampionAndGold() throws Exception {
        open("TOP");
        await("two rows", () -> list.getChildCount() == 2);
        // Warwick's row bound again by an adapter of the same counters whose map lacks Annie.
        HashMap<Integer, Champion> champions = new HashMap<>(ChampionCache.Companion.getChampionMap().getValue());
        champions.values().removeIf(champion -> champion.getName().equals("Annie"));
        ChampionCounter counter = Realm.getDefaultInstance().where(ChampionCounter.class).equalTo("championId", 86).findFirst();
        // This adapter has the same TOP counters as the list but a map without Annie.
        ChampionCountersAdapter adapter = new ChampionCountersAdapter(champions, counter.getTop());
        // The holder already showing Warwick with gold 212 is reused for the rebinds.
        ChampionCountersAdapter.CounterViewHolder holder = (ChampionCountersAdapter.CounterViewHolder) list.getChildViewHolder(row(0));

        // Annie's row, new to the adapter: no champion shown, its gold (355) to grow after 300 ms.
        adapter.onBindViewHolder(holder, 1);
        // With Annie missing from the map, the row shows an empty name.
        assertEquals("", text(holder.itemView, R.id.champion_name));
        // Back to Warwick within the delay: his gold (212) stays.
        adapter.onBindViewHolder(holder, 0);
        // Warwick's name comes back right away when his position is bound again.
        assertEquals("Warwick", text(holder.itemView, R.id.champion_name));
        // The 100 × 20 ms, 2 s of looper time, is well past the 300 ms delay, so any pending
        // growth to Annie's 355 would have run. The bar must stay at 212.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(212, bar(holder.itemView, R.id.gold_progress).getProgress());
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The looper clock moves 20 ms per step, with a 10 ms real sleep between steps, for at
        // most 500 steps before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }
}
