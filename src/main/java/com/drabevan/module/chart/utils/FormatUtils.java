package com.drabevan.module.chart.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drabevan.module.chart.common.ChartConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

/** Time ranges, date texts and value rounding of the history charts (default time zone). */
public final class FormatUtils {
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private FormatUtils() {
    }

    // ---- clock and day boundaries ----

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** 00:00 of the day of the timestamp. */
    public static long getStartOfDay(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 00:00 of the day that is dayOffset days after the timestamp's day. */
    public static long getDayStart(long timestamp, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartOfDay(timestamp));
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return c.getTimeInMillis();
    }

    /** The timestamp moved by dayOffset whole days (no alignment): (now, -1) .. (now, 0) is the last 24 hours. */
    public static long getDayOffsetTime(long timestamp, int dayOffset) {
        return timestamp + dayOffset * DAY_MILLIS;
    }

    public static long getStartOfDate(Date date, int dayOffset) {
        return getDayStart(date.getTime(), dayOffset);
    }

    public static long todayStart() {
        return getStartOfDay(currentTimeMillis());
    }

    /** The start of the range that still holds "now": today. */
    public static long getCurrentBoundary() {
        return todayStart();
    }

    /** The time the state charts' x values start from. */
    public static long getBaseTime() {
        return ChartConstants.xOrigin;
    }

    /** Start of the hour of the timestamp, moved by hourOffset hours. */
    public static long getHourStart(long timestamp, int hourOffset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.HOUR_OF_DAY, hourOffset);
        return c.getTimeInMillis();
    }

    /** Start of the unit (0 day, 1 week from Sunday, 2 month, 3 year) that holds the date. */
    public static long getStartTimeOfUnit(Date date, int unit) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartOfDay(date.getTime()));
        if (unit == 1) c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        if (unit == 2) c.set(Calendar.DAY_OF_MONTH, 1);
        if (unit == 3) c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    /** 0-2: start of the day, week or month holding the timestamp; 3: end of its day (00:00 of the next day). */
    public static long alignTimeByType(long timestamp, int type) {
        if (type == 3) return getDayStart(timestamp, 1);
        return getStartTimeOfUnit(new Date(timestamp), type);
    }

    /** Sunday 00:00 of the timestamp's week, moved one week forward (weeks >= 0) or back. */
    public static long getLatestSunday(long timestamp, int weeks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartTimeOfUnit(new Date(timestamp), 1));
        c.add(Calendar.WEEK_OF_YEAR, weeks >= 0 ? 1 : -1);
        return c.getTimeInMillis();
    }

    /** The 1st of the timestamp's month, moved one month forward (months >= 0) or back. */
    public static long getFirstDayOfMonth(long timestamp, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartTimeOfUnit(new Date(timestamp), 2));
        c.add(Calendar.MONTH, months >= 0 ? 1 : -1);
        return c.getTimeInMillis();
    }

    /** 00:00 of the given day of the date's month. */
    public static long getMonthStartTime(Date date, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartOfDay(date.getTime()));
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return c.getTimeInMillis();
    }

    /** 00:00 of the last day of the date's month. */
    public static long getMonthEndTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartOfDay(date.getTime()));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    public static long addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    public static long addMonths(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    /** Month of the date, 0 (January) to 11. */
    public static int getMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH);
    }

    /** The time a week chart files the date under: 00:00 of its day, moved by dayOffset - 1 days. */
    public static long toWeekModeTime(Date date, int dayOffset) {
        return getStartOfDate(date, dayOffset - 1);
    }

    /** The time a year chart files the date under: the given day of its month. */
    public static long toYearModeTime(Date date, int dayOfMonth) {
        return getMonthStartTime(date, dayOfMonth);
    }

    // ---- texts ----

    public static String formatTime(long timestamp, String pattern) {
        return com.drabevan.lib.chart.utils.FormatUtils.formatTime(timestamp, pattern);
    }

    public static String formatDateTime(long timestamp) {
        return com.drabevan.lib.chart.utils.FormatUtils.formatDateTime(timestamp);
    }

    public static String formatTooltipTime(long timestamp) {
        return formatTime(timestamp, "MM/dd HH:mm");
    }

    /** Month and day, e.g. "03/05". */
    public static String formatDate(long timestamp) {
        return formatTime(timestamp, "MM/dd");
    }

    public static String formatDate(Date date) {
        return formatDate(date.getTime());
    }

    /** Year and month, e.g. "2024/03". */
    public static String formatMonth(long timestamp) {
        return formatTime(timestamp, "yyyy/MM");
    }

    /** The date with its year, year first where the language puts it first. */
    public static String formatDateWithYear(long timestamp, boolean byLanguage) {
        return formatTime(timestamp, byLanguage && !isNoSpaceLocale() ? "MM/dd/yyyy" : "yyyy/MM/dd");
    }

    public static String formatTimeZone(String timeZone) {
        return com.drabevan.lib.chart.utils.FormatUtils.formatTimeZone(timeZone);
    }

    /** A duration as hours and minutes ("2h 5min"), or seconds under a minute ("40s"). */
    public static String formatDuration(Context context, long durationMillis) {
        long seconds = Math.max(0, durationMillis / 1000);
        if (seconds < 60) return seconds + "s";
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours == 0) return minutes + "min";
        return minutes == 0 ? hours + "h" : hours + "h " + minutes + "min";
    }

    public static boolean isNoSpaceLocale() {
        return com.drabevan.lib.chart.utils.FormatUtils.isNoSpaceLocale();
    }

    public static boolean isValidString(String value) {
        return !TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value.trim());
    }

    // ---- numbers ----

    public static double roundToScale(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** One decimal. */
    public static double roundValue(double value) {
        return roundToScale(value, 1);
    }

    /** Two decimals. */
    public static double roundPreciseValue(double value) {
        return roundToScale(value, 2);
    }

    public static float roundFloat(float value) {
        return (float) roundToScale(value, 1);
    }

    /** One decimal at most, no trailing zero. */
    public static String formatValue(double value) {
        return new BigDecimal(Double.toString(roundValue(value))).stripTrailingZeros().toPlainString();
    }

    /** Two decimals at most, no trailing zero. */
    public static String formatPreciseValue(double value) {
        return new BigDecimal(Double.toString(roundPreciseValue(value))).stripTrailingZeros().toPlainString();
    }
}
