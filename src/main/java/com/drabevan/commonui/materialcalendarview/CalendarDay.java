/*
 * Wraps a LocalDate so calendar code passes days as values: equality, hashing and range checks all
 * go through the date. The constructor is private and every factory ends in from(LocalDate), which
 * turns a null date into a null day rather than throwing.
 */
package com.drabevan.commonui.materialcalendarview;

import org.threeten.bp.LocalDate;

/** One day of the calendar (month 1-12). */
public final class CalendarDay {
    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay from(LocalDate date) {
        // Null in, null out; MaterialCalendarView's getters rely on this for unset bounds and no
        // selection.
        return date == null ? null : new CalendarDay(date);
    }

    /** month 1-12 */
    public static CalendarDay from(int year, int month, int day) {
        // LocalDate.of throws DateTimeException for an impossible day, such as day 31 of April,
        // instead of rolling over.
        return from(LocalDate.of(year, month, day));
    }

    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    public LocalDate getDate() {
        return date;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    /** Whether this day lies between min and max, both included; a null bound is open. */
    public boolean isInRange(CalendarDay min, CalendarDay max) {
        return (min == null || !date.isBefore(min.date)) && (max == null || !date.isAfter(max.date));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}
