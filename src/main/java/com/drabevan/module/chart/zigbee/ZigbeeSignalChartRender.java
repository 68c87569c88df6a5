/*
 * Line renderer that replaces the highlight drawing. The vertical line runs from a top point
 * derived from the axis maximum and the axis's last limit line down to the content bottom. The
 * horizontal line spans the full content width at the touched y. Both lines reuse one Path, which
 * is reset before each line is built.
 */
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

    @Override
    public void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        // set color and stroke-width
        mHighlightPaint.setColor(set.getHighLightColor());
        // Color, width and dash are read from the data set on every call, because one highlight
        // paint serves every set.
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        // draw highlighted lines (if enabled)
        if (set.isVerticalHighlightIndicatorEnabled()) {
            // 当前y的值占总高率
            AxisBase axis = mChart.getAxis(set.getAxisDependency());
            // Only the last limit line is used, so the axis needs at least one. With none, get(-1)
            // throws IndexOutOfBoundsException.
            LimitLine limitLine = (LimitLine) axis.getLimitLines().get(axis.getLimitLines().size() - 1);
            // The start y is pix * 4 * mViewPortHandler.contentBottom(), which is (axis.getAxisMaximum() - limitLine.getLimit()) * 4. For
            // example, v 100 and r 80 give 80.
            float pix = (axis.getAxisMaximum() - limitLine.getLimit()) / mViewPortHandler.contentBottom();
            // draw vertical
            highlightPath.reset();
            highlightPath.moveTo(x, (pix * 4) * mViewPortHandler.contentBottom());
            // The lower end is always the content bottom, whatever the data value at x, so only
            // the top end depends on the limit.
            highlightPath.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(highlightPath, mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            // draw horizontal
            highlightPath.reset();
            highlightPath.moveTo(mViewPortHandler.contentLeft(), y);
            highlightPath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(highlightPath, mHighlightPaint);
        }
    }
}
