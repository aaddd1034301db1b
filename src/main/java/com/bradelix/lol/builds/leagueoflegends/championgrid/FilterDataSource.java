/*
 * Implemented by FilterDialog's parent fragment: it supplies the role, tag and type labels and
 * holds the applied filter map.
 */
package com.bradelix.lol.builds.leagueoflegends.championgrid;

import androidx.collection.ArrayMap;

import java.util.List;

public interface FilterDataSource {
   List<String> getRoles();

   List<String> getTags();

   List<String> getTypes();

   ArrayMap<String, List<String>> getAppliedFilters();

   void updateFilters(ArrayMap<String, List<String>> filters);
}
