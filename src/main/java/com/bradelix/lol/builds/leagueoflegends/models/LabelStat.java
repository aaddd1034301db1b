package com.bradelix.lol.builds.leagueoflegends.models;

/**
 * Holds a menu label with its icon and background drawable resource ids.
 */
public class LabelStat {

    private String label;
    private int iconRes;
    private int backgroundRes;

    public LabelStat(String label, int iconRes, int backgroundRes) {
        this.label = label;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

}
