/*
 * Fades the background of a details layout inside a title view as the app bar moves. The view
 * depends on any AppBarLayout sibling, and on each change the app bar's bottom divided by its
 * total scroll range sets that background's alpha. The nested scroll callbacks accept every scroll
 * and only hand it on to the parent class.
 */
package com.bradelix.lol.builds.leagueoflegends.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bradelix.lol.builds.leagueoflegends.R;

public class TitleBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    public TitleBehavior() {
        super();
    }

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull RelativeLayout child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int axes,
                                       int type) {
        // Accepting every nested scroll on either axis keeps the scroll callbacks coming to this
        // behavior.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull RelativeLayout child,
                               @NonNull View target,
                               int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent,
                                   @NonNull RelativeLayout child,
                                   @NonNull View dependency) {
        // Because of this, CoordinatorLayout calls onDependentViewChanged each time an app bar
        // sibling moves or resizes.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent,
                                          @NonNull RelativeLayout child,
                                          @NonNull View dependency) {

        int maxScroll = ((AppBarLayout) dependency).getTotalScrollRange();
        int offset = ((AppBarLayout) dependency).getBottom();

        // The title view must contain toolbar_content, which must hold detailsLayout with a
        // background, otherwise this throws.
        RelativeLayout toolbarContent = child.findViewById(R.id.toolbar_content);

        RelativeLayout detailsLayout = toolbarContent.findViewById(R.id.detailsLayout);

        // Background alpha derived from the app bar's bottom relative to its scroll range
        float fraction = (float) offset / maxScroll;

        // The alpha follows fraction smoothly: a fraction of 0 gives 255, 0.5 gives 128 and 1 gives 0.
        float alpha = fraction * -255 + 255;
        // For a scroll range of 400 and a bottom of 100, the fraction is 0.25, which gives an
        // alpha of 191.25, rounded to 191. A scroll range of 0 does not throw in float division.
        detailsLayout.getBackground().setAlpha(Math.round(alpha));
        // Returning true reports to CoordinatorLayout that the child view changed.
        return true;
    }
}
