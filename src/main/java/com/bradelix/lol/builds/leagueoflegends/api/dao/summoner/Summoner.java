/*
 * Stores one player profile as a Realm record keyed by puuid, holding ids, name, icon, level,
 * revision time, region and a list of SummonerRank entries. Public getters and setters only
 * forward to the realmGet$/realmSet$ accessors, which a managed Realm proxy overrides.
 * getHighestRank is the only logic. It scores each rank with SummonerRank.getRankPosition and
 * returns the best one, logging any failure to Crashlytics instead of throwing.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.summoner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_summoner_SummonerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Summoner extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_summoner_SummonerRealmProxyInterface {

    String id;
    String accountId;
    /**
     * puuid, not id or accountId, is the primary key, so it must be unique among stored Summoners.
     */
    @PrimaryKey
    String puuid;
    String name;
    int profileIconId;
    long revisionDate;
    long summonerLevel;

    /**
     * Ranks held as a Realm list. getHighestRank iterates it, and a null list makes that method
     * return null.
     */
    RealmList<SummonerRank> summonerRanks;

    String regionName;
    String regionCode;
    String iconUrl;

    /**
     * A Summoner created with new is not a proxy and skips the context injection.
     */
    public Summoner() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public SummonerRank getHighestRank() {
        try {
            int position = 0; SummonerRank highest = null;
            // A null ranks list throws NullPointerException here, which the catch turns into a
            // printed trace, a Crashlytics report and a null result.
            for (SummonerRank rank : getSummonerRanks()) {
                if (rank.getRankPosition() > position) {
                    position = rank.getRankPosition(); highest = rank;
                }
            }
            return highest;
        } catch (Exception e) {
            e.printStackTrace();
            // Reporting is wrapped again so that a Crashlytics failure cannot escape the method.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignore) {}
        }
        // Reached only after an exception; callers get null here as well as from an empty list, so
        // they must handle both.
        return null;
    }

    /**
     * Accessors below only forward to realmGet$/realmSet$, so a managed proxy can read and write
     * the stored row.
     */
    public String getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public String getIconUrl() {
        return realmGet$iconUrl();
    }

    public void setIconUrl(String iconUrl) {
        realmSet$iconUrl(iconUrl);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getProfileIconId() {
        return realmGet$profileIconId();
    }

    public void setProfileIconId(int profileIconId) {
        realmSet$profileIconId(profileIconId);
    }

    public String getPuuid() {
        return realmGet$puuid();
    }

    public void setPuuid(String puuid) {
        realmSet$puuid(puuid);
    }

    public String getRegionCode() {
        return realmGet$regionCode();
    }

    public void setRegionCode(String regionCode) {
        realmSet$regionCode(regionCode);
    }

    public String getRegionName() {
        return realmGet$regionName();
    }

    public void setRegionName(String regionName) {
        realmSet$regionName(regionName);
    }

    public long getRevisionDate() {
        return realmGet$revisionDate();
    }

    public void setRevisionDate(long revisionDate) {
        realmSet$revisionDate(revisionDate);
    }

    public long getSummonerLevel() {
        return realmGet$summonerLevel();
    }

    public void setSummonerLevel(long summonerLevel) {
        realmSet$summonerLevel(summonerLevel);
    }

    public RealmList<SummonerRank> getSummonerRanks() {
        return realmGet$summonerRanks();
    }

    public void setSummonerRanks(RealmList<SummonerRank> summonerRanks) {
        realmSet$summonerRanks(summonerRanks);
    }

    /**
     * Field-backed implementations used while the object is unmanaged; managed proxies override
     * them.
     */
    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public String realmGet$iconUrl() {
        return iconUrl;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$profileIconId() {
        return profileIconId;
    }

    @Override
    public String realmGet$puuid() {
        return puuid;
    }

    @Override
    public String realmGet$regionCode() {
        return regionCode;
    }

    @Override
    public String realmGet$regionName() {
        return regionName;
    }

    @Override
    public long realmGet$revisionDate() {
        return revisionDate;
    }

    @Override
    public long realmGet$summonerLevel() {
        return summonerLevel;
    }

    @Override
    public RealmList realmGet$summonerRanks() {
        return summonerRanks;
    }

    @Override
    public void realmSet$accountId(String value) {
        accountId = value;
    }

    @Override
    public void realmSet$iconUrl(String value) {
        iconUrl = value;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$profileIconId(int value) {
        profileIconId = value;
    }

    @Override
    public void realmSet$puuid(String value) {
        puuid = value;
    }

    @Override
    public void realmSet$regionCode(String value) {
        regionCode = value;
    }

    @Override
    public void realmSet$regionName(String value) {
        regionName = value;
    }

    @Override
    public void realmSet$revisionDate(long value) {
        revisionDate = value;
    }

    @Override
    public void realmSet$summonerLevel(long value) {
        summonerLevel = value;
    }

    @Override
    public void realmSet$summonerRanks(RealmList value) {
        summonerRanks = value;
    }
}
