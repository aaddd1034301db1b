package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import io.realm.RealmObject;

/**
 * One champion's side of a matchup. Every stat except wins is a double, so fractional values are
 * kept.
 */
public class ChampionMatchupData extends RealmObject {

    @SuppressWarnings("unused")
    private double assists;

    @SuppressWarnings("unused")
    private double deaths;

    @SuppressWarnings("unused")
    private double goldEarned;

    @SuppressWarnings("unused")
    private double killingSprees;

    @SuppressWarnings("unused")
    private double kills;

    @SuppressWarnings("unused")
    private double minionsKilled;

    @SuppressWarnings("unused")
    private double neutralMinionsKilledTeamJungle;

    @SuppressWarnings("unused")
    private double totalDamageDealtToChampions;

    /**
     * winrate is stored as given, not derived from wins here, so this class does not keep the two
     * consistent.
     */
    @SuppressWarnings("unused")
    private double winrate;

    @SuppressWarnings("unused")
    private int wins;

    /**
     * Realm requires this public no-argument constructor.
     */
    public ChampionMatchupData() {
    }

    public double getAssists() {
        return assists;
    }

    public double getDeaths() {
        return deaths;
    }

    public double getGoldEarned() {
        return goldEarned;
    }

    public double getKillingSprees() {
        return killingSprees;
    }

    public double getKills() {
        return kills;
    }

    public double getMinionsKilled() {
        return minionsKilled;
    }

    public double getNeutralMinionsKilledTeamJungle() {
        return neutralMinionsKilledTeamJungle;
    }

    public double getTotalDamageDealtToChampions() {
        return totalDamageDealtToChampions;
    }

    public double getWinrate() {
        return winrate;
    }

    public int getWins() {
        return wins;
    }
}
