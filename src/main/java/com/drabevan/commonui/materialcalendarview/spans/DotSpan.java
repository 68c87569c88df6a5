/*
 * Draws a filled circle centred horizontally on a text line and hanging just below its baseline,
 * as a line background span.
 */
package com.drabevan.commonui.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class DotSpan implements LineBackgroundSpan
{

    public static final float DEFAULT_RADIUS = 3;

    public final float radius;
    public final int color;

    public DotSpan() {
        radius = DEFAULT_RADIUS;
        color = 0;
    }

    public DotSpan(int color) {
        radius = DEFAULT_RADIUS;
        this.color = color;
    }

    public DotSpan(float radius) {
        this.radius = radius;
        color = 0;
    }

    public DotSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(
            Canvas canvas, Paint paint,
            int left, int right, int top, int baseline, int bottom,
            CharSequence charSequence,
            int start, int end, int lnum
    ) {
        final int oldColor = paint.getColor();
        // A color of 0 keeps the paint's current colour; the old colour is put back after drawing
        // so later text using the same paint is unaffected.
        if (color != 0) {
            paint.setColor(color);
        }
        // The centre sits one radius below the baseline, so the circle's top touches it: radius 3
        // and baseline 20 give centre y 23.
        canvas.drawCircle((left + right) / 2, baseline + radius, radius, paint);
        paint.setColor(oldColor);
    }
}
