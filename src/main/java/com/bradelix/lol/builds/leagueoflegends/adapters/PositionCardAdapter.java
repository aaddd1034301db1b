/*
 * Fills the card list of the expanding collection library, one row per ListCardData, with a
 * position title, the best and worst champions' names and images, and two score labels. A new row
 * view is inflated only when no recycled one is passed in. Its child views are then found once,
 * its card gets the gradient background, and the holder is stored in the view's tag. A recycled
 * row reuses that holder and has its texts, colors and label drawables set again on every call.
 * Failures are printed and sent to Crashlytics, and the view is returned either way.
 */
package com.bradelix.lol.builds.leagueoflegends.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.positions.ListCardData;
import com.ramotion.expandingcollection.ECCardContentListItemAdapter;

import java.util.List;

public class PositionCardAdapter extends ECCardContentListItemAdapter<ListCardData> {

    public PositionCardAdapter(Context context, List<ListCardData> datas) {
        super(context, R.layout.position_card_head, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListCardData item = getItem(position);
        PositionCardHolder holder;
        RequestOptions opts;
        try {
            // Inflated with no parent, so the layout root's own layout params are not applied.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.position_card_head, null);
                holder = new PositionCardHolder();
                holder.title = convertView.findViewById(R.id.title);
                holder.bestChampionName = convertView.findViewById(R.id.bestChampionName);
                holder.worstChampionName = convertView.findViewById(R.id.worstChampionName);
                holder.bestLabel = convertView.findViewById(R.id.bestLabel);
                holder.worstLabel = convertView.findViewById(R.id.worstLabel);
                holder.bestImage = convertView.findViewById(R.id.bestImage);
                holder.worstImage = convertView.findViewById(R.id.worstImage);
                RelativeLayout cardLayout = convertView.findViewById(R.id.cardLayout);
                holder.cardLayout = cardLayout;
                // The gradient is set only when a row is first created, because a recycled row
                // already carries it.
                Drawable d = cardLayout.getResources().getDrawable(R.drawable.position_list_item_gradient);
                cardLayout.setBackground(d);
                convertView.setTag(holder);
            } else {
                holder = (PositionCardHolder) convertView.getTag();
            }

            holder.title.setText(item.getPosition());

            holder.bestChampionName.setText(item.getBestChampion().getName());

            holder.worstChampionName.setText(item.getWorstChampion().getName());

            // Label colors follow the score only for delta items: the first color for a score of
            // zero or more, the second for a negative score. Other items get the layout's green
            // best and red worst labels back, whatever a recycled view showed.
            if (item.isDelta()) {
                if (item.getBestType().getScore() >= 0) {
                    holder.bestLabel.setTextColor(Color.parseColor("#89f5a2"));
                } else {
                    holder.bestLabel.setTextColor(Color.parseColor("#f15e35"));
                }

                if (item.getWorstType().getScore() >= 0) {
                    holder.worstLabel.setTextColor(Color.parseColor("#89f5a2"));
                } else {
                    holder.worstLabel.setTextColor(Color.parseColor("#f15e35"));
                }
            } else {
                holder.bestLabel.setTextColor(Color.parseColor("#89f5a2"));
                holder.worstLabel.setTextColor(Color.parseColor("#f15e35"));
            }

            holder.bestLabel.setText(item.getBestScore());
            holder.worstLabel.setText(item.getWorstScore());

            // Only the left slot of each label gets a drawable. Passing null for the other three
            // clears them, and a null drawable from the item clears the left one too.
            holder.worstLabel.setCompoundDrawablesWithIntrinsicBounds(item.getWorstCompoundDrawable(), null, null, null);
            holder.bestLabel.setCompoundDrawablesWithIntrinsicBounds(item.getBestCompoundDrawable(), null, null, null);

            // One options object, resizing to 80 by 80 pixels, serves both image loads.
            opts = new RequestOptions().override(80, 80);

            // Each image load has its own try, so a champion with no image still leaves the other
            // image and the rest of the row filled. The failure is printed and reported like the
            // outer ones.
            try {
                Image bestImage = item.getBestChampion().getImage();

                // Glide binds the request to this image view, so a recycled row's earlier load for
                // the view is replaced.
                com.bumptech.glide.Glide.with(holder.bestImage)
                        .load(bestImage.getFull())
                        .apply(opts)
                        .into(holder.bestImage);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ignored) {
                }
            }
            try {
                Image worstImage = item.getWorstChampion().getImage();

                com.bumptech.glide.Glide.with(holder.worstImage)
                        .load(worstImage.getFull())
                        .apply(opts)
                        .into(holder.worstImage);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
        // Returned even after a failure, possibly only partly filled.
        return convertView;
    }

    /**
     * Cached child views of one row, kept in the row's tag so that findViewById runs only when the
     * row is first created.
     */
    static class PositionCardHolder {
        TextView title, bestLabel, worstLabel, bestChampionName, worstChampionName;
        ImageView bestImage, worstImage;
        RelativeLayout cardLayout;
    }
}
