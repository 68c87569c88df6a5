package com.drabevan.commonui.materialcalendarview;

/** Hears the month in view change (date is its first day). */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
