/*
 * Observer that, on each role change, resolves the role's rune ids through RuneCache into a setup
 * of two rune trees plus a rune list, and sets that triple on its mediator.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.Rune;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;
import com.bradelix.lol.builds.leagueoflegends.cache.RuneCache;

import io.realm.RealmList;

import java.util.List;

import kotlin.Triple;

final class RunesObserver<T> implements Observer<ChampionRole> {
    /**
     * The runes mediator; the stat shard stream in ChampionBuildViewModel is mapped from it.
     */
    final MediatorLiveData mediator;

    @Override
    public final void onChanged(ChampionRole role){
        RealmList championRunes = role.getRunes();
        RuneCache.Companion cache = RuneCache.Companion;
        Triple<RuneTree, RuneTree, List<Rune>> setup = cache.findRuneSetup(championRunes);
        // When no setup is found, the old value stays and no emission occurs, so the shard stream
        // does not update either.
        if (setup != null) {
            this.mediator.setValue(setup);
        }

    }

    RunesObserver(MediatorLiveData mediator) {
        this.mediator = mediator;
    }
}
