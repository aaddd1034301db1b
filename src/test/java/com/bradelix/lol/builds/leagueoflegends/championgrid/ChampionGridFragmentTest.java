/*
 * Robolectric test that starts MainActivity against the stub server and waits for the champion
 * grid. It checks that the grid shows seven cells and that the fragment's champions list is sorted
 * by name. It also checks that the same start stores eleven champion roles and five position
 * performances in Realm.
 */
package com.bradelix.lol.builds.leagueoflegends.championgrid;

import static com.bradelix.lol.builds.leagueoflegends.StubServerRule.await;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.StubServerRule;
import com.bradelix.lol.builds.leagueoflegends.activities.MainActivity;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionPerformance;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChampionGridFragmentTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void theStartLoadsChampionsBuildsAndPerformancesAndTheGridListsTheChampionsByName() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid fragment is found by its tag; the cast fails if another fragment holds that
        // tag.
        ChampionGridFragment grid = (ChampionGridFragment)
                activity.getSupportFragmentManager().findFragmentByTag("championGridFragment");
        RecyclerView cells = activity.findViewById(R.id.rvChampions);
        // The adapter can still be null while loading, so the wait checks for it before counting
        // seven items.
        await("the champions", () -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 7);

        List<String> names = new ArrayList<>();
        for (Champion champion : grid.champions) {
            names.add(champion.getName());
        }
        // Comparing the list's toString checks the names and their order at once.
        assertEquals("[Annie, Ashe, Garen, Jinx, Master Yi, Soraka, Warwick]", names.toString());
        // Roles and performances load alongside the champions and may land after the grid fills,
        // so they get their own wait.
        await("builds and overall performances", () -> Realm.getDefaultInstance().where(ChampionRole.class).findAll().size() == 11
                && Realm.getDefaultInstance().where(PositionPerformance.class).findAll().size() == 5);
    }
}
