/*
 * Realm model for four integer champion ratings (attack, defense, difficulty, magic) that can also
 * be passed through an Android Parcel. writeToParcel and the Parcel constructor must agree on
 * field order.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class ChampionInfo extends RealmObject implements Parcelable {

    @SuppressWarnings("unused")
    private int attack;

    @SuppressWarnings("unused")
    private int defense;

    @SuppressWarnings("unused")
    private int difficulty;

    @SuppressWarnings("unused")
    private int magic;

    public ChampionInfo() {
    }

    public int getAttack() {
        return attack;
    }

    public int getDefense() {
        return defense;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getMagic() {
        return magic;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is magic, difficulty, defense, attack. The Parcel constructor reads in
        // that same order, so changing either side alone swaps values between fields.
        dest.writeInt(this.magic);
        dest.writeInt(this.difficulty);
        dest.writeInt(this.defense);
        dest.writeInt(this.attack);
    }

    /**
     * Called through CREATOR to rebuild an instance, reading the four ints back in the order
     * writeToParcel wrote them.
     */
    protected ChampionInfo(Parcel in) {
        this.magic = in.readInt();
        this.difficulty = in.readInt();
        this.defense = in.readInt();
        this.attack = in.readInt();
    }

    public static final Creator<ChampionInfo> CREATOR = new Creator<ChampionInfo>() {
        @Override
        public ChampionInfo createFromParcel(Parcel source) {
            return new ChampionInfo(source);
        }

        @Override
        public ChampionInfo[] newArray(int size) {
            return new ChampionInfo[size];
        }
    };
}
