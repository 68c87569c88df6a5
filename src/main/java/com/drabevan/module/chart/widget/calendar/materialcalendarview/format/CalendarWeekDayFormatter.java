/*
 * Labels each weekday with its short display name in the default locale, read on every call, e.g.
 * "Mon" for MONDAY in English.
 */
package com.drabevan.module.chart.widget.calendar.materialcalendarview.format;

import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

public final class CalendarWeekDayFormatter implements WeekDayFormatter {
    @Override
    public CharSequence formatDayOfWeek(final DayOfWeek day) {
        return day.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}
