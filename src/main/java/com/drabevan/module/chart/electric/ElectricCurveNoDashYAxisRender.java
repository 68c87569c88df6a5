/*
 * Spaces Y-axis labels evenly from min to max, draws each distinct label text once, and leaves out
 * the grid line of any row whose label was a repeat. drawYLabels records repeated entry indexes in
 * skippedLabelIndexes; renderGridLines skips those rows, clears the set, then draws a solid axis
 * line along the content bottom. Both methods read the entry arrays that computeLabelValues fills.
 */
package com.drabevan.module.chart.electric;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用电曲线图的Y轴Render：轴线不用虚线绘制，标签去重
 */
public class ElectricCurveNoDashYAxisRender extends YAxisRenderer {

    /**
     * Entry indexes whose label repeated an earlier one; filled by drawYLabels and emptied by
     * renderGridLines.
     */
    public Set<Integer> skippedLabelIndexes = new HashSet<>();

    public ElectricCurveNoDashYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the two given extremes.
     */
    @Override
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);

        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }

        // labelCount equal steps give labelCount + 1 entries including both ends: min 0, max 100
        // and 4 labels give interval 25 and entries 0, 25, 50, 75, 100.
        double interval = range / (double) labelCount;

        computeLabelValues(min, max, interval, labelCount);
    }

    private void computeLabelValues(float min, float max, double interval, int labelCount) {
        int n = labelCount + 1;

        mAxis.mEntryCount = n;
        double first = min;
        // The array only grows; mEntryCount, not its length, says how many slots are valid.
        if (mAxis.mEntries.length < n) {
            mAxis.mEntries = new float[n];
        }

        for (int i = 0; i < n; i++) {
            // turn -0.0 into 0.0
            if (first == 0.0)
                first = 0.0;

            // An IAlgorithmFormatter maps each step value through getComputedValue before it is
            // stored, while the running value keeps advancing from the unmapped value.
            if (mAxis.getValueFormatter() instanceof IAlgorithmFormatter) {
                IAlgorithmFormatter algorithmFormatter = (IAlgorithmFormatter) mAxis.getValueFormatter();
                mAxis.mEntries[i] = (algorithmFormatter.getComputedValue(first));
            } else {
                mAxis.mEntries[i] = ((float) first);
            }

            first += interval;
        }

        // An interval of 0.25 gives ceil(0.602) = 1 decimal; any interval of 1 or more gives 0.
        if (interval < 1) {
            mAxis.mDecimals = ((int) Math.ceil(-Math.log10(interval)));
        } else {
            mAxis.mDecimals = (0);
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < n) {
                // add more space
                mAxis.mCenteredEntries = new float[n];
            }

            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * 绘制横向网格线，跳过标签重复的行，再绘制不带虚线的轴线
     */
    @Override
    public void renderGridLines(Canvas c) {

        if (!mYAxis.isEnabled())
            return;

        if (mYAxis.isDrawGridLinesEnabled()) {

            int clipRestoreCount = c.save();
            c.clipRect(getGridClippingRect());

            float[] positions = getTransformedPositions();

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            Path gridLinePath = mRenderGridLinesPath;
            gridLinePath.reset();

            // positions holds x,y pairs, so i/2 is the entry index, the same index drawYLabels
            // records for a repeated label.
            for (int i = 0; i < positions.length; i += 2) {
                if(skippedLabelIndexes.isEmpty() || !skippedLabelIndexes.contains(i/2))
                    c.drawPath(linePath(gridLinePath, i, positions), mGridPaint);

                gridLinePath.reset();
            }

            // Clearing here means the set only holds indexes recorded since the previous grid
            // pass.
            if(!skippedLabelIndexes.isEmpty())
                skippedLabelIndexes.clear();

            // The axis line is drawn solid but keeps the grid colour and width.
            mGridPaint.setPathEffect(null);

            c.drawPath(createAxisLinePath(gridLinePath), mGridPaint);

            c.restoreToCount(clipRestoreCount);
        }

        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled()
                ? 0
                : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : mYAxis.mEntryCount - 1;

        List<String> valueList = new ArrayList<>();
        // draw
        for (int i = from; i < to; i++) {

            String text = mYAxis.getFormattedLabel(i);
            // Repeats are detected by formatted text, so distinct values that format to the same
            // string draw only the first.
            if(!valueList.contains(text))
            {
                valueList.add(text);
                c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            }
            else {
                // 重复的标签不绘制，记下下标以便跳过对应的网格线
                skippedLabelIndexes.add(i);
            }

        }
    }

    /**
     * 横跨整个图表宽度的轴线
     */
    public Path createAxisLinePath(Path outputPath) {

        // Runs from the view's left edge to the content right plus the right offset; the caller's
        // path is appended to and returned.
        outputPath.moveTo(0f, mViewPortHandler.contentBottom());
        outputPath.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), mViewPortHandler.contentBottom());

        return outputPath;

    }
}
