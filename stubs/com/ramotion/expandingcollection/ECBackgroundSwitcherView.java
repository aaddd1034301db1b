package com.ramotion.expandingcollection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Ramotion ExpandingCollection's ECBackgroundSwitcherView (the library is not
 * served): shows the main background of the pager's current card.
 */
public class ECBackgroundSwitcherView extends ImageView {

    public ECBackgroundSwitcherView(Context context) {
        this(context, null);
    }

    public ECBackgroundSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    void showBackground(Integer resource) {
        if (resource != null) {
            setImageResource(resource);
        } else {
            setImageDrawable(null);
        }
    }
}
