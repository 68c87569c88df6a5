/*
 * Formats epoch-millisecond timestamps as short display strings. The format depends on whether the
 * time falls today, yesterday, this year or earlier. A value of 0 always gives an empty string.
 */
package com.drabevan.card.extensions

import android.content.Context
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today shows only HH:mm, and yesterday shows a resource string, a tab and HH:mm. Other dates this
 * year show MM/dd HH:mm, and older ones show yyyy/MM/dd.
 */
fun Long.toDateString(
    context: Context = LumiConfigWrapper.getApp().applicationContext
): String {
    if (this == 0L) return ""
    return toDateString2(
        context,
        toFormatString("HH:mm"),
        context.getString(2132019999) + "\t" + toFormatString("HH:mm"),
        toFormatString("MM/dd HH:mm"),
        toFormatString("yyyy/MM/dd")
    )
}

fun Long.toDateString2(
    context: Context = LumiConfigWrapper.getApp().applicationContext,
    today: String = context.getString(2132019977),
    yesterday: String = context.getString(2132019999),
    thisYear: String = toFormatString("MM/dd"),
    otherYear: String = toFormatString("yyyy/MM/dd")
): String {
    if (this == 0L) return ""
    val result = when {
        DateUtil.isToday(this) -> today
        // Adding one day moves a time from yesterday into today. So if the shifted time counts as
        // today, the original was yesterday.
        DateUtil.isToday(this + 24 * 60 * 60 * 1000) -> yesterday
        DateUtil.isSameYear(this) -> thisYear
        else -> otherYear
    }
    return result
}

fun Long.toFormatString(pattern: String): String {
    if (this == 0L) return ""
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    return format.format(Date(this))
}
