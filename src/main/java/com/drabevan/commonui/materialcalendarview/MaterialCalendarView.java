/*
 * Builds a fixed grid once in the constructor: a row of seven weekday names, then six rows of
 * seven day cells, all TextViews. Every setting change and every tap calls render, which rewrites
 * the whole grid from currentMonth, the selection, the bounds and the decorators, so no cell keeps
 * state between renders. Month moves go through setCurrentDate, which tells the month listener
 * only on a real change.
 */
package com.drabevan.commonui.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A month grid (weeks from Sunday): the month in view can be moved back and forward up to the
 * maximum date's month, decorators can disable or mark days, and tapping an enabled day selects it.
 */
public class MaterialCalendarView extends LinearLayout {
    /** Taps select the tapped day; any other mode (0) leaves the selection to the code. */
    public static final int SELECTION_MODE_SINGLE = 1;

    /**
     * Six weeks fit any month: a 31-day month starting on Saturday needs offset 6 + 31 = 37 cells,
     * reaching the sixth row.
     */
    private static final int ROWS = 6;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final LinearLayout weekDays;
    /**
     * Always the first of a month; setCurrentDate keeps it so, and render takes the weekday offset
     * from it.
     */
    private LocalDate currentMonth = LocalDate.now().withDayOfMonth(1);
    private LocalDate selectedDate;
    private LocalDate maximumDate;
    private LocalDate minimumDate;
    private boolean topbarVisible = true;
    private int dateTextAppearance;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekDays = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            // Two letters of the enum constant's name, such as SU, whatever the device locale.
            name.setText(DayOfWeek.SUNDAY.plus(i).name().substring(0, 2));
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekDays);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                // Raw pixels, not dp.
                day.setPadding(0, 12, 0, 12);
                row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row);
        }
        render();
    }

    /** The calendar's settings, changed through edit() ... commit(). */
    public State state() {
        return new State();
    }

    public final class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public final class StateBuilder {
        /**
         * Starts from the current bounds and weekday visibility, so commit changes only what was
         * set on the builder.
         */
        private LocalDate min = minimumDate;
        private LocalDate max = maximumDate;
        private boolean showWeekDays = weekDays.getVisibility() == VISIBLE;

        public StateBuilder setMinimumDate(LocalDate date) {
            min = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            max = date;
            return this;
        }

        /** Kept for the callers: the month in view is always kept, not restored from a cache. */
        public StateBuilder setCacheCalendarPositionEnabled(boolean enabled) {
            return this;
        }

        public StateBuilder setShowWeekDays(boolean show) {
            showWeekDays = show;
            return this;
        }

        /**
         * Leaves the month in view as it is; its days outside the new bounds just render disabled.
         */
        public void commit() {
            minimumDate = min;
            maximumDate = max;
            weekDays.setVisibility(showWeekDays ? VISIBLE : GONE);
            render();
            // The grid of a range is laid out anew: its month is told again, as a paged calendar re-selects its page.
            if (monthListener != null && minimumDate != null && maximumDate != null) monthListener.onMonthChanged(MaterialCalendarView.this, getCurrentDate());
        }
    }

    public CalendarDay getMaximumDate() {
        return CalendarDay.from(maximumDate);
    }

    public CalendarDay getMinimumDate() {
        return CalendarDay.from(minimumDate);
    }

    /** The first day of the month in view. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(currentMonth);
    }

    /**
     * Any day of a month picks that whole month; a null date is ignored. The grid is redrawn even
     * when the month stays the same.
     */
    public void setCurrentDate(LocalDate date) {
        if (date == null) return;
        LocalDate month = date.withDayOfMonth(1);
        boolean changed = !month.equals(currentMonth);
        currentMonth = month;
        render();
        if (changed && monthListener != null) monthListener.onMonthChanged(this, getCurrentDate());
    }

    public CalendarDay getSelectedDate() {
        return CalendarDay.from(selectedDate);
    }

    public void setSelectedDate(LocalDate date) {
        selectedDate = date;
        render();
    }

    public void setSelectedDate(CalendarDay day) {
        setSelectedDate(day == null ? null : day.getDate());
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        render();
    }

    public void goToNext() {
        LocalDate next = currentMonth.plusMonths(1);
        // Allowed while the next month's first day is on or before the maximum: with the maximum
        // on May 15, April moves to May, but May cannot move to June.
        if (maximumDate == null || !next.isAfter(maximumDate)) setCurrentDate(next);
    }

    public void goToPrevious() {
        LocalDate previous = currentMonth.minusMonths(1);
        // The previous month's last day must be on or after the minimum, so a month with at least
        // one day in range is allowed: with the minimum on March 10, April moves to March, March
        // cannot move to February.
        if (minimumDate == null || !previous.plusMonths(1).minusDays(1).isBefore(minimumDate)) setCurrentDate(previous);
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    public void setTopbarVisible(boolean visible) {
        topbarVisible = visible;
    }

    public boolean getTopbarVisible() {
        return topbarVisible;
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    /** Lays the month out from its first Sunday-started week; days of other months stay empty. */
    private void render() {
        // getValue is 1 for Monday to 7 for Sunday, so % 7 gives Sunday 0 and Saturday 6; a month
        // starting on Wednesday gets 3, putting day 1 in column 3.
        int offset = currentMonth.getDayOfWeek().getValue() % 7;
        int length = currentMonth.lengthOfMonth();
        for (int r = 0; r < ROWS; r++) {
            // Child 0 is the weekday row, so day rows start at child 1.
            LinearLayout row = (LinearLayout) getChildAt(r + 1);
            for (int c = 0; c < 7; c++) {
                TextView cell = (TextView) row.getChildAt(c);
                // With offset 3, cell (0, 3) is day 1 and cell (1, 0) is day 5.
                int dayOfMonth = r * 7 + c - offset + 1;
                if (dayOfMonth < 1 || dayOfMonth > length) {
                    cell.setText("");
                    cell.setEnabled(false);
                    cell.setOnClickListener(null);
                    continue;
                }
                final LocalDate date = currentMonth.withDayOfMonth(dayOfMonth);
                CalendarDay day = CalendarDay.from(date);
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator decorator : decorators) {
                    // Decorators share one facade in the order added, so a later one replaces an
                    // earlier background or selection, spans accumulate, and any one can disable
                    // the day.
                    if (decorator.shouldDecorate(day)) decorator.decorate(facade);
                }
                boolean outOfRange = (maximumDate != null && date.isAfter(maximumDate))
                        || (minimumDate != null && date.isBefore(minimumDate));
                // A day disabled by a decorator or outside the bounds gets no click listener and
                // shows light grey.
                boolean enabled = !facade.daysDisabled && !outOfRange;
                SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
                for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Zero means no appearance; setTextColor below runs afterwards and overrides any
                // colour the appearance sets.
                if (dateTextAppearance != 0) cell.setTextAppearance(dateTextAppearance);
                cell.setText(text);
                cell.setEnabled(enabled);
                boolean selected = date.equals(selectedDate);
                cell.setSelected(selected);
                cell.setTextColor(!enabled ? Color.LTGRAY : selected ? Color.WHITE : Color.BLACK);
                // Selected days use the decorator's selection drawable, else the solid blue;
                // unselected ones use the decorator background, else transparent.
                if (selected && facade.selection != null) cell.setBackground(facade.selection);
                else if (selected || facade.background == null) cell.setBackgroundColor(selected ? 0xFF2AB0F2 : Color.TRANSPARENT);
                else cell.setBackground(facade.background);
                // A null listener also clears one left on this cell by an earlier render.
                cell.setOnClickListener(enabled && selectionMode == SELECTION_MODE_SINGLE ? v -> {
                    selectedDate = date;
                    // Redrawn before the listener runs, so it sees the new selection; tapping the
                    // selected day again keeps it selected.
                    render();
                    if (dateListener != null) dateListener.onDateSelected(this, CalendarDay.from(date), true);
                } : null);
            }
        }
    }
}
