/*
 * Builds menu rows, each a fresh inflation of the menu item layout showing a LabelStat's
 * background drawable, icon and label. Each row's height is a quarter of the surrounding scroll
 * view, so four rows fill it. The list given to the constructor is kept by reference and drives
 * the count, the items and the ids.
 */
package com.bradelix.lol.builds.leagueoflegends.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.models.LabelStat;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<LabelStat> menuItems = new ArrayList<>();
    private Context context;

    public MenuAdapter(Context context, ArrayList<LabelStat> list) {
        this.inflater = LayoutInflater.from(context);
        this.menuItems = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the label's hash, so items with equal labels share an id, and a null label
        // throws.
        return menuItems.get(position).getLabel().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            inflater = LayoutInflater.from(parent.getContext());
            // Inflating against the parent without attaching it gives the view layout params from
            // that parent, and the height step below relies on them.
            View v = inflater.inflate(R.layout.menu_item, parent, false);
            // Each item takes a quarter of the enclosing ScrollView's height, else of the parent's
            int height = parent.getMeasuredHeight() / 4;
            try {
                // If the parent's parent is not a ScrollView, the cast throws and the parent's own
                // quarter is kept. For an 800 pixel scroll view each row gets 200. Before the
                // first measure pass the measured height is 0, which gives rows a height of 0.
                height = ((ScrollView) parent.getParent()).getMeasuredHeight() / 4;
            } catch (Exception e) {
                e.printStackTrace();
            }
            v.getLayoutParams().height = height;
            LabelStat item = menuItems.get(position);
            ImageView background = v.findViewById(R.id.menu_item_background);
            ImageView icon = v.findViewById(R.id.menuIcon);
            TextView title = v.findViewById(R.id.menuLabel);

            // getBackgroundRes() and getIconRes() are used as drawable resource ids.
            background.setImageDrawable(context.getResources().getDrawable(item.getBackgroundRes()));
            title.setText(item.getLabel());
            icon.setImageDrawable(context.getResources().getDrawable(item.getIconRes()));
            return v;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
