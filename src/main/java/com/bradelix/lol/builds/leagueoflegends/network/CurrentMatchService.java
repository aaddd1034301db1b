/*
 * Retrofit endpoint for the current match of one summoner on one platform; both values are
 * substituted into the relative path.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.bradelix.lol.builds.leagueoflegends.api.dao.matches.CurrentMatch;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CurrentMatchService {
    /**
     * For platform "p" and summoner "s", the request path is "p/s" under the client's base URL.
     */
    @GET("{platform}/{summonerId}")
    Call<CurrentMatch> getCurrentMatch(@Path("summonerId") String summonerId, @Path("platform") String platform);
}
