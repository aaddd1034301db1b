/*
 * Fills the circle with one fixed colour and tints the ring white, reading no layout attribute but
 * android:src, whereas the library's FabButton takes its button and progress colours from layout
 * attributes.
 */
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Stand-in for FabButton (not served here): a round button showing the layout's android:src, with
 * an indeterminate progress ring around it, shown while showProgress(true) is in force.
 */
public class FabButton extends FrameLayout {
    private final ProgressBar ring;

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int inset = (int) (6 * getResources().getDisplayMetrics().density);
        ImageView button = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#00766C"));
        button.setBackground(circle);
        if (attrs != null) {
            TypedArray given = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            button.setImageDrawable(given.getDrawable(0));
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            given.recycle();
        }
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonParams.setMargins(inset, inset, inset, inset);
        addView(button, buttonParams);
        ring = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        ring.setIndeterminate(true);
        ring.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        ring.setVisibility(View.GONE);
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void showProgress(boolean show) {
        ring.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
