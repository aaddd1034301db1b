package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for MaterialChipView's Chip (the library is not served here): a rounded chip showing a
 * short text.
 */
public class Chip extends TextView {

    public Chip(Context context) {
        this(context, null);
    }

    /**
     * The chip's own XML attributes are not read in this stub: colours, corners and text style are
     * fixed, whereas the library takes them from its attributes.
     */
    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#2E5566"));
        shape.setCornerRadius(12 * density);
        setBackground(shape);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int h = (int) (8 * density);
        int v = (int) (2 * density);
        setPadding(h, v, h, v);
    }

    public void setChipText(String chipText) {
        setText(chipText);
    }
}
