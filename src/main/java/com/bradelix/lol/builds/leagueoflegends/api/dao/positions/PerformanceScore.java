package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import io.realm.e2;
import io.realm.internal.m_2;
import io.realm.j0;

/**
 * Best and worst entries for a position. The getters go through realmGet$, so a subclass that
 * overrides those accessors controls what is returned.
 */
public class PerformanceScore extends j0 implements e2 {

    private PositionType best, worst;

    public PerformanceScore() {
        if (this instanceof m_2) {
            ((m_2) this).a();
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
