/*
 * A Realm write transaction that SpellsCallback creates with a freshly downloaded spell list. It
 * turns each spell's image filename into a full URL using the callback's version, preloads that
 * URL through Glide with the callback's Context, and only then writes the spells.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;
import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;

final class SpellImageTransaction implements Realm.Transaction {
   final ArrayList spells;
   final SpellsCallback callback;

   // Points each spell image at the CDN, warms the image cache and stores the spells
   @Override
   public final void execute(Realm realm) {
      Iterable spellList = (Iterable)this.spells;
      Iterator iterator = spellList.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         Spell spell = (Spell)element;
         Image image = spell.getImage();
         StringBuilder url = (new StringBuilder()).append(ServerSetting.rewrite("https://ddragon.leagueoflegends.com/cdn/"));
         SpellsCallback owner = this.callback;
         // For a version v and a stored filename f, this gives the rewritten base, then
         // v/img/spell/f; the field is overwritten before insertOrUpdate, so the stored rows keep
         // the full URL.
         image.setFull(url.append(owner.version).append("/img/spell/").append(spell.getImage().getFull()).toString());
         RequestManager requestManager = Glide.with(this.callback.context);
         Image cachedImage = spell.getImage();
         // submit() starts a load with no target, so the image only lands in Glide's cache for
         // later views.
         requestManager.load(cachedImage.getFull()).submit();
      }

      realm.insertOrUpdate(this.spells);
   }

   SpellImageTransaction(ArrayList spells, SpellsCallback callback) {
      this.spells = spells;
      this.callback = callback;
   }
}
