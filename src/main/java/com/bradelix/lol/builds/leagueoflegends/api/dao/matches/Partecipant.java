package com.bradelix.lol.builds.leagueoflegends.api.dao.matches;

/**
 * One player of a live game, as the spectator API lists it.
 */
public class Partecipant {

    String summonerId;
    long championId;

    public String getSummonerId() {
        return summonerId;
    }

    public long getChampionId() {
        return championId;
    }
}
