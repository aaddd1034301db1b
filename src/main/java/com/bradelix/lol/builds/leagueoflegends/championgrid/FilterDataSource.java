package com.bradelix.lol.builds.leagueoflegends.championgrid;

import c.e.a;

import java.util.List;

/**
 * Supplies the chip labels for each page and holds the filter map keyed by "role", "tag" and
 * "type".
 */
public interface FilterDataSource {
   List<String> getRoles();

   List<String> getTags2();

   List<String> getTypes();

   a<String, List<String>> getAppliedFilters();

   /**
    * FilterDialog passes in the map it edits after every change.
    */
   void updateFilters(a<String, List<String>> filters);
}
