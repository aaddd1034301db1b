/*
 * Holds a champion's current statistics and their earlier values as int fields of a Realm object.
 * Each field has a public getter, and get(position) returns a current value paired with its
 * counterpart, so callers can walk a fixed table of stats by number. The public getters read
 * through the realmGet$ accessors instead of the fields, so a RealmObjectProxy subclass can supply
 * stored values in their place. The class has no public setters, so values are written only
 * through the realmSet$ methods of the Realm proxy interface.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionRankingRealmProxyInterface;

import java.util.ArrayList;

public class ChampionRanking extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionRankingRealmProxyInterface {

    /**
     * Current values of the stats. As plain ints they read 0 until written, so a stat that was
     * never filled cannot be told apart from a real zero.
     */
    private int winRates;
    private int playRates;
    private int banRates;
    private int averageGamesScore;
    private int goldEarned;
    private int kills;
    private int deaths;
    private int assists;
    private int killingSprees;
    private int damageDealt;
    private int totalDamageTaken;
    private int minionsKilled;
    private int overallPerformanceScore;
    /**
     * Read by get(11) as the second element of its pair, in the slot where the other indices put a
     * previous value.
     */
    private int overallPerformanceScoreDelta;
    private int totalHeal;
    /**
     * Has a getter but no index in get(), like killingSprees and totalHeal.
     */
    private int totalPositions;
    /**
     * Earlier counterparts of the current stats, which get() pairs with them.
     * previousKillingSprees, previousTotalHeal and previousOverallPerformanceScore are reachable
     * only through their own getters.
     */
    private int previousWinRates;
    private int previousPlayRates;
    private int previousBanRates;
    private int previousAverageGamesScore;
    private int previousGoldEarned;
    private int previousKills;
    private int previousDeaths;
    private int previousAssists;
    private int previousKillingSprees;
    private int previousDamageDealt;
    /**
     * Paired with totalDamageTaken at index 9, even though the names differ.
     */
    private int previousTotalDamageTakenPosition;
    private int previousMinionsKilled;
    private int previousOverallPerformanceScore;
    private int previousTotalHeal;

    /**
     * The call runs only when the runtime class implements RealmObjectProxy. It happens before any subclass
     * constructor body runs.
     */
    public ChampionRanking() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the current and previous value of the stat at the given index,
     * or an empty list for an unknown index.
     * @param position index of the stat
     * @return list with the current value followed by the previous one
     */
    public ArrayList<Integer> get(int position) {
        // A new list is built on each call, so callers may change or keep it without touching this
        // object. Each int is boxed to Integer when added.
        ArrayList<Integer> values = new ArrayList<>();
        // Example: get(5) with kills 7 and previousKills 4 returns [7, 4]. get(12) or get(-1)
        // matches no case and returns [].
        switch (position) {
            // Indices 0 to 2 are win, play and ban rates. The case numbers define the table that
            // callers index into, so renumbering changes what every caller reads.
            case 0:
                values.add(realmGet$winRates());
                values.add(realmGet$previousWinRates());
                break;
            case 1:
                values.add(realmGet$playRates());
                values.add(realmGet$previousPlayRates());
                break;
            case 2:
                values.add(realmGet$banRates());
                values.add(realmGet$previousBanRates());
                break;
            case 3:
                values.add(realmGet$averageGamesScore());
                values.add(realmGet$previousAverageGamesScore());
                break;
            case 4:
                values.add(realmGet$goldEarned());
                values.add(realmGet$previousGoldEarned());
                break;
            case 5:
                values.add(realmGet$kills());
                values.add(realmGet$previousKills());
                break;
            case 6:
                values.add(realmGet$deaths());
                values.add(realmGet$previousDeaths());
                break;
            case 7:
                values.add(realmGet$assists());
                values.add(realmGet$previousAssists());
                break;
            // Index 8 goes to damageDealt. killingSprees has no index, so the numbering after
            // assists skips it.
            case 8:
                values.add(realmGet$damageDealt());
                values.add(realmGet$previousDamageDealt());
                break;
            case 9:
                values.add(realmGet$totalDamageTaken());
                values.add(realmGet$previousTotalDamageTakenPosition());
                break;
            case 10:
                values.add(realmGet$minionsKilled());
                values.add(realmGet$previousMinionsKilled());
                break;
            // Last index. Its second element is the delta field, so overallPerformanceScore 50
            // with delta 3 gives [50, 3].
            case 11:
                values.add(realmGet$overallPerformanceScore());
                values.add(realmGet$overallPerformanceScoreDelta());
                break;
        }
        return values;
    }

    /**
     * Every public getter below reads through its realmGet$ accessor rather than the field, so a
     * RealmObjectProxy subclass that overrides the accessor can return the stored value instead.
     */
    public int getAssists() {
        return realmGet$assists();
    }

    public int getAverageGamesScore() {
        return realmGet$averageGamesScore();
    }

    public int getBanRates() {
        return realmGet$banRates();
    }

    public int getDamageDealt() {
        return realmGet$damageDealt();
    }

    public int getDeaths() {
        return realmGet$deaths();
    }

    public int getGoldEarned() {
        return realmGet$goldEarned();
    }

    public int getKillingSprees() {
        return realmGet$killingSprees();
    }

    public int getKills() {
        return realmGet$kills();
    }

    public int getMinionsKilled() {
        return realmGet$minionsKilled();
    }

    public int getOverallPerformanceScore() {
        return realmGet$overallPerformanceScore();
    }

    public int getOverallPerformanceScoreDelta() {
        return realmGet$overallPerformanceScoreDelta();
    }

    public int getPlayRates() {
        return realmGet$playRates();
    }

    public int getPreviousAssists() {
        return realmGet$previousAssists();
    }

    public int getPreviousAverageGamesScore() {
        return realmGet$previousAverageGamesScore();
    }

    public int getPreviousBanRates() {
        return realmGet$previousBanRates();
    }

    public int getPreviousDamageDealt() {
        return realmGet$previousDamageDealt();
    }

    public int getPreviousDeaths() {
        return realmGet$previousDeaths();
    }

    public int getPreviousGoldEarned() {
        return realmGet$previousGoldEarned();
    }

    public int getPreviousKillingSprees() {
        return realmGet$previousKillingSprees();
    }

    public int getPreviousKills() {
        return realmGet$previousKills();
    }

    public int getPreviousMinionsKilled() {
        return realmGet$previousMinionsKilled();
    }

    public int getPreviousOverallPerformanceScore() {
        return realmGet$previousOverallPerformanceScore();
    }

    public int getPreviousPlayRates() {
        return realmGet$previousPlayRates();
    }

    public int getPreviousTotalDamageTakenPosition() {
        return realmGet$previousTotalDamageTakenPosition();
    }

    public int getPreviousTotalHeal() {
        return realmGet$previousTotalHeal();
    }

    public int getPreviousWinRates() {
        return realmGet$previousWinRates();
    }

    public int getTotalDamageTaken() {
        return realmGet$totalDamageTaken();
    }

    public int getTotalHeal() {
        return realmGet$totalHeal();
    }

    public int getTotalPositions() {
        return realmGet$totalPositions();
    }

    public int getWinRates() {
        return realmGet$winRates();
    }

    /**
     * The realmGet$ methods implement the Realm proxy interface and read only this object's own
     * fields. On an unmanaged instance, those fields are its whole state.
     */
    @Override
    public int realmGet$assists() {
        return assists;
    }

    @Override
    public int realmGet$averageGamesScore() {
        return averageGamesScore;
    }

    @Override
    public int realmGet$banRates() {
        return banRates;
    }

    @Override
    public int realmGet$damageDealt() {
        return damageDealt;
    }

    @Override
    public int realmGet$deaths() {
        return deaths;
    }

    @Override
    public int realmGet$goldEarned() {
        return goldEarned;
    }

    @Override
    public int realmGet$killingSprees() {
        return killingSprees;
    }

    @Override
    public int realmGet$kills() {
        return kills;
    }

    @Override
    public int realmGet$minionsKilled() {
        return minionsKilled;
    }

    @Override
    public int realmGet$overallPerformanceScore() {
        return overallPerformanceScore;
    }

    @Override
    public int realmGet$overallPerformanceScoreDelta() {
        return overallPerformanceScoreDelta;
    }

    @Override
    public int realmGet$playRates() {
        return playRates;
    }

    @Override
    public int realmGet$previousAssists() {
        return previousAssists;
    }

    @Override
    public int realmGet$previousAverageGamesScore() {
        return previousAverageGamesScore;
    }

    @Override
    public int realmGet$previousBanRates() {
        return previousBanRates;
    }

    @Override
    public int realmGet$previousDamageDealt() {
        return previousDamageDealt;
    }

    @Override
    public int realmGet$previousDeaths() {
        return previousDeaths;
    }

    @Override
    public int realmGet$previousGoldEarned() {
        return previousGoldEarned;
    }

    @Override
    public int realmGet$previousKillingSprees() {
        return previousKillingSprees;
    }

    @Override
    public int realmGet$previousKills() {
        return previousKills;
    }

    @Override
    public int realmGet$previousMinionsKilled() {
        return previousMinionsKilled;
    }

    @Override
    public int realmGet$previousOverallPerformanceScore() {
        return previousOverallPerformanceScore;
    }

    @Override
    public int realmGet$previousPlayRates() {
        return previousPlayRates;
    }

    @Override
    public int realmGet$previousTotalDamageTakenPosition() {
        return previousTotalDamageTakenPosition;
    }

    @Override
    public int realmGet$previousTotalHeal() {
        return previousTotalHeal;
    }

    @Override
    public int realmGet$previousWinRates() {
        return previousWinRates;
    }

    @Override
    public int realmGet$totalDamageTaken() {
        return totalDamageTaken;
    }

    @Override
    public int realmGet$totalHeal() {
        return totalHeal;
    }

    @Override
    public int realmGet$totalPositions() {
        return totalPositions;
    }

    @Override
    public int realmGet$winRates() {
        return winRates;
    }

    /**
     * Without public setters, these realmSet$ methods are the only writers of the stats in this
     * class. Each stores its argument as given, with no check, so negative values and any other
     * int are kept.
     */
    @Override
    public void realmSet$assists(int assists) {
        this.assists = assists;
    }

    @Override
    public void realmSet$averageGamesScore(int averageGamesScore) {
        this.averageGamesScore = averageGamesScore;
    }

    @Override
    public void realmSet$banRates(int banRates) {
        this.banRates = banRates;
    }

    @Override
    public void realmSet$damageDealt(int damageDealt) {
        this.damageDealt = damageDealt;
    }

    @Override
    public void realmSet$deaths(int deaths) {
        this.deaths = deaths;
    }

    @Override
    public void realmSet$goldEarned(int goldEarned) {
        this.goldEarned = goldEarned;
    }

    @Override
    public void realmSet$killingSprees(int killingSprees) {
        this.killingSprees = killingSprees;
    }

    @Override
    public void realmSet$kills(int kills) {
        this.kills = kills;
    }

    @Override
    public void realmSet$minionsKilled(int minionsKilled) {
        this.minionsKilled = minionsKilled;
    }

    @Override
    public void realmSet$overallPerformanceScore(int overallPerformanceScore) {
        this.overallPerformanceScore = overallPerformanceScore;
    }

    @Override
    public void realmSet$overallPerformanceScoreDelta(int overallPerformanceScoreDelta) {
        this.overallPerformanceScoreDelta = overallPerformanceScoreDelta;
    }

    @Override
    public void realmSet$playRates(int playRates) {
        this.playRates = playRates;
    }

    @Override
    public void realmSet$previousAssists(int previousAssists) {
        this.previousAssists = previousAssists;
    }

    @Override
    public void realmSet$previousAverageGamesScore(int previousAverageGamesScore) {
        this.previousAverageGamesScore = previousAverageGamesScore;
    }

    @Override
    public void realmSet$previousBanRates(int previousBanRates) {
        this.previousBanRates = previousBanRates;
    }

    @Override
    public void realmSet$previousDamageDealt(int previousDamageDealt) {
        this.previousDamageDealt = previousDamageDealt;
    }

    @Override
    public void realmSet$previousDeaths(int previousDeaths) {
        this.previousDeaths = previousDeaths;
    }

    @Override
    public void realmSet$previousGoldEarned(int previousGoldEarned) {
        this.previousGoldEarned = previousGoldEarned;
    }

    @Override
    public void realmSet$previousKillingSprees(int previousKillingSprees) {
        this.previousKillingSprees = previousKillingSprees;
    }

    @Override
    public void realmSet$previousKills(int previousKills) {
        this.previousKills = previousKills;
    }

    @Override
    public void realmSet$previousMinionsKilled(int previousMinionsKilled) {
        this.previousMinionsKilled = previousMinionsKilled;
    }

    @Override
    public void realmSet$previousOverallPerformanceScore(int previousOverallPerformanceScore) {
        this.previousOverallPerformanceScore = previousOverallPerformanceScore;
    }

    @Override
    public void realmSet$previousPlayRates(int previousPlayRates) {
        this.previousPlayRates = previousPlayRates;
    }

    /**
     * Stores the value that the getter of the same name returns as the second element of get(9).
     */
    @Override
    public void realmSet$previousTotalDamageTakenPosition(int previousTotalDamageTakenPosition) {
        this.previousTotalDamageTakenPosition = previousTotalDamageTakenPosition;
    }

    @Override
    public void realmSet$previousTotalHeal(int previousTotalHeal) {
        this.previousTotalHeal = previousTotalHeal;
    }

    @Override
    public void realmSet$previousWinRates(int previousWinRates) {
        this.previousWinRates = previousWinRates;
    }

    @Override
    public void realmSet$totalDamageTaken(int totalDamageTaken) {
        this.totalDamageTaken = totalDamageTaken;
    }

    @Override
    public void realmSet$totalHeal(int totalHeal) {
        this.totalHeal = totalHeal;
    }

    @Override
    public void realmSet$totalPositions(int totalPositions) {
        this.totalPositions = totalPositions;
    }

    @Override
    public void realmSet$winRates(int winRates) {
        this.winRates = winRates;
    }
}
