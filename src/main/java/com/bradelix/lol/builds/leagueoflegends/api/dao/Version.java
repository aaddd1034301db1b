package com.bradelix.lol.builds.leagueoflegends.api.dao;

import io.realm.RealmObject;

/**
 * The latest Data Dragon version the app has seen, e.g. "12.3.1". The store keeps one row.
 */
public class Version extends RealmObject {

    private String latestVersion;

    public Version() {
    }

    public Version(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
