// Stand-in for the proxy interface that Realm's annotation processor generates for PerformanceScore (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionType;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PerformanceScoreRealmProxyInterface {

    PositionType realmGet$best();
    PositionType realmGet$worst();
    void realmSet$best(PositionType value);
    void realmSet$worst(PositionType value);
}
