/*
 * Holds a match's participant list and finds the participant whose summoner id equals a given id,
 * returning null when none matches.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.matches;

import java.util.ArrayList;

public class CurrentMatch {
    ArrayList<Partecipant> participants;

    public Partecipant getCurrentPartecipant(String currentAccountSummonerId){
        for (Partecipant p : this.participants){
            if (p.getSummonerId().equals(currentAccountSummonerId)){
                return p;
            }
        }
        return null;
    }
}
