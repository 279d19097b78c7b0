/*
 * Builds its three children in code: the icon, a title that stretches, and a chevron. The icon
 * starts hidden, and setIcon shows or hides it. getTitle and setTitle read and write the title
 * view's text directly.
 */
package com.app.carwashUS.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.circlek.R;

/**
 * A tappable profile row: an optional icon, a title and a chevron.
 */
public class ClickableProfileView extends LinearLayout {

    private final ImageView icon;
    private final TextView titleView;

    public ClickableProfileView(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to the LinearLayout constructor, and no attributes of its own are read, so
     * the title and icon must be set in code.
     */
    public ClickableProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(56));
        setClickable(true);
        setFocusable(true);
        TypedValue background = new TypedValue();
        // If the theme has no selectableItemBackground, the row keeps no background and gives no
        // touch feedback.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
            setBackgroundResource(background.resourceId);
        }

        icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.setMarginEnd(dp(16));
        // GONE takes no space, so a row without an icon starts its title right at the left
        // padding.
        icon.setVisibility(GONE);
        addView(icon, iconParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
        // A width of 0 with weight 1 gives the title all the space the icon and chevron leave,
        // which pushes the chevron to the end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ImageView chevron = new ImageView(context);
        chevron.setImageResource(R.drawable.ic_chevron_right);
        addView(chevron, new LayoutParams(dp(24), dp(24)));
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A null drawable hides the icon.
     */
    public void setIcon(@Nullable Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * Turns dp into pixels, rounded; for example, 16 at density 2.75 gives 44.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
