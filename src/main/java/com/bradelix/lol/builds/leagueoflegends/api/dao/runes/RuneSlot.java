package com.bradelix.lol.builds.leagueoflegends.api.dao.runes;

import io.realm.f0;
import io.realm.internal.m_2;
import io.realm.j0;
import io.realm.o2;

public class RuneSlot extends j0 implements o2 {

    private f0<Rune> runes;

    public RuneSlot() {
        if (this instanceof m_2) {
            ((m_2) this).a();
        }
    }

    /**
     * Linear scan that returns the first rune with the given id, or null. Every rune in the list
     * needs a non-null id, or equals throws.
     */
    public Rune findRuneById(String id){
        for (Rune r : (f0<Rune>) realmGet$runes()){
            if (r.getId().equals(id)){
                return r;
            }
        }
        return null;
    }

    public f0<Rune> getRunes() {
        return realmGet$runes();
    }

    @Override
    public f0 realmGet$runes() {
        return runes;
    }

    @Override
    public void realmSet$runes(f0 runes) {
        this.runes = runes;
    }
}
