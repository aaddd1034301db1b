/*
 * Retrofit callback for the spells request that SpellRepository.Loader.fetchSpells makes. A
 * successful response with a non-empty spell list goes to SpellImageTransaction, which reads this
 * object's version and context. Every other outcome leaves the stored spells as they were, and
 * errors are recorded in Crashlytics.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.RetryCallback;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.SpellsHolder;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class SpellsCallback extends RetryCallback<SpellsHolder> {
   final String version;
   final Context context;

   @Override
   public void onFailure(Call<SpellsHolder> call, Throwable t) {
      FirebaseCrashlytics.getInstance().recordException(t);
   }

   @Override
   public void onResponse(Call<SpellsHolder> call, Response<SpellsHolder> response) {
      Response<SpellsHolder> successful = !response.isSuccessful() ? null : response;
      if (successful != null) {
         SpellsHolder holder = successful.body();
         if (holder != null) {
            ArrayList<Spell> spells = holder.getSpells();
            // A missing or empty list is skipped, so an empty response never starts a write.
            ArrayList<Spell> nonEmpty = spells != null && !spells.isEmpty() ? spells : null;
            if (nonEmpty != null) {
               Realm realmInstance = Realm.getDefaultInstance();
               realmInstance.executeTransactionAsync(new SpellImageTransaction(nonEmpty, this));
               // The async transaction runs on a background thread with its own Realm instance, so
               // this instance is only needed to schedule it.
               realmInstance.close();
            }
         }
      }
   }

   @Override
   public void onRetriesExhausted(Throwable it) {
      if (it != null) {
         FirebaseCrashlytics.getInstance().recordException(it);
      }

   }

   SpellsCallback(String version, Context context) {
      super();
      this.version = version;
      this.context = context;
   }
}
