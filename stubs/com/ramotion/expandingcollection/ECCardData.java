package com.ramotion.expandingcollection;

import java.util.List;

/**
 * Stand-in for Ramotion ExpandingCollection's ECCardData (the library is not served): the data of
 * one card, its backgrounds and its list items.
 */
public interface ECCardData<T> {

    Integer getMainBackgroundResource();

    Integer getHeadBackgroundResource();

    List<T> getListItems();
}
