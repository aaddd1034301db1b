// Stand-in for Realm (io.realm), which can't run on a desktop JVM. Only
// ChampionMatchupData's generated proxy uses this, and the stand-in never creates proxies: the bodies are plain.
package io.realm.internal;

public abstract class ColumnInfo {

    protected ColumnInfo(int mapSize) {
    }

    /** Returns the column key of the field. */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return 0;
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
