/*
 * Realm model for a champion's passive ability: a name, description text and an Image. It can be
 * passed through an Android Parcel, and description is the only field with a setter.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;

import io.realm.RealmObject;

public class ChampionPassive extends RealmObject implements Parcelable{

    @SuppressWarnings("unused")
    private String name;

    @SuppressWarnings("unused")
    private String description;

    @SuppressWarnings("unused")
    private Image image;

    public ChampionPassive() {
    }

    public String getDescription() {
        return description;
    }

    public Image getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the only mutator, so name and image keep whatever values they were loaded with.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, description, image, and the Parcel constructor reads in that
        // same order. The image is written with the caller's flags.
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(this.image, flags);
    }

    protected ChampionPassive(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        // Passing Image's class loader lets the Parcel rebuild the nested Image; a null image
        // written on the other side comes back as null.
        this.image = in.readParcelable(Image.class.getClassLoader());
    }

    public static final Creator<ChampionPassive> CREATOR = new Creator<ChampionPassive>() {
        @Override
        public ChampionPassive createFromParcel(Parcel source) {
            return new ChampionPassive(source);
        }

        @Override
        public ChampionPassive[] newArray(int size) {
            return new ChampionPassive[size];
        }
    };
}
