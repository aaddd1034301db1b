/*
 * End-to-end Robolectric tests of the main screens, each starting MainActivity against the stub
 * server on an emptied Realm with frame callbacks paused. Remote config values come from
 * remoteconfig.* system properties and are cleared after each test, along with leftover animation
 * callbacks. Helpers move the main looper 20 ms at a time, poll conditions, and search the view
 * tree for types and texts. Other helpers read Analytics log lines as events and open a champion's
 * details from a grid cell. Each test then follows one job from the app's start to its visible
 * result.
 */
package com.bradelix.lol.builds.leagueoflegends.championgrid;

import static org.junit.Assert.fail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import com.bradelix.lol.builds.leagueoflegends.activities.counters.CountersActivity;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import java.lang.reflect.Method;
import java.util.Arrays;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.adapter.SuggestionAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.StubServerRule;
import com.bradelix.lol.builds.leagueoflegends.activities.MainActivity;
import com.bradelix.lol.builds.leagueoflegends.activities.summonertracking.SummonerTrackingActivity;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.SummonerRank;
import com.bradelix.lol.builds.leagueoflegends.champions.fragments.ChampionDetailsFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.wooplr.spotlight.SpotlightView;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screens' jobs, each from the app's start (MainActivity) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensJobsTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Summoner ids as the stub server knows them: the live-match test expects BLUE_SENTINEL to be
     * in a game playing Garen and KITE_RUNNER not to be in one.
     */
    private static final String BLUE_SENTINEL = "Ek1KZCVVrT3t4b65Hv5DZpApL5jVVpkSYUFbYvnBhvtHxWg";
    private static final String KITE_RUNNER = "VO8lUmtyPD0cE1p9AGDdlKwsIvVYNRQB4gK4zzkENLnasKW";

    @Before
    public void emptyStore() {
        // The role pages' hint dots pulse for ever: frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        // Deleting the default Realm's files before each test means no champion, summoner or
        // version from an earlier test is seen.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @After
    public void noRemoteValuesNorPulses() throws Exception {
        // The role pages' pulses would go on into the next test, whose frames no longer wait for
        // the clock: the animations still registered on this thread are dropped.
        Class<?> handler = Class.forName("android.animation.AnimationHandler");
        // AnimationHandler is internal, so its per-thread instance is reached by reflection.
        // getInstance is static, hence the null receiver, and clearing mAnimationCallbacks stops
        // this test's animators from getting frames.
        Field callbacks = handler.getDeclaredField("mAnimationCallbacks");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(handler.getMethod("getInstance").invoke(null))).clear();
        // Every remoteconfig.* property a test set is cleared, so values such as server_enabled
        // cannot change the next test's start.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("remoteconfig.")) {
                System.clearProperty(name);
            }
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Moves the clock by a frame and runs what is due. */
    private static void idle() {
        // idleFor runs every task due within the 20 ms, including delayed posts, and moves the
        // clock by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs frames until the condition holds, failing after about thirty seconds. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 1500 rounds of 20 ms looper time plus 5 ms real sleep, so about 7.5 s of wall time for
        // background threads. The condition is checked after each idle, so even one that holds at
        // once costs one frame.
        for (int i = 0; i < 1500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("timed out waiting for " + what);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the app as the launcher does and waits for the grid's champions. */
    private static MainActivity start() throws InterruptedException {
        // setup takes the activity through create, start and resume, as a launch would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cells = activity.findViewById(R.id.rvChampions);
        await("the grid", () -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 7);
        return activity;
    }

    private static ChampionGridFragment grid(MainActivity activity) {
        return (ChampionGridFragment) activity.getSupportFragmentManager().findFragmentByTag("championGridFragment");
    }

    /**
     * The count is the adapter's current item count, so it reflects search and filters rather than
     * the stored champions.
     */
    private static int shown(MainActivity activity) {
        RecyclerView cells = activity.findViewById(R.id.rvChampions);
        return cells.getAdapter().getItemCount();
    }

    /**
     * Depth-first, with each parent before its children. It appends to found and returns that same
     * list, so callers can pass a new list inline.
     */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * contentEquals compares characters, so spanned text matches too. The first match in tree
     * order wins, and null means no view shows the text.
     */
    private static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Matching on the name plus a space keeps one event from matching another that starts with the
     * same letters, such as review and a longer review name.
     */
    private static List<String> events(String name) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith(name + " ")) {
                found.add(item.msg);
            }
        }
        return found;
    }

    /**
     * Gives null both before the details exist and when another fragment holds the tag, so awaits
     * can poll it safely.
     */
    private static ChampionDetailsFragment details(MainActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("championDetailsFragment");
        return f instanceof ChampionDetailsFragment ? (ChampionDetailsFragment) f : null;
    }

    private static Summoner storedSummoner(String id) {
        Realm realm = Realm.getDefaultInstance();
        Summoner s = realm.where(Summoner.class).equalTo("id", id).findFirst();
        // copyFromRealm detaches the row, so its fields can be changed without a transaction. It
        // also keeps the values it had when copied, even after later writes to the stored row.
        return s == null ? null : realm.copyFromRealm(s);
    }

    private static long summoners() {
        return Realm.getDefaultInstance().where(Summoner.class).findAll().size();
    }

    /** The floating button's items (the add item first), built from the stored summoners. */
    private static List<ImageView> rfabItems(MainActivity activity) {
        // The icon id belongs to the floating-button library's layout and is looked up by name at
        // run time; each item has one such icon.
        int icon = activity.getResources().getIdentifier("rfab__content_label_list_icon_iv", "id", activity.getPackageName());
        List<ImageView> items = new ArrayList<>();
        for (ImageView view : all(activity.findViewById(R.id.rfa_layout), ImageView.class, new ArrayList<>())) {
            if (view.getId() == icon) {
                items.add(view);
            }
        }
        return items;
    }

    // ---- search ----------------------------------------------------------------------------

    @Test
    public void searchSuggestsByMatchPositionOpensDetailsNarrowsAndClearRestoresTheGrid() throws Exception {
        MainActivity activity = start();
        View search = activity.findViewById(R.id.floating_search_view);
        EditText field = all(search, EditText.class, new ArrayList<>()).get(0);
        RecyclerView suggestions = search.findViewById(R.id.suggestions_list);

        // The field gets focus before the text is set, as when a user types. One frame then lets
        // the suggestions appear.
        field.requestFocus();
        field.setText("a");
        idle();
        // Annie and Ashe match at 0, Garen, Master Yi and Warwick at 1, Soraka at 3.
        List<String> names = new ArrayList<>();
        for (SearchSuggestion suggestion : ((SuggestionAdapter) suggestions.getAdapter()).getSuggestions()) {
            names.add(suggestion.getBody());
        }
        assertEquals("[Annie, Ashe, Garen, Master Yi, Warwick, Soraka]", names.toString());
        View row = suggestions.getChildAt(0);
        assertEquals("Annie", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("The Dark Child", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
        assertNotNull(withText(row, "Mage"));

        // The search action narrows the grid; clear restores it.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(6, shown(activity));
        // The clear control is the TextView showing that one-character text; its click brings all
        // seven cells back.
        all(search, TextView.class, new ArrayList<>()).stream()
                .filter(v -> "\u2715".contentEquals(v.getText())).findFirst().get().performClick();
        idle();
        assertEquals(7, shown(activity));

        // A tapped suggestion opens that champion's details.
        field.requestFocus();
        // The mixed-case query still puts Soraka first, which the details check after the tap
        // confirms.
        field.setText("soR");
        idle();
        suggestions.getChildAt(0).performClick();
        idle();
        assertEquals("Soraka", details(activity).getChampion().getName());
    }

    // ---- filter dialog ---------------------------------------------------------------------

    @Test
    public void afterDetailsAndBackFilterChipsNarrowTheGridTogetherUndoClearsApplyCloses() throws Exception {
        MainActivity activity = start();
        // Opening Garen's details and going back first means the filter sheet is tested on a grid
        // that was left and shown again.
        open(activity, 2);
        activity.onBackPressed();
        idle();
        activity.findViewById(R.id.fab).performClick();
        // The wait ends only when the sheet is a dialog whose views include the TOP chip.
        await("the filter sheet", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "TOP") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        withText(sheet, "TOP").performClick();           // Garen, Warwick
        assertEquals(2, shown(activity));
        withText(sheet, "Tank").performClick();          // both tanks
        assertEquals(2, shown(activity));
        withText(sheet, "Mana").performClick();          // Warwick only
        // Each further chip can only narrow the grid: 2 cells after TOP, still 2 after Tank, and 1
        // after Mana.
        idle();
        assertEquals(1, shown(activity));

        // Undo drops every chip at once: the seven cells return and the fragment holds no applied
        // filter.
        sheet.findViewById(R.id.imgbtn_undo).performClick();
        assertEquals(7, shown(activity));
        assertTrue(grid(activity).getAppliedFilters().isEmpty());
        sheet.findViewById(R.id.imgbtn_apply).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    // ---- champion details ------------------------------------------------------------------

    private static ChampionDetailsFragment open(MainActivity activity, int cell) throws InterruptedException {
        await("the grid's cells", () -> ((RecyclerView) activity.findViewById(R.id.rvChampions)).findViewHolderForAdapterPosition(cell) != null);
        ((RecyclerView) activity.findViewById(R.id.rvChampions)).findViewHolderForAdapterPosition(cell).itemView.performClick();
        await("the details' roles", () -> details(activity) != null && details(activity).getView() != null
                && ((ViewPager) details(activity).getView().findViewById(R.id.viewPager)).getAdapter() != null);
        return details(activity);
    }

    @Test
    public void detailsShowTheFadingHeaderRoleTabsByPlayRateAndCountersForTheShownRole() throws Exception {
        MainActivity activity = start();
        ChampionDetailsFragment garen = open(activity, 2);
        assertEquals("Garen", garen.getTitleView().getText().toString());
        assertTrue(garen.getDescriptionView().getText().toString().startsWith("A soldier of the Dauntless Vanguard"));
        ImageView splash = activity.findViewById(R.id.toolbar_background);
        await("the splash", () -> splash.getDrawable() != null);
        // The tab strip's titles field is private, so it is read by reflection. Tabs are ordered
        // by play rate: TOP at 78% before MID at 12%.
        Field titles = NavigationTabStrip.class.getDeclaredField("titles");
        titles.setAccessible(true);
        assertEquals("[TOP - 78%, MID - 12%]", Arrays.toString((String[]) titles.get(activity.findViewById(R.id.navigationTabStrip))));

        // The header fades as the app bar collapses.
        AppBarLayout appBar = activity.getAppBar();
        int range = appBar.getTotalScrollRange();
        assertTrue(range > 0);
        // onOffsetChanged is called by reflection with the offsets a scroll would give, from 0
        // when fully open to -range when collapsed.
        Method offset = AppBarLayout.class.getDeclaredMethod("onOffsetChanged", int.class);
        offset.setAccessible(true);
        View header = activity.findViewById(R.id.detailsLayout);
        offset.invoke(appBar, 0);
        int opaque = header.getBackground().getAlpha();
        // Half the range must give half the full alpha, within 2. For example, if fully open gives
        // 255, half collapsed must give 125 to 129.
        offset.invoke(appBar, -range / 2);
        assertTrue(Math.abs(header.getBackground().getAlpha() - opaque / 2) <= 2);
        offset.invoke(appBar, -range);
        assertEquals(0, header.getBackground().getAlpha());

        // The counters button opens counters for the role shown.
        ViewPager pager = garen.getView().findViewById(R.id.viewPager);
        // Page 1 is the MID tab; the counters intent carries that role as MIDDLE, together with
        // the champion as a parcelable.
        pager.setCurrentItem(1, false);
        garen.getView().findViewById(R.id.fab).performClick();
        Intent counters = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountersActivity.class.getName(), counters.getComponent().getClassName());
        assertEquals("MIDDLE", counters.getStringExtra("championRole"));
        assertEquals("Garen", ((Champion) counters.getParcelableExtra("champion")).getName());
    }

    @Test
    public void theDetailsKeepTheirChampionThroughTwoRecreations() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView cells = controller.get().findViewById(R.id.rvChampions);
        await("the grid", () -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 7);
        open(controller.get(), 2);
        // Each round saves the state, tears the activity down fully and builds a new one from that
        // bundle. The second round therefore restores from state that was itself restored once.
        for (int i = 0; i < 2; i++) {
            Bundle state = new Bundle();
            controller.saveInstanceState(state).pause().stop().destroy();
            controller = Robolectric.buildActivity(MainActivity.class).setup(state);
            idle();
        }
        MainActivity activity = controller.get();
        await("the details", () -> details(activity) != null && details(activity).getTitleView() != null);
        assertEquals("Garen", details(activity).getTitleView().getText().toString());
    }

    // ---- remote-config ads -----------------------------------------------------------------

    @Test
    public void theDetailsPromoCardShowsForAMatchingChampionOnceAndNoAdLetsTheScreenCarryOn() throws Exception {
        // The promo list targets only garen and is marked firstTimeOnly with duration 2. The
        // banner flags enable a details banner whose unit id is checked below.
        System.setProperty("remoteconfig.ads_details", "[{\"id\":\"p1\",\"champions\":[\"garen\"],\"title\":\"Promo\","
                + "\"description\":\"Read more\",\"url\":\"https://example.org\",\"imageUrl\":\"\",\"firstTimeOnly\":true,\"duration\":2}]");
        System.setProperty("remoteconfig.admob_details_enabled", "true");
        System.setProperty("remoteconfig.admob_details_ad_id", "banner-unit");
        prefs().edit().putBoolean("firstrun_details", false).commit();   // the counters tutorial was seen
        MainActivity activity = start();
        View card = activity.findViewById(R.id.ad);

        open(activity, 0);   // Annie: no promo for her
        // The banner is asked of the ad stand-in, which has none: the screen carries on without it.
        ViewGroup banner = details(activity).getView().findViewById(R.id.adContainer);
        // The banner view is added even though no ad arrives. After a short real wait and a frame,
        // the promo card stays gone and no custom_ad_loaded event appears.
        await("the banner's request", () -> banner.getChildCount() == 1 && banner.getChildAt(0) instanceof AdView);
        assertEquals("banner-unit", ((AdView) banner.getChildAt(0)).getAdUnitId());
        Thread.sleep(300);
        idle();
        assertEquals(View.GONE, card.getVisibility());
        assertTrue(events("custom_ad_loaded").isEmpty());
        assertEquals("Annie", details(activity).getTitleView().getText().toString());

        // Popping the back stack at once removes the details, so the next open starts from the
        // grid.
        activity.getSupportFragmentManager().popBackStackImmediate();
        open(activity, 2);   // Garen: the card, once
        await("the promo card", () -> card.getVisibility() == View.VISIBLE);
        assertEquals("Promo", ((TextView) card.findViewById(R.id.title)).getText().toString());
        // The card hides by itself when its countdown ends.
        await("the card's countdown", () -> card.getVisibility() == View.GONE);

        // A second Garen visit shows no card, because firstTimeOnly allows a single showing.
        activity.getSupportFragmentManager().popBackStackImmediate();
        open(activity, 2);
        Thread.sleep(300);
        idle();
        assertEquals(View.GONE, card.getVisibility());
    }

    // ---- summoner tracking -----------------------------------------------------------------

    private static void track(SummonerTrackingActivity tracking, String name, String region) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.summonerInput)).setText(name);
        Spinner regions = dialog.findViewById(R.id.regionsSpinner);
        for (int i = 0; i < regions.getCount(); i++) {
            if (region.equals(regions.getItemAtPosition(i))) {
                regions.setSelection(i);
            }
        }
        dialog.findViewById(R.id.trackBtn).performClick();
    }

    @Test
    public void trackingAddsByNameAndRegionListsRefreshesAndDeletesAfterYes() throws Exception {
        MainActivity activity = start();
        // Tracking is opened only after the start has stored a Version row.
        await("the version", () -> Realm.getDefaultInstance().where(com.bradelix.lol.builds.leagueoflegends.api.dao.Version.class).findFirst() != null);
        // With openAddDialog set, the tracking screen opens its add dialog at once, which track
        // then fills.
        Intent intent = new Intent(activity, SummonerTrackingActivity.class).putExtra("openAddDialog", true);
        SummonerTrackingActivity tracking = Robolectric.buildActivity(SummonerTrackingActivity.class, intent).setup().get();
        RecyclerView list = tracking.findViewById(R.id.summonersRv);

        track(tracking, "blue sentinel", "Europe West");
        // One adapter item and one laid-out child are both needed before the row's views can be
        // read.
        await("the summoner's row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The name is shown as the server gives it, Blue Sentinel, not in the lower case that was
        // typed.
        assertEquals("Blue Sentinel", ((TextView) row.findViewById(R.id.summonerName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.level)).getText().toString().matches("Level: \\d+"));
        assertEquals("Europe West", ((TextView) row.findViewById(R.id.regionName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.lastUpdate)).getText().toString().matches("Last update: \\d{4}-\\d\\d-\\d\\d"));
        await("the icons", () -> ((ImageView) row.findViewById(R.id.summonerIcon)).getDrawable() != null
                && ((ImageView) row.findViewById(R.id.rankImage)).getDrawable() != null);
        Summoner added = storedSummoner(BLUE_SENTINEL);
        // Two rank entries are stored, and the highest gives gold_ii: the tier and rank
        // lower-cased and joined by an underscore.
        assertEquals(2, added.getSummonerRanks().size());
        assertEquals("gold_ii", added.getHighestRank().getImageString());
        // A Grandmaster entry outranks a Silver one in another queue.
        SummonerRank silver = new SummonerRank();
        silver.setTier("SILVER");
        silver.setRank("II");
        SummonerRank grandmaster = new SummonerRank();
        grandmaster.setTier("GRANDMASTER");
        grandmaster.setRank("I");
        // added is a detached copy, so replacing its ranks needs no transaction and leaves the
        // stored row unchanged.
        added.setSummonerRanks(new RealmList<>(silver, grandmaster));
        assertEquals("grandmaster_i", added.getHighestRank().getImageString());

        // An unknown name changes nothing.
        tracking.findViewById(R.id.indeterminateProgress).performClick();
        track(tracking, "Nobody At All", "Europe West");
        // The unknown name's 404 shows up as a logged throwable whose message contains 404, with
        // no row added.
        await("the lookup's 404", () -> ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(l -> l.throwable != null && String.valueOf(l.throwable.getMessage()).contains("404")));
        idle();
        assertEquals(1, summoners());
        assertEquals(1, list.getAdapter().getItemCount());

        // A swipe refresh fetches each summoner again, ranks included (league-v4 entries).
        Realm.getDefaultInstance().executeTransaction(realm -> {
            Summoner stale = realm.where(Summoner.class).equalTo("id", BLUE_SENTINEL).findFirst();
            stale.setSummonerLevel(1);
            stale.setSummonerRanks(new RealmList<SummonerRank>());
        });
        SwipeRefreshLayout swipe = tracking.findViewById(R.id.swiperefresh);
        // The refresh listener is private, so it is read by reflection. Calling onRefresh with
        // refreshing on starts what a pull would start.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The old adapter is kept because the refresh replaces it. The instance count is kept so
        // that all instances can be checked as closed afterwards.
        RecyclerView.Adapter<?> before = list.getAdapter();
        int open = Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration());
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await("the refresh", () -> !swipe.isRefreshing() && list.getAdapter() != before && list.getChildCount() == 1);
        // The database instances of the refresh, its store step and the list's reload are closed again.
        await("the instances closed", () -> Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration()) == open);
        Summoner refreshed = storedSummoner(BLUE_SENTINEL);
        // added still holds the level fetched at the first add, since it was copied out before the
        // stale write.
        assertEquals(added.getSummonerLevel(), refreshed.getSummonerLevel());
        assertEquals(2, refreshed.getSummonerRanks().size());

        // A long press asks; "Yes" deletes.
        list.getChildAt(0).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button deletes, and the wait checks that both the Realm row and the
        // list's item are gone.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        await("the deletion", () -> summoners() == 0 && list.getAdapter().getItemCount() == 0);
    }

    // ---- live match ------------------------------------------------------------------------

    private static void storeSummoner(String id, String name) {
        Summoner s = new Summoner();
        s.setId(id);
        s.setPuuid(id + "-puuid");
        s.setName(name);
        s.setRegionCode("euw1");
        s.setRegionName("Europe West");
        s.setIconUrl(server.baseUrl() + "/ddragon.leagueoflegends.com/cdn/12.3.1/img/profileicon/1.png");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(s));
    }

    /**
     * Removes champion key 86 so the stored champions lack Garen while a game still reports him.
     */
    private static void forgetGaren() {
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(Champion.class).equalTo("key", 86).findAll().deleteAllFromRealm());
    }

    /**
     * Matches on the end of the text, since the toast may put other text before the error string.
     */
    private static boolean toastEndsWith(String text) {
        return ShadowToast.getLatestToast() != null
                && ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().endsWith(text);
    }

    @Test
    public void theFloatingButtonListsSummonersAndOpensTheirLiveChampionDirectlyOrThroughTheProxyOrSaysItIsUnknown() throws Exception {
        storeSummoner(BLUE_SENTINEL, "Blue Sentinel");
        storeSummoner(KITE_RUNNER, "Kite Runner");
        MainActivity activity = start();
        // Three items: the add item plus one for each of the two stored summoners.
        await("the floating button's items", () -> rfabItems(activity).size() == 3);
        View rfa = activity.findViewById(R.id.rfa_layout);
        assertNotNull(withText(rfa, "Blue Sentinel"));
        assertNotNull(withText(rfa, "Kite Runner"));
        List<ImageView> items = rfabItems(activity);
        // Labels are the non-empty texts in the button's layout, in tree order. Because the add
        // item comes first with no label, a summoner's label index plus one is its icon's index in
        // items.
        List<String> labels = new ArrayList<>();
        for (TextView t : all(rfa, TextView.class, new ArrayList<>())) {
            if (t.getText().length() > 0) {
                labels.add(t.getText().toString());
            }
        }
        int blueIndex = 1 + labels.indexOf("Blue Sentinel");
        int kiteIndex = 1 + labels.indexOf("Kite Runner");

        // In a game: the played champion's details (server_enabled false: direct to the Riot API).
        items.get(blueIndex).performClick();
        await("Garen's details", () -> details(activity) != null);
        assertEquals("Garen", details(activity).getChampion().getName());
        assertTrue(events("get_current_game_proxy").isEmpty());

        // Playing a champion the app's list lacks: that error toast (the next start fetches Garen again).
        activity.getSupportFragmentManager().popBackStackImmediate();
        forgetGaren();
        // The items are read again after the change instead of reusing the old list, and the tap
        // uses the same index for Blue Sentinel.
        await("the floating button's items", () -> rfabItems(activity).size() == 3);
        // Clearing earlier toasts means only a toast shown after this tap can match.
        ShadowToast.reset();
        rfabItems(activity).get(blueIndex).performClick();
        await("the unknown champion's toast", () -> toastEndsWith(activity.getString(R.string.summonertracking_cant_find_champion_error)));

        // server_enabled true: through the proxy.
        System.setProperty("remoteconfig.server_enabled", "true");
        // The interstitial is asked for; no ad comes and the lookup carries on.
        System.setProperty("remoteconfig.admob_interstitial_stracking_enabled", "true");
        // The new values take effect on a new start. The await checks that they were copied into
        // the default preferences under the same names.
        MainActivity second = start();
        await("the remote config", () -> prefs().getBoolean("server_enabled", false)
                && prefs().getBoolean("admob_interstitial_stracking_enabled", false));
        await("the floating button's items", () -> rfabItems(second).size() == 3);
        rfabItems(second).get(blueIndex).performClick();
        await("Garen's details", () -> details(second) != null);
        assertEquals("Garen", details(second).getChampion().getName());
        // The first proxy event reports success=true, since this lookup went through the proxy.
        assertTrue(events("get_current_game_proxy").get(0).contains("success=true"));

        // Not in a game: the error toast.
        second.getSupportFragmentManager().popBackStackImmediate();
        await("the floating button's items", () -> rfabItems(second).size() == 3);
        ShadowToast.reset();
        rfabItems(second).get(kiteIndex).performClick();
        await("the error toast", () -> toastEndsWith(second.getString(R.string.summonertracking_loading_game_error)));

        // The proxy's game with a champion the list lacks: that error toast.
        forgetGaren();
        ShadowToast.reset();
        rfabItems(second).get(blueIndex).performClick();
        await("the unknown champion's toast", () -> toastEndsWith(second.getString(R.string.summonertracking_cant_find_champion_error)));

        // "add" opens tracking with the add dialog.
        rfabItems(second).get(0).performClick();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(SummonerTrackingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("openAddDialog", false));
    }

    // ---- ping widget -----------------------------------------------------------------------

    @Test
    public void thePingWidgetChartsRealSamplesKeepsItsLabelAfterBackAndChampionsAndHelps() throws Exception {
        // With default_region set to euw1, the widget's region label reads Europe West.
        prefs().edit().putString("default_region", "euw1").commit();
        MainActivity activity = start();
        assertEquals("Europe West", ((TextView) activity.findViewById(R.id.region)).getText().toString());
        // The stand-in server's host answers the real ping, under a millisecond: each answer is a sample.
        await("two samples", () -> {
            LineChart chart = activity.findViewById(R.id.pingChart);
            return chart.getLineData() != null && chart.getLineData().getEntryCount() >= 2;
        });
        List<Entry> samples = ((LineChart) activity.findViewById(R.id.pingChart)).getLineData().getDataSets().get(0).getEntries();
        // The ping text is the newest sample's Y value cut to an int; for example, a 0.4 ms answer
        // shows as 0.
        assertEquals(String.valueOf((int) samples.get(samples.size() - 1).getY()),
                ((TextView) activity.findViewById(R.id.ping)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pingLayout).getVisibility());
        // pingError is INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pingError).getVisibility());

        // Back from a champion's details: the widget is set up again, with its label.
        open(activity, 2);
        activity.onBackPressed();
        idle();
        assertEquals("Europe West", ((TextView) activity.findViewById(R.id.region)).getText().toString());

        // "Champions" in the menu over a champion's details: the grid comes back with its widget.
        open(activity, 2);
        View menu = activity.findViewById(R.id.menu_view);
        ((View) withText(menu, activity.getString(R.string.menu_champions)).getParent()).performClick();
        idle();
        ViewGroup toolbar = activity.findViewById(R.id.toolbar_content);
        assertEquals(1, toolbar.getChildCount());
        assertEquals("Europe West", ((TextView) toolbar.findViewById(R.id.region)).getText().toString());

        // The help tap puts the ping help text in the window's views.
        activity.findViewById(R.id.pingHelp).performClick();
        assertNotNull(withText(activity.getWindow().getDecorView(), activity.getString(R.string.championgrid_ping_help_tooltip)));
    }

    // ---- rating prompt ---------------------------------------------------------------------

    @Test
    public void theInAppReviewIsRequestedAtFirstAppOpensThenEveryRepeatedAppOpens() throws Exception {
        System.setProperty("remoteconfig.first_app_opens", "1");
        System.setProperty("remoteconfig.repeated_app_opens", "2");
        // Starts 1..5: the count goes 1, then the review and 0, then 1, 2, then the review and 0.
        int[] opens = new int[5];
        // Each start logs one checkRate event. Waiting for i + 1 of them shows that this start's
        // check ran before app_opens is read.
        for (int i = 0; i < 5; i++) {
            start();
            int checks = i + 1;
            await("the rate check", () -> events("checkRate").size() == checks);
            opens[i] = prefs().getInt("app_opens", -1);
        }
        assertEquals("[1, 0, 1, 2, 0]", java.util.Arrays.toString(opens));
        // Two review events, one each from the second and the fifth starts.
        await("two review flows", () -> events("review").size() == 2);
    }

    @Test
    public void withInAppReviewOffTheStarsDialogShowsFromTheFifteenthStartAndLowRatingsOfferTheFeedbackMail() throws Exception {
        System.setProperty("remoteconfig.inapp_review", "false");
        // 13 stored starts: the next start makes 14 and shows no dialog, and the one after makes
        // 15 and shows the stars dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("fivestars", Context.MODE_PRIVATE)
                .edit().putInt("numOfAccess", 13).commit();   // thirteen starts so far
        start();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity activity = start();
        idle();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Two stars count as a low rating: the positive button logs one negative rating event and
        // starts a mail chooser.
        all(rate.getWindow().getDecorView(), RatingBar.class, new ArrayList<>()).get(0).setRating(2);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(events("rating").get(0).contains("type=negative"));
        assertTrue(events("rating").get(0).contains("stars=2"));
        assertEquals(1, events("rating").size());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT, and the first address in
        // EXTRA_EMAIL is checked.
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@feedback.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    // ---- install referrer ------------------------------------------------------------------

    @Test
    public void theInstallReferrerIsLoggedOnce() throws Exception {
        // The first start logs app_install once and stores install_source as false. The second
        // start logs nothing more.
        start();
        idle();
        assertEquals(1, events("app_install").size());
        assertFalse(androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("install_source", true));
        start();
        idle();
        assertEquals(1, events("app_install").size());
    }

    // ---- tutorials -------------------------------------------------------------------------

    @Test
    public void theGridAndFloatingButtonSpotlightsShowOnce() throws Exception {
        // One stored summoner makes two floating button items: add plus that summoner.
        storeSummoner(BLUE_SENTINEL, "Blue Sentinel");
        MainActivity activity = start();
        idle();
        String title = activity.getString(R.string.tutorial_summonertracking_title);
        assertNotNull(withText(activity.getWindow().getDecorView(), title));
        // Once the grid's tutorial has shown, its first-run flag is stored as false.
        assertFalse(prefs().getBoolean("firstrun_championgrid", true));

        await("the floating button's items", () -> rfabItems(activity).size() == 2);
        activity.findViewById(R.id.rfa_btn).performClick();
        String add = activity.getString(R.string.tutorial_add_summoners_title);
        await("the add spotlight", () -> withText(activity.getWindow().getDecorView(), add) != null);

        // The details' counters spotlight, then (on its tap) the cards tooltip.
        activity.getSupportFragmentManager().findFragmentByTag("championGridFragment");
        ChampionDetailsFragment garen = open(activity, 2);
        String counters = activity.getString(R.string.tutorial_counters_title);
        await("the counters spotlight", () -> withText(activity.getWindow().getDecorView(), counters) != null);
        // The spotlight holding the counters title is picked from every SpotlightView. An
        // ACTION_UP at (5, 5) inside it acts as its tap.
        View spotlight = all(activity.getWindow().getDecorView(), SpotlightView.class, new ArrayList<>()).stream()
                .filter(v -> withText(v, counters) != null).findFirst().get();
        long now = android.os.SystemClock.uptimeMillis();
        spotlight.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertNotNull(withText(activity.getWindow().getDecorView(), activity.getString(R.string.tutorial_details_expand)));

        // A new start repeats the same steps. With the first runs recorded, none of the four
        // tutorial texts appears, even after a real wait and a frame.
        MainActivity again = start();
        idle();
        again.findViewById(R.id.rfa_btn).performClick();
        idle();
        open(again, 2);
        Thread.sleep(300);
        idle();
        View screen = again.getWindow().getDecorView();
        assertNull(withText(screen, title));
        assertNull(withText(screen, add));
        assertNull(withText(screen, counters));
        assertNull(withText(screen, again.getString(R.string.tutorial_details_expand)));
    }
}
