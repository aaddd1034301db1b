// Stand-in for Realm (io.realm), which can't run on a desktop JVM. Only
// ChampionMatchupData's generated proxy uses this, and the stand-in never creates proxies: the bodies are plain.
package io.realm.internal;

public final class OsObject {

    private OsObject() {
    }

    /** Returns the key of the new row. */
    public static long createRow(Table table) {
        return 0;
    }
}
