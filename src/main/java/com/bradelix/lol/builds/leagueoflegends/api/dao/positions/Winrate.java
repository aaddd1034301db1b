package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import io.realm.internal.m_2;
import io.realm.j0;
import io.realm.k2;

/**
 * Best and worst winrate entries. Scores here are fractions that ListCardData multiplies by 100
 * for display.
 */
public class Winrate extends j0 implements k2 {
    private PositionType best, worst;

    public Winrate() {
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
