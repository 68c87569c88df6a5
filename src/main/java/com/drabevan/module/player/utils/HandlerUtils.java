/*
 * Shares one Handler bound to the main looper, created on first use, and uses it to post work
 * there or run it at once when the caller is already on the main thread.
 */
package com.drabevan.module.player.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers of the player.
 */
public final class HandlerUtils {
    /**
     * Volatile so the double-checked read in getMainHandler never sees a Handler before it is
     * fully built.
     */
    private static volatile Handler mainHandler;

    private HandlerUtils() {
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (HandlerUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable r) {
        getMainHandler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        getMainHandler().postDelayed(r, delayMs);
    }

    /** Runs at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        // A thread without a Looper is not the main one, so its work is posted.
        if (isMainThread()) {
            r.run();
        } else {
            post(r);
        }
    }
}
