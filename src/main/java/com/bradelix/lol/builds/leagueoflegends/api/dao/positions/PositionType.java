/*
 * Realm model holding one champion id with its score, the value that the best and worst fields of
 * the delta, score and win-rate models hold.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PositionTypeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class PositionType extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PositionTypeRealmProxyInterface {

    /**
     * Injects the object context before the setters run, then stores through realmSet$ so that a
     * proxy override receives the values.
     */
    public PositionType(double score, int championId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$score(score);
        realmSet$championId(championId);
    }

    private int championId;
    private double score;

    public int getChampionId() {
        return realmGet$championId();
    }

    public double getScore() {
        return realmGet$score();
    }

    /**
     * No-argument constructor that Realm requires to build instances. The fields stay at zero
     * until they are set.
     */
    public PositionType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$championId() {
        return championId;
    }

    @Override
    public double realmGet$score() {
        return score;
    }

    @Override
    public void realmSet$championId(int championId) {
        this.championId = championId;
    }

    @Override
    public void realmSet$score(double score) {
        this.score = score;
    }
}
