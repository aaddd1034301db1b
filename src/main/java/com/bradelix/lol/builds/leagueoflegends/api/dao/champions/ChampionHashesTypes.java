/*
 * Realm model linking two ChampionHashesSets records, one chosen for highest count and one for
 * highest win rate; both fields stay null until populated.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import io.realm.RealmObject;

public class ChampionHashesTypes extends RealmObject {

    private ChampionHashesSets highestCount;

    private ChampionHashesSets highestWinrate;

    public ChampionHashesTypes() {
    }

    public ChampionHashesSets getHighestCount() {
        return highestCount;
    }

    public ChampionHashesSets getHighestWinrate() {
        return highestWinrate;
    }
}
