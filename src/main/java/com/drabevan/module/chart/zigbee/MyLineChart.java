/*
 * Line chart that first paints a colored rectangle and then the chart on top of it, and skips all
 * chart drawing when no data sets are loaded. setMarkerBackground stores the rectangle and color
 * and requests a redraw, and onDraw paints them first.
 */
package com.drabevan.module.chart.zigbee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

public class MyLineChart extends LineChart {
    public String logTag = "MyLineChart";

    public RectF markerRect;
    public int markerColor;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarkerBackground(RectF rect, int backgroundColor) {
        markerRect = rect;
        markerColor = backgroundColor;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no rectangle set, an empty one is drawn and covers nothing. markerColor starts at
        // 0, which is fully transparent.
        if (markerRect == null) {
            markerRect = new RectF(0, 0, 0, 0);
        }
        Paint paint = new Paint();
        paint.setColor(markerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        canvas.drawRect(markerRect, paint);

        // When mData is null or has no data sets, only the background is drawn.
        if (mData == null || ((LineData) mData).getDataSets().size() == 0) {
            return;
        }

        // The chart content is drawn after the rectangle, so it paints over it.
        super.onDraw(canvas);
    }
}
