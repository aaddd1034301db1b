/*
 * Holds twenty double-valued champion stats that Realm can store and that Android can pass between
 * components as a Parcelable. Values are exposed only through getters, so an instance gets its
 * numbers from Realm or from the Parcel constructor. writeToParcel and the Parcel constructor
 * handle the fields in one shared order that differs from declaration order, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class ChampionStats extends RealmObject implements Parcelable {

    /**
     * Android looks up this static CREATOR field to unparcel instances. createFromParcel delegates
     * to the protected Parcel constructor, and newArray only allocates an empty array of the
     * requested length.
     */
    public static final Parcelable.Creator<ChampionStats> CREATOR = new Parcelable.Creator<ChampionStats>() {

        @Override
        public ChampionStats createFromParcel(Parcel source) {
            return new ChampionStats(source);
        }

        @Override
        public ChampionStats[] newArray(int size) {
            return new ChampionStats[size];
        }
    };
    /**
     * Each field is one parcel slot. A new field must be added to writeToParcel and to the Parcel
     * constructor at the same position, or every later value will shift.
     */
    private double armor;
    private double armorperlevel;
    private double attackdamage;
    private double attackdamageperlevel;
    private double attackrange;
    private double attackspeedoffset;
    private double attackspeedperlevel;
    private double crit;
    private double critperlevel;
    private double hp;
    private double hpperlevel;
    private double hpregen;
    private double hpregenperlevel;
    private double movespeed;
    private double mp;
    private double mpperlevel;
    private double mpregen;
    private double mpregenperlevel;
    private double spellblock;
    private double spellblockperlevel;

    /**
     * Realm needs a public no-argument constructor to create instances when it loads objects.
     */
    public ChampionStats() {
    }

    public double getArmor() {
        return armor;
    }

    public double getArmorperlevel() {
        return armorperlevel;
    }

    public double getAttackdamage() {
        return attackdamage;
    }

    public double getAttackdamageperlevel() {
        return attackdamageperlevel;
    }

    public double getAttackrange() {
        return attackrange;
    }

    public double getAttackspeedoffset() {
        return attackspeedoffset;
    }

    public double getAttackspeedperlevel() {
        return attackspeedperlevel;
    }

    public double getCrit() {
        return crit;
    }

    public double getCritperlevel() {
        return critperlevel;
    }

    public double getHp() {
        return hp;
    }

    public double getHpperlevel() {
        return hpperlevel;
    }

    public double getHpregen() {
        return hpregen;
    }

    public double getHpregenperlevel() {
        return hpregenperlevel;
    }

    public double getMovespeed() {
        return movespeed;
    }

    public double getMp() {
        return mp;
    }

    public double getMpperlevel() {
        return mpperlevel;
    }

    public double getMpregen() {
        return mpregen;
    }

    public double getMpregenperlevel() {
        return mpregenperlevel;
    }

    public double getSpellblock() {
        return spellblock;
    }

    public double getSpellblockperlevel() {
        return spellblockperlevel;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order, not in declaration order. Because
        // every slot is a double, nothing checks which slot is which. Swapping two lines here
        // without swapping them there would quietly put, for example, the mp value into mpregen.
        dest.writeDouble(this.mpregen);
        dest.writeDouble(this.attackdamageperlevel);
        dest.writeDouble(this.mp);
        dest.writeDouble(this.attackrange);
        dest.writeDouble(this.attackspeedoffset);
        dest.writeDouble(this.hpperlevel);
        dest.writeDouble(this.hp);
        dest.writeDouble(this.hpregen);
        dest.writeDouble(this.mpregenperlevel);
        dest.writeDouble(this.spellblock);
        dest.writeDouble(this.critperlevel);
        dest.writeDouble(this.movespeed);
        dest.writeDouble(this.mpperlevel);
        dest.writeDouble(this.armor);
        dest.writeDouble(this.armorperlevel);
        dest.writeDouble(this.crit);
        dest.writeDouble(this.attackdamage);
        dest.writeDouble(this.spellblockperlevel);
        dest.writeDouble(this.attackspeedperlevel);
        dest.writeDouble(this.hpregenperlevel);
    }

    /**
     * Reads twenty doubles in the order writeToParcel wrote them, so the first double becomes
     * mpregen and the last becomes hpregenperlevel. The result is a plain object that Realm does
     * not manage.
     */
    protected ChampionStats(Parcel in) {
        this.mpregen = in.readDouble();
        this.attackdamageperlevel = in.readDouble();
        this.mp = in.readDouble();
        this.attackrange = in.readDouble();
        this.attackspeedoffset = in.readDouble();
        this.hpperlevel = in.readDouble();
        this.hp = in.readDouble();
        this.hpregen = in.readDouble();
        this.mpregenperlevel = in.readDouble();
        this.spellblock = in.readDouble();
        this.critperlevel = in.readDouble();
        this.movespeed = in.readDouble();
        this.mpperlevel = in.readDouble();
        this.armor = in.readDouble();
        this.armorperlevel = in.readDouble();
        this.crit = in.readDouble();
        this.attackdamage = in.readDouble();
        this.spellblockperlevel = in.readDouble();
        this.attackspeedperlevel = in.readDouble();
        this.hpregenperlevel = in.readDouble();
    }
}
