/*
 * Realm model for one position's performance, keyed by its raw position string and holding delta,
 * score and win-rate results. getPosition normalizes the raw value to short role names, and both
 * image lookups switch on that normalized name. As a result, the stored key and the shown name can
 * differ.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import com.bradelix.lol.builds.leagueoflegends.R;

import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PositionPerformanceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PositionPerformance extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PositionPerformanceRealmProxyInterface {

    private PerformanceDelta performanceDelta;
    private PerformanceScore performanceScore;
    /**
     * The primary key is the raw stored value, not the normalized name from getPosition, so
     * "DUO_CARRY" and "ADC" would be two distinct keys.
     */
    @PrimaryKey
    private String position;
    private Winrate winrate;

    public PositionPerformance() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Any name outside the five roles falls back to the mid drawable. getHeadImage follows the
     * same mapping.
     */
    public int getFullImage(){
        switch (getPosition()){
            case "TOP": return R.drawable.top;
            case "MID": return R.drawable.mid;
            case "JUNGLE": return R.drawable.jungle;
            case "ADC": return R.drawable.adc;
            case "SUPPORT": return R.drawable.support;
            default: return R.drawable.mid;
        }
    }

    public int getHeadImage(){
        switch (getPosition()){
            case "TOP": return R.drawable.top_head;
            case "MID": return R.drawable.mid_head;
            case "JUNGLE": return R.drawable.jungle_head;
            case "ADC": return R.drawable.adc_head;
            case "SUPPORT": return R.drawable.support_head;
            default: return R.drawable.mid_head;
        }
    }

    public PerformanceDelta getPerformanceDelta() {
        return realmGet$performanceDelta();
    }

    public PerformanceScore getPerformanceScore() {
        return realmGet$performanceScore();
    }

    public String getPosition() {
        // Replacements apply to substrings in sequence: "DUO_CARRY" becomes "ADC", "DUO_SUPPORT"
        // becomes "SUPPORT" and "MIDDLE" becomes "MID". "TOP" and "JUNGLE" pass through unchanged.
        // A null stored position throws NullPointerException here and in both image lookups.
        return realmGet$position().replace("DUO_CARRY","ADC").replace("DUO_SUPPORT","SUPPORT").replace("MIDDLE", "MID");
    }

    public Winrate getWinrate() {
        return realmGet$winrate();
    }

    @Override
    public PerformanceDelta realmGet$performanceDelta() {
        return performanceDelta;
    }

    @Override
    public PerformanceScore realmGet$performanceScore() {
        return performanceScore;
    }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public Winrate realmGet$winrate() {
        return winrate;
    }

    @Override
    public void realmSet$performanceDelta(PerformanceDelta performanceDelta) {
        this.performanceDelta = performanceDelta;
    }

    @Override
    public void realmSet$performanceScore(PerformanceScore performanceScore) {
        this.performanceScore = performanceScore;
    }

    @Override
    public void realmSet$position(String position) {
        this.position = position;
    }

    @Override
    public void realmSet$winrate(Winrate winrate) {
        this.winrate = winrate;
    }
}
