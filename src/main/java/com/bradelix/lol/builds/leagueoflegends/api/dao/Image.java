package com.bradelix.lol.builds.leagueoflegends.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * A Data Dragon image: the file (or URL) in full, and where it sits in its sprite sheet.
 */
public class Image extends RealmObject implements Parcelable {

    private String full;
    private String sprite;
    private String group;
    private int x;
    private int y;
    private int w;
    private int h;

    public Image() {
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public void setSprite(String sprite) {
        this.sprite = sprite;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.full);
        dest.writeString(this.sprite);
        dest.writeString(this.group);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.w);
        dest.writeInt(this.h);
    }

    protected Image(Parcel in) {
        this.full = in.readString();
        this.sprite = in.readString();
        this.group = in.readString();
        this.x = in.readInt();
        this.y = in.readInt();
        this.w = in.readInt();
        this.h = in.readInt();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
