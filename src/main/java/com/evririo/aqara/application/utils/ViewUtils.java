package com.evririo.aqara.application.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * View helpers of the older module.
 */
public final class ViewUtils {
    /** Clicks on one view closer together than this count as a repeat. */
    private static final long REPEAT_WINDOW_MS = 500L;
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    private ViewUtils() {
    }

    /** True when the view was clicked less than half a second ago; records this click otherwise. */
    public static synchronized boolean isRepeatedClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < REPEAT_WINDOW_MS) {
            return true;
        }
        LAST_CLICK.put(view, now);
        return false;
    }
}
