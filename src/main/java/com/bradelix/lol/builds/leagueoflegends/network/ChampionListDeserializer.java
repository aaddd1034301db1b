/*
 * Gson deserializer that turns a JSON array of strings into a Realm list, so model fields typed
 * RealmList<String> can be filled from plain arrays.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class ChampionListDeserializer implements JsonDeserializer<RealmList<String>> {

    @Override
    public RealmList<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        RealmList<String> list = new RealmList<>();
        // getAsJsonArray throws if the value is not an array, and getAsString throws on a nested
        // array or object, so either case fails the parse.
        for (JsonElement e : json.getAsJsonArray()) {
            list.add(e.getAsString());
        }
        return list;
    }
}
