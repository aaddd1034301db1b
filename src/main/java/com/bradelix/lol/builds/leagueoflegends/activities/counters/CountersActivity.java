/*
 * Screen that shows a CountersFragment for the champion passed in the intent, together with an
 * optional role string.
 */
package com.bradelix.lol.builds.leagueoflegends.activities.counters;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.activities.counters.fragment.CountersFragment;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;

public final class CountersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.counters_activity);
        // On recreation the fragment manager restores the existing fragment, so a new one is
        // created only on a fresh start. Without this check, each recreation would replace the
        // restored fragment and lose its state.
        if (savedInstanceState == null) {
            Champion champion = getIntent().getParcelableExtra("champion");
            // Without a champion extra the container stays empty.
            if (champion != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, CountersFragment.factory.newInstance(champion,
                                this.getIntent().getStringExtra("championRole")))
                        .commit();
            }
        }
    }
}
