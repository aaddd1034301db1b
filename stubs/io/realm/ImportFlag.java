// Stand-in for Realm (io.realm), which can't run on a desktop JVM. Only
// ChampionMatchupData's generated proxy uses this, and the stand-in never creates proxies: the bodies are plain.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
