/*
 * Turns the live champion results into a map keyed by each champion's key, for ChampionCache's map
 * transformation.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import androidx.arch.core.util.Function;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;

import io.realm.RealmResults;

import java.util.HashMap;

final class ChampionListToMapMapper<I, O> implements Function<RealmResults<Champion>, HashMap<Integer, Champion>> {
    @Override
    public final HashMap<Integer, Champion> apply(RealmResults<Champion> it) {
        HashMap<Integer, Champion> map = new HashMap<>();

        for (Champion champion: it) {
            // If two champions share a key, the later one in the results replaces the earlier.
            map.put(champion.getKey(), champion);
        }

        return map;
    }

    private ChampionListToMapMapper() { }
    public final static ChampionListToMapMapper instance = new ChampionListToMapMapper();
}
