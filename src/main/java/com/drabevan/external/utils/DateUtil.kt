/*
 * Formats dates, times and countdowns as strings, parses one fixed date-time form, and finds day,
 * week, month and year boundary instants with java.util.Calendar in the device's default time
 * zone. There are two kinds of formatter. The SimpleDateFormat fields are shared, use fixed
 * patterns and take the default locale once. Formatters from newSimpleDateFormat are built fresh
 * on each call: the pattern goes through checkPattern and the locale comes from getAppLocal. Only
 * the second kind follows the 12-hour setting from LumiConfigWrapper. Some methods take
 * milliseconds and others take seconds, so each caller must pass the unit its method expects.
 */
package com.drabevan.external.utils

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    /**
     * 09/12, 2018
     */
    var dateFormatWith: SimpleDateFormat = SimpleDateFormat("MM/dd, yyyy",
            Locale.getDefault())

    /**
     * only for Korean
     */
    var dateFormatWithKo: SimpleDateFormat = SimpleDateFormat("yyyy년 MM월 dd일",
            Locale.getDefault())

    /**
     * 2018/09/12
     */
    var dateFormatWithoutHHmm: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd",
            Locale.getDefault())

    /**
     * 2018-09-12.
     */
    var dateFormatWithoutHour: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault())

    /**
     * 2018年09月12日
     */
    var dateFormatWithoutHourCN: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日",
            Locale.getDefault())

    /**
     * 09月12日
     */
    var dateFormatWithoutHourCNEndTime: SimpleDateFormat = SimpleDateFormat("MM月dd日",
            Locale.getDefault())

    /**
     * 2018-9-12
     */
    var dateFormatWithoutHourZero: SimpleDateFormat = SimpleDateFormat("yyyy-M-dd",
            Locale.getDefault())

    fun formatHour12(context: Resources, hour: Int, minute: Int): String {

        val format: SimpleDateFormat = newSimpleDateFormat("HH:mm", Locale.getDefault())
        // Builds milliseconds since the epoch for hour:minute in UTC, then subtracts the current
        // zone offset so that local formatting shows that wall time. For example, 9:30 in UTC+8
        // gives 34,200,000 − 28,800,000 = 5,400,000 ms, which prints as 09:30 (or its 12-hour
        // form).
        return format.format((hour * 60 + minute) * 60 * 1000 - TimeZone.getDefault().getOffset(System.currentTimeMillis()))

    }

    fun newSimpleDateFormat(pattern: String, locale: Locale): SimpleDateFormat {
        // The locale always comes from getAppLocal(), not from the locale argument. The pattern is
        // first rewritten by checkPattern.
        return SimpleDateFormat(checkPattern(pattern), getAppLocal())
    }

    fun toDateString(date: Date?): String? {
        // Uses a new yyyy-MM-dd HH:mm:ss formatter on each call, so the output follows the current
        // app locale and 12-hour setting.
        return simpleDateFormat().format(date)
    }

    fun toDateStringWithoutHour(date: Date?): String? {
        // Uses the shared yyyy-MM-dd field, so the 12-hour setting has no effect here.
        return dateFormatWithoutHour.format(date)
    }


    fun toDateStringWithoutSecond(date: Date?): String? {
        return dateFormatWithoutSecond().format(date)
    }


    /**
     * 12小时制 : 1点-12点
     * 24小时制 : 0点-23点
     *
     * @param context
     *
     * 传入时间戳，获取时间
     */
    fun formatHour12(context: Context, timestamp: Long): String {

        val format: SimpleDateFormat = newSimpleDateFormat("HH:mm", Locale.getDefault())
        // The timestamp is in milliseconds. HH:mm passes through checkPattern, so 12-hour mode
        // yields the locale's hour-minute form.
        return format.format(timestamp)
    }

    fun newSimpleDateFormat(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(checkPattern(pattern), getAppLocal())
    }


    fun toDateString(timestamp: Long): String? {
        // Takes milliseconds, unlike toDateStringWithoutHour(Long), which takes seconds.
        return simpleDateFormat().format(Date(timestamp))
    }

    fun toDateStringWithoutHour(timestamp: Long): String? {
        // Takes seconds: 1,536,710,400 becomes 1,536,710,400,000 ms before formatting.
        return dateFormatWithoutHour.format(Date(timestamp * 1000))
    }


    fun toDateStringWithoutSecond(timestamp: Long): String? {
        // Takes milliseconds.
        return dateFormatWithoutSecond().format(Date(timestamp))
    }

    private fun between(value: Long, min: Long, max: Long): Boolean {
        // Both ends are inclusive, so ranges that share an endpoint both match a value that sits
        // exactly on it.
        return value >= min && value <= max
    }

    /**
     * 返回年月日时分秒格式
     * e.g.: "160516190516"
     */
    private fun dateFormatNormal(): SimpleDateFormat {
        // Each private builder here returns a new formatter per call, so it reads the app locale
        // and the 12-hour setting at that moment.
        return newSimpleDateFormat("yyMMddHHmmss", Locale.getDefault())
    }

    /**
     * 返回年月日时分格式
     * e.g.: "2016-05-16 19:05"
     */
    private fun dateFormatWithoutSecond(): SimpleDateFormat {
        return newSimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    }

    /**
     * 返回年月日时分秒格式
     * e.g.: "2016-05-16 19:05:16"
     */
    private fun simpleDateFormat(): SimpleDateFormat {
        return newSimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    fun checkPattern(pattern: String): String {
        // In 12-hour mode, HH and then H become h. The result is handed to getBestDateTimePattern
        // as a skeleton, which returns the locale's own pattern, so the input's separators and
        // field order may change and a day-period marker may be added. Otherwise the pattern is
        // returned unchanged.
        return if (LumiConfigWrapper.is12HourFormat()) DateFormat.getBestDateTimePattern(getAppLocal(), pattern.replace("HH", "h").replace("H", "h")) else pattern
    }

    fun dayTimeFormatWithFullDetail(timestamp: Long, dayOffset: Int, timeZoneId: String): String {
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = timestamp

        val simpleDateFormat = dateFormatWithoutSecond()
        // Only the formatter gets this zone; the calendar stays in the default zone.
        simpleDateFormat.timeZone = FormatUtils.getCurrentTZ(timeZoneId)

        // Adding DATE keeps the local wall-clock time, so across a daylight-saving change the
        // instant moves by 23 or 25 hours rather than 24.
        calendar.add(Calendar.DATE, dayOffset)

        return simpleDateFormat.format(calendar.time)

    }

    /**
     * 格式化时间
     */
    fun formatDate(pattern: String, timestamp: Long): String {

        // Uses the raw pattern and the default locale, without checkPattern.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.format(timestamp)
    }

    /**
     * 根据传入的Locale返回格式化的时间
     */
    fun formatTimeByLocale(date: Date, locale: Locale): String {
        // The "hm" skeleton requests 12-hour hour and minute, so the output is 12-hour in the
        // locale's order whatever the app setting is.
        val pattern = DateFormat.getBestDateTimePattern(locale, "hm")
        return SimpleDateFormat(pattern, locale).format(date)
    }

    fun getAppLocal(): Locale {

        val app = getApp().resources
        val configuration = app.configuration
        // Takes the first entry of the app configuration's locale list.
        return configuration.locales[0]
    }

    fun getCountDownTimeWithHour(millis: Long): String? {
        // Example: 3,725,430 ms gives hour 1, minute 2, second 5, hundredths 43, which prints
        // "1:2:05:43". The minute is not zero-padded.
        val hour = millis / (1000 * 60 * 60)
        val minute = millis % (1000 * 60 * 60) / (1000 * 60)
        val minuteStr = String.format("%1\$01d", minute)
        val second = millis % (1000 * 60) / 1000
        val secondStr = String.format("%1\$02d", second)
        val hundredths = millis % 1000 / 10
        val hundredthsStr = String.format("%1\$02d", hundredths)
        // The hour field appears only when at least one full hour remains, giving, for example,
        // "2:05:43" for 125,430 ms.
        return if (hour == 0L) {
            "$minuteStr:$secondStr:$hundredthsStr"
        } else {
            val hourStr = String.format("%1\$01d", hour)
            "$hourStr:$minuteStr:$secondStr:$hundredthsStr"
        }
    }

    fun getCountDownTimeWithHourZH(millis: Long, reverse: Boolean): String? {
        val hour = millis / (1000 * 60 * 60)
        val minute = millis % (1000 * 60 * 60) / (1000 * 60)
        val minuteStr = String.format("%1\$02d", minute)
        val second = millis % (1000 * 60) / 1000
        val secondStr = String.format("%1\$02d", second)
        val hundredths = millis % 1000 / 10
        val hundredthsStr = String.format("%1\$02d", hundredths)
        // Both branches give the same hour text. reverse only adds spaces around the colons when
        // the hour is zero.
        return if (reverse) {
            if (hour == 0L) {
                "$minuteStr : $secondStr : $hundredthsStr"
            } else {
                val hourStr = String.format("%1\$01d", hour)
                "还有" + hourStr + "时" + minuteStr + "分"
            }
        } else {
            if (hour == 0L) {
                "$minuteStr:$secondStr:$hundredthsStr"
            } else {
                val hourStr = String.format("%1\$01d", hour)
                "还有" + hourStr + "时" + minuteStr + "分"
            }
        }
    }

    fun getCountDownTimeWithHourZHCN(millis: Long): String? {
        // Same split as getCountDownTimeWithHour, but the minute has two digits: 3,725,430 ms
        // gives "1:02:05:43".
        val hour = millis / (1000 * 60 * 60)
        val minute = millis % (1000 * 60 * 60) / (1000 * 60)
        val minuteStr = String.format("%1\$02d", minute)
        val second = millis % (1000 * 60) / 1000
        val secondStr = String.format("%1\$02d", second)
        val hundredths = millis % 1000 / 10
        val hundredthsStr = String.format("%1\$02d", hundredths)
        return if (hour == 0L) {
            "$minuteStr:$secondStr:$hundredthsStr"
        } else {
            val hourStr = String.format("%1\$01d", hour)
            "$hourStr:$minuteStr:$secondStr:$hundredthsStr"
        }
    }

    fun getCountDownTimeWithMinute(millis: Long): String? {
        // Minutes are not wrapped at 60: 3,725,430 ms gives "62:05".
        val minute = millis / 1000 / 60
        val minuteStr = String.format("%1\$02d", minute)
        val second = millis % (1000 * 60) / 1000
        val secondStr = String.format("%1\$02d", second)
        return "$minuteStr:$secondStr"
    }

    fun getDateBegin(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The indexed set calls Calendar.set(year, month, date, 0, 0, 0). Milliseconds keep the
        // input's value.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0] = 0
        return calendar.time.time
    }

    fun getDateEnd(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Sets 23:59:59 on the same date. Milliseconds keep the input's value.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 23, 59] = 59
        return calendar.time.time
    }

    fun getDay(timestamp: Long): String {
        // Takes milliseconds and returns the two-digit day of month from the shared dd field.
        return dateFormatDay.format(Date(timestamp))
    }

    fun getHourOfDay(): Int {
        val calendar = Calendar.getInstance()
        return calendar[Calendar.HOUR_OF_DAY]
    }

    fun getLastLastSunDayAt0(): Date? {
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. On Wednesday (4) this subtracts 10
        // days, which reaches the Sunday before this week's Sunday. On a Sunday it subtracts 7.
        val d: Int = calendar[Calendar.DAY_OF_WEEK]
        calendar.add(Calendar.DAY_OF_YEAR, -(6 + d))
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }

    fun getLastSunDayAt0(): Date? {
        val calendar = Calendar.getInstance()
        val d: Int = calendar[Calendar.DAY_OF_WEEK]
        // Subtracts d − 1 days to reach the Sunday that starts the current week. On Sunday itself,
        // today is kept.
        calendar.add(Calendar.DAY_OF_YEAR, -(d - 1))
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }

    fun getMonth(timestamp: Long): String {
        return dateFormatMonth.format(Date(timestamp))
    }

    fun getNDayBeforeAt0LastSec(d: Int): Date? {
        val calendar = Calendar.getInstance()
        // A negative d moves forward in time. Milliseconds are not cleared.
        calendar.add(Calendar.DAY_OF_YEAR, -d)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar.time
    }

    fun getNDayBeforeAt0Oclock(d: Int): Date? {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -d)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }

    fun getNDayLaterAt0LastSec(d: Int): Date? {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, d)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar.time
    }

    fun getNDayLaterAt0Oclock(d: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, d)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // Returns seconds, not milliseconds.
        return calendar.timeInMillis / 1000
    }

    fun getNMonthBeforeAt0(m: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -m)
        // Calendar.add on MONTH clamps the day to the target month's length, so March 31 minus one
        // month lands on the last day of February. The result is that day at 23:59:59, in
        // milliseconds.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val s = calendar.time.time
        Logs.d("get n month before at 0 " + m + " " + s)
        return s
    }

    fun getSystemCurrentTime(): Long {
        // Seconds since the epoch.
        return System.currentTimeMillis()/1000
    }

    fun getSystemCurrentTimeStr(): String? {
        return (System.currentTimeMillis()/1000).toString()
    }

    fun getTimeMinute(mss: Long): String? {
        // mss is read as seconds. For example, 2,700 s is 45 minutes and falls in the 41–50 band.
        // More than 60 minutes uses the hour label, and 60 or fewer below 41 prints the count.
        val minutes = Math.floor(mss.toDouble() / 60).toInt()
        return if (minutes > 40 && minutes <= 50) {
            "40分钟以上"
        }
        else if (minutes > 50 && minutes <= 60)
        {
            "50分钟以上"
        }
        else if (minutes > 60)
        {
            "1小时以上"
        } else {
            "$minutes"+"分钟"
        }
    }

    fun getTimeMinutes(mss: Long): Long {
        // Floors seconds to whole minutes, so 119 gives 1.
        val minutes = Math.floor(mss.toDouble() / 60).toInt()
        return minutes.toLong()
    }

    fun getTimeTag(t: Long): String? {
        // t is in seconds. A future t makes diff negative, which gives the first label.
        val timestamp = t * 1000
        val currTimestamp = System.currentTimeMillis()
        val diff = currTimestamp - timestamp
        // Example: diff 150,000 ms gives "2分钟前" and 7,200,000 gives "2小时前". A diff of 7 days or
        // more falls through to yyyy-MM-dd.
        return if (diff < 60 * 1000) {
            "刚刚"
        } else if (between(diff, (60 * 1000 + 1).toLong(), (60 * 60 * 1000 - 1).toLong())) {
            (diff / (60 * 1000)).toString() + "分钟前"
        } else if (between(diff, (60 * 60 * 1000).toLong(), (24 * 60 * 60 * 1000 - 1).toLong())) {
            (diff / (60 * 60 * 1000)).toString() + "小时前"
        } else if (diff < 7 * 24 * 60 * 60 * 1000) {
            (diff / (24 * 60 * 60 * 1000)).toString() + "日前"
        } else {
            dateFormatWithoutHour.format(Date(timestamp))
        }
    }

    fun getTimestamps(time: String?): Long {
        return try {
            // Only a ParseException falls back to the current time in milliseconds. The pattern is
            // not passed through checkPattern, so the 12-hour setting cannot change the form read.
            val date: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getAppLocal()).parse(time)
            date.time
        } catch (e: ParseException) {
            e.printStackTrace()
            System.currentTimeMillis()
        }
    }


    fun getTodayAndTomorrowTimeTag(t: Long): String? {
        return try {
            // t is in milliseconds. diff is measured from today's local midnight.
            val diff = t - todayAt0.time
            if (between(diff, 0, 24 * 60 * 60 * 1000)) {
                // Example: midnight plus 34,200,000 ms prints "今天 09:30". The next band subtracts
                // one day first, so the hours restart from 00.
                String.format("今天 %1\$02d:%2\$02d",
                        diff / (60 * 60 * 1000), diff % (60 * 60 * 1000) / (60 * 1000))
            } else if (between(diff, 24 * 60 * 60 * 1000, (2 * 24 * 60 * 60 * 1000).toLong())) {
                String.format("明天 %1\$02d:%2\$02d",
                        (diff - 24 * 60 * 60 * 1000) / (60 * 60 * 1000), (diff - 24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000))
            } else {
                toDateStringWithoutSecond(Date(t)) ?: ""
            }

        } catch (e: Exception) {
            // On any exception, falls back to the same yyyy-MM-dd HH:mm text as the last branch.
            toDateStringWithoutSecond(Date(t))
        }

    }

    val todayAt0: Date get() {
        // Starts from the current instant. Milliseconds are not cleared, so the result may sit up
        // to 999 ms after midnight.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }

    var dateFormatNoDayNoSecond: SimpleDateFormat = SimpleDateFormat("HH:mm",
            Locale.getDefault())

    var dateFormatNoDay: SimpleDateFormat = SimpleDateFormat("HH:mm:ss",
            Locale.getDefault())

    var dateFormatYear: SimpleDateFormat = SimpleDateFormat("yyyy",
            Locale.getDefault())

    var dateFormatMonth: SimpleDateFormat = SimpleDateFormat("MM",
            Locale.getDefault())

    var dateFormatDay: SimpleDateFormat = SimpleDateFormat("dd",
            Locale.getDefault())

    fun getYear(timestamp: Long): String {
        return dateFormatYear.format(Date(timestamp))
    }

    fun getYearStart(): Long {
        val ca = Calendar.getInstance()
        val year = ca[Calendar.YEAR]

        // Returns milliseconds for January 1, 00:00:00, in the default zone. If parsing fails,
        // getTimestamps returns the current time instead.
        val s = getTimestamps("$year-01-01 00:00:00")
        Logs.d("$year-01-01 time $s")
        return s
    }

    val yesterdayAt0: Date? get() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }

    fun isSameYear(timestamp: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.firstDayOfWeek = Calendar.SUNDAY // week starts on Sunday
        cal1.timeInMillis = timestamp
        val cal2 = Calendar.getInstance()
        // Takes milliseconds and compares only the YEAR field against now, in the default zone.
        return cal2[Calendar.YEAR] == cal1[Calendar.YEAR]
    }

    fun isToday(timestamp: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = timestamp

        // today
        val todayCal = Calendar.getInstance()
        // Both day-of-year and year must match, so the same date in another year is rejected.
        return todayCal[Calendar.DAY_OF_YEAR] == cal1[Calendar.DAY_OF_YEAR] && todayCal[Calendar.YEAR] == cal1[Calendar.YEAR]
    }

    fun isYesterday(timestamp: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = timestamp

        // yesterday
        val todayCal = Calendar.getInstance()
        // Subtracting a day on January 1 rolls back into the previous year, and both fields are
        // then compared.
        todayCal.add(Calendar.DAY_OF_YEAR, -1)
        return todayCal[Calendar.DAY_OF_YEAR] == cal1[Calendar.DAY_OF_YEAR] && todayCal[Calendar.YEAR] == cal1[Calendar.YEAR]
    }

    fun parseCloudTimeZoneToDetail(gmt: String): String? {
        var mGmt = gmt
        try {
            // Offsets in hours become signed minutes: "8" gives "GMT+08:00", "-3.5" gives
            // "GMT-03:30", and "5.75" gives "GMT+05:45".
            val min: Int = ((gmt.toFloat() * 60).toInt())
            val str = StringBuilder()
            str.append("GMT")
            val formatter: DecimalFormat = DecimalFormat("00")

            str.append(if (min >= 0) "+" else "-")
            str.append(formatter.format(Math.abs(min) / 60))
            str.append(":")
            str.append(formatter.format(Math.abs(min) % 60))
            mGmt = str.toString()

        } catch (e: Exception) {
            // On input that is not a number, the original string is returned unchanged.
            e.printStackTrace()
        }
        return mGmt
    }

    fun toDataStringWithOutHHmm(timestamp: Long): String {
        // Takes milliseconds and formats with the shared yyyy/MM/dd field.
        return dateFormatWithoutHHmm.format(Date(timestamp))
    }

    fun toDateStringWithOutYear(timestamp: Long): String? {
        // Takes milliseconds and formats with the shared "MM/dd, yyyy" field.
        return dateFormatWith.format(Date(timestamp))
    }

    fun toDateStringWithoutDayAndSecond(timestamp: Long): String? {
        return dateFormatNoDayNoSecond.format(Date(timestamp))
    }

    fun toDateStringWithoutHourCN(timestamp: Long): String? {
        return dateFormatWithoutHourCN.format(Date(timestamp))
    }

    fun toDateStringWithoutHourCNEndTime(timestamp: Long): String? {
        return dateFormatWithoutHourCNEndTime.format(Date(timestamp))
    }

    fun toDateStringWithoutHourZero(date: Date?): String? {
        return dateFormatWithoutHourZero.format(date)
    }

    fun toNormalDataString(timestamp: Long): String? {
        // Takes seconds and returns the compact yyMMddHHmmss form, which is rewritten in 12-hour
        // mode.
        return dateFormatNormal().format(Date(timestamp*1000))
    }

}
