/*
 * Feeds a RecyclerView with search suggestion rows, each expected to be a ChampionSuggestion
 * carrying an image URL, subtitle and two tags. The adapter holds the current list by reference,
 * and its setters replace or reorder that list and call notifyDataSetChanged so that every visible
 * row rebinds. onCreateViewHolder inflates a row and routes its clicks to the adapter's click
 * listener. onBindViewHolder fills the title, icon, subtitle and tag chips, and calls an optional
 * bind listener partway through. Errors thrown while binding are caught and reported instead of
 * being thrown on.
 */
package com.arlib.floatingsearchview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionSuggestion;
import com.robertlevonyan.views.chip.Chip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any suggestions are set;
     * setSuggestions may later replace it with null, which getItemCount also treats as 0.
     */
    private List<? extends SearchSuggestion> mSuggestions = new ArrayList<>();
    private Context mContext;
    private boolean mHighlightEnabled = false;
    private int mFocusedPosition = -1;
    private int selectedPosition = -1;
    private SuggestionBindListener bindListener;
    private int textSize;
    private SuggestionClickListener clickListener;
    public SuggestionAdapter(final Context context, int textSize, SuggestionClickListener clickListener) {
        mContext = context;
        this.clickListener = clickListener;
        this.textSize = textSize;
    }

    public List<? extends SearchSuggestion> getSuggestions() {
        return mSuggestions;
    }

    public void reverseSuggestions() {
        // Reverses the stored list in place, so a list the caller passed to setSuggestions is
        // reordered as well, because that list is not copied.
        Collections.reverse(mSuggestions);
        notifyDataSetChanged();
    }

    public void setBindListener(SuggestionBindListener bindListener) {
        this.bindListener = bindListener;
    }

    /**
     * Like the other setters below, this stores the value and rebinds every row only when the
     * value differs, so passing the same position twice causes no redraw.
     */
    public void setSelectedPosition(int position) {
        boolean changed = selectedPosition != position;
        selectedPosition = position;
        if (changed) notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSuggestions != null ? mSuggestions.size() : 0;
    }

    public void setHighlightEnabled(boolean isEnabled) {
        boolean changed = mHighlightEnabled != isEnabled;
        mHighlightEnabled = isEnabled;
        if (changed) notifyDataSetChanged();
    }

    public void setFocusedPosition(int position) {
        boolean changed = mFocusedPosition != position;
        mFocusedPosition = position;
        if (changed) notifyDataSetChanged();
    }

    public void setSuggestions(List<? extends SearchSuggestion> suggestions) {
        // Keeps the caller's list object as it is; later changes the caller makes to it show up
        // only after something calls a notify method.
        this.mSuggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            SuggestionViewHolder holder = (SuggestionViewHolder) viewHolder;
            SearchSuggestion data = mSuggestions.get(position);
            // Throws ClassCastException for any other SearchSuggestion type; the catch below
            // handles it, so that row keeps whatever a previous bind left in it.
            ChampionSuggestion championSuggestion = (ChampionSuggestion) data;
            holder.titleView.setText(data.getBody());
            holder.subtitleView.setTextColor(Color.parseColor("#787878"));
            // Alternate row backgrounds
            if (position % 2 == 0) {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#122833"));
            } else {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#142C38"));
            }
            com.bumptech.glide.Glide.with(holder.itemView).load(championSuggestion.getImageUrl()).into(holder.leftIcon);
            // Runs after the title and icon are set, so the listener can override them, but before
            // the subtitle and tags, which this method then sets itself.
            if (bindListener != null) {
                bindListener.onBindSuggestion(holder.itemView, holder.leftIcon, holder.titleView, data, position);
            }
            // Capitalizes only the first character, e.g. "mage" becomes "Mage". An empty subtitle
            // stays empty, and the tags below are still updated for that row.
            holder.subtitleView.setText(championSuggestion.getSubtitle().isEmpty() ? "" : championSuggestion.getSubtitle().substring(0, 1).toUpperCase() + championSuggestion.getSubtitle().substring(1));
            // INVISIBLE rather than GONE keeps the chip's space in the layout, so rows with and
            // without tags line up the same way.
            if (!championSuggestion.getTag1().isEmpty()) {
                holder.firstTag.setVisibility(View.VISIBLE);
                holder.firstTag.setChipText(championSuggestion.getTag1());
            } else {
                holder.firstTag.setVisibility(View.INVISIBLE);
            }
            if (!championSuggestion.getTag2().isEmpty()) {
                holder.secondTag.setVisibility(View.VISIBLE);
                holder.secondTag.setChipText(championSuggestion.getTag2());
            } else {
                holder.secondTag.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reporting is wrapped as well, so a failure in Crashlytics cannot escape the binding
            // callback.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.search_suggestion_item, viewGroup, false);

        SuggestionViewHolder holder = new SuggestionViewHolder(itemView, new SuggestionViewHolder.ViewHolderClickListener() {
            @Override
            public void onItemClick(int position) {
                if (clickListener != null)
                    clickListener.onSuggestionClick(mSuggestions.get(position));
            }
        });

        // The size is given in pixels and set once per created holder, so recycled rows keep it
        // without setting it again on each bind.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        return holder;
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public ImageView leftIcon, rightIcon;
        public Chip firstTag, secondTag;
        public LinearLayout itemLayout;
        public TextView titleView, subtitleView;
        private ViewHolderClickListener clickHandler;

        public SuggestionViewHolder(View itemView, ViewHolderClickListener clickListener) {
            super(itemView);
            clickHandler = clickListener;
            titleView = itemView.findViewById(R.id.title);
            leftIcon = itemView.findViewById(R.id.left_icon);
            rightIcon = itemView.findViewById(R.id.right_icon);
            firstTag = itemView.findViewById(R.id.tag1);
            secondTag = itemView.findViewById(R.id.tag2);
            subtitleView = itemView.findViewById(R.id.subtitle);
            itemLayout = itemView.findViewById(R.id.search_suggestion_item_layout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens, so it stays correct after items
                    // shift; NO_POSITION (for example, while the item is being removed) is
                    // ignored.
                    int position = SuggestionViewHolder.this.getAdapterPosition();

                    if (clickHandler != null && position != RecyclerView.NO_POSITION) {
                        clickHandler.onItemClick(position);
                    }
                }
            });
        }

        public interface ViewHolderClickListener {
            void onItemClick(int pos);
        }
    }

    public interface SuggestionBindListener {
        /**
         * Receives the row view, icon, title, item and position on every bind.
         */
        void onBindSuggestion(View view, ImageView icon, TextView title, SearchSuggestion suggestion, int pos);
    }

    public interface SuggestionClickListener {
        /**
         * Receives the item itself, looked up in the adapter's current list by the clicked row's
         * position.
         */
        void onSuggestionClick(SearchSuggestion suggestion);
    }
}
