package com.bradelix.lol.builds.leagueoflegends.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelix.lol.builds.leagueoflegends.activities.matchups.MatchupsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void chosenLanguageIsStoredAndAppliedToTheNextScreensAndSettingsItself() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);

        // Tap "language" (the first row), then "Français" in its list.
        RecyclerView rows = fragment.getListView();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int french = Arrays.asList(app.getResources().getStringArray(
                com.bradelix.lol.builds.leagueoflegends.R.array.languages_values)).indexOf("fr_FR");
        ((AlertDialog) dialog).getListView().performItemClick(null, french, french);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("fr_FR", PreferenceManager.getDefaultSharedPreferences(app).getString("language", null));
        MatchupsActivity next = Robolectric.buildActivity(MatchupsActivity.class,
                new Intent(app, MatchupsActivity.class)).setup().get();
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
