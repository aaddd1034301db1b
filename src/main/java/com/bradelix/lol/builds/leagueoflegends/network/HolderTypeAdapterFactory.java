/*
 * Gson factory that gives ItemsHolder and SpellsHolder their hand-written adapters and declines
 * every other type.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.ItemsHolder;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.SpellsHolder;

final class HolderTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // A raw TypeAdapter lets one variable hold either adapter before it is returned as
        // TypeAdapter<T>.
        TypeAdapter adapter = null;
        try {
            if (type.getRawType() == ItemsHolder.class) {
                adapter = new ItemsHolderAdapter();
            }
            if (type.getRawType() == SpellsHolder.class) {
                adapter = new SpellsAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // other adapters.
        return adapter;
    }
}
