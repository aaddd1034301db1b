/*
 * Turns a champion's name, image URL, subtitle and first two tags into a search suggestion for the
 * floating search view, which shows getBody as its text. The tags are copied out of the RealmList
 * into plain strings, so the object can be parcelled without Realm. It can be built from values or
 * rebuilt from a Parcel, and both paths handle the same five strings in the same order.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.champions;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import io.realm.RealmList;

public class ChampionSuggestion implements SearchSuggestion {

    public static final Parcelable.Creator<ChampionSuggestion> CREATOR = new Parcelable.Creator<ChampionSuggestion>() {
        @Override
        public ChampionSuggestion createFromParcel(Parcel source) {
            return new ChampionSuggestion(source);
        }

        @Override
        public ChampionSuggestion[] newArray(int size) {
            return new ChampionSuggestion[size];
        }
    };
    private String name;
    private String imageUrl;
    private String subtitle;
    /**
     * The empty-string defaults stay in place when the tag list has fewer entries or a lookup
     * fails.
     */
    private String tag1 = "", tag2 = "";

    public ChampionSuggestion(String name, String imageUrl, String subtitle, RealmList<String> tags) {

        this.name = name;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;

        // An empty or null list makes get(0) throw. The exception is swallowed, so tag1 stays "".
        try {
            this.tag1 = tags.get(0);
        } catch (Exception e) {

        }

        try {
            // The size check means a one-element list such as ["Mage"] gives tag1 "Mage" and tag2
            // "". Tags past the second are ignored.
            if (tags.size() > 1){
                this.tag2 = tags.get(1);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public String getBody() {
        // The suggestion body is the champion name.
        return this.name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.subtitle);
        dest.writeString(this.tag1);
        dest.writeString(this.tag2);
    }

    /**
     * Reads the five strings in the order writeToParcel writes them: name, imageUrl, subtitle,
     * tag1, tag2.
     */
    public ChampionSuggestion(Parcel in) {
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.subtitle = in.readString();
        this.tag1 = in.readString();
        this.tag2 = in.readString();
    }
}
