package com.zalnetia.core.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on at most one click a second; taps that follow faster are dropped.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private static final long MINIMUM_INTERVAL_MS = 1000L;

    private long lastClickTime = 0L;

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime == 0L || now - lastClickTime >= MINIMUM_INTERVAL_MS) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }
}
