/*
 * Comparator that SpellRepository.filterSpells passes to sortedWith.
 */
package com.bradelix.lol.builds.leagueoflegends.cache;

import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

// Orders spells by the position of their numeric key in ids
public final class SpellKeyComparator<T> implements Comparator<T> {
   final List ids;

   @Override
   public final int compare(T first, T second) {
      Spell spell = (Spell)first;
      List idList = this.ids;
      // With ids [12, 4], key "12" gives index 0 and "4" gives 1, so spell 12 sorts first; a key
      // missing from ids gives -1 and sorts ahead, and a non-numeric key throws
      // NumberFormatException.
      Integer firstIndex = CollectionsKt.indexOf(idList, Integer.parseInt(spell.getKey()));
      spell = (Spell)second;
      idList = this.ids;
      return ComparisonsKt.compareValues(firstIndex, CollectionsKt.indexOf(idList, Integer.parseInt(spell.getKey())));
   }

   public SpellKeyComparator(List ids) {
      this.ids = ids;
   }
}
