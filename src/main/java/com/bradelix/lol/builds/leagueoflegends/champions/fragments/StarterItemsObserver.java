/*
 * Observer that, on each role change, looks up the role's starter item ids in ItemCache and sets
 * the matching items on its mediator. It uses the same lookup as ItemsObserver, but reads the
 * starter list.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.cache.ItemCache;

import io.realm.RealmList;

import java.util.List;

final class StarterItemsObserver<T> implements Observer<ChampionRole> {
    /**
     * The starter items mediator created by ChampionBuildViewModel.
     */
    final MediatorLiveData mediator;

    @Override
    public final void onChanged(ChampionRole role){
        RealmList starterItems = role.getStarterItems();
        ItemCache.Companion cache = ItemCache.Companion;
        List<Item> list = cache.findItemsByIds(starterItems);
        // A null lookup result leaves the mediator's last starter list unchanged.
        if (list != null) {
            this.mediator.setValue(list);
        }

    }

    StarterItemsObserver(MediatorLiveData mediator) {
        this.mediator = mediator;
    }
}
