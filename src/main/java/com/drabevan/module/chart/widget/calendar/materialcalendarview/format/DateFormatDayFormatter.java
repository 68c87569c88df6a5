/*
 * Turns a calendar day into the text of its cell with a threeten DateTimeFormatter. The
 * no-argument constructor builds the formatter from DAY_PATTERN in the default locale at
 * construction time.
 */
package com.drabevan.module.chart.widget.calendar.materialcalendarview.format;

import androidx.annotation.NonNull;

import com.drabevan.commonui.materialcalendarview.CalendarDay;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

public class DateFormatDayFormatter implements DayFormatter {

    public final DateTimeFormatter formatter;

    public DateFormatDayFormatter() {
        this(DateTimeFormatter.ofPattern(DAY_PATTERN, Locale.getDefault()));
    }

    public DateFormatDayFormatter(@NonNull final DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    @NonNull
    public String formatDay(@NonNull final CalendarDay day) {
        // getDate() supplies the LocalDate. With the default "d" pattern the day of month has no
        // padding, so the fifth becomes "5".
        return formatter.format(day.getDate());
    }
}
