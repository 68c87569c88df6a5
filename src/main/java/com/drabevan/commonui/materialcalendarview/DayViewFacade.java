package com.drabevan.commonui.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** What a decorator sets for a day: disabled or not, spans drawn with its number, a background and a selected background. */
public final class DayViewFacade {
    boolean daysDisabled;
    final List<Object> spans = new ArrayList<>();
    Drawable background;
    Drawable selection;

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    /** Drawn behind the day while it is the selected one. */
    public void setSelectionDrawable(Drawable drawable) {
        selection = drawable;
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }
}
