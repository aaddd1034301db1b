package com.ramotion.expandingcollection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Stand-in for Ramotion ExpandingCollection's ECCardContentListItemAdapter (the library is not
 * served): the adapter of a card's list; subclasses build each row in getView.
 */
public abstract class ECCardContentListItemAdapter<T> extends ArrayAdapter<T> {

    public ECCardContentListItemAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
