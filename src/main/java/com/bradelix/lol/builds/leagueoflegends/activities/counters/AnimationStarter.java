package com.bradelix.lol.builds.leagueoflegends.activities.counters;

import android.widget.ProgressBar;

import com.bradelix.lol.builds.leagueoflegends.progress.ProgressAnimation;

/**
 * Posted with a delay to start the animation on the bar. If the row has been rebound by then, it
 * runs on whatever the bar now shows.
 */
final class AnimationStarter implements Runnable {

    final ProgressBar bar;
    final ProgressAnimation animation;

    @Override
    public final void run() {

        this.bar.startAnimation(this.animation);
    }

    AnimationStarter(ProgressBar bar, ProgressAnimation animation) {

        this.bar = bar;
        this.animation = animation;
    }
}
