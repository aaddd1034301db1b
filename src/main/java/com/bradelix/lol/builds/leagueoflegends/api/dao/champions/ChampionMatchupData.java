/*
 * Realm model of one side's matchup averages (kills, deaths, gold, damage and similar doubles)
 * plus a win count and a win rate. Each public getter delegates to a realmGet$ accessor. The
 * realmGet$/realmSet$ pairs implement Realm's proxy interface, so a managed proxy subclass can
 * override them to read and write the stored record, while an unmanaged instance just uses the
 * plain fields. The public API offers no setters, so writes go only through realmSet$.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxyInterface;

public class ChampionMatchupData extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionMatchupDataRealmProxyInterface {

    @SuppressWarnings("unused")
    private double assists;

    @SuppressWarnings("unused")
    private double deaths;

    @SuppressWarnings("unused")
    private double goldEarned;

    @SuppressWarnings("unused")
    private double killingSprees;

    @SuppressWarnings("unused")
    private double kills;

    @SuppressWarnings("unused")
    private double minionsKilled;

    @SuppressWarnings("unused")
    private double neutralMinionsKilledTeamJungle;

    @SuppressWarnings("unused")
    private double totalDamageDealtToChampions;

    @SuppressWarnings("unused")
    private double winrate;

    @SuppressWarnings("unused")
    private int wins;

    /**
     * When Realm creates a managed proxy, this attaches the instance to its Realm object context
     * before any accessor runs. For a plain unmanaged instance the check fails and nothing
     * happens.
     */
    public ChampionMatchupData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reading through realmGet$ instead of the field keeps the value correct on managed proxies.
     * Every other getter here follows the same pattern.
     */
    public double getAssists() {
        return realmGet$assists();
    }

    public double getDeaths() {
        return realmGet$deaths();
    }

    public double getGoldEarned() {
        return realmGet$goldEarned();
    }

    public double getKillingSprees() {
        return realmGet$killingSprees();
    }

    public double getKills() {
        return realmGet$kills();
    }

    public double getMinionsKilled() {
        return realmGet$minionsKilled();
    }

    public double getNeutralMinionsKilledTeamJungle() {
        return realmGet$neutralMinionsKilledTeamJungle();
    }

    public double getTotalDamageDealtToChampions() {
        return realmGet$totalDamageDealtToChampions();
    }

    /**
     * Returns the stored rate as it is, because no division by wins happens in this class.
     */
    public double getWinrate() {
        return realmGet$winrate();
    }

    public int getWins() {
        return realmGet$wins();
    }

    /**
     * On an unmanaged instance this returns the field directly, which is 0.0 if it was never set.
     */
    @Override
    public double realmGet$assists() {
        return assists;
    }

    @Override
    public double realmGet$deaths() {
        return deaths;
    }

    @Override
    public double realmGet$goldEarned() {
        return goldEarned;
    }

    @Override
    public double realmGet$killingSprees() {
        return killingSprees;
    }

    @Override
    public double realmGet$kills() {
        return kills;
    }

    @Override
    public double realmGet$minionsKilled() {
        return minionsKilled;
    }

    @Override
    public double realmGet$neutralMinionsKilledTeamJungle() {
        return neutralMinionsKilledTeamJungle;
    }

    @Override
    public double realmGet$totalDamageDealtToChampions() {
        return totalDamageDealtToChampions;
    }

    @Override
    public double realmGet$winrate() {
        return winrate;
    }

    @Override
    public int realmGet$wins() {
        return wins;
    }

    /**
     * Writes straight to the field; on a managed object a proxy override can store the value
     * instead.
     */
    @Override
    public void realmSet$assists(double value) {
        this.assists = value;
    }

    @Override
    public void realmSet$deaths(double value) {
        this.deaths = value;
    }

    @Override
    public void realmSet$goldEarned(double value) {
        this.goldEarned = value;
    }

    @Override
    public void realmSet$killingSprees(double value) {
        this.killingSprees = value;
    }

    @Override
    public void realmSet$kills(double value) {
        this.kills = value;
    }

    @Override
    public void realmSet$minionsKilled(double value) {
        this.minionsKilled = value;
    }

    @Override
    public void realmSet$neutralMinionsKilledTeamJungle(double value) {
        this.neutralMinionsKilledTeamJungle = value;
    }

    @Override
    public void realmSet$totalDamageDealtToChampions(double value) {
        this.totalDamageDealtToChampions = value;
    }

    @Override
    public void realmSet$winrate(double value) {
        this.winrate = value;
    }

    /**
     * This is the only int setter, because every other realmSet$ takes a double.
     */
    @Override
    public void realmSet$wins(int value) {
        this.wins = value;
    }
}
