package com.drabevan.module.chart.widget.calendar.materialcalendarview.format;

import androidx.annotation.NonNull;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

/**
 * Interface definition for a callback to be invoked when a particular date is to be formatted.
 */
public interface DayFormatter {

    /**
     * "d" is the unpadded day of month: the 5th renders "5", the 15th "15".
     */
    String DAY_PATTERN = "d";

    /**
     * Default formatter implementation.
     */
    DayFormatter DEFAULT = new DateFormatDayFormatter();

    /**
     * Format a specific day.
     */
    @NonNull
    String formatDay(@NonNull CalendarDay day);
}
