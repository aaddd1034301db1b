package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import io.realm.RealmObject;

/**
 * How one opponent fares in a lane: games played and the average gold, CS and XP differences
 * (negative when the opponent falls behind).
 */
public class ChampionCounterLaneData extends RealmObject {

    private int championId;
    private int count;
    private double gold_diff_avg;
    private double cs_diff_avg;
    private double xp_diff_avg;

    public ChampionCounterLaneData() {
    }

    public int getChampionId() {
        return championId;
    }

    public int getCount() {
        return count;
    }

    public double getGold_diff_avg() {
        return gold_diff_avg;
    }

    public double getCs_diff_avg() {
        return cs_diff_avg;
    }

    public double getXp_diff_avg() {
        return xp_diff_avg;
    }
}
