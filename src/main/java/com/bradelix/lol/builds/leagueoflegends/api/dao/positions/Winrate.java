package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_positions_WinrateRealmProxyInterface;

/**
 * Best and worst winrate entries. Scores here are fractions that ListCardData multiplies by 100
 * for display.
 */
public class Winrate extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_positions_WinrateRealmProxyInterface {
    private PositionType best, worst;

    public Winrate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public PositionType getBest() {
        return realmGet$best();
    }

    public PositionType getWorst() {
        return realmGet$worst();
    }

    @Override
    public PositionType realmGet$best() {
        return best;
    }

    @Override
    public PositionType realmGet$worst() {
        return worst;
    }

    @Override
    public void realmSet$best(PositionType best) {
        this.best = best;
    }

    @Override
    public void realmSet$worst(PositionType worst) {
        this.worst = worst;
    }
}
