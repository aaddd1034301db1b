package com.ramotion.expandingcollection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for Ramotion ExpandingCollection's ECPagerView (the library is not served): pages
 * through the adapter's cards, opens or closes the current one (toggle, collapse) and shows the
 * current card's main background in the background switcher.
 */
public class ECPagerView extends FrameLayout {

    private final ViewPager pager;
    private ECPagerViewAdapter adapter;
    private ECBackgroundSwitcherView backgroundSwitcher;

    public ECPagerView(Context context) {
        this(context, null);
    }

    public ECPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setPageMargin(Math.round(16 * context.getResources().getDisplayMetrics().density));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showBackground();
            }
        });
    }

    public void setPagerViewAdapter(ECPagerViewAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        showBackground();
    }

    public void setBackgroundSwitcherView(ECBackgroundSwitcherView backgroundSwitcher) {
        this.backgroundSwitcher = backgroundSwitcher;
        showBackground();
    }

    /** Opens the current card, or closes it when it is open. */
    public void toggle() {
        ECPagerViewAdapter.Card card = currentCard();
        if (card != null) {
            card.setOpen(!card.isOpen());
        }
    }

    /** Closes the current card; false when no card was open. */
    public boolean collapse() {
        ECPagerViewAdapter.Card card = currentCard();
        if (card != null && card.isOpen()) {
            card.setOpen(false);
            return true;
        }
        return false;
    }

    private ECPagerViewAdapter.Card currentCard() {
        return adapter == null ? null : adapter.cardAt(pager.getCurrentItem());
    }

    private void showBackground() {
        if (adapter != null && backgroundSwitcher != null) {
            ECCardData data = adapter.dataAt(pager.getCurrentItem());
            backgroundSwitcher.showBackground(data == null ? null : data.getMainBackgroundResource());
        }
    }
}
