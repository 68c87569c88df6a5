/*
 * Draws a horizontal storage bar over a light background: a used segment from the left edge, then
 * an other segment directly after it, each sized by its share of the total. The values come from
 * XML attributes at construction or from setValues, which also requests a redraw. freeValue is
 * computed but not drawn; the free share shows as the remaining background.
 */
package com.drabevan.module.camera.ui.memoryspacecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evririo.aqaralife.R;

public class MemoryPercentView extends View {
    public float totalValue;
    public float usedValue;
    public float otherValue;
    public float freeValue;
    public int backgroundColor = Color.parseColor("#F5F5F5");
    public int otherColor = Color.parseColor("#AACEF9");
    public int usedColor = Color.parseColor("#5FA7FE");
    public Paint paint;

    public MemoryPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_MemoryPercentView);
        totalValue = ta.getFloat(R.styleable.lm_camera_MemoryPercentView_sdcard_total, 0);
        usedValue = ta.getFloat(R.styleable.lm_camera_MemoryPercentView_sdcard_used, 0);
        otherValue = ta.getFloat(R.styleable.lm_camera_MemoryPercentView_sdcard_other, 0);
        // The free share is derived from the other values; for example, total 64, used 20 and
        // other 10 give 34.
        freeValue = totalValue - usedValue - otherValue;
        paint = new Paint();
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setAntiAlias(true);
        setClipToOutline(true);
        ta.recycle();
    }

    public void setValues(float totalValue, float usedValue, float otherValue) {
        this.totalValue = totalValue;
        this.usedValue = usedValue;
        this.otherValue = otherValue;
        this.freeValue = totalValue - usedValue - otherValue;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        canvas.drawColor(backgroundColor);
        int usedEndX = 0;
        if (usedValue > 0) {
            paint.setColor(usedColor);
            // The width is viewWidth times the used share, so 300 px at 20 of 64 gives 93 px after
            // truncation. A nonzero share that truncates to 0 is widened to 1 px so it stays
            // visible.
            usedEndX = (int) (viewWidth * (usedValue / totalValue));
            if (usedEndX == 0 && usedValue > 0) {
                usedEndX = 1;
            }
            canvas.drawRect(0, 0, usedEndX, viewHeight, paint);
        }
        if (otherValue > 0) {
            paint.setColor(otherColor);
            int otherStartX = usedEndX;
            // Despite its name, this value is the segment's width, which is added to its start.
            // Unlike the used segment, the other segment gets no 1 px minimum.
            int otherEndX = (int) (viewWidth * (otherValue / totalValue));
            canvas.drawRect(otherStartX, 0, otherStartX + otherEndX, viewHeight, paint);
        }
    }
}
