/*
 * Holds the selected champion and joins it with the role list cached by ChampionRoleRepository,
 * producing pairs of the champion and only the roles whose championId matches that champion. Both
 * the champion and the repository's roles are sources of one mediator, so a change in either one
 * triggers the filter again. Each source's observer emits only when the other value is already
 * present, so nothing is published until both exist. Results are sent with postValue and arrive
 * later on the main thread.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.cache.ChampionRoleRepository;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import kotlin.Pair;

public final class ChampionDetailViewModel extends AndroidViewModel {
    /**
     * Filled only by the two source observers added in the constructor.
     */
    private final MediatorLiveData<kotlin.Pair<Champion, List<ChampionRole>>> championAndRoles = new MediatorLiveData<>();
    private final MutableLiveData<Champion> selectedChampion = new MutableLiveData<>();
    /**
     * Read-only view of selectedChampion, given to callers and used as a mediator source.
     */
    private final LiveData<Champion> championData = selectedChampion;

    public final LiveData<Champion> getChampion() {
        return championData;
    }

    public final MediatorLiveData<kotlin.Pair<Champion, List<ChampionRole>>> getChampionRoles() {
        return championAndRoles;
    }

    public final void setChampion(Champion champion){
        if (champion != null) {
            // postValue delivers on the main thread later, so getChampion().getValue() read right
            // after this call may still return the previous champion; a null argument is ignored
            // and keeps the current selection.
            this.selectedChampion.postValue(champion);
        }
    }

    public ChampionDetailViewModel(Application application) {
        super(application);
        // Re-filter the cached roles whenever the selected champion changes
        championAndRoles.addSource(championData, new Observer<Champion>(){
            @Override
            public final void onChanged(Champion champion){
                RealmResults<ChampionRole> roles = ChampionRoleRepository.Companion.getRoles().getValue();
                // If roles are not loaded yet, nothing is emitted; the roles source observer emits
                // once they arrive.
                if (roles != null) {
                    MutableLiveData target = championAndRoles;
                    RealmQuery<ChampionRole> query = roles.where();
                    // The champion key is compared in its string form, via String.valueOf, against
                    // the championId field.
                    RealmResults<ChampionRole> filtered = query.equalTo("championId", String.valueOf(champion.getKey())).findAll();
                    target.postValue(new kotlin.Pair<>(champion, filtered));
                }

            }
        });
        // Re-filter for the current champion whenever the cached roles change
        championAndRoles.addSource(ChampionRoleRepository.Companion.getRoles(), new Observer<RealmResults<ChampionRole>>(){
            @Override
            public final void onChanged(RealmResults<ChampionRole> roles){
                Champion champion = championData.getValue();
                // Without a selected champion there is nothing to filter for; the champion source
                // observer emits once one is set.
                if (champion != null) {
                    MutableLiveData target = championAndRoles;
                    RealmQuery<ChampionRole> query = roles.where();
                    RealmResults<ChampionRole> filtered = query.equalTo("championId", String.valueOf(champion.getKey())).findAll();
                    target.postValue(new kotlin.Pair<>(champion, filtered));
                }

            }
        });
    }
}
