/*
 * Gives local-calendar day and hour boundaries and formats millisecond timestamps as clock times
 * and dates for the time ruler. Most methods take milliseconds, but getHourStartSeconds takes and
 * returns seconds.
 */
package com.drabevan.module.camera.widget.ruler.utils;

import com.drabevan.module.camera.utils.FormatUtils;
import com.drabevan.module.p2p.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static long getEndOfDay(long timeStampMills) {
        // Adds 86,399,999 ms to the day start, so the result is the last millisecond of the same
        // day rather than the next midnight.
        return getStartOfDay(timeStampMills) + ((24 * 60 * 60 * 1000) - 1);
    }

    public static long getStartOfDay(long timeStampMills) {
        return FormatUtils.startOfDay(timeStampMills);
    }

    public static String formatTime(long timeMillis) {
        return DateUtil.formatMillis("HH:mm", timeMillis);
    }

    public static Calendar getDayStartCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static long getHourStartSeconds(long time) {
        Calendar calendar = Calendar.getInstance();
        // The input is seconds, so it is scaled to milliseconds here. Clearing the minute and
        // second fields gives the hour start; for example, 25 minutes 10 seconds past an hour
        // returns a value 1,510 seconds earlier.
        calendar.setTime(new Date(1000 * time));
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * One shared formatter fixes the year/month/day pattern using the default locale at class
     * load.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    public static String formatDate(long timeMillis) {
        return dateFormat.format(new Date(timeMillis));
    }

}
