package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.utils.SpotlightListener;

/**
 * Stand-in for Spotlight's SpotlightView (the library is not served here): an overlay over the
 * activity that masks everything but the target view, with a heading and a sub-heading. A tap
 * dismisses it and tells the listener the usage id. A usage id is shown once: it is remembered in
 * the preferences file "spotlight" and a later show() with the same id does nothing.
 */
public class SpotlightView extends FrameLayout {
    static final String PREFS = "spotlight";

    private final Paint maskPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private View target;
    private String usageId;
    private SpotlightListener listener;
    private boolean dismissOnTouch;
    private boolean dismissOnBackPress;
    private boolean performClick;
    final TextView heading;
    final TextView subHeading;

    SpotlightView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        setFocusableInTouchMode(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        maskPaint.setColor(Color.parseColor("#E6000000"));
        linePaint.setColor(Color.WHITE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        texts.setPadding(pad, pad, pad, pad);
        heading = new TextView(context);
        heading.setTextColor(Color.WHITE);
        subHeading = new TextView(context);
        subHeading.setTextColor(Color.WHITE);
        texts.addView(heading);
        texts.addView(subHeading);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws a still mask with a plain circle around the target, while Spotlight
        // animates a line and an arc that lead to the heading.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (target != null) {
            int[] own = new int[2];
            int[] at = new int[2];
            getLocationInWindow(own);
            target.getLocationInWindow(at);
            float left = at[0] - own[0];
            float top = at[1] - own[1];
            hole.set(left, top, left + target.getWidth(), top + target.getHeight());
            float radius = Math.max(hole.width(), hole.height()) / 2f;
            canvas.drawCircle(hole.centerX(), hole.centerY(), radius, clearPaint);
            canvas.drawCircle(hole.centerX(), hole.centerY(), radius, linePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouch) {
            dismiss();
            if (performClick && target != null) {
                target.performClick();
            }
            if (listener != null) {
                listener.onUserClicked(usageId);
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Builds and shows the overlay. */
    public static class Builder {
        private final Activity activity;
        private final SpotlightView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new SpotlightView(activity);
        }

        public Builder headingTvText(String text) {
            view.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvText(String text) {
            view.subHeading.setText(text);
            return this;
        }

        public Builder target(View target) {
            view.target = target;
            return this;
        }

        /**
         * Ignored in this stub, which animates nothing, unlike Spotlight, which uses this duration
         * to animate its line.
         */
        public Builder lineAnimDuration(long duration) {
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            view.dismissOnTouch = dismiss;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            view.dismissOnBackPress = dismiss;
            return this;
        }

        /**
         * Ignored in this stub, unlike Spotlight, which applies this setting.
         */
        public Builder enableDismissAfterShown(boolean enable) {
            return this;
        }

        public Builder maskColor(int color) {
            view.maskPaint.setColor(color);
            return this;
        }

        public Builder lineAndArcColor(int color) {
            view.linePaint.setColor(color);
            return this;
        }

        public Builder headingTvColor(int color) {
            view.heading.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            view.subHeading.setTextColor(color);
            return this;
        }

        public Builder usageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        /**
         * Ignored in this stub, which has no intro animation, unlike Spotlight.
         */
        public Builder introAnimationDuration(long duration) {
            return this;
        }

        /**
         * Ignored in this stub, which shows the overlay at once, unlike Spotlight's reveal
         * animation.
         */
        public Builder enableRevealAnimation(boolean enable) {
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        /**
         * Ignored in this stub, which shows the texts at once, unlike Spotlight's fading text.
         */
        public Builder fadeinTextDuration(long duration) {
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            view.heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            view.subHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            view.listener = listener;
            return this;
        }

        /** Shows the overlay on the activity's window, unless this usage id was shown before. */
        public SpotlightView show() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (view.usageId != null && prefs.getBoolean(view.usageId, false)) {
                return view;
            }
            if (view.usageId != null) {
                prefs.edit().putBoolean(view.usageId, true).apply();
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.requestFocus();
            return view;
        }
    }
}
