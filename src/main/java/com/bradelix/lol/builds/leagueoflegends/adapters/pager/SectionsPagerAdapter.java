/*
 * Serves the caller-built list of role fragments to a view pager by position, with the list's size
 * as the page count.
 */
package com.bradelix.lol.builds.leagueoflegends.adapters.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradelix.lol.builds.leagueoflegends.champions.fragments.ChampionRoleFragment;

import java.util.ArrayList;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<ChampionRoleFragment> fragments;

    public SectionsPagerAdapter(FragmentManager fm, ArrayList<ChampionRoleFragment> fragments) {
        // With this behavior only the page on screen is resumed, and the others stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
