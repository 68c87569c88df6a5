/*
 * Formats a time with a new SimpleDateFormat on each call, so no formatter is shared between
 * threads. A long is accepted because DateFormat formats a Number as epoch milliseconds.
 */
package com.drabevan.module.p2p.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatMillis(String pattern, long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(millis);
    }

    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

}
