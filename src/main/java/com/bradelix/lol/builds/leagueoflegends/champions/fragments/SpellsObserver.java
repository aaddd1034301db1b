/*
 * Observer that, on each role change, filters the role's summoner spell ids through the
 * SpellRepository loader and sets the resulting spell list on its mediator.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;
import com.bradelix.lol.builds.leagueoflegends.cache.SpellRepository;

import io.realm.RealmList;

import java.util.List;

final class SpellsObserver<T> implements Observer<ChampionRole> {
    /**
     * The spells mediator created by ChampionBuildViewModel.
     */
    final MediatorLiveData mediator;

    @Override
    public final void onChanged(ChampionRole role){
        RealmList spells = role.getSpells();
        SpellRepository.Loader cache = SpellRepository.loader;
        List<Spell> list = cache.filterSpells(spells);
        // A null result keeps the previously shown spells instead of clearing them.
        if (list != null) {
            this.mediator.setValue(list);
        }

    }

    SpellsObserver(MediatorLiveData mediator) {
        this.mediator = mediator;
    }
}
