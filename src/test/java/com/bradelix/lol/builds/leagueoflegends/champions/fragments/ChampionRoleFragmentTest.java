/*
 * Loads item, rune, spell, champion and role data into the caches, then shows one
 * ChampionRoleFragment in a ViewPager inside a bare activity. The tests read the page's text,
 * Glide targets and visibilities, click its toggles, and detach the fragment to check that its
 * animations stop. A separate test checks that ChampionDetailViewModel pairs a champion with its
 * own roles. Every asynchronous step goes through await, which moves the main looper forward in
 * small steps until a condition holds.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.StubServerRule;
import com.bradelix.lol.builds.leagueoflegends.adapters.pager.SectionsPagerAdapter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionCache;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionRoleRepository;
import com.bradelix.lol.builds.leagueoflegends.cache.ItemCache;
import com.bradelix.lol.builds.leagueoflegends.cache.RuneCache;
import com.bradelix.lol.builds.leagueoflegends.cache.SpellRepository;

import io.realm.Realm;

import kotlin.Pair;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ChampionRoleFragmentTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Root view of the fragment, assigned only after the page's rune titles are filled.
     */
    private View page;
    /**
     * Kept so the pulse test can detach this exact fragment from its manager.
     */
    private ChampionRoleFragment fragment;

    /**
     * Items, runes, spells, champions and builds come from the stand-in server through the caches;
     * Garen's TOP build is then shown in a pager as the champion screen shows it.
     */
    @Before
    public void openGarensTopPage() throws Exception {
        // The page's three hint dots pulse for ever: frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        // The fetches are not awaited one by one; the single await below polls all of their
        // results together.
        ItemCache.Companion.fetchItems("12.3.1", context);
        RuneCache.Companion.fetchRunes("12.3.1", context);
        SpellRepository.loader.fetchSpells("12.3.1", context);
        ChampionCache.Companion.initialize(context);
        ChampionRoleRepository.Companion.preload();
        // Each count must match exactly, so a change in the served data makes this fail with
        // "timed out waiting for the cached data" after await's 500 rounds rather than at an
        // assertion.
        await("the cached data", () -> ItemCache.Companion.getItems().getValue().size() == 30
                && RuneCache.Companion.getRunes().getValue().size() == 41
                && SpellRepository.loader.getSpellResults().getValue().size() == 9
                && ChampionRoleRepository.Companion.getRoles().getValue().size() == 11
                && Realm.getDefaultInstance().where(Champion.class).equalTo("key", 86).findFirst() != null);

        // Champion and role are set before the adapter adds the fragment, so both are in place
        // when the pager creates its view.
        fragment = new ChampionRoleFragment();
        fragment.setChampion(Realm.getDefaultInstance().where(Champion.class).equalTo("key", 86).findFirst());
        // The role hash is the champion key followed by the role name, as the last test's expected
        // list also shows.
        fragment.setChampionRole(ChampionRoleRepository.Companion.getRoles().getValue().where()
                .equalTo("hash", "86TOP").findFirst());
        ArrayList<ChampionRoleFragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the pager's pages.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pager adds its fragments into the container by view id, so it needs an id before the
        // adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new SectionsPagerAdapter(activity.getSupportFragmentManager(), fragments));
        // The first keystone and the last shard title are both checked, so the rune section is
        // filled at both ends and not merely inflated.
        await("the role page", () -> fragment.getView() != null
                && !text(fragment.getView(), R.id.primaryRune1, R.id.keyTitle).isEmpty()
                && !text(fragment.getView(), R.id.shard3, R.id.keyTitle).isEmpty());
        page = fragment.getView();
    }

    /**
     * The same child ids, such as keyTitle, repeat in every included block, so the lookup goes
     * through the block first; a page-level search would find only the first copy.
     */
    private static String text(View root, int block, int id) {
        return ((TextView) root.findViewById(block).findViewById(id)).getText().toString();
    }

    /** The address of the picture Glide was asked to show in the view. */
    private String image(int id) {
        // String.valueOf turns a missing tag into "null", so the contains checks fail as
        // assertions instead of throwing.
        return String.valueOf(page.findViewById(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void showsTheRolesRunesItemsSpellsAndSkillOrder() throws Exception {
        assertEquals("PRECISION", text(page, R.id.primaryTree, R.id.treeTitle));
        assertEquals("RESOLVE", text(page, R.id.secondaryTree, R.id.treeTitle));
        assertEquals("CONQUEROR", text(page, R.id.primaryRune1, R.id.keyTitle));
        assertEquals("LAST STAND", text(page, R.id.primaryRune4, R.id.keyTitle));
        assertEquals("OVERGROWTH", text(page, R.id.secondaryRune2, R.id.keyTitle));
        assertEquals("ATTACK SPEED", text(page, R.id.shard1, R.id.keyTitle));
        assertEquals("ARMOR", text(page, R.id.shard3, R.id.keyTitle));

        // Only the path is matched, so the checks do not depend on the server's host or port.
        assertTrue(image(R.id.itemImage1).contains("/img/item/3047.png"));
        assertTrue(image(R.id.itemImage6).contains("/img/item/3026.png"));
        assertEquals("Plated Steelcaps", text(page, R.id.item1Expanded, R.id.expandedItemName));
        // Cost shows as the bare number, with no currency text.
        assertEquals("2800", text(page, R.id.item6Expanded, R.id.expandedItemCost));
        // Tags show as short labels, two at most; tags with no label are left out.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.item1Expanded).findViewById(R.id.expandedTag1).getVisibility());
        assertEquals("AD", text(page, R.id.item2Expanded, R.id.expandedTag1));
        assertEquals("AS", text(page, R.id.item2Expanded, R.id.expandedTag2));
        assertEquals("AD", text(page, R.id.item6Expanded, R.id.expandedTag1));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.item6Expanded).findViewById(R.id.expandedTag2).getVisibility());
        assertTrue(image(R.id.starterItem1).contains("/img/item/1054.png"));
        assertTrue(image(R.id.starterItem2).contains("/img/item/2003.png"));
        assertTrue(image(R.id.trinketImage).contains("/img/item/3340.png"));
        assertTrue(image(R.id.spell1Image).contains("/img/spell/SummonerFlash.png"));
        assertTrue(image(R.id.spell2Image).contains("/img/spell/SummonerDot.png"));

        // Max order Q, E, W, and R at each of its three levels.
        assertEquals("Q \u203a E \u203a W    \u27a2   R", ((TextView) page.findViewById(R.id.skillsText)).getText().toString());
        assertEquals("Decisive Strike", text(page, R.id.qFull, R.id.fullName));
        assertEquals("Perseverance", text(page, R.id.passiveFull, R.id.fullName));
        // Cooldown is shown as plain text, here "8".
        assertEquals("8", text(page, R.id.qFull, R.id.fullCooldown));
        // Level 1 is Q, level 2 E, level 6 R.
        assertEquals("1", text(page, R.id.skillQ, R.id.skillBadge0));
        assertEquals("2", text(page, R.id.skillE, R.id.skillBadge1));
        assertEquals("6", text(page, R.id.skillR, R.id.skillBadge5));
        // W's first badge is empty because level 1 went to Q; each badge column holds a number
        // only on the skill taken at that level.
        assertEquals("", text(page, R.id.skillW, R.id.skillBadge0));

        // The skill and passive pictures come from the stand-in server through the server setting.
        ImageView skill = page.findViewById(R.id.skillQ).findViewById(R.id.skillIcon);
        ImageView skillFull = page.findViewById(R.id.rFull).findViewById(R.id.fullImage);
        ImageView passive = page.findViewById(R.id.passiveFull).findViewById(R.id.fullImage);
        // The pictures are loaded asynchronously and their drawables stay null until then, so this
        // waits instead of asserting at once.
        await("the skill and passive pictures", () -> skill.getDrawable() != null
                && skillFull.getDrawable() != null && passive.getDrawable() != null);
    }

    @Test
    public void thePulsesStopWithThePagesView() {
        View dot = page.findViewById(R.id.pulseIconTop);
        // commitNow detaches at once, destroying the fragment's view, while the test still holds
        // the dot.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        // Scale is read after the detach, so any animator still running would change it during the
        // idle below.
        float scale = dot.getScaleX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A zero delta means the scale must be exactly unchanged after five seconds of frames.
        assertEquals(scale, dot.getScaleX(), 0f);
    }

    @Test
    public void eachToggleShowsThenHidesItsPart() {
        View rune2 = page.findViewById(R.id.primaryRune2);
        View shard1 = page.findViewById(R.id.shard1);
        // Runes start collapsed, with only the first keystone showing.
        assertEquals(View.GONE, rune2.getVisibility());
        page.findViewById(R.id.runesBackground).performClick();
        assertEquals(View.VISIBLE, rune2.getVisibility());
        assertEquals(View.VISIBLE, shard1.getVisibility());
        page.findViewById(R.id.runesBackground).performClick();
        assertEquals(View.GONE, rune2.getVisibility());
        assertEquals(View.GONE, shard1.getVisibility());
        // Collapsing hides the other runes and shards but keeps the first keystone visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.primaryRune1).getVisibility());

        View expanded = page.findViewById(R.id.itemsExpanded);
        View collapsed = page.findViewById(R.id.itemsCollapsed);
        // This toggle swaps which of the two item views is shown, so each click must flip both.
        page.findViewById(R.id.itemsToggle).performClick();
        assertEquals(View.VISIBLE, expanded.getVisibility());
        assertEquals(View.GONE, collapsed.getVisibility());
        page.findViewById(R.id.itemsToggle).performClick();
        assertEquals(View.GONE, expanded.getVisibility());
        assertEquals(View.VISIBLE, collapsed.getVisibility());

        View skills = page.findViewById(R.id.skillsExpanded);
        assertEquals(View.GONE, skills.getVisibility());
        page.findViewById(R.id.skillsToggle).performClick();
        assertEquals(View.VISIBLE, skills.getVisibility());
        page.findViewById(R.id.skillsToggle).performClick();
        assertEquals(View.GONE, skills.getVisibility());
    }

    @Test
    public void detailViewModelPairsTheChampionWithItsOwnRoles() throws Exception {
        // Built directly with the application, with no activity or fragment to own it.
        ChampionDetailViewModel viewModel = new ChampionDetailViewModel(RuntimeEnvironment.getApplication());
        List<Pair<Champion, List<ChampionRole>>> pairs = new ArrayList<>();
        // observeForever needs no lifecycle owner, and every value the LiveData emits is recorded
        // in order.
        viewModel.getChampionRoles().observeForever(pairs::add);
        viewModel.setChampion(Realm.getDefaultInstance().where(Champion.class).equalTo("key", 86).findFirst());
        await("the pair", () -> !pairs.isEmpty());

        // Only the latest emission is checked, so any earlier ones do not matter.
        Pair<Champion, List<ChampionRole>> pair = pairs.get(pairs.size() - 1);
        assertEquals(86, pair.getFirst().getKey());
        List<String> hashes = new ArrayList<>();
        for (ChampionRole role : pair.getSecond()) {
            hashes.add(role.getHash());
        }
        // Sorted because the test does not depend on the order in which the roles come.
        Collections.sort(hashes);
        // Exactly two roles, both with key 86, so no other champion's roles leak into the pair.
        assertEquals(Arrays.asList("86MIDDLE", "86TOP"), hashes);
    }

    /**
     * Each round idles 20 ms of main-looper time before checking, so posted results are delivered
     * first, then sleeps 10 ms so work on other threads can move on; 500 rounds cap the wait at
     * about 10 s of looper time.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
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
