package com.bradelix.lol.builds.leagueoflegends.models;

/**
 * Holds a label with its win count and total. No ratio is computed here.
 */
public class LabelStat {

    private String label;
    private int wins;
    private int total;

    public LabelStat(String label, int wins, int total) {
        this.label = label;
        this.wins = wins;
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getWins() {
        return wins;
    }

    public String getLabel() {
        return label;
    }

}
