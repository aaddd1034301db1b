package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * A champion as the builds backend sends it. key is the numeric id that builds, counters and
 * live games refer to; id is the Data Dragon name ("MasterYi").
 */
public class Champion extends RealmObject implements Parcelable {

    @PrimaryKey
    private int key;
    private String id;
    private String name;
    private String title;
    private String lore;
    private String partype;
    private RealmList<String> tags;
    private RealmList<String> positions;
    private Image image;
    private ChampionInfo info;
    private ChampionStats stats;
    private ChampionPassive passive;
    private RealmList<ChampionSpell> spells;

    public Champion() {
    }

    public int getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getLore() {
        return lore;
    }

    public String getPartype() {
        return partype;
    }

    public RealmList<String> getTags() {
        return tags;
    }

    public RealmList<String> getPositions() {
        return positions;
    }

    public Image getImage() {
        return image;
    }

    public ChampionPassive getPassive() {
        return passive;
    }

    public RealmList<ChampionSpell> getSpells() {
        return spells;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * spells are not written (ChampionSpell is not Parcelable), so a copy built from a Parcel has
     * them null. The constructor below reads the fields back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.key);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.lore);
        dest.writeString(this.partype);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.positions);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.info, flags);
        dest.writeParcelable(this.stats, flags);
        dest.writeParcelable(this.passive, flags);
    }

    protected Champion(Parcel in) {
        this.key = in.readInt();
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.lore = in.readString();
        this.partype = in.readString();
        this.tags = readStrings(in);
        this.positions = readStrings(in);
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.info = in.readParcelable(ChampionInfo.class.getClassLoader());
        this.stats = in.readParcelable(ChampionStats.class.getClassLoader());
        this.passive = in.readParcelable(ChampionPassive.class.getClassLoader());
    }

    private static RealmList<String> readStrings(Parcel in) {
        List<String> strings = in.createStringArrayList();
        if (strings == null) {
            return null;
        }
        RealmList<String> list = new RealmList<>();
        list.addAll(strings);
        return list;
    }

    public static final Creator<Champion> CREATOR = new Creator<Champion>() {
        @Override
        public Champion createFromParcel(Parcel source) {
            return new Champion(source);
        }

        @Override
        public Champion[] newArray(int size) {
            return new Champion[size];
        }
    };
}
