package com.bradelix.lol.builds.leagueoflegends.activities.counters;

import android.widget.ProgressBar;

import com.bradelix.lol.builds.leagueoflegends.progress.ProgressAnimation;

/**
 * Posted with a delay to start the animation on the bar. If the row has been rebound by then, the
 * bar holds another animation, or none, and this one does not start.
 */
final class AnimationStarter implements Runnable {

    final ProgressBar bar;
    final ProgressAnimation animation;

    @Override
    public final void run() {

        // Only the bar's latest animation starts: a later bind has replaced an earlier one.
        if (this.bar.getTag() == this.animation) {
            this.bar.startAnimation(this.animation);
        }
    }

    AnimationStarter(ProgressBar bar, ProgressAnimation animation) {

        this.bar = bar;
        this.animation = animation;
    }
}
