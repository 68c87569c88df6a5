package com.drabevan.external.utils

import java.util.TimeZone

/**
 * Account, name and time-zone formats. Time zones travel to and from the cloud as "GMT+08:00".
 */
object FormatUtils {
    /** Just enough of an e-mail address to tell it from a phone number. */
    @JvmStatic
    fun isEmailEasy(text: String?): Boolean = text != null && text.contains("@") && text.contains(".")

    @JvmStatic
    fun isChiMobileNO(text: String?): Boolean = com.drabevan.external.utils.isChiMobileNO(text)

    @JvmStatic
    fun isPosDevServiceFormatValid(text: CharSequence?): Boolean =
        text != null && RegexUtil.mPosDevServiceNameFormatPattern.matcher(text).matches()

    /** The zone's current offset as "GMT+08:00". */
    @JvmStatic
    fun getCurrentTimezoneOffset(timeZone: TimeZone): String {
        val minutes = timeZone.getOffset(System.currentTimeMillis()) / 60000
        val abs = Math.abs(minutes)
        return String.format("GMT%s%02d:%02d", if (minutes < 0) "-" else "+", abs / 60, abs % 60)
    }

    /** The zone of a cloud offset such as "GMT+08:00" (or a zone id); GMT when it cannot be read. */
    @JvmStatic
    fun getCurrentTZ(timeZone: String): TimeZone = TimeZone.getTimeZone(timeZone.trim())

    /** "GMT+08:00" shown as "GMT+8", "GMT+05:30" as "GMT+5:30". */
    @JvmStatic
    fun parseCloudTimeZoneToWithoutTimeDetail(timeZone: String): String {
        val m = Regex("^(?:GMT|UTC)?\\s*([+-])(\\d{1,2})(?::?(\\d{2}))?").find(timeZone.trim()) ?: return timeZone
        val (sign, hours, minutes) = m.destructured
        val h = hours.toInt()
        return if (minutes.isEmpty() || minutes == "00") "GMT$sign$h" else "GMT$sign$h:$minutes"
    }

    /** The integer value of text, 0 when it is not one. */
    @JvmStatic
    fun formatInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
