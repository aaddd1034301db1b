/*
 * Animation that moves a ProgressBar from a start value to an end value as the animation runs,
 * setting the bar's progress on each frame.
 */
package com.bradelix.lol.builds.leagueoflegends.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    private ProgressBar progressBar;
    private float startProgress;
    private float endProgress;

    public ProgressAnimation(ProgressBar progressBar, float startProgress, float endProgress) {
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear blend of the two values. For example, start 20, end 80 and interpolatedTime 0.5
        // give 50; the int cast truncates, so 50.9 becomes 50.
        float progress = startProgress + (endProgress - startProgress) * interpolatedTime;
        progressBar.setProgress((int)progress);
    }
}
