package com.drabevan.lib.chart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Formatting helpers of the chart library. */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** The timestamp (milliseconds) in the given pattern, in the default time zone. */
    public static String formatTime(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    /** Year, month, day and time, for logs. */
    public static String formatDateTime(long timestamp) {
        return formatTime(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    /** Whether the language writes numbers and units (and labels and values) without a space: Chinese, Japanese, Korean. */
    public static boolean isNoSpaceLocale() {
        String language = Locale.getDefault().getLanguage();
        return "zh".equals(language) || "ja".equals(language) || "ko".equals(language);
    }

    /** A time zone id or offset ("Asia/Shanghai", "GMT+8") as "GMT+08:00". */
    public static String formatTimeZone(String timeZone) {
        int offsetMinutes = TimeZone.getTimeZone(timeZone.trim()).getRawOffset() / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
