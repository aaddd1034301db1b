/*
 * Robolectric test of the overall stats screen. It reads champion and position performance JSON
 * from the stub data folder with Gson and writes them to Realm in one transaction. It then starts
 * the activity and polls the main looper until the pager has an adapter. It checks the five cards'
 * titles and best and worst names in display order, and that every Realm instance opened meanwhile
 * is closed again. It also checks that a tap on a card's head opens its list, and that back first
 * closes that list and only then finishes the activity.
 */
package com.bradelix.lol.builds.leagueoflegends.activities.stats;

import static com.bradelix.lol.builds.leagueoflegends.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.ListCardData;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionPerformance;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OverallStatsActivityTest {

    @Test
    public void showsTheFiveCardsInOrderAndBackClosesAnOpenCardFirst() throws Exception {
        // The servers' answers (the stand-in server's data), written as the app writes them.
        final ArrayList<Champion> champions = read("champions_en_US.json", new TypeToken<ArrayList<Champion>>() { });
        final ArrayList<PositionPerformance> positions = read("overallperformance.json", new TypeToken<ArrayList<PositionPerformance>>() { });
        // The rows are written before the activity is built, so the screen's first load already
        // finds them.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.insertOrUpdate(champions);
            for (PositionPerformance position : positions) {
                realm.insertOrUpdate(position);
            }
        });
        // This is the global instance count before the screen opens. The later await must see it
        // again, so any instance the loader or a card leaves open makes the test time out.
        int open = Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration());

        OverallStatsActivity activity = Robolectric.buildActivity(OverallStatsActivity.class).setup().get();
        // The pager is searched for by type under the container, at whatever depth the layout
        // nests it.
        ViewPager pager = find(activity.findViewById(R.id.position_pager_view), ViewPager.class);
        // Polls up to 500 times with 10 ms sleeps, about five seconds plus looper work, and fails
        // with "no cards" if the adapter never appears.
        for (int i = 0; pager.getAdapter() == null; i++) {
            if (i == 500) {
                fail("no cards");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.startsWith("screen_view") && log.msg.contains("OverallStatsActivity")));

        // Stored as TOP JUNGLE MIDDLE DUO_CARRY DUO_SUPPORT; shown in lane order with short names.
        String[][] expected = {{"TOP", "Garen", "Warwick"}, {"MID", "Annie", "Garen"},
                {"JUNGLE", "Warwick", "Master Yi"}, {"ADC", "Jinx", "Ashe"}, {"SUPPORT", "Soraka", "Annie"}};
        // One page for each of the five stored positions.
        assertEquals(expected.length, pager.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            ViewGroup card = showCard(pager, i);
            assertEquals(expected[i][0], text(card, R.id.title));
            assertEquals(expected[i][1], text(card, R.id.bestChampionName));
            assertEquals(expected[i][2], text(card, R.id.worstChampionName));
        }
        // The loader's and each card's database instances are closed again.
        await("the instances closed", () -> Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration()) == open);

        // A tap on the TOP head opens its list: a WINRATE and a RANKING row.
        ViewGroup top = showCard(pager, 0);
        ((View) top.findViewById(R.id.cardLayout).getParent()).performClick();
        // The first ListView in depth-first order inside the TOP card is the list that the head's
        // click shows.
        ListView list = find(top, ListView.class);
        assertTrue(list.isShown());
        assertEquals(2, list.getAdapter().getCount());
        // With a null convert view, getView inflates a fresh row, so the row's text can be read
        // even though it is not attached.
        View winrate = list.getAdapter().getView(0, null, list);
        assertEquals("WINRATE", text(winrate, R.id.title));
        assertEquals("52.31%", text(winrate, R.id.bestLabel));
        assertEquals("RANKING", ((ListCardData) list.getAdapter().getItem(1)).getPosition());

        // The first back only hides the open list and the activity keeps running; the second back
        // finishes it.
        activity.onBackPressed();
        assertFalse(list.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the file under stubs/stubserver/data/loldata, relative to the working directory. It
     * parses the file with the TypeToken's generic type, which keeps the list's element type.
     * Try-with-resources closes the reader even when parsing throws.
     */
    private static <T> T read(String file, TypeToken<T> type) throws Exception {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/stubserver/data/loldata", file))) {
            return new Gson().fromJson(reader, type.getType());
        }
    }

    /** Pages to the card and returns it: the pager's child laid out at the page shown. */
    private static ViewGroup showCard(ViewPager pager, int position) {
        // With smooth scroll off, the pager jumps straight to the page. The idle lets the layout
        // pass place the children before their positions are compared.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages as children. The page shown is the child whose
        // left edge equals the scroll offset; for example, with width 480 and no page margin, page
        // 2 sits at left 960 when scrollX is 960.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ViewGroup) pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll offset, for example when the page was
        // never laid out.
        throw new AssertionError("no card at " + position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the view itself when it matches the type. Otherwise it
     * returns the first match among its children in child order, or null when the whole subtree
     * has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
