/*
 * RecyclerView adapter for tracked summoners. onBindViewHolder fills each row with the summoner's
 * icon, rank image, name, level, region and last update date, and it catches and reports failures
 * step by step so one bad field does not stop the row. A long press offers to delete the summoner:
 * the Realm rows are removed asynchronously, then the summoner is taken out of the shared list and
 * the adapter is refreshed on the main thread.
 */
package com.bradelix.lol.builds.leagueoflegends.trackedsummoners;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.Summoner;
import com.bradelix.lol.builds.leagueoflegends.api.dao.summoner.SummonerRank;

import io.realm.Realm;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class SummonerAdapter extends RecyclerView.Adapter<SummonerAdapter.SummonerViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The list is held by reference, so deletions through this adapter also remove entries from
     * the caller's list.
     */
    private List<Summoner> summoners;

    public SummonerAdapter(Context context, List<Summoner> summoners) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.summoners = summoners;
    }

    @NonNull
    @Override
    public SummonerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.track_summoner_rv_item, parent, false);
        return new SummonerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SummonerViewHolder holder, int position) {
        // If any step of binding throws, the text fields are cleared and the exception is
        // reported.
        try {
            final Summoner summoner = summoners.get(position);
            String lastUpdate;
            try {
                // The revision date is read as epoch milliseconds. For example, 0 prints as
                // 1970-01-01 in the default time zone.
                DateTime date = new DateTime(summoner.getRevisionDate());
                lastUpdate = "Last update: " + DateTimeFormat.forPattern("yyyy-MM-dd").print(date);
            } catch (Exception e) {
                e.printStackTrace();
                lastUpdate = "Last update: " + "Unknown";
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ignored) {
                }
            }
            holder.lastUpdateText.setText(lastUpdate);
            try {
                // When loading fails, the image is cleared so a recycled row does not keep the
                // previous summoner's icon.
                Glide.with(holder.iconView)
                        .load(summoner.getIconUrl())
                        .into(holder.iconView);
            } catch (Exception e) {
                e.printStackTrace();
                holder.iconView.setImageDrawable(null);
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ignored) {
                }
            }
            try {
                // When there is no highest rank, the icon is cleared for the same reason.
                // getIdentifier returns 0 when no drawable matches the image string.
                SummonerRank rank = summoner.getHighestRank();
                if (rank != null) {
                    Glide.with(holder.rankIcon)
                            .load(context.getResources().getIdentifier(rank.getImageString(), "drawable", context.getPackageName()))
                            .into(holder.rankIcon);
                } else {
                    holder.rankIcon.setImageDrawable(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception ignored) {
                }
            }
            holder.nameText.setText(summoner.getName());
            holder.levelText.setText("Level: " + String.valueOf(summoner.getSummonerLevel()));
            holder.regionText.setText(summoner.getRegionName());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                holder.nameText.setText("");
                holder.levelText.setText("");
                holder.regionText.setText("");
            } catch (Exception ignored) {
            }
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
        // The listener is set in its own try so a row can still be deleted even if binding failed.
        try {
            final SummonerAdapter adapter = this;
            // The summoner object is captured, not the position, so the delete targets this row
            // even if positions shift later.
            final Summoner summonerToDelete = summoners.get(position);
            // A long press asks whether to delete the summoner from Realm and from the list
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Delete summoner?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This instance only starts the transaction; the transaction
                                    // body gets its own Realm on a worker thread, which is why
                                    // closing it right after is allowed.
                                    Realm realmInstance = Realm.getDefaultInstance();
                                    realmInstance.executeTransactionAsync(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            try {
                                                // deleteAllFromRealm returns false when nothing
                                                // matched the id; in that case the list and adapter
                                                // are left unchanged.
                                                if (realm.where(Summoner.class).equalTo("id", summonerToDelete.getId()).findAll().deleteAllFromRealm()) {
                                                    summoners.remove(summonerToDelete);
                                                    // The body runs off the main thread, and adapter
                                                    // notifications must happen on the main thread, so
                                                    // the refresh is posted there.
                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                try {
                                                    FirebaseCrashlytics.getInstance().recordException(e);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    });
                                    realmInstance.close();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    builder.create().show();
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return summoners == null ? 0 : summoners.size();
    }

    /**
     * Holds the row's view lookups so each bind avoids repeated findViewById calls.
     */
    public class SummonerViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameText;
        TextView levelText;
        TextView regionText;
        TextView lastUpdateText;
        ImageView rankIcon;

        SummonerViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.summonerIcon);
            nameText = itemView.findViewById(R.id.summonerName);
            levelText = itemView.findViewById(R.id.level);
            regionText = itemView.findViewById(R.id.regionName);
            lastUpdateText = itemView.findViewById(R.id.lastUpdate);
            rankIcon = itemView.findViewById(R.id.rankImage);
        }
    }
}
