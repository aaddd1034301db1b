package com.bradelix.lol.builds.leagueoflegends.api.dao.items;

import java.util.ArrayList;

/**
 * Plain holder for the item list that ItemsHolderAdapter reads. items is null until setItems is
 * called.
 */
public class ItemsHolder {

    ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
}
