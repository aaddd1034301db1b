/*
 * Pairs a summoner with its icon drawable so both travel as one value, set in the constructor and
 * read through the two getters.
 */
package com.bradelix.lol.builds.leagueoflegends.models;

import android.graphics.drawable.Drawable;

import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;

public class SummonerIcon {

    Drawable icon;
    Summoner summoner;

    public SummonerIcon(Drawable icon, Summoner summoner) {
        this.icon = icon;
        this.summoner = summoner;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Summoner getSummoner() {
        return summoner;
    }

}
