package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import io.realm.e2;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * Best and worst entries for a position. The getters go through realmGet$, so a subclass that
 * overrides those accessors controls what is returned.
 */
public class PerformanceScore extends RealmObject implements e2 {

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
