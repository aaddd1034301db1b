// Stand-in for the proxy interface that Realm's annotation processor generates for Spell (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_spells_SpellRealmProxyInterface {

    String realmGet$description();
    Image realmGet$image();
    String realmGet$key();
    String realmGet$name();
    void realmSet$description(String value);
    void realmSet$image(Image value);
    void realmSet$key(String value);
    void realmSet$name(String value);
}
