/*
 * Retrofit endpoints for summoner, rank, active game, version and performance data. Most methods
 * take a full URL and a token header per call, while getOverallPerformance uses a path relative to
 * the client's base URL.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.bradelix.lol.builds.leagueoflegends.api.dao.matches.CurrentMatch;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionPerformance;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.SummonerRank;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface RiotApi {
    @GET("overallperformance")
    Call<ArrayList<PositionPerformance>> getOverallPerformance();

    /**
     * These return Observable instead of Call, so the client needs a matching call adapter factory; every
     * client in RetrofitClients adds RxJava2CallAdapterFactory.
     */
    @GET
    Observable<Summoner> getSummonerByName(@Url String url, @Header("X-Riot-Token") String key);

    @GET
    Observable<ArrayList<SummonerRank>> getSummonerRanks(@Url String url, @Header("X-Riot-Token") String key);

    @GET
    Observable<Summoner> getSummonerByPuuid(@Url String url, @Header("X-Riot-Token") String key);

    @GET
    Call<CurrentMatch> getActiveGame(@Url String url, @Header("X-Riot-Token") String key);

    /**
     * The versions request sends no token header.
     */
    @GET
    Call<ArrayList<String>> getVersions(@Url String url);
}
