/*
 * Static helpers that run the device vibrator for a pattern, a fixed default length or a given
 * number of milliseconds, all sharing one Vibrator held in a static field.
 */
package com.drabevan.card.utils;

import android.content.Context;
import android.os.Vibrator;

public class RxVibrateUtils {
    /**
     * Fetched from the application context on the first vibrate call; cancelVibration clears it,
     * so the next call looks the service up again.
     */
    public static Vibrator vibrator;

    public static final Long defaultDuration = 200L;

    public static void vibratePattern(Context context, long[] pattern,
                                      int repeat) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.
                    getApplicationContext().
                    getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Skips vibrating on hardware that has no vibrator.
        if (vibrator.hasVibrator()) {
            // repeat is the pattern index to loop from, or -1 to play the pattern once.
            vibrator.vibrate(pattern, repeat);
        }
    }

    public static void vibrateDefault(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.
                    getApplicationContext().
                    getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(defaultDuration);
        }
    }

    public static void vibrateFor(Context context, int milliseconds) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.
                    getApplicationContext().
                    getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static void cancelVibration() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
