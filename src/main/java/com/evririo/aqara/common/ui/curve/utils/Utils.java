package com.evririo.aqara.common.ui.curve.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time helpers of the curve views. FormatUtils.formatDateDiff reads a date and a time of day
 * given as two strings (e.g. "2024-05-01" and "08:30:00") as one point in time.
 */
public class Utils {

    /** Millis of the date {@code firstTime} at the time of day {@code secondTime}; 0 if unreadable. */
    public static long parseTimeMillis(String firstTime, String secondTime) {
        String text = ((firstTime == null ? "" : firstTime) + " " + (secondTime == null ? "" : secondTime)).trim();
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return 0L;
    }
}
