package com.ramotion.expandingcollection;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Stand-in for Ramotion ExpandingCollection's ECPagerViewAdapter (the library is not served): one
 * card per data item, each a head (its head background) over a list that shows when the card is
 * open. instantiateCard fills the head and the list of each card as it is built.
 */
public abstract class ECPagerViewAdapter extends PagerAdapter {

    private final List<ECCardData> dataset;
    private final SparseArray<Card> cards = new SparseArray<>();

    public ECPagerViewAdapter(Context applicationContext, List<ECCardData> dataset) {
        this.dataset = dataset;
    }

    public abstract void instantiateCard(LayoutInflater inflaterService, ViewGroup head, ListView list, ECCardData data);

    @Override
    public int getCount() {
        return dataset.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ECCardData data = dataset.get(position);
        Card card = new Card(container.getContext());
        if (data.getHeadBackgroundResource() != null) {
            card.head.setBackgroundResource(data.getHeadBackgroundResource());
        }
        instantiateCard(LayoutInflater.from(container.getContext()), card.head, card.list, data);
        container.addView(card);
        cards.put(position, card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cards.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    Card cardAt(int position) {
        return cards.get(position);
    }

    ECCardData dataAt(int position) {
        return position < dataset.size() ? dataset.get(position) : null;
    }

    /** One card: the head fills it while closed; open, the head is 160dp high and the list below takes the rest. */
    static final class Card extends LinearLayout {
        final FrameLayout head;
        final ListView list;
        private boolean open;

        Card(Context context) {
            super(context);
            setOrientation(VERTICAL);
            head = new FrameLayout(context);
            list = new ListView(context);
            addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 0f));
            setOpen(false);
        }

        boolean isOpen() {
            return open;
        }

        void setOpen(boolean open) {
            this.open = open;
            int openHeadHeight = Math.round(160 * getResources().getDisplayMetrics().density);
            head.setLayoutParams(open
                    ? new LayoutParams(LayoutParams.MATCH_PARENT, openHeadHeight, 0f)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            list.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, open ? 1f : 0f));
            list.setVisibility(open ? VISIBLE : GONE);
        }
    }
}
