package com.zalnetia.core.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on at most one click per interval (one second unless given); faster taps
 * are dropped.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private final long minimumIntervalMs;

    private long lastClickTime = 0L;

    public DebouncedOnClickListener() {
        this(1000L);
    }

    public DebouncedOnClickListener(long minimumIntervalMs) {
        this.minimumIntervalMs = minimumIntervalMs;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime == 0L || now - lastClickTime >= minimumIntervalMs) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }
}
