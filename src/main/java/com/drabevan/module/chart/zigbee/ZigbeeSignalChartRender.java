package com.drabevan.module.chart.zigbee;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ZigbeeSignalChartRender extends LineChartRenderer {

    public Path highlightPath = new Path();

    public ZigbeeSignalChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * The vertical line's start is derived from the axis's last limit line.
     */
    @Override
    public void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        // set color and stroke-width
        d.setColor(set.k1());
        d.setStrokeWidth(set.O0());
        d.setPathEffect(set.d1());
        // draw highlighted lines (if enabled)
        if (set.B()) {
            // 当前y的值占总高率
            AxisBase axis = i.f(set.C0());
            // The axis needs at least one limit line. With an empty list, get(-1) throws.
            LimitLine limitLine = (LimitLine) axis.D().get(axis.D().size() - 1);
            // The start y is pix * 4 * a.f(), which is (axis.v() - limitLine.r()) * 4. For
            // example, v 100 and r 80 give 80.
            float pix = (axis.v() - limitLine.r()) / a.f();
            // draw vertical
            highlightPath.reset();
            highlightPath.moveTo(x, (pix * 4) * a.f());
            highlightPath.lineTo(x, a.f());
            c.drawPath(highlightPath, d);
        }
        if (set.n1()) {
            // draw horizontal
            highlightPath.reset();
            highlightPath.moveTo(a.h(), y);
            highlightPath.lineTo(a.i(), y);
            c.drawPath(highlightPath, d);
        }
    }
}
