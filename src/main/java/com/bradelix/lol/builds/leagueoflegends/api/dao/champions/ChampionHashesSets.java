/*
 * Realm model holding statistics for one hashed set: a type label, the hash string, how many times
 * it was counted, how many of those were wins, and a win rate. It exposes only getters and has no
 * setters.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import io.realm.RealmObject;

public class ChampionHashesSets extends RealmObject {

    @SuppressWarnings("unused")
    private String type;

    @SuppressWarnings("unused")
    private String hash;

    @SuppressWarnings("unused")
    private int count;

    @SuppressWarnings("unused")
    private int wins;

    @SuppressWarnings("unused")
    private double winrate;

    public ChampionHashesSets() {
    }

    public int getCount() {
        return count;
    }

    public String getHash() {
        return hash;
    }

    public String getType() {
        return type;
    }

    public double getWinrate() {
        return winrate;
    }

    public int getWins() {
        return wins;
    }
}
