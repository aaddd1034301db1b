/*
 * Unlike the library, XML attributes reach only View, so colors and sizes stay fixed, and the
 * underline jumps to the new tab without the library's animation.
 */
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for gigamole's NavigationTabStrip (the library is not served): a row of titles with the
 * selected one underlined. Bound to a ViewPager, it follows the pager's page and a tap on a title
 * selects that page.
 */
public class NavigationTabStrip extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] titles = new String[0];
    private ViewPager viewPager;
    private int selected;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3 * density);
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        viewPager.setCurrentItem(index);
        selected = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(textPaint.getTextSize() * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) {
            return;
        }
        float tab = getWidth() / (float) titles.length;
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            textPaint.setColor(i == selected ? Color.WHITE : Color.LTGRAY);
            canvas.drawText(titles[i], tab * i + tab / 2f, baseline, textPaint);
        }
        float lineY = getHeight() - linePaint.getStrokeWidth();
        canvas.drawLine(tab * selected, lineY, tab * (selected + 1), lineY, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.min(titles.length - 1,
                    Math.max(0, (int) (event.getX() / (getWidth() / (float) titles.length))));
            selected = index;
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
            invalidate();
        }
        return true;
    }
}
