/*
 * Formats durations, clock times, dates and time-zone offsets for display, and validates or parses
 * strings, all through static methods. Offset text such as "+5.5" comes from getUtcOffsetString or
 * getGmtOffsetNow. toGmtOffsetLabel turns it into a label like "GMT+05:30", and
 * getTimeZoneFromString or parseTimeZoneOffset turn it into a TimeZone. Day, week, month and year
 * boundaries are computed with Calendar in the device's default zone: the time fields are cleared,
 * then units are added. Several methods reuse the static sharedCalendar, workCalendar,
 * sharedDateFormat and secondaryDateFormat, reassigning them or applying a new pattern on each
 * call. Several validators match strings against patterns from RegexUtil, and the parse helpers
 * fall back to 0 or -1 on rejected input.
 */
package com.evririo.aqara.application.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.drabevan.external.utils.RegexUtil;
import com.evririo.aqara.R;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.common.ui.curve.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {
    /**
     * Turns offset text into signed hours, with minutes as one decimal digit. A sign followed only
     * by digits is returned exactly as given, and that sign may be an en dash. Otherwise the sign
     * sets the direction, the last piece is read as "H" or "H:MM", and minutes become tenths.
     * Trace: "UTC+05:30" splits into "UTC" and "05:30", giving "+5" and then 30*10/60 = 5, so
     * "+5.5". Null input, text with no sign, and a parse failure all give "+8".
     */
    public static String normalizeUtcOffset(String utcStr) {
        if (utcStr == null) {
            return "+8";
        }

        Pattern pattern = Pattern.compile("^[-+–]\\d+$");
        Matcher matcher = pattern.matcher(utcStr);

        if (matcher.matches()){
           return utcStr;
        }

        try {
            String[] parts;

            boolean isNegative;
            // The en dash is checked before the hyphen and the hyphen before the plus, so text
            // holding both a hyphen and a plus is treated as negative.
            if (utcStr.contains("–")) {
                // 处理连接号（–）
                parts = utcStr.split("–");
                isNegative = true;
            } else if (utcStr.contains("-")) {
                // 处理半角负号
                parts = utcStr.split("-");
                isNegative = true;
            } else if (utcStr.contains("+")) {
                // 处理正号
                parts = utcStr.split("\\+");
                isNegative = false;
            } else {
                return "+8";
            }

            // 获取时间部分
            String timePart = parts[parts.length - 1];
            // Only the last split piece is kept, so a prefix such as "UTC" is dropped; "-03:00"
            // splits into an empty first piece and "03:00".
            String[] timeParts = timePart.split(":");

            StringBuilder result = new StringBuilder(isNegative ? "-" : "+");

            // parseInt drops leading zeros, so "05" is appended as 5.
            int hours = Integer.parseInt(timeParts[0]);

            result.append(hours);

            // 分钟换算成十分之一小时，保留一位小数
            int minutes = timeParts.length > 1 ? Integer.parseInt(timeParts[1]) : 0;
            if (minutes > 0) {
                result.append(".");
                // Integer division truncates: 45 minutes gives 450/60 = 7, so the result is
                // "+5.7", and 15 minutes gives ".2".
                result.append(minutes * 10 / 60);
            }

            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // 出错时返回默认值
            return "+8";
        }
    }

    /**
     * Only 0 to 9 gain a leading zero: 7 gives "07", 12 stays "12", and -5 comes back as "-5". The
     * clock and duration formatters below build their two-digit fields through this.
     */
    public static String padTwoDigits(int number) {
        // 将数字转换为字符串，并确保它至少有两位数
        if (number < 10 && number >= 0) {
            return "0" + number;
        }
        return number + "";
    }

    /**
     * replaceAll applies this to every match. Each run of eleven digits keeps its first three and
     * last four, so "12345678901" becomes "123****8901".
     */
    public static String phoneMaskRegex = "(\\d{3})\\d{4}(\\d{4})";
    public static Pattern emailPattern = RegexUtil.INSTANCE.getMEmailPattern();
    public static String emailMaskRegex = "(^[A-Za-z\\d]+)\\w{1,3}(@\\w+)";

    /**
     * The argument must be non-null, since replaceAll is called on it directly.
     */
    public static String maskPhone(String phone){
        return phone.replaceAll(phoneMaskRegex, "$1****$2");
    }

    public static String maskEmail(String email){
        return email.replaceAll(emailMaskRegex, "$1***$2");
    }

    /**
     * 将时间字符串转为毫秒后按 formatSmartDate 格式化
     * @param firstTime 第一个参数
     * @param secondTime 第二个参数
     * @return 格式化后的日期
     */
    public static String formatDateDiff(String firstTime, String secondTime) {
        // The value from Utils.parseTimeMillis is rendered as a timestamp against the application
        // context, so it follows formatSmartDate's today, yesterday and date rules.
        long diffMillis = Utils.parseTimeMillis(firstTime, secondTime);

        return formatSmartDate(AppContext.getContext(), diffMillis);
    }

    /**
     * 将毫秒数格式化为 时:分:秒（如：01:05:30、25:35）
     * @param context 应用上下文
     * @param durationMillis 时长（毫秒）
     * @return 格式化后的时长字符串
     */
    public static String formatMillisAsDuration(Context context, long durationMillis) {
        // Truncates to whole seconds, so anything under 1000 ms gives "00:00". Trace: 3930000 ms
        // is 3930 s and 65 minutes, which passes the 60-minute branch. That gives 1 hour, 5
        // minutes and 3930 - 3600 - 300 = 30 seconds, so "01:05:30".
        int totalSeconds = (int) (durationMillis / 1000);

        if (totalSeconds <= 0) {
            return "00:00"; // 默认值
        }

        int totalMinutes = totalSeconds / 60;
        // 分钟数小于60：仅显示分:秒（如：25:35）
        if (totalMinutes < 60) {
            int seconds = totalSeconds % 60;
            return padTwoDigits(totalMinutes) + ":" + padTwoDigits(seconds);
        }

        // 分钟数≥60：显示时:分:秒（如：01:05:30）
        int totalHours = totalMinutes / 60;
        // Past 99 hours the output is capped at the fixed "99:59:59" instead of gaining a third
        // hour digit.
        if (totalHours > 99) {
            return "99:59:59";
        }

        int minutes = totalMinutes % 60;
        int seconds = totalSeconds - (totalHours * 3600) - (minutes * 60);
        return padTwoDigits(totalHours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * 将毫秒数格式化为带单位的 天/时/分（各部分补足两位）
     * @param context 应用上下文
     * @param durationMillis 时长（毫秒）
     * @return 格式化后的时长字符串
     */
    public static String formatDurationDayHourMinute(Context context, long durationMillis) {
        // Seconds are truncated and then dropped, so precision is whole minutes. The zero check
        // reads the raw millis, and a positive value under one minute still lands in the first
        // branch as "00" plus a unit string.
        int totalSeconds = (int) (durationMillis / 1000);
        if (durationMillis <= 0L) {
            return padTwoDigits(0) + context.getString(2132019952);
        }

        int totalMinutes = totalSeconds / 60;
        String result;
        if (totalMinutes < 60) {
            result = padTwoDigits(totalMinutes) + context.getString(2132019952);
        } else if (totalMinutes >= 60 && totalMinutes < 1440) {
            // Trace: 5400000 ms is 90 minutes, so hours 1 and minutes 30, printed as "01", a unit
            // string, "30" and another unit string.
            int hours = totalMinutes / 60;
            int minutes = totalMinutes % 60;
            result = padTwoDigits(hours) + context.getString(2132019945) + padTwoDigits(minutes)
                    + context.getString(2132019952);
        } else {
            // Trace: 1500 minutes gives days 1, hours (1500 - 1440)/60 = 1 and minutes 1500 % 60 =
            // 0. Taking the whole total modulo 60 works because a day is a whole number of hours.
            int days = totalMinutes / 1440;
            int hours = (totalMinutes - days * 1440) / 60;
            int minutes = totalMinutes % 60;
            result = padTwoDigits(days) + context.getString(2132019940) + padTwoDigits(hours)
                    + context.getString(2132019946) + padTwoDigits(minutes) + context.getString(2132019952);
        }
        // trim strips any leading or trailing whitespace carried by the unit strings.
        return result.trim();
    }

    /**
     * 将毫秒数格式化为带单位的 天/时/分/秒，不足一秒的部分四舍五入
     * @param context 应用上下文
     * @param durationMillis 时长（毫秒）
     * @return 格式化后的时长字符串
     */
    public static String formatDurationDayHourMinuteSecond(Context context, long durationMillis) {
        // Adding 500 before dividing rounds to the nearest second: 1499 ms gives 1 s and 1500 ms
        // gives 2 s. Unlike formatDurationDayHourMinute, the numbers here are not zero-padded.
        int totalSeconds = (int) ((durationMillis + 500) / 1000);
        if (durationMillis <= 0L) {
            return "0" + context.getString(2132019952) + " 0" + context.getString(2132019973);
        }

        int totalMinutes = totalSeconds / 60;
        String result;
        if (totalMinutes < 60) {
            int seconds = totalSeconds % 60;
            result = totalMinutes + context.getString(2132019952) + " " + seconds
                    + context.getString(2132019973);
        } else if (totalMinutes >= 60 && totalMinutes < 1440) {
            int hours = totalMinutes / 60;
            int minutes = totalMinutes % 60;
            // Trace: 3725400 ms rounds to 3725 s, which is 62 minutes. That gives hours 1, minutes
            // 2 and seconds 3725 - 3600 - 120 = 5.
            int seconds = totalSeconds - hours * 3600 - minutes * 60;
            result = hours + " " + context.getString(2132019944) + " " + minutes + context.getString(2132019952)
                    + " " + seconds + context.getString(2132019973);
        } else {
            int days = totalMinutes / 1440;
            int hours = (totalMinutes - days * 1440) / 60;
            int minutes = totalMinutes % 60;
            // Seconds left after removing whole days (86400 s each), hours and minutes.
            int seconds = totalSeconds - 86400 * days - hours * 3600 - minutes * 60;
            result = days + context.getString(2132019940) + " " + hours + context.getString(2132019946) + " "
                    + minutes + context.getString(2132019952) + " " + seconds
                    + context.getString(2132019973);
        }
        return result.trim();
    }

    /**
     * 将毫秒数格式化为 分:秒.百分秒（如：01:05.30）
     * @param context 应用上下文
     * @param durationMillis 时长（毫秒）
     * @return 格式化后的时长字符串
     */
    public static String formatStopwatchTime(Context context, int durationMillis) {
        if (durationMillis <= 0) {
            return "00:00.00";
        }
        // Trace: 65300 ms gives minutes 1, seconds (65300 - 60000)/1000 = 5 and hundredths 300/10
        // = 30, so "01:05.30". Minutes never roll into hours, so 100 minutes prints as
        // "100:00.00".
        int minutes = durationMillis / 60000;
        int seconds = (durationMillis - 60000 * minutes) / 1000;
        int hundredths = (int) (durationMillis % 1000 * 1.0F / 10.0F);
        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds) + "." + padTwoDigits(hundredths);
    }

    /**
     * 将秒数格式化为带单位的 时/分/秒，中文环境下数字与单位之间不加空格
     * @param context 应用上下文
     * @param totalSeconds 总秒数
     * @return 格式化后的时长字符串
     */
    public static String formatDurationText(Context context, long totalSeconds) {
        // Hour and minute parts are skipped when zero. For 3725 s the parts are 1, 2 and 5 with
        // their unit strings, 3600 s gives only the hour part, and 0 gives "0" with the seconds
        // unit. Outside a Chinese locale a space goes before and after each unit, so a result
        // ending in an hour or minute part has a trailing space.
        Resources resources = context.getResources();
        StringBuilder builder = new StringBuilder();
        boolean chinese = isChineseLocale();
        int hours = (int) (totalSeconds / 3600L);
        if (hours > 0) {
            builder.append(hours);
            if (!chinese) {
                builder.append(" ");
            }
            builder.append(resources.getString(2132019943));
            if (!chinese) {
                builder.append(" ");
            }
        }
        int minutes = (int) (totalSeconds % 3600L / 60L);
        if (minutes > 0) {
            builder.append(minutes);
            if (!chinese) {
                builder.append(" ");
            }
            builder.append(resources.getString(2132019951));
            if (!chinese) {
                builder.append(" ");
            }
        }
        int seconds = (int) (totalSeconds % 60L);
        // Seconds appear when nonzero, or as the single field when the whole total is zero.
        if (totalSeconds == 0L || seconds != 0) {
            builder.append(seconds);
            if (!chinese) {
                builder.append(" ");
            }
            builder.append(resources.getString(2132019972));
        }
        return builder.toString();
    }

    // 秒数转为 时:分（格式：XX:XX）
    public static String formatSeconds(Context context, int seconds) {
        // Trace: 3725 seconds gives hours 1 and minutes (3725 % 3600)/60 = 2, so "01:02"; leftover
        // seconds are dropped. Past 99 hours the fixed three-field "99:59:59" is returned.
        if (seconds <= 0) {
            return "00:00";
        }

        int hours = seconds / 3600;
        if (hours > 99) {
            return "99:59:59";
        }
        int minutes = (seconds % 3600) / 60;

        return padTwoDigits(hours) + ":" + padTwoDigits(minutes);
    }

    // 复用时间相关实例，减少创建次数
    public static Calendar sharedCalendar;
    /**
     * Many formatters below share this object and sharedCalendar. Each one applies its own pattern
     * just before formatting, because the pattern left by the previous call otherwise stays in
     * effect. A zone set on it, as formatTimeHhMm does, also persists for later callers.
     */
    public static final SimpleDateFormat sharedDateFormat = new SimpleDateFormat();

    /**
     * 获取当前时区的指定时间当天的零点时间
     * @param timeMillis 时间戳（毫秒）
     * @return 当天零点的时间戳（毫秒）
     */
    public static long getDayStartMillis(long timeMillis) {
        // Passes a null offset; the zone comes from TimeZone.getDefault inside
        // getDayStartMillisInZone.
        return getDayStartMillisInZone(timeMillis, null);
    }

    /**
     * 获取当前时间当天的零点时间
     * @param timeZoneOffset 时区偏移（未使用）
     * @return 当天零点的时间戳（毫秒）
     */
    @SuppressWarnings("unused")
    public static long getDayStartMillisNowInZone(String timeZoneOffset) {
        return getDayStartMillisInZone(getCurrentTimeMillis(), timeZoneOffset);
    }

    /**
     * 获取当前时间当天的零点时间
     * @return 当天零点的时间戳（毫秒）
     */
    public static long getTodayStartMillis() {
        return getDayStartMillisInZone(getCurrentTimeMillis(), null);
    }

    public static Calendar workCalendar;
    /**
     * Reassigns the static workCalendar on each call and returns local midnight of the same
     * calendar day in TimeZone.getDefault(). For example, 15:42 on some day becomes 00:00 on that
     * day.
     */
    public static long getDayStartMillisInZone(long timeMillis,
                                               @SuppressWarnings("unused") String timeZoneOffset) {
        workCalendar = Calendar.getInstance();
        workCalendar.setTimeZone(TimeZone.getDefault());
        workCalendar.setTime(new Date(timeMillis));

        // 调整到当天零点
        workCalendar.set(Calendar.HOUR_OF_DAY, 0);
        workCalendar.set(Calendar.MINUTE, 0);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);

        return workCalendar.getTime().getTime();
    }

    /**
     * 获取 day 所在周（Sunday 为一周起始）的起始 00:00 时间戳
     * @param timeMillis 时间戳（毫秒）
     * @return 当周起始时间戳（毫秒）
     */
    public static long getWeekStartMillis(long timeMillis) {
        return getWeekStartMillisInZone(timeMillis, null);
    }

    /**
     * 获取当前时间所在周（Sunday 为一周起始）的起始 00:00 时间戳
     * @return 当周起始时间戳（毫秒）
     */
    public static long getCurrentWeekStartMillis() {
        return getWeekStartMillisInZone(getCurrentTimeMillis(), null);
    }

    /**
     * 获取当前时间所在周（Sunday 为一周起始）的起始 00:00 时间戳
     * @param timeZoneOffset 时区偏移（未使用）
     * @return 当周起始时间戳（毫秒）
     */
    public static long getCurrentWeekStartMillisInZone(String timeZoneOffset) {
        return getWeekStartMillisInZone(getCurrentTimeMillis(), timeZoneOffset);
    }

    /**
     * 获取 day 所在周（Sunday 为一周起始）的起始 00:00 时间戳
     * @param timeMillis 时间戳（毫秒）
     * @return 当周起始时间戳（毫秒）
     */
    public static long getWeekStartMillisInZone(long timeMillis, String timeZoneOffset) {
        workCalendar = Calendar.getInstance();
        workCalendar.setTimeZone(TimeZone.getDefault());
        workCalendar.setFirstDayOfWeek(Calendar.SUNDAY); // 确保周起始是Sunday
        workCalendar.setTime(new Date(timeMillis));

        // 调整到周起始（Sunday）并设置时间为00:00
        workCalendar.set(Calendar.DAY_OF_WEEK, workCalendar.getFirstDayOfWeek());
        workCalendar.set(Calendar.HOUR_OF_DAY, 0);
        workCalendar.set(Calendar.MINUTE, 0);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);

        return workCalendar.getTimeInMillis();
    }

    /**
     * 按指定时区将时间偏移 dayOffset 天后格式化为 "yyyy-MM-dd HH:mm"
     */
    public static String getDateStringWithTimezone(long timeMillis, int dayOffset, String timeZoneOffset) {
        // Uses secondaryDateFormat, whose zone formatDateWithPatternInZone resets on its next
        // call. The day offset is added in the calendar's default zone, then the instant is
        // printed in the zone parsed from the offset. For example, "+5.5" prints wall time at
        // GMT+5:30.
        SimpleDateFormat sdf = secondaryDateFormat;
        sdf.applyPattern(FORMAT_YYYY_MM_DD_HH_MM);
        workCalendar = Calendar.getInstance();
        workCalendar.setTimeInMillis(timeMillis);
        sdf.setTimeZone(getTimeZoneFromString(timeZoneOffset));
        workCalendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return sdf.format(workCalendar.getTime());
    }

    /**
     * Strips zeros after the point, and drops the point when nothing remains: "12.500" gives
     * "12.5" and "3.000" gives "3". Null, and text without a point, come back unchanged.
     */
    public static String trimTrailingZeros(String original){
        if (original == null) {
            return null;
        }

        if (!original.contains(".")) {
            return original;
        }

        String [] temp = original.split("\\.");

        String deleted = temp[1].replaceAll("\\.?0*$","");
        deleted = deleted.replaceAll("\\.$","");
        deleted = deleted.trim();

        return temp[0] + (TextUtils.isEmpty(deleted) ? "": ("." + deleted));
    }

    public static float roundFloatToOneDecimal(float number) {
        return roundFloatToDigits(number, 1);
    }

    public static float roundFloatToDigits(float number, int decimalDigits) {
        String pattern = "%." + decimalDigits + "f";
        // Locale.ENGLISH keeps "." as the decimal separator so parseFloat can read the text back.
        // A comma-decimal locale would produce text parseFloat cannot read. Example: 3.14159f with
        // 2 digits formats to "3.14".
        String formatString = String.format(Locale.ENGLISH, pattern, number);
        return Float.parseFloat(formatString);
    }

    public static double roundToOneDecimal(double number) {
        // Same round trip through text: 2.46 formats to "2.5" and parses back as 2.5.
        String formatString = String.format(Locale.ENGLISH, "%.1f", number);
        return Double.valueOf(formatString);
    }

    public static double roundToTwoDecimals(double number) {
        String formatString = String.format(Locale.ENGLISH, "%.2f", number);
        return Double.valueOf(formatString);
    }

    /**
     * 四舍五入保留一位小数，整数值去掉小数部分，
     * 10.0  -> 10
     * 20.25 -> 20.3
     * @param value
     * @return
     */
    public static String formatDecimalTrimZero(Double value) {
        // 保留一位小数
        BigDecimal decimal = new BigDecimal(value);
        // new BigDecimal unboxes the Double, so a null value throws NullPointerException. 20.25 is
        // exact in binary, and HALF_UP takes it to 20.3.
        double roundedValue = decimal.setScale(1, RoundingMode.HALF_UP).doubleValue();

        // 整数值去掉小数部分，如 21.0 -> 21
        if (Math.round(roundedValue) - roundedValue == 0) {
            return String.valueOf((long) roundedValue);
        } else {
            return String.valueOf(roundedValue);
        }
    }

    /**
     * 格式化double -> String,保留一位小数
     * @param value
     * @return
     */
    public static String formatOneDecimal(Double value) {
        return String.format(Locale.ENGLISH,"%.1f", value);
    }

    /**
     * 格式化float保留一位小数
     * @param value
     * @return
     */
    public static String formatFloatOneDecimal(Float value) {
        return String.format(Locale.ENGLISH,"%.1f", value);
    }

    /**
     * 格式化去除小数点后面多余的0,如:10.0->10
     * @param value
     * @return
     */
    public static String formatFloatTrimmed(Float value) {
        // Whole values print through intValue, so 10.0f gives "10". Other values go through
        // DecimalFormat with its default half-even rounding and one fraction digit, so 3.25f gives
        // "3.2". The separator follows the default locale.
        if (value.intValue() - value.floatValue() == 0.0f) {
            return String.valueOf(value.intValue());
        } else {
            DecimalFormat df = new DecimalFormat("############.#");
            return df.format(value);
        }
    }

    public static String  getGmtOffsetNow() {
        TimeZone tz = TimeZone.getDefault();
        if (tz == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance(tz);
        // Reads the default zone's offset at the current instant, so daylight saving is included.
        // Trace for a zone at -3:30: -12600000 / 3600000 = -3 gives "-3". The remainder -1800000 /
        // 36000 = -50 becomes "5" once trailing zeros are stripped. The result "-3.5" then becomes
        // "GMT-03:30".
        int offsetMillis = tz.getOffset(calendar.getTimeInMillis());
        String offset = (offsetMillis >= 0 ? "+" : "-") + Math.abs(offsetMillis / 3600000);
        // Same hundredth-of-an-hour arithmetic as getUtcOffsetString. "+5.5" then reaches
        // toGmtOffsetLabel as 330 minutes and becomes "GMT+05:30", "+5.75" becomes "GMT+05:45".
        int minutePart = (offsetMillis % 3600000) / 36000;

        if (minutePart != 0) {
            offset = offset + "." + String.format(Locale.ROOT, "%02d", Math.abs(minutePart)).replaceAll("0+$", "");
        }

        return toGmtOffsetLabel(offset);
    }

    /**
     * 获取应用时区（未设置时为系统默认时区）的 GMT 偏移值（单位：小时，带正负号）
     * − 对于标准整点时区：返回纯小时（如北京 "+8"，芝加哥 "-6"）
     * − 对于非整点时区：返回带小数的小时（如印度 "+5.5"，尼泊尔 "+5.75"）
     * − 结果不带 "GMT" 前缀，方便直接用于计算或格式化
     * @return 格式化后的偏移字符串，时区为空时返回空字符串
     */
    public static String getUtcOffsetString() {
        // Prefers the application zone from AppContext and falls back to the device default;
        // getGmtOffsetNow reads the device default directly.
        TimeZone tz = AppContext.getTimeZone();
        if (tz == null) {
            tz = TimeZone.getDefault();
        }
        if (tz == null) {
            return "";
        }

        // 获取当前时刻的时区偏移量（毫秒），考虑夏令时
        Calendar calendar = Calendar.getInstance(tz);
        int offsetMillis = tz.getOffset(calendar.getTimeInMillis());

        // 计算整点部分（符号 + 整数小时）
        String hourPart = (offsetMillis >= 0 ? "+" : "-")
                + Math.abs(offsetMillis / 3600000); // 取整点小时值

        // 计算非整点部分（转换为百分之一小时，如30分钟→0.5，对应".5"；45分钟→".75"）
        int minutePart = (offsetMillis % 3600000) / 36000;

        // 组合结果：整点值 + 非整点部分（如"+8" + ".5" → "+8.5"）
        return hourPart + (minutePart == 0 ? "" : ("." + String.format(Locale.ROOT, "%02d", Math.abs(minutePart)).replaceAll("0+$", "")));
    }

    /**
     * 将小时偏移值转换为 GMT 格式（如 8 → GMT+08:00，-6.5 → GMT-06:30）
     * 偏移为 0 或正数时带 "+"，负数时带 "-"
     * @param offset 时区小时偏移值
     * @return GMT 格式字符串，解析失败时返回原值
     */
    public static String toGmtOffsetLabel(String offset) {
        try {
            // The (int) cast truncates toward zero: "+5.5" gives 330 minutes and "-6.5" gives
            // -390. Text that Float cannot parse, null included, falls into the catch and is
            // returned unchanged.
            int minutes = (int) (Float.parseFloat(offset) * 60);
            StringBuilder builder = new StringBuilder("GMT");
            NumberFormat format = new DecimalFormat("00");
            builder.append(minutes >= 0 ? "+" : "-");
            int abs = Math.abs(minutes);
            // DecimalFormat "00" pads both fields. The sign is chosen before abs, so "-0.5" (-30
            // minutes) still prints "GMT-00:30".
            builder.append(format.format(abs / 60)).append(":").append(format.format(abs % 60));
            Calendar.getInstance();
            new SimpleDateFormat(FORMAT_YYYY_SLASH_MM_SLASH_DD_HH_MM).setTimeZone(TimeZone.getTimeZone("GMT" + offset));
            return String.format("%s", builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return offset;
        }
    }

    /**
     * 将小时偏移值转换为 GMT 格式（如 8 → GMT+08:00，0 → GMT+00:00，-6.5 → GMT-06:30）
     *
     * @param hours 时区小时偏移值
     * @return GMT 格式字符串，解析失败时返回原值
     */
    public static String toGmtOffsetFromHours(String hours){
        try {
            // Same conversion as toGmtOffsetLabel. "0" gives 0 minutes, which counts as
            // non-negative, so "GMT+00:00"; "-6.5" gives "GMT-06:30".
            int time = (int) (Float.parseFloat(hours) * 60);
            NumberFormat format = new DecimalFormat("00");
            int abs = Math.abs(time);
            return "GMT" + (time >= 0 ? "+" : "-") + format.format(abs / 60) + ":"
                    + format.format(abs % 60);
        } catch (Exception e) {
            e.printStackTrace();
            return hours;
        }
    }

    /**
     * 获取指定日期零点偏移 days 天后的毫秒时间戳
     * @param date 日期
     * @param days 天数
     * @return 毫秒时间戳
     */
    public static long getDayOffsetMillis(Date date, int days) {
        // Clears the time first and then adds days in the default zone. add keeps the wall clock,
        // so the result stays at local midnight across a daylight-saving change. A negative days
        // value moves backward.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);

        return calendar.getTime().getTime();
    }

    /**
     * 获取指定日期零点偏移 weeks 周后的毫秒时间戳
     * @param date 日期
     * @param weeks 周数
     * @return 毫秒时间戳
     */
    public static long getWeekOffsetMillis(Date date, int weeks) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding WEEK_OF_MONTH moves in whole seven-day steps and carries across month ends.
        calendar.add(Calendar.WEEK_OF_MONTH, weeks);

        return calendar.getTime().getTime();
    }

    /**
     * 获取指定日期零点偏移 months 个月后的毫秒时间戳
     * @param date 日期
     * @param months 月数
     * @return 毫秒时间戳
     */
    public static long getMonthOffsetMillis(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Calendar clamps the day when the target month is shorter: the 31st plus one month lands
        // on the last day of a following 30-day month.
        calendar.add(Calendar.MONTH, months);

        return calendar.getTime().getTime();
    }

    /**
     * 获取指定日期零点偏移 years 年后的毫秒时间戳
     * @param years 年数
     * @return 毫秒时间戳
     */
    public static long getYearOffsetMillis(Date date,int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Likewise, the 29th of February plus one year lands on the 28th.
        calendar.add(Calendar.YEAR, years);

        return calendar.getTime().getTime();
    }

    /**
     * 获取指定日期所在月最后一天零点的毫秒时间戳
     * @param date 日期
     * @return 毫秒时间戳
     */
    public static long getEndOfMonthMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum accounts for the month and leap years, so a day in February yields the
        // 28th or the 29th.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 获取指定日期上个月最后一天零点再偏移 days 天后的毫秒时间戳
     * @param date 日期
     * @param days 天数
     * @return 毫秒时间戳
     */
    public static long getMonthOffsetStartMillis(Date date,int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The lenient calendar reads day 0 as the day before the 1st, which is the previous
        // month's last day. With days = 1 the result is 00:00 on the 1st of the date's own month.
        calendar.set(Calendar.DAY_OF_MONTH,0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime().getTime();
    }

    /**
     * 获取本周周日零点偏移 offset 天后的毫秒时间戳
     * @param offset 偏移天数
     * @return 毫秒时间戳
     */
    public static long getWeekStartOffsetMillis(int offset) {
        return getWeekStartOffsetMillisFromInZone(new Date(), offset, null);
    }

    public static long getWeekStartOffsetMillisInZone(int offset, String timeZoneOffset) {
        return getWeekStartOffsetMillisFromInZone(new Date(), offset, timeZoneOffset);
    }

    /**
     * 获取指定日期所在周周日零点偏移 offset 天后的毫秒时间戳
     * @param date 基准日期
     * @param offset 偏移天数
     * @return 毫秒时间戳
     */
    public static long getWeekStartOffsetMillisFrom(Date date,int offset) {
        return getWeekStartOffsetMillisFromInZone(date, offset, null);
    }

    /**
     * 获取指定日期所在周周日零点偏移 offset 天后的毫秒时间戳
     * @param date 基准日期
     * @param offset 偏移天数
     * @return 毫秒时间戳
     */
    public static long getWeekStartOffsetMillisFromInZone(Date date,int offset, @SuppressWarnings("unused") String timeZoneOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(date);
        // Follows the same Sunday rule as getWeekStartMillisInZone. Offset 6 then gives Saturday
        // 00:00 of that week, and offset 7 gives the next Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // 调整到周日
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, offset);

        return calendar.getTime().getTime();
    }

    /**
     * 获取今年第一天零点偏移 offset 个月后的毫秒时间戳
     * @param offset 偏移月数
     * @return 毫秒时间戳
     */
    public static long getYearStartOffsetMillis(int offset) {
        return getYearStartMonthOffsetMillisInZone(new Date(), offset, null);
    }

    public static long getYearStartOffsetMillisInZone(int offset, String timeZoneOffset) {
        return getYearStartMonthOffsetMillisInZone(new Date(), offset, timeZoneOffset);
    }

    /**
     * 获取指定日期所在年第一天零点偏移 offset 个月后的毫秒时间戳
     * @param date 基准时间
     * @param offset 偏移月数
     * @return 毫秒时间戳
     */
    public static long getYearStartMonthOffsetMillisInZone(Date date, int offset, String timeZoneOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(date);
        // Goes to 1 January at midnight, then adds months: offset 12 gives 1 January of the next
        // year, and -1 gives 1 December of the year before.
        calendar.set(Calendar.DAY_OF_YEAR, 1); // 设置为当前年的第一天
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.add(Calendar.MONTH, offset);

        return calendar.getTime().getTime();
    }

    /**
     * 获取往前 year 年那一年的第 0 天（即前一年最后一天）零点的毫秒时间戳
     * @param year 往前的年数
     * @return 毫秒时间戳
     */
    public static long getYearStartMillisYearsAgo(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Trace: with year 0 the current year stays, and its day 0 resolves to 31 December of the
        // previous year. With year 1 the result is 31 December two years back.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - year);

        calendar.set(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * With a context, the current time is cut back to today's midnight and compared with the
     * timestamp. An interval of 1 ms up to exactly one day returns resource 2132019999. Any
     * timestamp at or after today's midnight, future ones included, returns resource 2132019977.
     * Older timestamps, and every timestamp when context is null, become "MM/dd" within the
     * current year and "yyyy/MM/dd" otherwise.
     */
    public static String formatDateSmart(Context context, long timestamp) {
        sharedCalendar = Calendar.getInstance();
        sharedCalendar.setTimeInMillis(System.currentTimeMillis());
        if(context != null) {
            sharedCalendar.set(Calendar.HOUR_OF_DAY, 0);
            sharedCalendar.set(Calendar.MINUTE, 0);
            sharedCalendar.set(Calendar.SECOND, 0);
            sharedCalendar.set(Calendar.MILLISECOND, 0);

            long intervalPre = sharedCalendar.getTimeInMillis() - timestamp;
            if (intervalPre > 0L && intervalPre <= MILLIS_PER_DAY) {
                return context.getString(2132019999);
            } else if (intervalPre <= 0L) {
                return context.getString(2132019977);
            }
        }

        // 早于今天的日期
        int year = sharedCalendar.get(Calendar.YEAR);
        // The year was read before this line; with a null context sharedCalendar still holds the
        // current moment, so that year is the current one either way.
        sharedCalendar.setTimeInMillis(timestamp);
        if (sharedCalendar.get(Calendar.YEAR) != year) {
            sharedDateFormat.applyPattern(FORMAT_YYYY_SLASH_MM_SLASH_DD);
        } else {
            sharedDateFormat.applyPattern(FORMAT_MM_DD);
        }

        return sharedDateFormat.format(sharedCalendar.getTime());
    }

    // 格式化为“yyyy-MM-dd”，timeFlag 为 1 时取前一天，为 2 时取当月第一天
    public static String formatDateDayOffset(long millis, int timeFlag) {
        // With flag 1, the 1st becomes day 0, which the lenient calendar turns into the previous
        // month's last day. Flags other than 1 and 2 format the date unchanged.
        sharedDateFormat.applyPattern(FORMAT_YYYY_MM_DD);
        sharedCalendar = Calendar.getInstance();
        sharedCalendar.setTimeInMillis(millis);
        if (timeFlag == 1) {
            int day = sharedCalendar.get(Calendar.DAY_OF_MONTH);
            sharedCalendar.set(Calendar.DAY_OF_MONTH, day - 1);
        } else if (timeFlag == 2) {
            sharedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return sharedDateFormat.format(sharedCalendar.getTime());
    }

    public static long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    /**
     * 格式化时间戳，今天和昨天显示对应文字，将今年的日期转换为 MM/dd，超出今年的日期就转换为 yyyy/MM/dd
     * @param context 上下文
     * @param timestamp 时间戳
     * @return String
     */
    /** The moment as "yyyy-MM-dd HH:mm:ss" in the device's time zone, for log lines. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static String formatSmartDate(Context context, long timestamp) {
        return formatSmartDateWithYear(context, timestamp,false);
    }

    /**
     * Differs from formatDateSmart in two ways. Resource 2132019977 covers only timestamps from
     * today's midnight up to just before tomorrow's, so later future dates fall through to a date.
     * alwayisshowYear forces "yyyy/MM/dd" even within the current year.
     */
    public static String formatSmartDateWithYear(Context context, long timestamp,boolean alwayisshowYear) {
        sharedCalendar = Calendar.getInstance();
        sharedCalendar.setTimeInMillis(System.currentTimeMillis());

        if(context != null) {
            sharedCalendar.set(Calendar.HOUR_OF_DAY, 0);
            sharedCalendar.set(Calendar.MINUTE, 0);
            sharedCalendar.set(Calendar.SECOND, 0);
            sharedCalendar.set(Calendar.MILLISECOND, 0);

            long intervalPre = sharedCalendar.getTimeInMillis() - timestamp;
            // Trace: an interval of 0 (today's midnight) or -3600000 (01:00 today) passes, but
            // -86400000 (tomorrow's midnight) does not.
            if (intervalPre <= 0L && intervalPre > -86400000L) {
                return context.getString(2132019977);
            } else if (intervalPre > 0L && intervalPre <= MILLIS_PER_DAY) {
                return context.getString(2132019999);
            }
        }

        int year = sharedCalendar.get(Calendar.YEAR);
        sharedCalendar.setTimeInMillis(timestamp);
        if (sharedCalendar.get(Calendar.YEAR) != year || alwayisshowYear) {
            sharedDateFormat.applyPattern(FORMAT_YYYY_SLASH_MM_SLASH_DD);
        } else {
            sharedDateFormat.applyPattern(FORMAT_MM_DD);
        }

        return sharedDateFormat.format(sharedCalendar.getTime());
    }

    public static String formatMonthDay(long timestamp) {
        sharedDateFormat.applyPattern(FORMAT_MM_DD);
        sharedCalendar = Calendar.getInstance();
        sharedCalendar.setTimeInMillis(timestamp);

        return sharedDateFormat.format(sharedCalendar.getTime());
    }

    public static String formatMonthDayDash(long timestamp) {
        sharedDateFormat.applyPattern(FORMAT_MM_DASH_DD);
        sharedCalendar = Calendar.getInstance();
        sharedCalendar.setTimeInMillis(timestamp);

        return sharedDateFormat.format(sharedCalendar.getTime());
    }

    public static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String FORMAT_YYYY_MM = "yyyy-MM";
    public static final String FORMAT_MM_DASH_DD = "MM-dd";
    public static final String FORMAT_MM_DD = "MM/dd";
    public static final String FORMAT_YYYY = "yyyy";
    public static final String FORMAT_M = "M";

    public static final String FORMAT_YYYY_SLASH_MM = "yyyy/MM";
    public static final String FORMAT_YYYY_SLASH_MM_SLASH_DD = "yyyy/MM/dd";
    public static final String FORMAT_YYYY_SLASH_MM_SLASH_DD_HH_MM = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    public static final String FORMAT_MM_DD_HH_MM = "MM/dd HH:mm";
    public static final String FORMAT_MM_DD_HH_MM_SS = "MM/dd HH:mm:ss";
    public static final String FORMAT_MM_DASH_DD_HH_MM = "MM-dd HH:mm";

    public static final String FORMAT_HH_MM_24H = "HH:mm";
    /**
     * Lowercase "hh" is the 12-hour clock and carries no marker; getAmPmLabel supplies the
     * half-day text separately.
     */
    public static final String FORMAT_HH_MM = "hh:mm";
    public static final String FORMAT_HH_MM_SS = "HH:mm:ss";

    public static final String FORMAT_MM_SS = "mm:ss";

    public static final String UNIT_DAY = "day";
    public static final String UNIT_MONTH = "month";


    public static int getDayOfWeekIndex(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the index runs from 0 for Sunday to
        // 6 for Saturday.
        weekday = weekday - 1;
        if (weekday < 0 || weekday >= 7) {
            weekday = 0;
        }
        return weekday;
    }

    public static String getWeekdayName(Date day) {
        int index = getDayOfWeekIndex(day);
        return getWeekdayNameByIndex(index);
    }

    public static String getWeekdayNameByIndex(int index) {
        // Indexes a string array resource read through the application context. The index must lie
        // within the array; getWeekdayName passes 0 for Sunday.
        String[] weekdays = AppContext.getContext().getResources().getStringArray(2130903054);
        return weekdays[index];
    }

    public static int getMonthIndex(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        // Zero-based: January is 0 and December is 11.
        return cal.get(Calendar.MONTH);
    }

    public static int getYear(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        return cal.get(Calendar.YEAR);
    }

    public static int getDaysInMonth(Date day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        // Trace: any day in April moves to 1 April, then 1 May, then back one day to 30 April,
        // giving 30.
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String getAmPmLabel(Context context, long timeMills) {
        // A zero timestamp or a null context gives an empty string. Date.getHours uses the default
        // zone: hours 0 to 11 pick resource 2132019522, and 12 to 23 pick commonui_afternoon.
        if (timeMills == 0L || context == null) {
            return "";
        }

        sharedCalendar = Calendar.getInstance();
        sharedCalendar.setTimeInMillis(timeMills);
        Date date = sharedCalendar.getTime();
        int hour = date.getHours();
        return  (hour < 12) ? context.getResources().getString(2132019522) : context.getResources().getString(R.string.commonui_afternoon);
    }

    /**
     * Seven resource ids, chosen by index modulo 7 in getWeekdayString.
     */
    public static final int[] WEEKDAY_NAME_RES_IDS = new int[] { 2132019985, 2132019987, 2132019983, 2132019991, 2132019993, 2132019989, 2132019981 };
    public static String getWeekdayString(Context context, int weekdayIndex) {
        int weekdayId = WEEKDAY_NAME_RES_IDS[weekdayIndex % 7];
        return context.getString(weekdayId);
    }

    public static String getWeekdayStringOfMillis(Context context, long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // The raw DAY_OF_WEEK value from 1 to 7 is passed, so Sunday (1) selects element 1 and
        // Saturday (7) wraps to element 0. In getDayOfWeekIndex, by contrast, Sunday is 0.
        int weekdayIndex = cal.get(Calendar.DAY_OF_WEEK);
        return getWeekdayString(context, weekdayIndex);
    }

    public static long getSundayStartMillis(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(millis));
        // Steps back to the Sunday on or before the date, whatever the locale's first day of week.
        cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK)); // Calendar.SUNDAY为周日
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getSaturdayStartMillis(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(millis));
        // The Saturday chosen depends on the default locale's first day of week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // Calendar.SATURDAY为周六
        // With Sunday as the first day, a Wednesday moves forward to that week's Saturday. With
        // Monday first, a Sunday moves back one day to the preceding Saturday.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static String formatDateTimeShort(long millis) {
        sharedDateFormat.applyPattern(FORMAT_MM_DD_HH_MM);
        sharedCalendar = Calendar.getInstance();
        sharedCalendar.setTimeInMillis(millis);
        return sharedDateFormat.format(sharedCalendar.getTime());
    }

    public static String formatMinutesSeconds(long millis) {
        if (millis < 0L) {
            return "";
        } else {
            // Hours are dropped: 3725000 ms gives 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
            // so "02:05". Zero gives "00:00"; only negative input returns "".
            return padTwoDigits((int) (millis / 60000 % 60)) + ":" + padTwoDigits((int) (millis / 1000 % 60));
        }
    }

    public static String formatTimeHhMm(long millis) {
        if (millis == 0L) {
            return "";
        } else {
            sharedDateFormat.applyPattern(FORMAT_HH_MM_24H);
            sharedDateFormat.setTimeZone(TimeZone.getDefault());
            // DateFormat.format(Object) takes the boxed long as a Number of milliseconds. The zone
            // set on the line above stays on the shared format for later callers.
            return sharedDateFormat.format(millis);
        }
    }

    public static String formatTimeHhMm12(long millis) {
        if (millis == 0L) {
            return "";
        } else {
            sharedCalendar = Calendar.getInstance();
            sharedCalendar.setTimeInMillis(millis);
            sharedCalendar.setTimeZone(TimeZone.getDefault());
            // "hh" prints hours 1 to 12, so 13:05 comes out as "01:05". Setting the calendar's
            // zone after setTimeInMillis keeps the same instant.
            sharedDateFormat.applyPattern(FORMAT_HH_MM);
            return sharedDateFormat.format(sharedCalendar.getTime());
        }
    }

    public static long getNextHourOffsetMillis(long dateMillis, int offset) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(dateMillis));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // With seconds cleared, any remaining minutes round up to the next hour: 10:15:30 becomes
        // 11:00, while 10:00:45 stays 10:00. Offset days are added afterward.
        if (cal.get(Calendar.MINUTE) > 0) {
            cal.add(Calendar.HOUR, 1);
        }
        cal.set(Calendar.MINUTE, 0);
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return cal.getTime().getTime();
    }

    /**
     * Chains to formatRelativeTimeDetailed with no today label and a null offset.
     */
    public static String formatRelativeDateTime(Context context, long millis) {
        return formatRelativeTime(context, millis, null);
    }

    public static String formatRelativeDateShort(Context context, long millis) {
        return formatRelativeDateTime(context, millis);
    }

    public static boolean isChineseLocale() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        // Tests only the default locale's language code, so any country or script variant of "zh"
        // passes.
        if (lang.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isChineseNumber(String string) {
        if (string == null)
            return false;

        // matches() requires the whole string to fit the pattern.
        return chineseNumberPattern.matcher(string).matches();
    }

    public static boolean isEmailLike(String string) {
        if(string == null)
            return false;

        // Checks only a length up to 100 and the presence of "@" and "." in any order, so "a.b@c"
        // passes.
        return  string.length() <= 100 && string.contains("@") && string.contains(".");
    }

    public static boolean isNonNull(String text) {
        return text != null;
    }

    public static boolean isValidName(String name) {
        if (name == null)
            return false;

        Matcher m = namePattern.matcher(name);
        Matcher mEnd  =nameEndPattern.matcher(name);
        // Both patterns must match the entire name.
        return m.matches() && mEnd.matches();
    }

    public static boolean isPhoneNumber(String str) {
        // The length must be exactly 11 before numberPattern is tried on the whole string.
        if (str == null || str.length() != 11)
            return false;

        Matcher m = numberPattern.matcher(str);

        return m.matches();
    }

    public static boolean isSignedInteger(String value) {
        if (TextUtils.isEmpty(value))
            return false;

        // Only a leading minus is allowed: "-12" passes, but "+12" and "1.0" fail. The pattern is
        // compiled on every call.
        String pattern = "^-?\\d+$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(value);
        return m.matches();
    }

    public static boolean isUnsignedDigits(String value) {
        if (TextUtils.isEmpty(value))
            return false;

        // Accepts ASCII digits only; a sign, space or point fails.
        String pattern = "[0-9]+";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(value);
        return m.matches();
    }

    public static boolean isNotNullValue(String text) {
        return text != null;
    }

    public static Pattern passwordPattern = RegexUtil.INSTANCE.getMPwdFormatPattern();
    //判断是否符合密码规则
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password))
            return false;

        // Null or empty fails before matching; otherwise the whole password must match
        // passwordPattern.
        Matcher m = passwordPattern.matcher(password);
        return m.matches();
    }

    public static Pattern posDevServiceNamePattern = RegexUtil.INSTANCE.getMPosDevServiceNameFormatPattern();
    //判断是否符合服务名规则
    public static boolean isPosDevServiceName(String text) {
        boolean result = false;
        if(null == text){
            return false;
        }
        // Null returns false; otherwise the whole text must match.
        Matcher m = posDevServiceNamePattern.matcher(text);
        if(m.matches()){
            result = true;
        }
        return result;
    }

    /**
     * 姓名格式规则
     *
     */

    public static Pattern namePattern = RegexUtil.INSTANCE.getMNamePattern();

    public static Pattern nameEndPattern = RegexUtil.INSTANCE.getMNameEndPattern();

    /***
     * 判断s是否包含中文.
     *
     * @param s
     * @return boolean
     */
    public static boolean containsChinese(String s) {
        // find succeeds on a match anywhere, so one matching character is enough. The argument
        // must be non-null.
        Matcher matcher = chinesePattern.matcher(s);
        if (matcher.find())
            return true;
        return false;
    }

    /**
     * Static fields are initialized in declaration order when the class loads, before outside
     * callers can reach any method, so the methods above may use these patterns.
     */
    public static Pattern chineseNumberPattern = RegexUtil.INSTANCE.getMChiNumPattern();
    public static Pattern numberPattern = RegexUtil.INSTANCE.getMNumPattern();
    public static Pattern numberValuePattern = RegexUtil.INSTANCE.getMNumValuePattern();

    public static Pattern scientificNotationPattern = RegexUtil.INSTANCE.getMScientificNotationPattern();

    public static Pattern chinesePattern = RegexUtil.INSTANCE.getChinesePattern();

    public static boolean isValidNumberValue(String value) {
        if(value == null||value.isEmpty())
            return false;

        Matcher m;
        //判断是否包含各种不合法字符
        m = numberValuePattern.matcher(value);
        // After the empty check, a whole-string match against numberValuePattern is the only test.
        if (!m.matches()) {
            return false;
        }

        return true;
    }

    public static boolean isValidPositiveInt(String value) {
        if (value == null || value.isEmpty())
            return false;

        //判断是否包含各种不合法字符
        Matcher m = numberPattern.matcher(value);
        if (!m.matches()) {
            return false;
        }

        //判断每个字符串，首位不能为0
        Pattern p = Pattern.compile("[1-9][0-9]*");
        m = p.matcher(value);
        if(!m.matches()){
            return false;
        }

        //判断数值是否超出int数值
        if (value.length() > 10 || Long.valueOf(value) <= Integer.MIN_VALUE || Long.valueOf(value) >= Integer.MAX_VALUE) {
            return false;
        }

        return true;
    }

    public  static  boolean isScientificNotation(String value){
        if(TextUtils.isEmpty(value))
            return  false;
        Matcher m = scientificNotationPattern.matcher(value);
        return m.matches();
    }

    public static long getCurrentTimeMillis() {
        return new Date().getTime();
    }

    public static String formatRelativeTime(Context context, long time, String timeZoneOffset) {
        return formatRelativeTimeDetailed(context, time, false, timeZoneOffset);
    }

    /**
     * 非今年显示 yyyy-MM-dd；今天显示 HH:mm（showTodayLabel 为 true 时前面加上“今天”）；
     * 昨天显示“昨天 HH:mm”；其余显示 MM/dd HH:mm。结果末尾带一个空格
     */
    public static String formatRelativeTimeDetailed(Context context, long time, boolean showTodayLabel, String timeZoneOffset) {
        // A zero time gives "". Both calendars use the default zone. Days are compared by
        // DAY_OF_YEAR within one year, so a time on 31 December seen on 1 January prints as
        // yyyy-MM-dd, not with the yesterday label. Later days of the current year fall to "MM/dd
        // HH:mm".
        if (time == 0L) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        workCalendar = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR);
        int thisYear = now.get(Calendar.YEAR);
        workCalendar.setTimeZone(TimeZone.getDefault());
        workCalendar.setTimeInMillis(time);
        int day = workCalendar.get(Calendar.DAY_OF_YEAR);
        int year = workCalendar.get(Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat();
        format.setTimeZone(TimeZone.getDefault());
        String result;
        if (year != thisYear) {
            format.applyPattern(FORMAT_YYYY_MM_DD);
            result = format.format(workCalendar.getTime());
        } else if (day == today) {
            format.applyPattern(FORMAT_HH_MM_24H);
            String hourMinute = format.format(workCalendar.getTime());
            result = showTodayLabel
                    ? String.format("%s %s", context.getResources().getString(2132019977), hourMinute)
                    : hourMinute;
        } else if (today - day == 1) {
            format.applyPattern(FORMAT_HH_MM_24H);
            String hourMinute = format.format(workCalendar.getTime());
            result = String.format("%s %s", context.getResources().getString(2132019999), hourMinute);
        } else {
            format.applyPattern(FORMAT_MM_DD_HH_MM);
            result = format.format(workCalendar.getTime());
        }
        // Every non-empty result ends with a single space.
        return String.format("%s ", result);
    }

    /**
     * Trace: "+5.5" splits into "+5" and "5", so hours = 0.5. GMT+5 has raw offset 18000000;
     * adding 1800000 gives 19800000, which is +5:30. "-3.5" subtracts instead and gives -12600000.
     * Without a fraction, pieces[1] throws inside the try and hours stays 0. An ID TimeZone cannot
     * read yields GMT.
     */
    public static TimeZone parseTimeZoneOffset(String utcOffset) {
        if (utcOffset == null) {
            return TimeZone.getDefault();
        }

        String[] pieces = utcOffset.split("\\.");
        float hours = 0;
        try {
            hours = Float.valueOf("0." + pieces[1]);
        } catch (Exception e) {}

        TimeZone timeZone = TimeZone.getTimeZone("GMT" + pieces[0]);
        if (pieces[0].startsWith("-")) {
            timeZone.setRawOffset((int) (timeZone.getRawOffset() - hours * 60 * 60 * 1000));
        } else {
            timeZone.setRawOffset((int) (timeZone.getRawOffset() + hours * 60 * 60 * 1000));
        }

        return timeZone;
    }

    public static TimeZone getTimeZoneFromString(String utcOffset) {
        if(TextUtils.isEmpty(utcOffset)){
             return TimeZone.getDefault();
        }
        // Trace: "+8" becomes "GMT+8". Text containing "GMT" is passed to TimeZone unchanged.
        // "+5.75" splits into "+5" and "75", and 0.75*60 = 45 gives the ID "GMT+5:45".
        if(!utcOffset.contains(".") && !utcOffset.contains("GMT")){
           return TimeZone.getTimeZone("GMT" + utcOffset);
        }
        if(utcOffset.contains("GMT")){
            return TimeZone.getTimeZone(utcOffset);
        }
        String[] pieces = utcOffset.split("\\.");
        float hours = 0;
        try{
            hours = Float.valueOf("0." + pieces[1]);
        }catch (Exception e){

        }

        return TimeZone.getTimeZone("GMT" + pieces[0] + ":" +(int)(hours*60));
    }

    /**
     * The end comes from adding one calendar day, which keeps 12:00 wall time, so across a
     * daylight-saving change the range lasts 23 or 25 hours.
     */
    public static long[] getNoonRangeMillis(long dayMillis) {
        // 获取当前时区的日历
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dayMillis); // 设置为指定日期的时间戳（毫秒）

        // 1. 获取当天中午时间戳（12:00:00.000）
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startNoonMillis = cal.getTimeInMillis(); // 开始时间戳（当天中午）

        // 2. 获取第二天中午时间戳（次日12:00:00.000）
        cal.add(Calendar.DAY_OF_MONTH, 1); // 日期加1天（处理月末/年末自动进位）
        long endNoonMillis = cal.getTimeInMillis(); // 结束时间戳（次日中午）

        // 返回开始和结束时间戳（毫秒）
        return new long[]{startNoonMillis, endNoonMillis};
    }

    /**
     * Built the same way as getNoonRangeMillis, with 20:00 as the boundary. The start is 20:00 on
     * dayMillis's local date, which comes before dayMillis when, for example, dayMillis is 21:00.
     */
    public static long[] getEveningRangeMillis(long dayMillis) {
        // 获取当前时区的日历（自动对应手机设置的时区）
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dayMillis); // 设置为指定日期的时间戳（毫秒）

        // 1. 获取当天 20:00:00.000 时间戳（晚上8点整）
        cal.set(Calendar.HOUR_OF_DAY, 20); // 24小时制，20点=晚上8点
        cal.set(Calendar.MINUTE, 0);       // 分钟置0
        cal.set(Calendar.SECOND, 0);       // 秒置0
        cal.set(Calendar.MILLISECOND, 0);  // 毫秒置0
        long startEveningMillis = cal.getTimeInMillis(); // 开始时间戳（当天晚8点）
        // 2. 获取第二天 20:00:00.000 时间戳（次日晚8点整）
        cal.add(Calendar.DAY_OF_MONTH, 1); // 日期加1天
        long endEveningMillis = cal.getTimeInMillis(); // 结束时间戳（次日晚8点）
        // 返回开始和结束时间戳（毫秒）
        return new long[]{startEveningMillis, endEveningMillis};
    }

    public static boolean isSignedDouble(String text) {
        if (text == null)
            return false;

        // An optional minus, digits, then an optional fraction: "1.5" and "-2" pass, while ".5",
        // "1." and "1e3" fail.
        String pattern = "-?[0-9]+(\\.?[0-9]+)?";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(text);
        if (m.matches())
            return true;
        return false;
    }

    public static final int WIDTH_6 = 6;
    public static final int WIDTH_8 = 8;
    public static final int WIDTH_16 = 16;

    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    /**
     * Returns true at the first UTF-16 unit outside the XML 1.0 character ranges, such as U+0001
     * or U+FFFE. Tab, newline and carriage return are allowed. Null, or text where every unit
     * passes, gives false.
     */
    public static boolean containsIllegalXmlChar(String input) {
        if (input == null)
            return false;

        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c == '\0') return true; // 0x00
            if (c == '\t') continue; // 0x09
            if (c == '\n') continue; // 0x0A
            if (c == '\r') continue; // 0x0D
            if (c >= 0x20 && c <= 0xD7FF) continue;
            if (c >= 0xE000 && c <= 0xFFFD) continue;
            if (c >= 0x10000 && c <= 0x10FFFF) continue;
            // A well-formed surrogate pair is accepted as one character by stepping i past its low
            // half.
            if (Character.isHighSurrogate(c) && i + 1 < chars.length && Character.isLowSurrogate(chars[i + 1])) {
                i++;
                continue;
            }

            // The check works on UTF-16 units. A surrogate half that is not part of a valid pair
            // lies in 0xD800 to 0xDFFF, outside every accepted range, so it returns true.
            return true;
        }
        return false;
    }

    // 将 UTF-8 编码的不换行空格（0xC2 0xA0）替换为普通空格
    public static String replaceNonBreakingSpace(String original) {
        byte[] bs = new byte[] {-62, -96};
        try {
            String nonBreakingSpace = new String(bs, "utf-8");
            // replaceAll treats the decoded text as a regular expression and replaces every
            // occurrence.
            return original.replaceAll(nonBreakingSpace, " ");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return original;
    }

    public static String toHexTwoDigits(int value) {
        // Values 0 to 15 gain a leading zero, so 10 gives "0a", and 255 gives "ff". Larger values
        // give more digits, and negatives give eight digits, such as "ffffffff" for -1. Letters
        // are lowercase.
        if (value < 0 || value >= 16) {
            return Integer.toHexString(value);
        } else {
            return "0" + Integer.toHexString(value);
        }
    }

    public static String formatDateWithPattern(long date, String pattern) {
        return formatDateWithPatternInZone(date, pattern, null);
    }

    public static String formatDateWithPatternInZone(long date, String pattern, @SuppressWarnings("unused") String timeZoneOffset) {
        // Resets the zone to the default on every call, clearing whatever zone
        // getDateStringWithTimezone left on this shared object. applyPattern throws
        // IllegalArgumentException for invalid pattern syntax.
        secondaryDateFormat.applyPattern(pattern);
        secondaryDateFormat.setTimeZone(TimeZone.getDefault());
        return secondaryDateFormat.format(date);
    }

    /**
     * Format date to "yyyy/MM/dd HH:mm"
     */
    public static String formatDateTimeSlash(long date) {
        sharedDateFormat.applyPattern(FORMAT_YYYY_SLASH_MM_SLASH_DD_HH_MM);
        sharedCalendar = Calendar.getInstance();
        sharedCalendar.setTimeInMillis(date);
        return sharedDateFormat.format(sharedCalendar.getTime());
    }

    /**
     * A second shared formatter, so pattern and zone changes made through it leave
     * sharedDateFormat untouched.
     */
    public static final SimpleDateFormat secondaryDateFormat = new SimpleDateFormat();


    /**
     * Trace: 'B' gives 66 - 55 = 11, 'f' gives 102 - 87 = 15, and '7' gives 55 - 48 = 7.
     */
    public static int hexCharToInt(char c){
        // Only '0' to '9', uppercase 'A' to 'F' (65 to 70) and lowercase 'a' to 'f' (97 to 102)
        // are mapped. Any other character is taken as c - 48.
        if(c >= 65 && c <= 70) return c - 55;
        else if(c >= 97 && c <= 102) return c - 87;
        else                return c - 48;
    }

    /**
     * Accumulates digit by digit: "1F" gives 1, then 1*16 + 15 = 31. An empty string gives 0. More
     * than eight hex digits overflow int and wrap, and characters outside the hex set still
     * contribute c - 48.
     */
    public static int parseHexString(String hexString){
        int n = 0;
        for(int i=0;i<hexString.length();i++){
            n *= 16;
            int temp = hexCharToInt(hexString.charAt(i));
            n += temp;
        }
        return n;
    }

    public static double parseDoubleOrDefault(String string) {
        // Null or non-matching text gives -1, so an input of "-1" cannot be told apart from a
        // rejected one.
        if (isSignedDouble(string)) {
            return Double.parseDouble(string);
        } else {
            return -1;
        }
    }

    public static int parseUnsignedIntOrZero(String s) {
        if (isUnsignedDigits(s)) {
            // A digit string above 2147483647 passes isUnsignedDigits, but Integer.parseInt then
            // throws NumberFormatException.
            return Integer.parseInt(s, 10);
        }
        return 0;
    }

    public static int parseSignedIntOrZero(String s) {
        // Likewise, a value outside the int range throws NumberFormatException instead of
        // returning 0.
        if (isSignedInteger(s)) {
            return Integer.parseInt(s, 10);
        }
        return 0;
    }

    public static long parseUnsignedLongOrZero(String s) {
        if (isUnsignedDigits(s)) {
            // Digit strings above Long.MAX_VALUE throw NumberFormatException in the same way.
            return Long.parseLong(s, 10);
        }
        return 0;
    }

    public static int millisToDays(long millis) {
        // Integer division truncates toward zero: 1.5 days in millis gives 1, and -1.5 days gives
        // -1.
        return  (int) (millis/(60 * 60 * 24 * 1000));
    }

}
