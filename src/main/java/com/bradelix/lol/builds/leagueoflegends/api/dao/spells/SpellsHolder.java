/*
 * Wraps an ArrayList of Spell in the data field; getSpells returns that same list, not a copy.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.spells;

import java.util.ArrayList;

public class SpellsHolder {

    ArrayList<Spell> data;


    public ArrayList<Spell> getSpells() {
        return data;
    }

    public void setSpells(ArrayList<Spell> data) {
        this.data = data;
    }


}
