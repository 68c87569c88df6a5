/*
 * Formats cloud time-zone offsets, given as decimal-hour strings, into "GMT±HH:MM" labels, and
 * formats epoch milliseconds into short display text. Both zone functions convert hours to whole
 * minutes, then split the minutes into hours and minutes padded to two digits. If parsing throws,
 * they return the input unchanged. toDateString picks a pattern by how recent the timestamp is and
 * formats through toFormatString in the default locale.
 */
package com.drabevan.module.homeconfiguration.utils

import android.content.Context
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 转格式化时区
 */
fun parseCloudTimeZoneToDetail(gmt: String): String? {
    // Starting with the raw input means unparsable text is returned as is.
    var result: String? = gmt
    try {
        // "5.5" becomes 330 minutes, and 330/60=5 with remainder 30 gives "GMT+05:30". "-3.5"
        // becomes -210, whose absolute parts give "GMT-03:30".
        val value = (gmt.toFloat() * 60).toInt()
        val sb = StringBuilder()
        sb.append("GMT")
        val format: NumberFormat = DecimalFormat("00")
        sb.append(if (value >= 0) "+" else "-")
        sb.append(format.format(Math.abs(value) / 60))
        sb.append(":")
        sb.append(format.format(Math.abs(value % 60)))
        result = sb.toString()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return result
}
/**
 * 转格式化时区
 */

fun parseCloudTimeZoneToWithoutTimeDetail(gmt: String): String? {
    var result: String? = gmt
    try {
        val value = (gmt.toFloat() * 60).toInt()
        val sb = StringBuilder()
        sb.append("GMT")
        val format: NumberFormat = DecimalFormat("00")
        // The sign test is value >= 0 here, so an offset of zero gives "GMT+00:00".
        sb.append(if (value >= 0) "+" else "-")
        sb.append(format.format(Math.abs(value) / 60))
        sb.append(":")
        sb.append(format.format(Math.abs(value % 60)))
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
        sdf.timeZone = TimeZone.getTimeZone("GMT$gmt")
        // The returned label matches what parseCloudTimeZoneToDetail builds for the same input.
        result = String.format("%s", sb.toString())
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return result
}




/**
 * The cases are checked in order. 0 gives "". Today gives "HH:mm". If adding one day lands on
 * today, the result is hc_yesterday, a tab, then the time. The current year gives "MM/dd HH:mm",
 * and older timestamps give "yyyy/MM/dd" with no time.
 */
fun Long.toDateString(context: Context = app.applicationContext): String = when {
    this == 0L -> ""
    DateUtil.isToday(this) -> toFormatString("HH:mm")
    DateUtil.isToday(this + 24 * 60 * 60 * 1000) -> "${context.getString(R.string.hc_yesterday)}\t${toFormatString("HH:mm")}"
    toFormatString("yyyy") == System.currentTimeMillis().toFormatString("yyyy") -> toFormatString("MM/dd HH:mm")
    else -> toFormatString("yyyy/MM/dd")
}


/**
 * A new SimpleDateFormat is built on each call, using the default locale and time zone.
 */
fun Long.toFormatString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
