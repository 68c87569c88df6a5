package com.drabevan.lib.chart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formatting helpers of the chart library. */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** The timestamp (milliseconds) in the given pattern, in the default time zone. */
    public static String formatTime(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }
}
