package com.bradelix.lol.builds.leagueoflegends.activities.counters.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelix.lol.builds.leagueoflegends.RealmObjectLiveData;
import com.bradelix.lol.builds.leagueoflegends.activities.counters.ChampionCountersAdapter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionCounter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionCounterLaneData;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionCache;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionCounterCache;

import io.realm.RealmResults;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the counters of one champion in one role ("TOP", "JUNGLE", "MIDDLE", "DUO_CARRY" or
 * "DUO_SUPPORT"), one row each through ChampionCountersAdapter. The counters come from
 * ChampionCounterCache, the counter champions' names and images from ChampionCache's champion map.
 * The list is rebuilt whenever either changes; until both are there it stays empty.
 */
public final class CountersFragment extends Fragment {

    public static final Factory factory = new Factory();

    private RecyclerView countersList;
    private HashMap<Integer, Champion> championsMap;

    public static final class Factory {

        private Factory() {
        }

        public final CountersFragment newInstance(Champion champion, String role) {
            CountersFragment fragment = new CountersFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("champion", champion);
            arguments.putString("championRole", role);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.countersList = new RecyclerView(inflater.getContext());
        this.countersList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return this.countersList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChampionCache.Companion.getChampionMap().observe(getViewLifecycleOwner(),
                new Observer<HashMap<Integer, Champion>>() {
                    @Override
                    public void onChanged(HashMap<Integer, Champion> map) {
                        CountersFragment.this.championsMap = map;
                        showCounters();
                    }
                });
        ChampionCounterCache.Companion.getCounterResults().observe(getViewLifecycleOwner(),
                new Observer<RealmResults<ChampionCounter>>() {
                    @Override
                    public void onChanged(RealmResults<ChampionCounter> counters) {
                        showCounters();
                    }
                });
    }

    private void showCounters() {
        Champion champion = requireArguments().getParcelable("champion");
        if (this.championsMap == null || champion == null) {
            return;
        }
        RealmObjectLiveData<ChampionCounter> counter =
                ChampionCounterCache.Companion.findCounter(champion.getKey());
        if (counter == null || counter.getValue() == null) {
            return;
        }
        List<ChampionCounterLaneData> lane =
                laneOf(counter.getValue(), requireArguments().getString("championRole"));
        this.countersList.setAdapter(new ChampionCountersAdapter(this.championsMap,
                lane != null ? lane : Collections.<ChampionCounterLaneData>emptyList()));
    }

    /** The counter's list for the role; null for a role it has no list for. */
    private static List<ChampionCounterLaneData> laneOf(ChampionCounter counter, String role) {
        if (role == null) {
            return null;
        }
        switch (role) {
            case "TOP":
                return counter.getTop();
            case "JUNGLE":
                return counter.getJungle();
            case "MIDDLE":
                return counter.getMiddle();
            case "DUO_CARRY":
                return counter.getDuo_carry();
            case "DUO_SUPPORT":
                return counter.getDuo_support();
            default:
                return null;
        }
    }
}
