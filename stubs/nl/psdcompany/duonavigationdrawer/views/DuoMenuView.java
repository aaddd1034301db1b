/*
 * Lays out one row per adapter item but never calls onHeaderClicked or onFooterClicked, as it has
 * no header or footer view, unlike the library's menu, which calls them when its header or footer
 * is tapped.
 */
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the Duo navigation drawer's menu (not served here): the adapter's rows, one under
 * the other in a scrolling column; a tap on a row gives onOptionClicked(position, item).
 */
public class DuoMenuView extends RelativeLayout {
    private final LinearLayout options;
    private BaseAdapter adapter;
    private OnMenuClickListener onMenuClickListener;

    public DuoMenuView(Context context) {
        this(context, null);
    }

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(options, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        options.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, options);
            if (row == null) {
                continue;
            }
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onOptionClicked(position, DuoMenuView.this.adapter.getItem(position));
                    }
                }
            });
            options.addView(row);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void onFooterClicked();

        void onHeaderClicked();

        void onOptionClicked(int position, Object objectClicked);
    }
}
