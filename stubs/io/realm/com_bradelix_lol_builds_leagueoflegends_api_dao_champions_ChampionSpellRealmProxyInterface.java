// Stand-in for the proxy interface that Realm's annotation processor generates for ChampionSpell (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_champions_ChampionSpellRealmProxyInterface {

    String realmGet$cooldownBurn();
    String realmGet$description();
    String realmGet$id();
    Image realmGet$image();
    String realmGet$name();
    void realmSet$cooldownBurn(String value);
    void realmSet$description(String value);
    void realmSet$id(String value);
    void realmSet$image(Image value);
    void realmSet$name(String value);
}
