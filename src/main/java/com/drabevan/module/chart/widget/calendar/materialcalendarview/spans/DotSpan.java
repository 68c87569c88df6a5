/*
 * Draws a filled circle centred below a line of text as a line background span, used to mark
 * calendar days. A color of 0 keeps the paint's current color.
 */
package com.drabevan.module.chart.widget.calendar.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Span to draw a dot under a calendar day
 */
public class DotSpan implements LineBackgroundSpan {

    /**
     * The radius goes straight to drawCircle in canvas pixels and is not scaled by screen density.
     */
    public static final float DEFAULT_RADIUS = 3;
    public final float radius;
    public final int color;

    public DotSpan() {
        this(DEFAULT_RADIUS, 0);
    }

    public DotSpan(final int color) {
        this(DEFAULT_RADIUS, color);
    }

    public DotSpan(final float radius) {
        this(radius, 0);
    }

    public DotSpan(final float radius, final int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint,
                               int left, int right,
                               int top, int baseline, int bottom,
                               CharSequence charSequence,
                               int start, int end, int lineNum) {


        // The paint is shared with the text drawing, so its color is saved here and restored after
        // the circle so later text is not tinted.
        final int originalColor = paint.getColor();
        // The centre x is (left + right) / 2 with integer division, and the centre y is radius
        // below bottom, so the dot's top edge touches the line's bottom.
        if (color != 0) {
            paint.setColor(color);
        }
        // 画点
        canvas.drawCircle(((left + right) / 2), (bottom + radius), radius, paint);
        paint.setColor(originalColor);
    }
}
