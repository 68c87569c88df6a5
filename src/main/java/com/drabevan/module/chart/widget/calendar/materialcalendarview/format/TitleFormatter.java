package com.drabevan.module.chart.widget.calendar.materialcalendarview.format;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

/**
 * Interface definition for a callback to be invoked when the calendar title changes.
 */
public interface TitleFormatter {

    /**
     * "LLLL" is the standalone full month name and "yyyy" the year of era.
     */
    String TITLE_PATTERN = "LLLL yyyy";

    /**
     * Default formatter implementation.
     */
    TitleFormatter DEFAULT = new DateFormatTitleFormatter();

    /**
     * Format the title of each calendar page, based on the CalendarDay representing that page.
     */
    CharSequence formatTitle(CalendarDay day);
}
