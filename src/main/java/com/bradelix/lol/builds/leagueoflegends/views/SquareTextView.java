/*
 * Measurement is overridden so that the view's height follows its width; the three constructors
 * only pass their arguments to AppCompatTextView.
 */
package com.bradelix.lol.builds.leagueoflegends.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn square: its height is made equal to its measured width.
 */
public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is also passed as the height spec, so the superclass measures against the
        // width constraint in both directions.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // This replaces whatever height the superclass chose; a measured width of 120 px gives a
        // 120 by 120 view.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
