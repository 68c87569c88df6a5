package com.drabevan.commonui.materialcalendarview;

/** Changes how the days it selects are shown. */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
