/*
 * Formats a time, given as a long or a Date, into text by pattern, getting a formatter from the
 * external DateUtil.INSTANCE on every call.
 */
package com.evririo.aqara.device.devicepage.subdevice.p2p.util;

import java.util.Date;

public class DateUtil {

    public static String formatMillis(String pattern, long millis) {
        return com.drabevan.external.utils.DateUtil.INSTANCE.newSimpleDateFormat(pattern).format(millis);
    }

    public static String formatDate(String pattern, Date date){
        return com.drabevan.external.utils.DateUtil.INSTANCE.newSimpleDateFormat(pattern).format(date);
    }
}
