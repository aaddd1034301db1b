/*
 * Builds the value for SpellRepository's lazy spell list: it starts an asynchronous query for
 * every Spell row in the default Realm and wraps the results as RealmResultsLiveData.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveData;
import com.bradelix.lol.builds.leagueoflegends.RealmResultsLiveDataKt;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;

import io.realm.Realm;
import io.realm.RealmResults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SpellCacheFactory extends Lambda<RealmResultsLiveData<Spell>> implements Function0<RealmResultsLiveData<Spell>> {
   public static final SpellCacheFactory INSTANCE = new SpellCacheFactory();

   @Override
   public final RealmResultsLiveData<Spell> invoke() {
      RealmResults results = Realm.getDefaultInstance().where(Spell.class).findAllAsync();
      return RealmResultsLiveDataKt.asLiveData(results);
   }

   SpellCacheFactory() {
      // 0 is the arity passed to Lambda, matching the no-argument invoke of Function0.
      super(0);
   }
}
