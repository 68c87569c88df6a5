package com.drabevan.module.chart.widget.calendar.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/** What a decorator sets for a day: disabled or not, and spans drawn with its number. */
public final class DayViewFacade {
    boolean daysDisabled;
    final List<Object> spans = new ArrayList<>();

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }
}
