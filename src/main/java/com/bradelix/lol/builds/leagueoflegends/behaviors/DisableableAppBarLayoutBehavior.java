/*
 * App bar behavior that lets the app bar scroll and be dragged only while scrolling is enabled.
 * The flag starts false, so both stay off until setScrollingEnabled(true) is called.
 */
package com.bradelix.lol.builds.leagueoflegends.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class DisableableAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private boolean scrollingEnabled;

    public DisableableAppBarLayoutBehavior() {
    }

    /**
     * This constructor lets the behavior be named in a layout's layout_behavior attribute.
     */
    public DisableableAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // When scrolling is disabled, the parent class is never asked, so no nested scroll starts
        // and the app bar ignores scrolling content.
        return scrollingEnabled &&
                super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (scrollingEnabled)
            return super.onTouchEvent(parent, child, ev);
        else
            return false;
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
