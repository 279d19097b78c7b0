/*
 * A vertical LinearLayout that builds a small title and a larger value as two TextViews in code.
 * Its getters and setters read and write those views' text directly, and it keeps no other state.
 */
package com.app.carwashUS.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.circlek.R;

/**
 * A profile row showing a small title above its value.
 */
public class InfoProfileView extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;

    public InfoProfileView(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to the LinearLayout constructor, so the title and value must be set from
     * code.
     */
    public InfoProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(8), padding, dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackPrimaryWithOpacity));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        valueView.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
        addView(valueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Returns an empty string until setValue is called, because a new TextView's text is empty.
     */
    public String getValue() {
        return valueView.getText().toString();
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * Turns dp into pixels, rounded; for example, 8 at density 1.5 gives 12.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
