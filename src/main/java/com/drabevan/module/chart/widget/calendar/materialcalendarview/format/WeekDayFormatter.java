package com.drabevan.module.chart.widget.calendar.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/**
 * Interface definition for a callback to be invoked when the weekday labels are drawn.
 */
public interface WeekDayFormatter {

    /**
     * Default formatter implementation.
     */
    WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter();

    /**
     * Format the day of the week labels.
     */
    CharSequence formatDayOfWeek(DayOfWeek day);
}
