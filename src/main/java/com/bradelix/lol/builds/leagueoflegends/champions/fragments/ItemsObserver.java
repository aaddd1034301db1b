/*
 * Observer attached by ChampionBuildViewModel to the role LiveData. On each role change it looks
 * up the role's item ids in ItemCache and sets the resulting list on the mediator it was given.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.cache.ItemCache;

import io.realm.RealmList;

import java.util.List;

final class ItemsObserver<T> implements Observer<ChampionRole> {
    /**
     * The mediator that receives the resolved list.
     */
    final MediatorLiveData mediator;

    @Override
    public final void onChanged(ChampionRole role){
        RealmList items = role.getItems();
        ItemCache.Companion cache = ItemCache.Companion;
        List<Item> list = cache.findItemsByIds(items);
        // A null lookup result leaves the mediator's previous list in place rather than clearing
        // it.
        if (list != null) {
            this.mediator.setValue(list);
        }

    }

    ItemsObserver(MediatorLiveData mediator) {
        this.mediator = mediator;
    }
}
