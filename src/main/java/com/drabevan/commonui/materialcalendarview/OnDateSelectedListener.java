package com.drabevan.commonui.materialcalendarview;

/** Hears a day tapped in the calendar (or set as selected by the code that calls it). */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
