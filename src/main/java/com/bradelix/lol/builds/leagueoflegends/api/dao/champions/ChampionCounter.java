package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The counters of one champion, one list per lane.
 */
public class ChampionCounter extends RealmObject {

    @PrimaryKey
    private int championId;
    private RealmList<ChampionCounterLaneData> top;
    private RealmList<ChampionCounterLaneData> jungle;
    private RealmList<ChampionCounterLaneData> middle;
    private RealmList<ChampionCounterLaneData> duo_carry;
    private RealmList<ChampionCounterLaneData> duo_support;

    public ChampionCounter() {
    }

    public RealmList<ChampionCounterLaneData> getTop() {
        return top;
    }

    public RealmList<ChampionCounterLaneData> getJungle() {
        return jungle;
    }

    public RealmList<ChampionCounterLaneData> getMiddle() {
        return middle;
    }

    public RealmList<ChampionCounterLaneData> getDuo_carry() {
        return duo_carry;
    }

    public RealmList<ChampionCounterLaneData> getDuo_support() {
        return duo_support;
    }
}
