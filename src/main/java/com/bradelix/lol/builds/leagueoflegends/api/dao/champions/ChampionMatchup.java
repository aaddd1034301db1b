/*
 * Realm model for a head-to-head record between two champions in one patch and role, holding each
 * side's stats, their ids and a count. Everything is exposed through getters, and there are no
 * setters.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import io.realm.RealmObject;

public class ChampionMatchup extends RealmObject {

    @SuppressWarnings("unused")
    private String patch;

    @SuppressWarnings("unused")
    private String role;

    @SuppressWarnings("unused")
    private ChampionMatchupData champ1;

    @SuppressWarnings("unused")
    private ChampionMatchupData champ2;

    @SuppressWarnings("unused")
    private String champ1_id;

    @SuppressWarnings("unused")
    private String champ2_id;

    /**
     * Unlike the other fields this one is package-private, so code in this package can read it
     * without getCount.
     */
    @SuppressWarnings("unused")
    int count;

    public ChampionMatchup() {
    }

    /**
     * Returns champ1; pair it with getChamp1_id for the same side.
     */
    public ChampionMatchupData getChamp1MatchupData() {
        return champ1;
    }

    public String getChamp1_id() {
        return champ1_id;
    }

    public ChampionMatchupData getChamp2MatchupData() {
        return champ2;
    }

    public String getChamp2_id() {
        return champ2_id;
    }

    public int getCount() {
        return count;
    }

    public String getPatch() {
        return patch;
    }

    public String getRole() {
        return role;
    }
}
