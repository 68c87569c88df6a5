/*
 * Replaces the library's label positions with a fixed grid. With a positive granularity, labels
 * fall every granularity units from the first grid point at or above min, the grid is shifted by
 * stickyOffset, and it is cut to [startTime, endTime] when that range is valid. Otherwise the
 * library's own computation is used. The setters only store values, which take effect at the next
 * computeAxisValues.
 */
package com.drabevan.module.chart.curve;

import com.drabevan.module.chart.common.ChartConstants;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis of the curve chart: labels every granularity step of x (chart time units), the steps
 * shifted by the sticky offset, kept within the loaded range [startTime, endTime].
 */
public class CurveChartXAxisRender extends XAxisRenderer {
    private long startTime;
    private long endTime;
    private float stickyOffset;
    private float granularity;
    private ChartConstants.DateMode dateMode = ChartConstants.DateMode.DAY;

    public CurveChartXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStickyOffset(float stickyOffset) {
        this.stickyOffset = stickyOffset;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setDateMode(ChartConstants.DateMode dateMode) {
        this.dateMode = dateMode;
    }

    public ChartConstants.DateMode getDateMode() {
        return dateMode;
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        if (granularity <= 0f) {
            super.computeAxisValues(min, max);
            return;
        }
        // Clipping applies only when endTime > startTime, so the fields' default 0 and 0 leave the
        // visible range as it is.
        if (endTime > startTime) {
            min = Math.max(min, startTime);
            max = Math.min(max, endTime);
        }
        // E.g. min 130, granularity 60 and stickyOffset 20 give ceil(110 / 60) = 2, so the first
        // label is at 140, followed by 200, 260 and so on up to max.
        double first = Math.ceil((min - stickyOffset) / granularity) * granularity + stickyOffset;
        int n = 0;
        // Counts the labels, stopping at 1000.
        for (double f = first; f <= max && n < 1000; f += granularity) n++;
        // The entry array is reused when large enough; only the first mEntryCount values count.
        if (mAxis.mEntries.length < n) mAxis.mEntries = new float[n];
        for (int i = 0; i < n; i++) mAxis.mEntries[i] = (float) (first + i * (double) granularity);
        mAxis.mEntryCount = n;
        mAxis.mDecimals = 0;
        // Recomputes the label sizes for the new entries.
        computeSize();
    }
}
