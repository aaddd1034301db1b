/*
 * Retrofit endpoints for three JSON files resolved against the building client's base URL:
 * champions in one language, champion builds and counters. Each returns a Call that the caller
 * must execute or enqueue.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionCounter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionRole;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ChampionDataService {
    /**
     * The language argument fills the file name, so a language "xx" requests champions_xx.json.
     */
    @GET("champions_{language}.json")
    Call<ArrayList<Champion>> getChampions(@Path("language") String language);

    @GET("champions_builds.json")
    Call<ArrayList<ChampionRole>> getChampionBuilds();

    @GET("counters.json")
    Call<ArrayList<ChampionCounter>> getCounters();
}
