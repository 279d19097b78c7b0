// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registries don't serve:
// what every part drawn around the data has: on/off, offsets and text looks (sizes taken in dp,
// kept in pixels).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float xOffset = Utils.convertDpToPixel(5f);
    private float yOffset = Utils.convertDpToPixel(5f);
    private float textSize = Utils.convertDpToPixel(10f);
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Pixels. */
    public float getXOffset() {
        return xOffset;
    }

    /** dp. */
    public void setXOffset(float dp) {
        xOffset = Utils.convertDpToPixel(dp);
    }

    /** Pixels. */
    public float getYOffset() {
        return yOffset;
    }

    /** dp. */
    public void setYOffset(float dp) {
        yOffset = Utils.convertDpToPixel(dp);
    }

    /** Pixels. */
    public float getTextSize() {
        return textSize;
    }

    /** dp. */
    public void setTextSize(float dp) {
        textSize = Utils.convertDpToPixel(dp);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
