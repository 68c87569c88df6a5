/*
 * Draws the bars and touch highlights of the state chart on top of the charting library's bar
 * renderer. initBuffers creates one StateBarBuffer per data set. drawDataSet fills the matching
 * buffer with value-space rectangles, converts them to pixels and paints each visible one.
 * drawHighlighted paints a thin fixed-width band at the touched x. The buffers array is indexed by
 * data set position, so it has to be rebuilt whenever the number of data sets changes.
 */
package com.drabevan.module.chart.statechart.custommp;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.drabevan.module.chart.common.ChartConstants;

/**
 * Bar renderer for the state chart: bars are filled by StateBarBuffer and
 * highlights are drawn with a fixed width.
 */
public class StateBarChartRender extends BarChartRenderer {


    public StateBarChartRender(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

    }

    @Override
    public void drawHighlighted(Canvas canvas, Highlight[] indices) {
        ChartData barData = mChart.getBarData();

        for (Highlight high : indices) {

            IBarDataSet set = (IBarDataSet) barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            // Rounding DOWN picks the entry at or before the highlighted x, which is the bar that
            // starts left of the touch because each bar reaches to the next entry.
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY(), DataSet.Rounding.DOWN);

            if (!isInBoundsX(e, set))
                continue;

            Transformer trans = mChart.getTransformer(set.getAxisDependency());

            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());

            // A stack index only counts when the entry really holds stacked values.
            boolean isStack = high.getStackIndex() >= 0 && e.isStacked() ? true : false;

            final float y1;
            final float y2;

            if (isStack) {
                // Full-bar highlighting covers the whole stack, from its positive sum down to
                // minus its negative sum. Otherwise only the touched segment's range is covered.
                if (mChart.isHighlightFullBarEnabled()) {
                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();
                } else {
                    Range range = e.getRanges()[high.getStackIndex()];
                    y1 = range.from;
                    y2 = range.to;
                }

            } else {
                y1 = e.getY();
                y2 = 0.f;
            }

            // Uses the highlight's x rather than the entry's, so the band sits at the touched
            // position.
            prepareHighlightRect(high.getX(), y1, y2, trans);

            setHighlightDrawPos(high, mBarRect);
            canvas.drawRect(mBarRect, mHighlightPaint);
        }
    }

    @Override
    public void initBuffers() {
        ChartData barData = mChart.getBarData();
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = (IBarDataSet) barData.getDataSetByIndex(i);
            // Four floats per rectangle, and StateBarBuffer writes one rectangle per stack
            // segment: 30 entries with stacks of 3 give 360 floats.
            mBarBuffers[i] = new StateBarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    barData.getDataSetCount(), set.isStacked());
        }
    }

    @Override
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        BarBuffer buffer = mBarBuffers[index];
        // Phases and inversion must be set before feed, which reads them while writing rectangles.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        // Converts the rectangles in place from value space to pixels.
        trans.pointValuesToPixel(buffer.buffer);

        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        for (int j = 0; j < buffer.size(); j += 4) {

            // Bars whose right edge lies left of the view are skipped. The first bar that starts
            // past the right edge ends the loop, which relies on x growing along the buffer.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }

            if (!isSingleColor) {
                // j / 4 is the rectangle number, so with stacks the color index counts segments,
                // not entries.
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }

            if (dataSet.getGradientColor() != null) {

                GradientColor grad = dataSet.getGradientColor();

                // The gradient runs vertically from the rectangle's bottom float (j + 3) to its
                // top float (j + 1).
                mRenderPaint.setShader(new LinearGradient(
                        buffer.buffer[j], buffer.buffer[j + 3],
                        buffer.buffer[j], buffer.buffer[j + 1],
                        grad.getStartColor(), grad.getEndColor(),
                        Shader.TileMode.MIRROR));
            }

            // When both a single gradient and a gradient list are set, this second shader replaces
            // the first.
            if (dataSet.getGradientColors() != null) {

                mRenderPaint.setShader(new LinearGradient(
                        buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        dataSet.getGradientColor(j / 4).getStartColor(),
                        dataSet.getGradientColor(j / 4).getEndColor(),
                        Shader.TileMode.MIRROR));
            }

            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                    buffer.buffer[j + 3], mRenderPaint);

            // The border is stroked over the filled rectangle using the same pixel coordinates.
            if (drawBorder) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mBarBorderPaint);
            }
        }

    }

    @Override
    public void setHighlightDrawPos(Highlight high, RectF bar) {
        // The marker anchor sits at the band's left edge, one pixel below its top.
        high.setDraw(bar.left, bar.top + 1);
    }

    /**
     * Fixed width
     */
    public void prepareHighlightRect(float x, float y1, float y2, Transformer trans) {
        // The rectangle starts with zero width. After the transform, its right edge is placed
        // HIGHLIGHT_BAR_WIDTH pixels right of the left edge, so the band keeps the same pixel
        // width at any zoom.
        mBarRect.set(x, y1, x, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
        mBarRect.right = mBarRect.left + ChartConstants.HIGHLIGHT_BAR_WIDTH;
    }
}
