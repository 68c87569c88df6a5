package com.drabevan.ota.firmware.utils;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Time texts of the upgrade screen's progress ring.
 */
public class FormatUtils {

    /** A duration in milliseconds as elapsed time, e.g. 95000 gives "01:35". */
    public static String formatTime(Context context, long millis) {
        return DateUtils.formatElapsedTime(millis / 1000);
    }
}
