/*
 * Resolves a touch on the state chart to at most one highlight per data set by finding the entry
 * whose LogEntity time span contains the touched x value. getHighlightsAtXValue loops over the
 * highlight-enabled sets, getHighlightsForSet builds a highlight from the found entry, and
 * findEntryForX does the search. The highlight keeps the touched x rather than the entry's x.
 */
package com.drabevan.module.chart.statechart.custommp;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.drabevan.module.chart.bean.LogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom for StateChart
 *
 */
public class StateChartHighlighter extends ChartHighlighter {
    public StateChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }

    /**
     * Looks up highlights by the entry whose time range contains the x value.
     */
    @Override
    public List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {

        // mHighlightBuffer is reused between calls, so callers receive the same list each time,
        // cleared here first.
        mHighlightBuffer.clear();

        ChartData cd = getData();

        if (cd == null)
            return mHighlightBuffer;

        int dataSetCount = cd.getDataSetCount();
        for (int i = 0; i < dataSetCount; i++) {
            IDataSet dataSet = cd.getDataSetByIndex(i);

            // don't include DataSets that cannot be highlighted
            if (!dataSet.isHighlightEnabled())
                continue;

            mHighlightBuffer.addAll(
                    getHighlightsForSet(dataSet, i, xVal, x, DataSet.Rounding.CLOSEST));
        }

        return mHighlightBuffer;
    }

    public List<Highlight> getHighlightsForSet(IDataSet set, int dataSetIndex, float xVal,
                                               float x, DataSet.Rounding rounding) {

        ArrayList<Highlight> highlights = new ArrayList<>();

        Entry baseEntry = findEntryForX((DataSet) set, xVal);
        if (baseEntry == null) {
            return highlights;
        }

        // Pixel y comes from the entry's y at the touched x. The pixel x is taken straight from
        // the touch.
        MPPointD pixels = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(xVal, baseEntry.getY());

        highlights.add(new Highlight(xVal, baseEntry.getY(), x, (float) pixels.y, dataSetIndex,
                set.getAxisDependency()));

        return highlights;
    }

    public final Entry findEntryForX(DataSet dataSet, float x) {
        if (dataSet.getEntryCount() == 0) {
            return null;
        }

        // search from the nearer end of the x range
        final float minDis = mChart.getXChartMax() - x;
        final float maxDis = x - mChart.getXChartMin();

        if (minDis >= maxDis) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {

                Entry e = dataSet.getEntryForIndex(i);

                // Every entry must carry a LogEntity as data. Any other type throws
                // ClassCastException, and null data throws NullPointerException on the next line.
                LogEntity logEntity = (LogEntity) e.getData();

                // Both bounds are inclusive, so an x on the shared edge of two spans returns
                // whichever entry the scan direction meets first.
                if (x >= logEntity.getTimeStampShort() && x <= logEntity.getEndTimeStampShort()) {
                    return e;
                }
            }
        } else {
            for (int i = dataSet.getEntryCount() - 1; i >= 0; i--) {

                Entry e = dataSet.getEntryForIndex(i);

                LogEntity logEntity = (LogEntity) e.getData();

                if (x >= logEntity.getTimeStampShort() && x <= logEntity.getEndTimeStampShort()) {
                    return e;
                }
            }
        }
        // No span contains x, so the caller builds no highlight for this set.
        return null;
    }
}
