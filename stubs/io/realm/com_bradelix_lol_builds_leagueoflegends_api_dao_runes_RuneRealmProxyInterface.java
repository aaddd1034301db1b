// Stand-in for the proxy interface that Realm's annotation processor generates for Rune (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneRealmProxyInterface {

    String realmGet$icon();
    String realmGet$id();
    String realmGet$key();
    String realmGet$longDesc();
    String realmGet$name();
    RuneTree realmGet$runeTree();
    String realmGet$shortDesc();
    void realmSet$icon(String value);
    void realmSet$id(String value);
    void realmSet$key(String value);
    void realmSet$longDesc(String value);
    void realmSet$name(String value);
    void realmSet$runeTree(RuneTree value);
    void realmSet$shortDesc(String value);
}
