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

    /** Frames per second of the display, rounded. */
    public long getRate() {
        return Math.round(displayRate);
    }
}
