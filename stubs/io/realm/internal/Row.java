// Stand-in for Realm (io.realm), which can't run on a desktop JVM. Only
// ChampionMatchupData's generated proxy uses this, and the stand-in never creates proxies: the bodies are plain.
package io.realm.internal;

public interface Row {

    double getDouble(long columnKey);

    long getLong(long columnKey);

    void setDouble(long columnKey, double value);

    void setLong(long columnKey, long value);

    Table getTable();

    long getObjectKey();
}
