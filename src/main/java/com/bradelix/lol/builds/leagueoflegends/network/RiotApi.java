package com.bradelix.lol.builds.leagueoflegends.network;

import com.bradelix.lol.builds.leagueoflegends.api.dao.matches.CurrentMatch;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.PositionPerformance;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.SummonerRank;

import h.b.o;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface RiotApi {
    @GET("overallperformance")
    Call<ArrayList<PositionPerformance>> getOverallPerformance();

    /**
     * These return o instead of Call, so the client needs a matching call adapter factory; every
     * client in RetrofitClients adds RxJava2CallAdapterFactory.
     */
    @GET
    o<Summoner> getSummonerByUrl(@Url String url, @Header("X-Riot-Token") String key);

    @GET
    o<ArrayList<SummonerRank>> getRankedEntries(@Url String url, @Header("X-Riot-Token") String key);

    @GET
    o<Summoner> getSummonerUpdate(@Url String url, @Header("X-Riot-Token") String key);

    @GET
    Call<CurrentMatch> getCurrentMatchByUrl(@Url String url, @Header("X-Riot-Token") String key);

    /**
     * This is the only full-URL call that sends no key header.
     */
    @GET
    Call<ArrayList<String>> getUrlNames(@Url String url);
}
