/*
 * Shows champions as grid cells, each holding one image that Glide loads from the champion image's
 * full value, resized to 120 by 120 pixels. RecyclerView creates cells through onCreateViewHolder
 * and fills them by position in onBindViewHolder. Each cell's holder forwards taps, with the
 * adapter position, to the single listener set through setListener.
 */
package com.bradelix.lol.builds.leagueoflegends.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;

import java.util.ArrayList;

public class ChampionGridAdapter extends RecyclerView.Adapter<ChampionGridAdapter.ChampionViewHolder> {

    /**
     * The constructor replaces this with the very list it is given rather than a copy, so that
     * list's size at each call is the item count, and a null list makes getItemCount throw.
     */
    private ArrayList<Champion> champions = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private Context context;

    public ChampionGridAdapter(Context context, ArrayList<Champion> champions) {
        this.inflater = LayoutInflater.from(context);
        this.champions = champions;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ChampionViewHolder holder, int position) {
        // Any failure while binding, such as a champion with no image, is printed and sent to
        // Crashlytics instead of crashing the list. The inner try keeps a failure of that report
        // from escaping too.
        try {
            Image image = champions.get(position).getImage();
            RequestOptions options = new RequestOptions().override(120, 120);

            // Looks up a bundled drawable named after the champion id
            int resIcon = 0;
            try {
                // getIdentifier returns 0 when no drawable has that name, and an id of "Abc" is
                // looked up as "abc".
                resIcon = context.getResources().getIdentifier(champions.get(position).getId().toLowerCase(), "drawable", context.getPackageName());
            } catch (Exception ignored) {
            }
            if (resIcon != 0) {
                options = new RequestOptions().override(120, 120);
            }
            // Glide ties the request to this image view, so binding a recycled cell replaces the
            // earlier load for it.
            com.bumptech.glide.Glide.with(holder.championImage)
                    .load(image.getFull())
                    .apply(options)
                    .into(holder.championImage);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    @NonNull
    @Override
    public ChampionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.recyclerview_grid_cell_item, parent, false);
        return new ChampionViewHolder(v);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return champions.size();
    }

    public class ChampionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView championImage;

        ChampionViewHolder(View itemView) {
            super(itemView);
            championImage = itemView.findViewById(R.id.championImage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until setListener is called. The position can be
            // RecyclerView.NO_POSITION when the item was removed or a layout is pending, and it is
            // passed on unchecked.
            if (listener != null)
                listener.onItemClick(view, getAdapterPosition());
        }
    }
}
