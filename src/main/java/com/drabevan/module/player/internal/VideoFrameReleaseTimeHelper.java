package com.drabevan.module.player.internal;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * Knows the display's refresh rate, which the players use to pace frame release. Enabled while a player
 * renders.
 */
public class VideoFrameReleaseTimeHelper {
    private final float displayRate;
    private volatile boolean enabled;

    public VideoFrameReleaseTimeHelper(Context context) {
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        float rate = display == null ? 0f : display.getRefreshRate();
        displayRate = rate > 0 ? rate : 60f;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The release time (ns) of a frame snapped to the display's refresh grid, so frames are released on a
     * vsync; unchanged while disabled.
     */
    public long adjustReleaseTime(long framePresentationTime, long unadjustedReleaseTimeNs) {
        if (!enabled) {
            return unadjustedReleaseTimeNs;
        }
        long vsyncNs = (long) (1_000_000_000L / displayRate);
        return Math.round((double) unadjustedReleaseTimeNs / vsyncNs) * vsyncNs;
    }

    /** Frames per second of the display, rounded. */
    public long getRate() {
        return Math.round(displayRate);
    }
}
