/*
 * Publishes one champion role's build (starter items, trinket, core items, rune setup, stat shards
 * and summoner spells) as separate LiveData streams, all fed by a single role LiveData. setRole
 * wraps the role, and each getter builds its stream lazily on first access. Each mediator
 * subscribes to the role only if a role was set at that moment, so setRole must come before the
 * first getter call; a later setRole does not rewire streams that already exist. The observer
 * classes resolve the role's ids through the caches and push the results. The stat shard stream is
 * a mapping of the rune stream, so it emits only after the runes mediator has emitted.
 */
package com.bradelix.lol.builds.leagueoflegends.champions.fragments;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.bradelix.lol.builds.leagueoflegends.RealmObjectLiveDataKt;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.Rune;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneShardStatic;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ChampionBuildViewModel extends AndroidViewModel {
    private final Lazy starterItemsLazy;
    private final Lazy trinketLazy;
    private final Lazy itemsLazy;
    private final Lazy runeShardsLazy;
    private final Lazy runesLazy;
    private final Lazy spellsLazy;
    /**
     * Null until setRole is called; read by every lazy initializer and again, on each rune
     * emission, by the shard mapping.
     */
    private LiveData role;

    public final void setRole(ChampionRole champRole) {
        // Replacing or clearing this field does not affect mediators already built, because each
        // one captured the previous LiveData as its source.
        this.role = champRole == null ? null : RealmObjectLiveDataKt.asLiveData(champRole);
    }

    /**
     * Lazy.getValue runs the initializer once and then returns the same instance, so every call to
     * this and the other getters yields one shared LiveData.
     */
    public final LiveData<List<Item>> getItems() {
        Lazy delegate = this.itemsLazy;
        return (LiveData)delegate.getValue();
    }

    public final LiveData<Pair<List<RuneShardStatic>, RuneTree>> getRuneShards() {
        Lazy delegate = this.runeShardsLazy;
        return (LiveData)delegate.getValue();
    }

    public final LiveData<Triple<RuneTree, RuneTree, List<Rune>>> getRunes() {
        Lazy delegate = this.runesLazy;
        return (LiveData)delegate.getValue();
    }

    public final LiveData<List<Spell>> getSpells() {
        Lazy delegate = this.spellsLazy;
        return (LiveData)delegate.getValue();
    }

    public final LiveData<List<Item>> getStarterItems() {
        Lazy delegate = this.starterItemsLazy;
        return (LiveData)delegate.getValue();
    }

    public final LiveData<Item> getTrinket() {
        Lazy delegate = this.trinketLazy;
        return (LiveData)delegate.getValue();
    }

    public ChampionBuildViewModel(Application application) {
        super(application);
        this.starterItemsLazy = LazyKt.lazy(new Function0<MediatorLiveData<List<Item>>>() {
            @Override
            public final MediatorLiveData<List<Item>> invoke() {
                MediatorLiveData mediator = new MediatorLiveData();
                // With no role at first access, the mediator gets no source and never emits, and
                // the Lazy keeps returning that empty mediator for the life of the view model.
                if (ChampionBuildViewModel.this.role != null) {
                    mediator.addSource(ChampionBuildViewModel.this.role, new StarterItemsObserver<Object>(mediator));
                }

                return mediator;
            }
        });
        this.trinketLazy = LazyKt.lazy(new Function0<MediatorLiveData<Item>>() {
            @Override
            public final MediatorLiveData<Item> invoke() {
                MediatorLiveData mediator = new MediatorLiveData();
                if (ChampionBuildViewModel.this.role != null) {
                    mediator.addSource(ChampionBuildViewModel.this.role, new TrinketObserver<Object>(mediator));
                }

                return mediator;
            }
        });
        this.itemsLazy = LazyKt.lazy(new Function0<MediatorLiveData<List<Item>>>() {
            @Override
            public final MediatorLiveData<List<Item>> invoke() {
                MediatorLiveData mediator = new MediatorLiveData();
                if (ChampionBuildViewModel.this.role != null) {
                    mediator.addSource(ChampionBuildViewModel.this.role, new ItemsObserver<Object>(mediator));
                }

                return mediator;
            }
        });
        // Building this stream calls getRunes(), which forces the runes Lazy, so shards and runes
        // share one mediator and shards update whenever a rune setup is set.
        this.runeShardsLazy = LazyKt.lazy(new Function0<LiveData<Pair<List<RuneShardStatic>, RuneTree>>>() {
            @Override
            public final LiveData<Pair<List<RuneShardStatic>, RuneTree>> invoke() {
                // Pairs the role's stat shards with the primary rune tree of the current setup
                return Transformations.map(ChampionBuildViewModel.this.getRunes(), new Function<Triple<RuneTree, RuneTree, List<Rune>>, Pair<List<RuneShardStatic>, RuneTree>>() {
                    @Override
                    public final Pair<List<RuneShardStatic>, RuneTree> apply(Triple<RuneTree, RuneTree, List<Rune>> runesTriple) {
                        // The role is read synchronously at mapping time; if it is unset or has no
                        // value yet, the function returns null and the mapped LiveData holds null.
                        LiveData roleData = ChampionBuildViewModel.this.role;
                        if (roleData != null) {
                            ChampionRole championRole = (ChampionRole)roleData.getValue();
                            if (championRole != null) {
                                Iterable runeStats = championRole.getRuneStats();
                                // collectionSizeOrDefault returns the size when runeStats is a
                                // Collection, otherwise 10; the value is only used to presize the
                                // list.
                                Collection shards = new ArrayList(CollectionsKt.collectionSizeOrDefault(runeStats, 10));
                                for (Integer hash : (Iterable<Integer>) runeStats) {
                                    RuneShardStatic shard = new RuneShardStatic();
                                    // Each stat id is passed as its decimal string, for example 42
                                    // becomes "42".
                                    shard.setupDataFromHash(String.valueOf(hash.intValue()));
                                    shards.add(shard);
                                }

                                // The shard list travels with the first tree of the rune triple;
                                // the second tree and the rune list are dropped.
                                return new Pair(shards, runesTriple.getFirst());
                            }
                        }

                        return null;
                    }
                });
            }
        });
        this.runesLazy = LazyKt.lazy(new Function0<MediatorLiveData<Triple<RuneTree, RuneTree, List<Rune>>>>() {
            @Override
            public final MediatorLiveData<Triple<RuneTree, RuneTree, List<Rune>>> invoke() {
                MediatorLiveData mediator = new MediatorLiveData();
                if (ChampionBuildViewModel.this.role != null) {
                    mediator.addSource(ChampionBuildViewModel.this.role, new RunesObserver<Object>(mediator));
                }

                return mediator;
            }
        });
        this.spellsLazy = LazyKt.lazy(new Function0<MediatorLiveData<List<Spell>>>() {
            @Override
            public final MediatorLiveData<List<Spell>> invoke() {
                MediatorLiveData mediator = new MediatorLiveData();
                if (ChampionBuildViewModel.this.role != null) {
                    mediator.addSource(ChampionBuildViewModel.this.role, new SpellsObserver<Object>(mediator));
                }

                return mediator;
            }
        });
    }
}
