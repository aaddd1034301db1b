/*
 * Static entry point for summoner spell data. The Loader requests spells through the API built
 * from RetrofitClients' ddragon client and lets SpellsCallback store them in Realm. It exposes the
 * stored spells as live data that SpellCacheFactory creates lazily. filterSpells picks and orders
 * spells from whatever that live data currently holds, so it finds nothing until the asynchronous
 * query has delivered a value.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveData;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;
import com.bradelix.lol.builds.leagueoflegends.network.RetrofitClients;
import com.bradelix.lol.builds.leagueoflegends.network.StaticDataService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpellRepository {
   public static final SpellRepository.Loader loader = new SpellRepository.Loader(null);
   private static final StaticDataService api;
   private static final Lazy spellsLazy;

   public static final StaticDataService getApi() {
      return api;
   }

   public static final Lazy getSpellsLazy() {
      return spellsLazy;
   }

   static {
      api = RetrofitClients.getDdragonClient().create(StaticDataService.class);
      // No Realm query runs until getSpellResults is first called; after that, the same live data
      // object is returned each time.
      spellsLazy = LazyKt.lazy(SpellCacheFactory.INSTANCE);
   }

   public static final class Loader {
      private Loader() {
      }

      public Loader(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final RealmResultsLiveData<Spell> getSpellResults() {
         return (RealmResultsLiveData)SpellRepository.getSpellsLazy().getValue();
      }

      public final void fetchSpells(String version, Context context) {
         // The language preference, defaulting to en_US, selects which localisation the API is
         // asked for.
         String language = PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en_US");
         SpellRepository.getApi().getSummonerSpells(version, language).enqueue(new SpellsCallback(version, context));
      }

      // Keeps the cached spells whose numeric key is among ids, ordered like ids
      public final List<Spell> filterSpells(List<Integer> ids) {
         // getValue is null until the live data has received results, and in that case the method
         // returns null rather than an empty list.
         Iterable results = this.getSpellResults().getValue();
         Iterable filtered;
         if (results != null) {
            Collection matching = new ArrayList();
            Iterator iterator = results.iterator();

            while(iterator.hasNext()) {
               Object element = iterator.next();
               Spell spell = (Spell)element;
               String key = spell.getKey();
               if (ids.contains(Integer.parseInt(key))) {
                  matching.add(element);
               }
            }

            filtered = matching;
         } else {
            filtered = null;
         }

         // With ids [4, 14] and cached keys 14, 7 and 4, spells 14 and 4 are kept, and sorting by
         // their position in ids gives 4, then 14.
         List sorted = filtered != null ? CollectionsKt.sortedWith(filtered, new SpellKeyComparator(ids)) : null;
         return sorted;
      }
   }
}
