/*
 * Stores one champion role's build as a Realm object keyed by hash and indexed by championId. It
 * holds the role, play rate, an optional trinket, lists of items, starter items, spells, runes,
 * skills and rune stats, and a creation timestamp in seconds. Both constructors stamp the current
 * time. Objects travel between Android components as Parcels through writeToParcel and CREATOR,
 * which must read fields in the same order they were written. The getters read through realmGet$
 * accessors so that a RealmObjectProxy subclass can supply stored values.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionRoleRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * Only championId, role, playRate, trinket, timestamp and hash travel through a Parcel. The seven
 * RealmList fields are never written, so a copy built from a Parcel has them null. hash is the
 * only field with a public setter.
 */
public class ChampionRole extends RealmObject implements Parcelable, com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionRoleRealmProxyInterface {

    /**
     * Indexed so that queries filtering on championId can use the index.
     */
    @Index
    private String championId;
    /**
     * Primary key, so its value must be unique among stored ChampionRole objects.
     */
    @PrimaryKey
    private String hash;
    private String role;
    private String playRate;
    /**
     * Boxed so it can be null. The Parcel code writes a presence byte to carry that null.
     */
    private Integer trinket;
    /**
     * In seconds, not milliseconds, since both constructors divide currentTimeMillis by 1000.
     */
    private long timestamp;
    private RealmList<Integer> items;
    private RealmList<Integer> starterItems;
    private RealmList<Integer> spells;
    private RealmList<Integer> runes;
    private RealmList<String> skills;
    private RealmList<String> fullSkills;
    private RealmList<Integer> runeStats;

    public ChampionRole() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Integer division truncates, so 1,234,567,890,999 ms becomes 1,234,567,890 s.
        realmSet$timestamp(System.currentTimeMillis() / 1000);
    }

    public String getChampionId() {
        return realmGet$championId();
    }

    public RealmList<String> getFullSkills() {
        return realmGet$fullSkills();
    }

    public String getHash() {
        return realmGet$hash();
    }

    public RealmList<Integer> getItems() {
        return realmGet$items();
    }

    public String getPlayRate() {
        return realmGet$playRate();
    }

    public String getRole() {
        return realmGet$role();
    }

    public RealmList<Integer> getRuneStats() {
        return realmGet$runeStats();
    }

    public RealmList<Integer> getRunes() {
        return realmGet$runes();
    }

    public RealmList<String> getSkills() {
        return realmGet$skills();
    }

    public RealmList<Integer> getSpells() {
        return realmGet$spells();
    }

    public RealmList<Integer> getStarterItems() {
        return realmGet$starterItems();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public Integer getTrinket() {
        return realmGet$trinket();
    }

    public String getPosition(int position) {
        return "";
    }

    public void setHash(String hash) {
        realmSet$hash(hash);
    }

    // Parcel Definition
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes championId, role, playRate, the trinket flag and value, timestamp and hash in that
     * order. The Parcel constructor reads the same sequence, so adding a field means changing both
     * methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(realmGet$championId());
        parcel.writeString(realmGet$role());
        parcel.writeString(realmGet$playRate());
        // A flag byte comes before the value. 0 means null with no int after it; 1 means an int
        // follows, so trinket 7 writes 1 then 7.
        if (realmGet$trinket() == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(realmGet$trinket());
        }
        parcel.writeLong(realmGet$timestamp());
        parcel.writeString(realmGet$hash());
    }

    /**
     * Android looks up this static CREATOR to rebuild ChampionRole objects from Parcels.
     */
    public static final Parcelable.Creator<ChampionRole> CREATOR = new Parcelable.Creator<ChampionRole>() {
        @Override
        public ChampionRole createFromParcel(Parcel parcel) {
            return new ChampionRole(parcel);
        }

        @Override
        public ChampionRole[] newArray(int size) {
            // Returns an array of nulls for the Parcel framework to fill.
            return new ChampionRole[size];
        }
    };

    protected ChampionRole(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // This default is replaced by the parceled timestamp read below, so the rebuilt object
        // keeps the sender's time.
        realmSet$timestamp(System.currentTimeMillis() / 1000);
        realmSet$championId(in.readString());
        realmSet$role(in.readString());
        realmSet$playRate(in.readString());
        // Reads the presence byte written by writeToParcel. An int is consumed only when the byte
        // is nonzero, which keeps the later reads aligned.
        if (in.readByte() == 0) {
            realmSet$trinket(null);
        } else {
            realmSet$trinket(in.readInt());
        }
        realmSet$timestamp(in.readLong());
        realmSet$hash(in.readString());
    }

    // Realm methods
    @Override
    public String realmGet$championId() {
        return championId;
    }

    @Override
    public RealmList realmGet$fullSkills() {
        return fullSkills;
    }

    @Override
    public String realmGet$hash() {
        return hash;
    }

    @Override
    public RealmList realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$playRate() {
        return playRate;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public RealmList realmGet$runeStats() {
        return runeStats;
    }

    @Override
    public RealmList realmGet$runes() {
        return runes;
    }

    @Override
    public RealmList realmGet$skills() {
        return skills;
    }

    @Override
    public RealmList realmGet$spells() {
        return spells;
    }

    @Override
    public RealmList realmGet$starterItems() {
        return starterItems;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public Integer realmGet$trinket() {
        return trinket;
    }

    @Override
    public void realmSet$championId(String value) {
        this.championId = value;
    }

    @Override
    public void realmSet$fullSkills(RealmList value) {
        this.fullSkills = value;
    }

    @Override
    public void realmSet$hash(String value) {
        this.hash = value;
    }

    @Override
    public void realmSet$items(RealmList value) {
        this.items = value;
    }

    @Override
    public void realmSet$playRate(String value) {
        this.playRate = value;
    }

    @Override
    public void realmSet$role(String value) {
        this.role = value;
    }

    @Override
    public void realmSet$runeStats(RealmList value) {
        this.runeStats = value;
    }

    @Override
    public void realmSet$runes(RealmList value) {
        this.runes = value;
    }

    @Override
    public void realmSet$skills(RealmList value) {
        this.skills = value;
    }

    @Override
    public void realmSet$spells(RealmList value) {
        this.spells = value;
    }

    @Override
    public void realmSet$starterItems(RealmList value) {
        this.starterItems = value;
    }

    @Override
    public void realmSet$timestamp(long value) {
        this.timestamp = value;
    }

    @Override
    public void realmSet$trinket(Integer value) {
        this.trinket = value;
    }
}
