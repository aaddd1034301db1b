/*
 * Observer that, on each role change, looks up the role's single trinket id in ItemCache and sets
 * the matching Item on its mediator.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.cache.ItemCache;

final class TrinketObserver<T> implements Observer<ChampionRole> {
    /**
     * The trinket mediator created by ChampionBuildViewModel.
     */
    final MediatorLiveData mediator;

    @Override
    public final void onChanged(ChampionRole role){
        Integer trinket = role.getTrinket();
        ItemCache.Companion cache = ItemCache.Companion;
        Item item = cache.findItemById(trinket);
        // If the id has no cached item, the mediator keeps its previous trinket.
        if (item != null) {
            this.mediator.setValue(item);
        }

    }

    TrinketObserver(MediatorLiveData mediator) {
        this.mediator = mediator;
    }
}
