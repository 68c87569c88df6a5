/*
 * Calendar helpers for chart time axes, each read in the device's default time zone: the last
 * second of a month, whether a time starts a month, whether two times fall on one calendar day,
 * and the current zone offset as a signed decimal hour string. Each method builds its own
 * Calendar, so calls share no state.
 */
package com.drabevan.module.chart.utils

import java.util.Calendar
import java.util.TimeZone

class DateUtils {

    companion object {

        @JvmStatic
        fun endOfMonthTime(time: Long): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            cal[Calendar.MILLISECOND] = 0
            return cal.timeInMillis
        }

        /**
         * 返回当前时区，格式为 +x 或 -x，非整点时区带小数（如 +5.5、+5.75）
         */
        @JvmStatic
        fun getCurrentTimezoneOffset(): String? {
            var offset = ""
            val zone = TimeZone.getDefault()
            if (zone == null) {
                return ""
            }
            // The offset is taken at the current instant, so any daylight saving in effect now is
            // included.
            val getOffset = zone.getOffset(Calendar.getInstance(zone).timeInMillis)
            offset += if (getOffset >= 0) "+" else "-"
            // Integer division truncates toward zero, so whole hours match for both signs: -3:30
            // (-12600000 ms) gives 3, and a zero offset gives "+0".
            offset += (Math.abs(getOffset / 3600000).toString())
            // 36000 ms is 36 seconds, so this gives hundredths of an hour, trailing zeros dropped.
            // +5:30 gives 50 ("+5.5") and +5:45 gives 75 ("+5.75").
            val minute: Int = getOffset % 3600000 / 36000
            if (minute != 0) {
                // abs handles the negative remainder west of UTC: -3:30 leaves -50, which gives
                // "-3.5".
                offset += "." + Math.abs(minute).toString().padStart(2, '0').trimEnd('0')
            }
            return offset
        }

        @JvmStatic
        fun isBeginningOfMonth(time: Long): Boolean {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            // Milliseconds are not checked, so 00:00:00.500 on day 1 still counts as the start of
            // the month.
            return cal[Calendar.DAY_OF_MONTH] == 1 && cal[Calendar.HOUR_OF_DAY] == 0 && cal[Calendar.MINUTE] == 0 && cal[Calendar.SECOND] == 0
        }

        /*
          * 判断两个时间是否是同一天
          */
        @JvmStatic
        fun isSameDay(time1: Long, time2: Long): Boolean {
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = time1
            val cal2 = Calendar.getInstance()
            cal2.timeInMillis = time2
            return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        }

        @JvmStatic
        fun isTheSameDay(time1: Long, time2: Long): Boolean {
            val cal1: Calendar = Calendar.getInstance()
            val cal2: Calendar = Calendar.getInstance()
            cal1.timeInMillis = time1
            cal2.timeInMillis = time2
            if (cal1[Calendar.YEAR] == cal2[Calendar.YEAR]) {
                if (cal1[Calendar.MONTH] == cal2[Calendar.MONTH]) {
                    if (cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH])
                        return true
                }
            }
            return false
        }

        @JvmStatic
        fun isToday(time: Long): Boolean {
            // A fresh Calendar holds the current time, so the result depends on the clock and
            // default zone at the moment of the call.
            val cal1: Calendar = Calendar.getInstance()
            val cal2: Calendar = Calendar.getInstance()
            cal2.timeInMillis = time
            return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.MONTH] == cal2[Calendar.MONTH] && cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
        }
    }
}
