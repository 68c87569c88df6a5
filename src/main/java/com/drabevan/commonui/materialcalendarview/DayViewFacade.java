package com.drabevan.commonui.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** What a decorator sets for a day: disabled or not, spans drawn with its number and a background. */
public final class DayViewFacade {
    boolean daysDisabled;
    final List<Object> spans = new ArrayList<>();
    Drawable background;

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }
}
