/*
 * Realm model pairing a best and a worst PositionType, shaped like the delta and win-rate models.
 * Getters go through realmGet$ methods instead of reading fields, so when the instance is a
 * RealmObjectProxy its overridden accessors answer. The no-arg constructor injects the object
 * context in that case only.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PerformanceScoreRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class PerformanceScore extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PerformanceScoreRealmProxyInterface {

    private PositionType best, worst;

    public PerformanceScore() {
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
