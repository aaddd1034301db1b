/*
 * Persisted Realm object holding a best and a worst PositionType. The public getters read through
 * the realmGet$ accessors rather than the fields, so a proxy subclass that overrides those
 * accessors supplies the values. The constructor injects the object context only when the instance
 * is such a proxy.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PerformanceDeltaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class PerformanceDelta extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PerformanceDeltaRealmProxyInterface {
    private PositionType best, worst;

    public PerformanceDelta() {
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
