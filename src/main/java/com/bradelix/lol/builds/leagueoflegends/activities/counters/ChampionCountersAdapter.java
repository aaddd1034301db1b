/*
 * Fills RecyclerView rows that describe one lane counter: the counter champion's name and image,
 * the number of games, and the average gold, CS and XP differences, each shown as text and as a
 * coloured bar. The gold bar animates on bind. The CS and XP bars are emptied when the row's
 * MotionLayout heads to its end state and filled once it gets there. animateProgress decides
 * whether a bar animates: it remembers the last position animated, so rows scrolled back into view
 * just show their value. It defers each start through AnimationStarter, which checks the bar's
 * tag.
 */
package com.bradelix.lol.builds.leagueoflegends.activities.counters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.Champion;
import com.bradelix.lol.builds.leagueoflegends.api.dao.champions.ChampionCounterLaneData;
import com.bradelix.lol.builds.leagueoflegends.progress.ProgressAnimation;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ChampionCountersAdapter extends RecyclerView.Adapter<ChampionCountersAdapter.CounterViewHolder> {

    @Override
    public CounterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lane_counter_data, viewGroup, false);
        return new CounterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CounterViewHolder viewHolder, final int position) {

        ChampionCounterLaneData laneData = this.counters.get(position);
        // If the id has no entry in the map, the name and image views are cleared, so that a
        // recycled row does not show its previous champion.
        Champion champion = this.championsMap.get(laneData.getChampionId());
        if (champion != null) {
            viewHolder.getChampionName().setText(champion.getName());
            RequestManager requestManager = Glide.with(viewHolder.getChampionImage());
            Image image = champion.getImage();
            // Glide loads the image's full value into the row's view; loading into a view also
            // cancels any earlier request on it.
            requestManager.load(image.getFull()).into(viewHolder.getChampionImage());
        } else {
            viewHolder.getChampionName().setText("");
            Glide.with(viewHolder.getChampionImage()).clear(viewHolder.getChampionImage());
        }
        // The games label comes from a formatted string resource filled in with the game count.
        viewHolder.getGamesText().setText(viewHolder.getGamesText().getContext()
                .getString(R.string.games, laneData.getCount()));
        // Locale.ROOT with %.0f rounds to a whole number and keeps ASCII digits on every device;
        // for example, -312.6 is shown as -313.
        viewHolder.getGoldText().setText(String.format(Locale.ROOT, "%.0f", laneData.getGold_diff_avg()));
        // Bars show magnitude only. Gold uses the absolute difference against a maximum of 800, so
        // a difference of -450 fills 450 of 800.
        viewHolder.getGoldProgress().setMax(800);
        ProgressBar goldBar = viewHolder.getGoldProgress();
        View itemView = viewHolder.itemView;
        Context context = itemView.getContext();
        int goldValueInt = (int)laneData.getGold_diff_avg();
        // The colour depends on the truncated average: 300 or more is green, -300 to 299 is
        // yellow, and below -300 is red. For example, 120.9 truncates to 120 and is yellow.
        goldBar.setProgressDrawable(ContextCompat.getDrawable(context, goldValueInt < 300
                || goldValueInt > Integer.MAX_VALUE ?
                (goldValueInt < -300 || goldValueInt > 300 ? R.drawable.rounded_progress_red :
                        R.drawable.rounded_progress_yellow) : R.drawable.rounded_progress_green));
        // Passed trans=false, so this bar follows the scroll rule in animateProgress.
        animateProgress(viewHolder.getGoldProgress(),
                kotlin.math.MathKt.roundToInt(Math.abs(laneData.getGold_diff_avg())), position, false);

        viewHolder.getCsText().setText(String.format(Locale.ROOT, "%.0f", laneData.getCs_diff_avg()));

        // When it animates, CS is scaled by 100 against a maximum of 1500. A 7.3 difference fills
        // 730 of 1500, and 15 or more fills the bar.
        viewHolder.getCsProgress().setMax(1500);
        ProgressBar progressBar = viewHolder.getCsProgress();
        View itemView1 = viewHolder.itemView;
        Context context2 = itemView1.getContext();
        int csValueInt = (int)laneData.getCs_diff_avg();
        // Same colour rule with a threshold of 5: 5 or more is green, -5 to 4 is yellow, below -5
        // is red.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context2, csValueInt < 5
                || csValueInt > Integer.MAX_VALUE ?
                (csValueInt < -5 || csValueInt > 5 ? R.drawable.rounded_progress_red :
                        R.drawable.rounded_progress_yellow) : R.drawable.rounded_progress_green));

        viewHolder.getXpText().setText(String.format(Locale.ROOT, "%.0f", laneData.getXp_diff_avg()));

        // XP is scaled by 2 against a maximum of 1600, so a difference of 400 fills 800 of 1600.
        viewHolder.getXpProgress().setMax(1600);
        ProgressBar xpBar = viewHolder.getXpProgress();
        View itemView2 = viewHolder.itemView;
        Context context3 = itemView2.getContext();
        int xpValueInt = (int)laneData.getXp_diff_avg();
        // Threshold of 250: 250 or more is green, -250 to 249 is yellow, below -250 is red.
        xpBar.setProgressDrawable(ContextCompat.getDrawable(context3, xpValueInt < 250 ||
                xpValueInt > Integer.MAX_VALUE ? (xpValueInt < -250 || xpValueInt > 250 ?
                R.drawable.rounded_progress_red : R.drawable.rounded_progress_yellow) :
                R.drawable.rounded_progress_green));
        // Each bind sets a new listener on this row's MotionLayout, so the captured laneData and
        // position belong to the row currently shown.
        viewHolder.getMotionLayout().setTransitionListener(new MotionLayout.TransitionListener() {

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

                // Emptying the CS and XP bars as the move to the end state begins lets them grow
                // from zero once it completes.
                if (endId == R.id.end) {
                    viewHolder.getCsProgress().setProgress(0);
                    viewHolder.getXpProgress().setProgress(0);
                }
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentState) {

                if (currentState == R.id.end) {
                    Log.d("TRANSITION", String.valueOf(motionLayout != null ?
                            motionLayout.getProgress() : null));
                    // trans=true forces an animation from zero with a 100 ms start delay and
                    // leaves lastAnimatedValue unchanged, so expanding a row does not affect which
                    // rows animate on scroll.
                    animateBar(ChampionCountersAdapter.this, viewHolder.getCsProgress(),
                            kotlin.math.MathKt.roundToInt(Math.abs(laneData.getCs_diff_avg()) * 100), position, true);
                    animateBar(ChampionCountersAdapter.this, viewHolder.getXpProgress(),
                            kotlin.math.MathKt.roundToInt(Math.abs(laneData.getXp_diff_avg()) * 2), position, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return this.counters.size();
    }

    /**
     * Static forwarder to the private animateProgress, called by the transition listener with this
     * adapter passed in.
     */
    public static final void animateBar(ChampionCountersAdapter adapter, ProgressBar progressBar, int progress, int position,
                                   boolean trans) {
        adapter.animateProgress(progressBar, progress, position, trans);
    }

    private void animateProgress(ProgressBar progressBar, int progress, int position,
                                 boolean trans) {

        // A rebound bar drops the animation its previous row left running or pending.
        progressBar.clearAnimation();
        progressBar.setTag(null);
        // Rows already shown just get their value; new rows and transitions animate from zero.
        if (position <= this.lastAnimatedValue && !trans) {
            progressBar.setProgress(progress);
        } else {
            progressBar.setProgress(0);
            ProgressAnimation goldAnimation =
                    new ProgressAnimation(progressBar, 0f, progress);
            goldAnimation.setDuration(750);
            // The tag ties the bar to this animation. If another bind changes the tag before the
            // delay ends, AnimationStarter skips the start.
            progressBar.setTag(goldAnimation);
            // The start is delayed 300 ms on a bind or 100 ms after a transition. The Handler
            // posts to the calling thread's Looper, which here is the main thread.
            new Handler().postDelayed(new AnimationStarter(progressBar, goldAnimation), trans ? 100 : 300);
            if (!trans) this.lastAnimatedValue = position;
        }
    }

    public ChampionCountersAdapter(HashMap<Integer, Champion> championsMap,
                                   List<? extends ChampionCounterLaneData> counters) {

        super();
        this.championsMap = championsMap;
        // The unchecked cast only narrows how the list is typed; the adapter only reads from it
        // and never adds to it.
        this.counters = (List<ChampionCounterLaneData>) counters;
        // Starting at -1 makes the first bind of row 0 animate.
        this.lastAnimatedValue = -1;
    }

    private final List<ChampionCounterLaneData> counters;
    private final HashMap<Integer, Champion> championsMap;
    /**
     * Position of the last row whose gold bar animated in a normal bind; animateProgress compares
     * each new position against it.
     */
    private int lastAnimatedValue;

    /**
     * Caches the row's views, found once when the holder is created, so binds do not repeat
     * findViewById.
     */
    public static final class CounterViewHolder extends RecyclerView.ViewHolder {

        private final MotionLayout motionLayout;

        public final TextView getChampionName() {

            return this.championName;
        }

        public final ImageView getChampionImage() {

            return this.championImage;
        }

        public final TextView getGamesText() {

            return this.gamesText;
        }

        public final TextView getGoldText() {

            return this.goldText;
        }

        public final ProgressBar getGoldProgress() {

            return this.goldProgress;
        }

        public final TextView getCsText() {

            return this.csText;
        }

        public final ProgressBar getCsProgress() {

            return this.csProgress;
        }

        public final TextView getXpText() {

            return this.xpText;
        }

        public final ProgressBar getXpProgress() {

            return this.xpProgress;
        }

        public CounterViewHolder(View view) {

            super(view);
            this.championName = view.findViewById(R.id.champion_name);
            this.championImage = view.findViewById(R.id.champion_image);
            this.gamesText = view.findViewById(R.id.games);
            this.goldText = view.findViewById(R.id.gold);
            this.goldProgress = view.findViewById(R.id.gold_progress);
            this.csText = view.findViewById(R.id.cs);
            this.csProgress = view.findViewById(R.id.cs_progress);
            this.xpText = view.findViewById(R.id.xp);
            this.xpProgress = view.findViewById(R.id.xp_progress);
            this.motionLayout = view.findViewById(R.id.motionLayout);

        }

        private final TextView championName;
        private final ImageView championImage;
        private final TextView gamesText;
        private final TextView goldText;
        private final ProgressBar goldProgress;
        private final TextView csText;
        private final ProgressBar csProgress;
        private final TextView xpText;
        private final ProgressBar xpProgress;

        public final MotionLayout getMotionLayout() {

            return this.motionLayout;
        }
    }
}
