/*
 * Wraps a best and a worst PositionType with their champions and turns their scores into card text
 * and arrow icons. The position string picks the format: "WINRATE" shows a percentage with no
 * arrows, and any other value shows a whole number with an up or down arrow by sign. "RANKING"
 * also marks the card as a delta.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;

import java.util.Locale;

public class ListCardData {

    PositionType bestType, worstType;
    String position;
    Champion bestChampion, worstChampion;
    private Context context;

    public ListCardData(PositionType bestType, PositionType worstType, String position, Champion bestChampion, Champion worstChampion, Context context) {
        this.bestType = bestType;
        this.worstType = worstType;
        this.position = position;
        this.bestChampion = bestChampion;
        this.worstChampion = worstChampion;
        this.context = context;
    }

    public Champion getBestChampion() {
        return bestChampion;
    }

    /**
     * Returns null for "WINRATE" and for a score of exactly zero. Position must be non-null, since
     * a switch on a null String throws NullPointerException.
     */
    public Drawable getBestCompoundDrawable(){
        Drawable drawable = null;
        switch (position) {
            case "WINRATE":
                 break;
            default:
                if (getBestType().getScore() > 0){
                    drawable = context.getResources().getDrawable(R.drawable.ic_arrow_drop_up_24dp);
                }else if (getBestType().getScore() < 0){
                    drawable = context.getResources().getDrawable(R.drawable.ic_arrow_drop_down_24dp);
                }
                break;
        }
        return drawable;
    }

    /**
     * Scores for "WINRATE" are fractions scaled to percent, so 0.5234 gives "52.34%". Other scores
     * are rounded to a whole number, so 12.6 gives "13". Locale.US keeps a dot as the decimal
     * separator whatever the device locale.
     */
    public String getBestScore() {
        switch (position) {
            case "WINRATE":
                return  String.format(Locale.US, "%.2f", (getBestType().getScore()*100)) + "%";
            default:
                return String.format(Locale.US, "%.0f", getBestType().getScore());
        }
    }

    public PositionType getBestType() {
        return bestType;
    }

    public String getPosition() {
        return position;
    }

    public Champion getWorstChampion() {
        return worstChampion;
    }

    /**
     * Mirrors the best-side drawable rules, applied to the worst type's score.
     */
    public Drawable getWorstCompoundDrawable(){
        Drawable drawable = null;
        switch (position) {
            case "WINRATE":
                break;
            default:
                if (getWorstType().getScore() > 0){
                    drawable = context.getResources().getDrawable(R.drawable.ic_arrow_drop_up_24dp);
                }else if (getWorstType().getScore() < 0){
                    drawable = context.getResources().getDrawable(R.drawable.ic_arrow_drop_down_24dp);
                }
                break;
        }
        return drawable;
    }

    public String getWorstScore() {
        switch (position) {
            case "WINRATE":
                return  String.format(Locale.US, "%.2f", (getWorstType().getScore()*100)) + "%";
            default:
                return String.format(Locale.US, "%.0f", getWorstType().getScore());
        }
    }

    public PositionType getWorstType() {
        return worstType;
    }

    /**
     * The comparison uses equals, so it is case-sensitive and "ranking" returns false.
     */
    public boolean isDelta(){
        if (getPosition().equals("RANKING")){
            return true;
        }
        return false;
    }
}
