/*
 * Retrofit endpoints for static game data files, addressed by version and language under the
 * client's base URL. Items and summoner spells come back as holder types that only the adapters
 * from HolderTypeAdapterFactory decode.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.bradelix.lol.builds.leagueoflegends.api.dao.items.ItemsHolder;
import com.bradelix.lol.builds.leagueoflegends.api.dao.runes.RuneTree;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.SpellsHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StaticDataService {
    /**
     * With version "v" and lang "l", the request path is "v/data/l/runesReforged.json".
     */
    @GET("{version}/data/{lang}/runesReforged.json")
    Call<ArrayList<RuneTree>> getRunesTree(@Path("version") String version, @Path("lang") String language);

    @GET("{version}/data/{lang}/summoner.json")
    Call<SpellsHolder> getSummonerSpells(@Path("version") String version, @Path("lang") String language);

    @GET("{version}/data/{lang}/item.json")
    Call<ItemsHolder> getItems(@Path("version") String version, @Path("lang") String language);
}
