/*
 * Robolectric tests of the matchups screen, opened for champion key 86 in the TOP role against the
 * stub server held by the class rule. The first test preloads role data into Realm and waits for
 * the 86TOP row. It then toggles the score switch and checks that the state is written to the
 * default shared preferences, read back after recreation, and read by a fresh screen. The second
 * test taps the score help and follows the tooltip added to the decor view until the main looper's
 * clock removes it.
 */
package com.bradelix.lol.builds.leagueoflegends.activities.matchups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.StubServerRule;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionRoleRepository;

import io.realm.Realm;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MatchupsActivityTest {

    /**
     * JUnit runs a class rule once around all tests of the class, so both tests share one server.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Builds the activity and drives it through create, start and resume, with the key and role
     * extras the screen reads. Each call builds a new activity instance, separate from any earlier
     * one.
     */
    private ActivityController<MatchupsActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchupsActivity.class)
                .putExtra("championKey", 86).putExtra("championRole", "TOP");
        return Robolectric.buildActivity(MatchupsActivity.class, intent).setup();
    }

    @Test
    public void scoreSwitchIsStoredAndSurvivesRecreation() throws Exception {
        ChampionRoleRepository.Companion.preload();
        // The awaited hash joins key 86 and role TOP, the same pair that open puts in the intent,
        // so the screen finds its role already stored.
        StubServerRule.await("Garen's TOP build", () ->
                Realm.getDefaultInstance().where(ChampionRole.class).equalTo("hash", "86TOP").findFirst() != null);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ActivityController<MatchupsActivity> controller = open();
        SwitchCompat scoreSwitch = controller.get().findViewById(R.id.scoreSwitch);
        // No click has written the preference yet, so the switch must start unchecked.
        assertFalse(scoreSwitch.isChecked());

        scoreSwitch.performClick();
        assertTrue(prefs.getBoolean("matchups_show_score", false));
        // The toggle looks up 86TOP, found, and updateRole reads the roles spinner: nothing recorded.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Any log entry under this tag that carries a throwable fails the test, so the toggle's
        // work must end without a recorded error.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().noneMatch(log -> log.throwable != null));
        assertEquals("TOP", ((Spinner) controller.get().findViewById(R.id.rolesSpinner)).getSelectedItem());
        // recreate saves state, destroys the activity and builds a new one, so the switch must be
        // looked up again on the new instance.
        controller.recreate();
        scoreSwitch = controller.get().findViewById(R.id.scoreSwitch);
        assertTrue(scoreSwitch.isChecked());

        // Switched off, a new screen starts off too: the state comes from the preference.
        scoreSwitch.performClick();
        assertFalse(prefs.getBoolean("matchups_show_score", true));
        // open builds a separate activity with no saved state, so its unchecked switch can only
        // come from the false preference.
        assertFalse(((SwitchCompat) open().get().findViewById(R.id.scoreSwitch)).isChecked());
    }

    @Test
    public void scoreHelpShowsATooltipThatHidesAfterItsDelay() {
        MatchupsActivity activity = open().get();
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        // Counting the decor view's children first lets the tooltip be found as the one child
        // added at index before.
        int before = window.getChildCount();

        activity.findViewById(R.id.scoreHelp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, window.getChildCount());
        View tooltip = window.getChildAt(before);
        assertEquals("Score", ((TextView) tooltip).getText().toString());
        assertTrue(tooltip.isShown());

        // After 7400 ms of looper time the tooltip is still attached, and after 100 ms more it is
        // detached, so its hide delay lies between 7400 and 7500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7400));
        assertEquals(window, tooltip.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(null, tooltip.getParent());
    }
}
