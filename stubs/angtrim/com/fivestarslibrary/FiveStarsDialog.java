package angtrim.com.fivestarslibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the five-stars rating dialog (not served here): a dialog with a title, a text and a
 * bar of five stars. On "Ok" a rating below the upper bound goes to the negative listener, and
 * every rating then goes to the review listener; a rated dialog is not shown again. showAfter(n)
 * counts the app's starts and shows the dialog from the n-th on. No store is reached from here.
 */
public class FiveStarsDialog implements DialogInterface.OnClickListener {
    static final String PREFS = "fivestars";
    static final String LAUNCHES = "numOfAccess";
    static final String DISABLED = "disabled";

    private final Context context;
    private final SharedPreferences prefs;
    private String title = "Rate this app";
    private String rateText = "How much do you love our app?";
    private boolean forceMode;
    private int starColor;
    private int upperBound = 4;
    private NegativeReviewListener negativeReviewListener;
    private ReviewListener reviewListener;
    private RatingBar ratingBar;
    private AlertDialog dialog;

    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public FiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** In the library, sends the user straight to the store; no store is reached here. */
    public FiveStarsDialog setForceMode(boolean forceMode) {
        this.forceMode = forceMode;
        return this;
    }

    public FiveStarsDialog setStarColor(int color) {
        this.starColor = color;
        return this;
    }

    public FiveStarsDialog setUpperBound(int bound) {
        this.upperBound = bound;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        this.negativeReviewListener = listener;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener listener) {
        this.reviewListener = listener;
        return this;
    }

    /** Counts this start and shows the dialog once at least numberOfAccess starts were counted. */
    public void showAfter(int numberOfAccess) {
        int launches = prefs.getInt(LAUNCHES, 0) + 1;
        prefs.edit().putInt(LAUNCHES, launches).apply();
        if (launches >= numberOfAccess && !prefs.getBoolean(DISABLED, false)) {
            build();
            dialog.show();
        }
    }

    private void build() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        TextView text = new TextView(context);
        text.setText(rateText);
        content.addView(text);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (starColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(starColor));
        }
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton("Ok", this)
                .setNegativeButton("Not now", this)
                .setNeutralButton("Never", this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            int stars = (int) ratingBar.getRating();
            if (stars < upperBound && negativeReviewListener != null) {
                negativeReviewListener.onNegativeReview(stars);
            }
            prefs.edit().putBoolean(DISABLED, true).apply();
            if (reviewListener != null) {
                reviewListener.onReview(stars);
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            prefs.edit().putBoolean(DISABLED, true).apply();
        } else {
            prefs.edit().putInt(LAUNCHES, 0).apply();
        }
        dialog.dismiss();
    }
}
