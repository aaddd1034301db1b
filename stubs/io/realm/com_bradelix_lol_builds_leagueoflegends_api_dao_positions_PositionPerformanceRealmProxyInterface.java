// Stand-in for the proxy interface that Realm's annotation processor generates for PositionPerformance (Realm
// can't run on a desktop JVM): one realmGet$/realmSet$ pair per persisted field.
package io.realm;

import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PerformanceDelta;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PerformanceScore;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.Winrate;

public interface com_bradelix_lol_builds_leagueoflegends_api_dao_positions_PositionPerformanceRealmProxyInterface {

    PerformanceDelta realmGet$performanceDelta();
    PerformanceScore realmGet$performanceScore();
    String realmGet$position();
    Winrate realmGet$winrate();
    void realmSet$performanceDelta(PerformanceDelta value);
    void realmSet$performanceScore(PerformanceScore value);
    void realmSet$position(String value);
    void realmSet$winrate(Winrate value);
}
