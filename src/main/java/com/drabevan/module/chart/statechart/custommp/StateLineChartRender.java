/*
 * Draws the state chart's line data and its touch highlights on top of the library's line
 * renderer. drawLinear draws one path for a single-colored set, or one short segment per entry
 * when the set has several colors, dashing segments whose LogEntity asks for it. drawHighlighted
 * and drawHighlightLines draw a vertical marker line between the left-axis values 1 and 0 rather
 * than over the full content height. linePoints, linePath and highlightPath are scratch objects
 * that every draw call reuses and overwrites.
 */
package com.drabevan.module.chart.statechart.custommp;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.common.ChartConstants;

/**
 *
 * Use for draw vertical highlight line from y = 1 to y = 0
 */
public class StateLineChartRender extends LineChartRenderer {
    /**
     * path that is used for drawing highlight-lines
     */
    public Path highlightPath = new Path();

    /**
     * Reused path for the single-color branch of drawLinear; it is reset before each build.
     */
    public Path linePath = new Path();

    /**
     * Scratch array of x,y pairs that is converted to pixels in place; drawLinear grows it on
     * demand and never shrinks it.
     */
    public float[] linePoints = new float[4];

    /**
     * Dash pattern for segments whose LogEntity has isDrawDash set; it is built once in the
     * constructor.
     */
    public DashPathEffect dashEffect = null;

    public StateLineChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Round joins round the corners of the single path drawn for single-colored sets.
        mRenderPaint.setStrokeJoin(Paint.Join.ROUND);
        dashEffect = new DashPathEffect(new float[]{ChartConstants.DASH_LINE_LENGTH, ChartConstants.DASH_GAP_LENGTH}, 0);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ChartData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = (ILineDataSet) lineData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }

            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set)) {
                continue;
            }

            // Y is taken at value 1 times the animation phase, not at the entry's y, so the marker
            // and the horizontal line sit at the top of the 0 to 1 band and follow the y
            // animation.
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(
                    e.getX(), mAnimator.getPhaseY() * 1.0f);

            // Places the marker anchor at the touched pixel x, one pixel below that level.
            high.setDraw(high.getXPx(), (float) pix.y + 1);
            drawHighlightLines(c, high.getXPx(), (float) pix.y, set);
        }
    }

    /**
     * draw vertical line by highlightX
     * draw horizon line by highlightY
     */
    @Override
    public void drawHighlightLines(Canvas c, float highlightX, float highlightY, ILineScatterCandleRadarDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());

        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        LineChart lineChart;

        // Assumes the chart is a LineChart; otherwise the cast throws ClassCastException.
        lineChart = (LineChart) mChart;

        // vertical
        if (set.isVerticalHighlightIndicatorEnabled()) {
            highlightPath.reset();
            float height = Math.abs(mViewPortHandler.getContentRect().top - mViewPortHandler.getContentRect().bottom);

            // The vertical line is computed from the left axis range whatever the set's axis
            // dependency.
            float heightProportion = lineChart.getAxisLeft().getAxisMaximum()
                    - lineChart.getAxisLeft().getAxisMinimum();
            // Example: with axis min -0.5, max 1.5, content top 10 and bottom 210 (height 200),
            // the range is 2. startY is 10 + 0.5 / 2 * 200 = 60 and stopY is 210 - 0.5 / 2 * 200 =
            // 160, the pixel rows of values 1 and 0.
            float startY = (lineChart.getAxisLeft().getAxisMaximum() - 1) / heightProportion * height;
            startY = mViewPortHandler.contentTop() + startY;

            float stopY = height * (0 - lineChart.getAxisLeft().getAxisMinimum())
                    / heightProportion;
            stopY = (mViewPortHandler.contentBottom()) - stopY;

            float startX = highlightX;
            float stopX = highlightX;

            highlightPath.moveTo(startX, startY);
            highlightPath.lineTo(stopX, stopY);
            c.drawPath(highlightPath, mHighlightPaint);
        }

        // horizontal
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            highlightPath.reset();
            // The horizontal line spans the content width at the highlight's pixel y.
            highlightPath.moveTo(mViewPortHandler.contentLeft(), highlightY);
            highlightPath.lineTo(mViewPortHandler.contentRight(), highlightY);
            c.drawPath(highlightPath, mHighlightPaint);
        }
    }


    @Override
    public void drawLinear(Canvas c, ILineDataSet dataSet) {
        int entryCount = dataSet.getEntryCount();

        boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // Stepped mode needs four points per pair, a horizontal piece then a vertical one; linear
        // mode needs two.
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        Canvas canvas = null;

        // if the data-set is dashed, draw on bitmap-canvas
        if (dataSet.isDashedLineEnabled()) {
            // mBitmapCanvas is the library's offscreen canvas. The fill below still goes straight
            // to c.
            canvas = mBitmapCanvas;
        } else {
            canvas = c;
        }

        mXBounds.set(mChart, dataSet);

        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }

        // more than 1 color
        if (dataSet.getColors().size() > 1) {

            // Holds one segment: 8 floats for linear, 16 for stepped. A larger array left over
            // from the other branch is kept.
            if (linePoints.length <= pointsPerEntryPair * 2) {
                linePoints = new float[pointsPerEntryPair * 4];
            }

            // Each entry is drawn in its own drawLines call so it can have its own color and dash
            // effect.
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                Entry e = dataSet.getEntryForIndex(j);

                if (e == null) {
                    continue;
                }
                linePoints[0] = e.getX();
                linePoints[1] = e.getY() * phaseY;

                // For the last visible entry, the segment collapses to a single point.
                if (j < mXBounds.max) {

                    Entry next = dataSet.getEntryForIndex(j + 1);

                    if (next == null) {
                        break;
                    }

                    // Stepped mode draws a horizontal piece from (x1, y1) to (x2, y1), then a
                    // vertical piece from (x2, y1) to (x2, y2).
                    if (isDrawSteppedEnabled) {
                        linePoints[2] = next.getX();
                        linePoints[3] = linePoints[1];
                        linePoints[4] = linePoints[2];
                        linePoints[5] = linePoints[3];
                        linePoints[6] = next.getX();
                        linePoints[7] = next.getY() * phaseY;
                    } else {
                        linePoints[2] = next.getX();
                        linePoints[3] = next.getY() * phaseY;
                    }
                } else {
                    linePoints[2] = linePoints[0];
                    linePoints[3] = linePoints[1];
                }

                trans.pointValuesToPixel(linePoints);

                // Entries are in x order, so the first segment that starts past the right edge
                // ends drawing.
                if (!mViewPortHandler.isInBoundsRight(linePoints[0])) {
                    break;
                }

                // make sure the lines don't do shitty things outside
                // bounds
                if (mViewPortHandler.isInBoundsLeft(linePoints[2])
                        && (mViewPortHandler.isInBoundsTop(linePoints[1]) || mViewPortHandler
                        .isInBoundsBottom(linePoints[3]))) {

                    // Reached only if the segment ends right of the left edge and either its start
                    // is not above the content top or its end is not below the content bottom. The
                    // color index j follows the entry.
                    mRenderPaint.setColor(dataSet.getColor(j));

                    // The paint is shared, so the effect is set per segment; the else branch
                    // clears a dash left by the previous entry.
                    LogEntity logEntity = (LogEntity) dataSet.getEntryForIndex(j).getData();
                    if (logEntity != null && logEntity.isDrawDash()) {
                        mRenderPaint.setPathEffect(dashEffect);
                    } else {
                        mRenderPaint.setPathEffect(null);
                    }

                    if (isDrawSteppedEnabled) {
                        // Pushes each stepped piece 2 px past both of its ends, so neighbouring
                        // segments drawn in separate calls overlap at their corners. Which
                        // vertical end moves down depends on whether the step rises or falls in
                        // pixels.
                        linePoints[0] -= 2.0f;
                        linePoints[2] += 2.0f;
                        if (linePoints[5] > linePoints[7]) {
                            linePoints[5] += 2.0f;
                            linePoints[7] -= 2.0f;
                        } else {
                            linePoints[5] -= 2.0f;
                            linePoints[7] += 2.0f;
                        }
                    }

                    // Draws 4 floats (one line) in linear mode or 8 floats (two lines) in stepped
                    // mode, from the start of the array.
                    canvas.drawLines(linePoints, 0, pointsPerEntryPair * 2,
                            mRenderPaint);
                }
            }
        } else { // only one color per dataset

            // Room for every entry: entryCount * pointsPerEntryPair points of two floats each,
            // allocated at twice that size.
            if (linePoints.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2) {
                linePoints = new float[Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4];
            }

            Entry e1, e2; //previous:e1    current:e2
            e1 = dataSet.getEntryForIndex(mXBounds.min);

            if (e1 != null) {

                int j = mXBounds.min;
                int count = 0;

                while (j <= mXBounds.range + mXBounds.min) {

                    // Each visible entry emits a pair running from its predecessor to itself. The
                    // entry at index 0 pairs with itself, giving a zero-length piece.
                    e1 = dataSet.getEntryForIndex(j == 0 ? 0 : (j - 1));
                    e2 = dataSet.getEntryForIndex(j);

                    if (e1 == null || e2 == null) {
                        j++;
                        continue;
                    }

                    linePoints[count++] = e1.getX();
                    linePoints[count++] = e1.getY() * phaseY;

                    // Stepped example with (0, 1) then (5, 0): the pair adds (0, 1), (5, 1), (5,
                    // 1), (5, 0), a horizontal run followed by a drop.
                    if (isDrawSteppedEnabled) {
                        linePoints[count++] = e2.getX();
                        linePoints[count++] = e1.getY() * phaseY;
                        linePoints[count++] = e2.getX();
                        linePoints[count++] = e1.getY() * phaseY;
                    }

                    linePoints[count++] = e2.getX();
                    linePoints[count++] = e2.getY() * phaseY;
                    j++;
                }

                if (count > 0) {
                    trans.pointValuesToPixel(linePoints);

                    // Number of floats to walk: (range + 1) entries times pointsPerEntryPair
                    // points times two coordinates.
                    int size = Math.max((mXBounds.range + 1)
                            * pointsPerEntryPair, pointsPerEntryPair) * 2;

                    mRenderPaint.setColor(dataSet.getColor());

                    linePath.reset();

                    linePath.moveTo(linePoints[0], linePoints[1]);

                    // Stops at the first point whose pixel x is left of the one before it, so the
                    // path only moves rightward.
                    for (int i = 2; i < size; i += 2) {

                        if (linePoints[i] < linePoints[i - 2])
                            break;

                        linePath.lineTo(linePoints[i], linePoints[i + 1]);
                    }
                    canvas.drawPath(linePath, mRenderPaint);

                }
            }
        }

        // Clears the per-segment dash effect so it does not carry over to later drawing with the
        // shared paint.
        mRenderPaint.setPathEffect(null);
    }
}
