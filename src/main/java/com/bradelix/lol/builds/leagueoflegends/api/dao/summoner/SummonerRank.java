/*
 * Stores one rank entry as a Realm record: tier, rank, league points, queue type and four status
 * flags. Besides the forwarding accessors, it derives two values from tier and rank: a lowercase
 * tier_rank name string and a numeric position that Summoner.getHighestRank compares. Both
 * derivations catch any exception, print it and report it to Crashlytics. They then fall back to
 * an empty string or to the score built so far. No field carries a primary key, so Realm does not
 * enforce uniqueness on these entries.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.summoner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_summoner_SummonerRankRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SummonerRank extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_summoner_SummonerRankRealmProxyInterface {

    String playerOrTeamId;

    String playerOrTeamName;

    /**
     * Division string; getRankPosition scores only IV, III, II and I.
     */
    String rank;

    String leagueId;

    int leaguePoints;

    /**
     * Tier string, matched case-sensitively against upper-case names in getRankPosition.
     */
    String tier;

    String queueType;

    boolean hotStreak;

    boolean veteran;

    boolean freshBlood;

    boolean inactive;

    /**
     * A SummonerRank created with new is not a proxy and skips the context injection.
     */
    public SummonerRank() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters and setters forward to the realm accessors, so managed proxies read and write
     * the stored values.
     */
    public String getLeagueId() {
        return realmGet$leagueId();
    }

    public void setLeagueId(String leagueId) {
        realmSet$leagueId(leagueId);
    }

    public int getLeaguePoints() {
        return realmGet$leaguePoints();
    }

    public void setLeaguePoints(int leaguePoints) {
        realmSet$leaguePoints(leaguePoints);
    }

    public String getPlayerOrTeamId() {
        return realmGet$playerOrTeamId();
    }

    public void setPlayerOrTeamId(String playerOrTeamId) {
        realmSet$playerOrTeamId(playerOrTeamId);
    }

    public String getPlayerOrTeamName() {
        return realmGet$playerOrTeamName();
    }

    public void setPlayerOrTeamName(String playerOrTeamName) {
        realmSet$playerOrTeamName(playerOrTeamName);
    }

    public String getQueueType() {
        return realmGet$queueType();
    }

    public void setQueueType(String queueType) {
        realmSet$queueType(queueType);
    }

    public String getRank() {
        return realmGet$rank();
    }

    public void setRank(String rank) {
        realmSet$rank(rank);
    }

    public String getTier() {
        return realmGet$tier();
    }

    public void setTier(String tier) {
        realmSet$tier(tier);
    }

    public boolean isFreshBlood() {
        return realmGet$freshBlood();
    }

    public void setFreshBlood(boolean freshBlood) {
        realmSet$freshBlood(freshBlood);
    }

    public boolean isHotStreak() {
        return realmGet$hotStreak();
    }

    public void setHotStreak(boolean hotStreak) {
        realmSet$hotStreak(hotStreak);
    }

    public boolean isInactive() {
        return realmGet$inactive();
    }

    public void setInactive(boolean inactive) {
        realmSet$inactive(inactive);
    }

    public boolean isVeteran() {
        return realmGet$veteran();
    }

    public void setVeteran(boolean veteran) {
        realmSet$veteran(veteran);
    }

    /**
     * Joins the lowercase tier and rank with an underscore, so tier GOLD and rank II give gold_ii.
     * A null tier or rank throws inside the try, and the method then returns an empty string.
     * toLowerCase uses the default locale.
     */
    public String getImageString() {
        try {
            String tier = realmGet$tier().toLowerCase();
            String rank = realmGet$rank().toLowerCase();
            return tier + "_" + rank;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignore) {}
        }
        return "";
    }

    public int getRankPosition() {
        int pos = 0;
        try {
            // A null tier throws NullPointerException at this switch, so the catch returns 0
            // without scoring the rank.
            switch (realmGet$tier()) {
                case "SILVER":
                    pos += 5; break;
                case "GOLD":
                    pos += 10; break;
                case "PLATINUM":
                    pos += 15; break;
                case "DIAMOND":
                    pos += 20; break;
                case "MASTER":
                    pos += 25; break;
                case "GRANDMASTER":
                    pos += 30; break;
                case "CHALLENGER":
                    pos += 35; break;
            }
            // A null rank throws and is caught, and an unlisted rank adds nothing. Either way the
            // tier base is returned alone, e.g. MASTER gives 25.
            switch (realmGet$rank()) {
                case "IV":
                    pos += 1; break;
                case "III":
                    pos += 2; break;
                case "II":
                    pos += 3; break;
                case "I":
                    pos += 4; break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A Crashlytics failure is swallowed so that the partial score is still returned.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignore) {}
        }
        return pos;
    }

    /**
     * Field-backed accessors for the unmanaged case; managed proxies override them.
     */
    @Override
    public boolean realmGet$freshBlood() {
        return freshBlood;
    }

    @Override
    public boolean realmGet$hotStreak() {
        return hotStreak;
    }

    @Override
    public boolean realmGet$inactive() {
        return inactive;
    }

    @Override
    public String realmGet$leagueId() {
        return leagueId;
    }

    @Override
    public int realmGet$leaguePoints() {
        return leaguePoints;
    }

    @Override
    public String realmGet$playerOrTeamId() {
        return playerOrTeamId;
    }

    @Override
    public String realmGet$playerOrTeamName() {
        return playerOrTeamName;
    }

    @Override
    public String realmGet$queueType() {
        return queueType;
    }

    @Override
    public String realmGet$rank() {
        return rank;
    }

    @Override
    public String realmGet$tier() {
        return tier;
    }

    @Override
    public boolean realmGet$veteran() {
        return veteran;
    }

    @Override
    public void realmSet$freshBlood(boolean value) {
        freshBlood = value;
    }

    @Override
    public void realmSet$hotStreak(boolean value) {
        hotStreak = value;
    }

    @Override
    public void realmSet$inactive(boolean value) {
        inactive = value;
    }

    @Override
    public void realmSet$leagueId(String value) {
        leagueId = value;
    }

    @Override
    public void realmSet$leaguePoints(int value) {
        leaguePoints = value;
    }

    @Override
    public void realmSet$playerOrTeamId(String value) {
        playerOrTeamId = value;
    }

    @Override
    public void realmSet$playerOrTeamName(String value) {
        playerOrTeamName = value;
    }

    @Override
    public void realmSet$queueType(String value) {
        queueType = value;
    }

    @Override
    public void realmSet$rank(String value) {
        rank = value;
    }

    @Override
    public void realmSet$tier(String value) {
        tier = value;
    }

    @Override
    public void realmSet$veteran(boolean value) {
        veteran = value;
    }
}
