/*
 * Formats timestamps and durations into display strings and tests strings against fixed patterns.
 * Most date methods share the static SimpleDateFormat sharedFormat and reset its pattern, and some
 * its time zone, on every call, because each caller leaves it in a different state. startOfDay and
 * the relative-date methods each put a fresh instance into the static calendars dayCalendar and
 * tempCalendar.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drabevan.external.utils.RegexUtil;
import com.drabevan.module.camera.R;
import com.drabevan.module.p2p.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {
    public final static String TIME_FORMAT = "HH:mm";
    public final static String MINUTE_SECOND_FORMAT = "mm:ss";
    public final static String MONTH_DAY_FORMAT = "MM/dd";
    public final static String YEAR_MONTH_DAY_FORMAT = "yyyy/MM/dd";
    public final static String YEAR_MONTH_DAY_HOUR_MINUTE_FORMAT = "yyyy/MM/dd HH:mm";

    /**
     * Splits seconds into zero-padded hours, minutes and seconds, and hours are not wrapped at 24.
     * For example, 3725 gives h = 1, m = 125 / 60 = 2 and s = 5, so "01:02:05".
     */
    public static String formatDuration(int second) {
        int h = second / 3600;
        int m = (second % 3600) / 60;
        int s = second % 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }


    public static String formatMonthDay(long deviceTimestamp) {
        return DateUtil.formatMillis(MONTH_DAY_FORMAT, deviceTimestamp);
    }


    /**
     * Truncates a millisecond time to local midnight in the default zone by zeroing the hour,
     * minute, second and millisecond fields.
     */
    public static long startOfDay(long timestamp) {
        dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeZone(TimeZone.getDefault());
        dayCalendar.setTime(new Date(timestamp));
        dayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        dayCalendar.set(Calendar.MINUTE, 0);
        dayCalendar.set(Calendar.SECOND, 0);
        dayCalendar.set(Calendar.MILLISECOND, 0);
        return dayCalendar.getTime().getTime();
    }


    public static Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * 存在中文字符
     */
    public static boolean containsChinese(String content) {
        // find succeeds on the first character in the range U+4E00 to U+9FA5 anywhere in the text;
        // content must not be null.
        Matcher m = chinesePattern.matcher(content);
        if(m.find()){
            return true;
        }
        return false;
    }

    public static Pattern mNamePattern = RegexUtil.INSTANCE.getMNamePattern();
    public static Pattern mNameEndPattern = RegexUtil.INSTANCE.getMNameEndPattern();
    /**
     * Null or empty input returns false. Otherwise the whole string must be ASCII digits, so "123"
     * passes and "12a" fails.
     */
    public static boolean isDigits(String str) {
        if (TextUtils.isEmpty(str)) return false;

        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }


    /**
     * A null name returns false; otherwise both patterns must match the entire name.
     */
    public static boolean isMName(String name) {
        if(name == null) return false;
        Matcher matcher = mNamePattern.matcher(name.toString());
        Matcher endMatcher = mNameEndPattern.matcher(name.toString());
        return matcher.matches() && endMatcher.matches();
    }


    /**
     * Compares two times that may mix seconds and milliseconds. A value above 100000000000 is
     * taken as milliseconds and divided by 1000 before it is compared with the other. For
     * 1700000000500 and 1700000000, the division truncates to 1700000000, so they match and the
     * sub-second part is dropped.
     */
    public static boolean isSameTime(long timeStamp1, long timeStamp2) {
        if (timeStamp1 == timeStamp2) {
            return true;
        }
        final long max_second = 100000000000L;
        if (timeStamp1 > max_second) {
            if ((timeStamp1 / 1000) == timeStamp2) {
                return true;
            }
        }
        if (timeStamp2 > max_second) {
            return (timeStamp2 / 1000) == timeStamp1;
        }
        return false;
    }


    public static String formatHourMinute(long timeStamp) {
        // Zero counts as no time and gives an empty string; formatYearMonthDay and
        // formatYearMonthDayTime do the same.
        if(timeStamp == 0) return "";
        SimpleDateFormat df = sharedFormat;
        df.applyPattern(TIME_FORMAT);
        df.setTimeZone(TimeZone.getDefault());
        return df.format(timeStamp);
    }


    static public long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;
    public static Calendar tempCalendar;
    public static Calendar dayCalendar;


    /**
     * Returns the today string for any time at or after local midnight, future times included, and
     * the yesterday string for up to 24 hours before it. Otherwise it returns MM/dd, or yyyy/MM/dd
     * when the year differs from the current one. With a null context both checks are skipped.
     */
    public static String formatRelativeDate(Context context, long timestamp) {

        tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(System.currentTimeMillis());
        long diff = 0;
        if (context != null) {
            tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
            tempCalendar.set(Calendar.MINUTE, 0);
            tempCalendar.set(Calendar.SECOND, 0);
            tempCalendar.set(Calendar.MILLISECOND, 0);

            // diff is midnight minus the timestamp. A time 4 hours before midnight gives 14400000,
            // which is within MILLIS_PER_DAY, so yesterday; a time 30 hours before falls through
            // to a date.
            diff = tempCalendar.getTimeInMillis() - timestamp;
            if (diff <= 0) return context.getString(R.string.today);
            if (diff <= MILLIS_PER_DAY && diff > 0) return context.getString(R.string.yesterday);
        }

        // The current year is read before tempCalendar moves to the timestamp; swapping these
        // steps would compare the timestamp's year with itself.
        int cY = tempCalendar.get(Calendar.YEAR);
        tempCalendar.setTimeInMillis(timestamp);
        int tY = tempCalendar.get(Calendar.YEAR);

        if (tY != cY) {
            sharedFormat.applyPattern(YEAR_MONTH_DAY_FORMAT);
        } else {
            sharedFormat.applyPattern(MONTH_DAY_FORMAT);
        }
        return sharedFormat.format(tempCalendar.getTime());
    }


    /**
     * Works like formatRelativeDate without the yesterday case, so anything before today's
     * midnight is shown as a date.
     */
    public static String formatRelativeDateShort(Context context, long timestamp) {
        tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(System.currentTimeMillis());

        if (context != null) {
            tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
            tempCalendar.set(Calendar.MINUTE, 0);
            tempCalendar.set(Calendar.SECOND, 0);
            tempCalendar.set(Calendar.MILLISECOND, 0);

            long diff = tempCalendar.getTimeInMillis() - timestamp;
            if (diff <= 0) return context.getString(R.string.today);
        }

        int cY = tempCalendar.get(Calendar.YEAR);
        tempCalendar.setTimeInMillis(timestamp);
        int tY = tempCalendar.get(Calendar.YEAR);

        if (tY != cY) {
            sharedFormat.applyPattern(YEAR_MONTH_DAY_FORMAT);
        } else {
            sharedFormat.applyPattern(MONTH_DAY_FORMAT);
        }
        return sharedFormat.format(tempCalendar.getTime());
    }

    public static final SimpleDateFormat sharedFormat = new SimpleDateFormat();


    public static String formatYearMonthDay(long timestamp) {
        if(timestamp == 0) return "";
        SimpleDateFormat df = sharedFormat;
        df.applyPattern(YEAR_MONTH_DAY_FORMAT);
        df.setTimeZone(TimeZone.getDefault());
        return df.format(timestamp);
    }

    public static String formatYearMonthDayTime(long timestamp) {
        if(timestamp == 0) return "";
        SimpleDateFormat df = sharedFormat;
        df.applyPattern(YEAR_MONTH_DAY_HOUR_MINUTE_FORMAT);
        df.setTimeZone(TimeZone.getDefault());
        return df.format(timestamp);
    }

    public static SimpleDateFormat hourMinuteSecondFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public static String formatHourMinuteSecond(long timestamp) {
        return hourMinuteSecondFormat.format(new Date(timestamp));
    }

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    public static String formatDateOnly(long timestamp) {
        return dateFormat.format(new Date(timestamp));
    }

    /** The day of a time in milliseconds, "yyyy-MM-dd". */
    public static String toDateStringWithoutHour(long millis) {
        return com.drabevan.external.utils.DateUtil.INSTANCE.getDateFormatWithoutHour().format(new Date(millis));
    }

    /**
     * A null timestamp throws NullPointerException when it is unboxed for new Date.
     */
    public static String formatDateTime(Long timestamp) {
        return com.drabevan.external.utils.DateUtil.INSTANCE.newSimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(timestamp));
    }

}
