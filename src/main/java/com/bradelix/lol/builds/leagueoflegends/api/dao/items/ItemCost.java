/*
 * Holds an item's base, sell and total gold amounts as ints, with plain getters and setters. Item
 * links to it through its gold field, and Realm creates it with the no-argument constructor.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.items;

import io.realm.RealmObject;

public class ItemCost extends RealmObject {

    private int base;
    private int sell;
    private int total;

    public ItemCost(){

    }

    public int getBase() {
        return base;
    }

    public int getSell() {
        return sell;
    }

    public int getTotal() {
        return total;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public void setSell(int sell) {
        this.sell = sell;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
