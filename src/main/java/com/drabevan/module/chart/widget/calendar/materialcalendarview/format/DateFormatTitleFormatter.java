/*
 * Builds each calendar page title from that page's CalendarDay with a DateTimeFormatter. The
 * default uses TITLE_PATTERN, a standalone full month name followed by a four-digit year, in the
 * locale current at construction.
 */
package com.drabevan.module.chart.widget.calendar.materialcalendarview.format;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

public class DateFormatTitleFormatter implements TitleFormatter {

    public final DateTimeFormatter formatter;

    public DateFormatTitleFormatter() {
        this(DateTimeFormatter.ofPattern(TITLE_PATTERN));
    }

    public DateFormatTitleFormatter(final DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence formatTitle(final CalendarDay day) {
        return formatter.format(day.getDate());
    }

}
