/*
 * Chart highlighter that refuses highlights near both ends of the x range and defers to the
 * library for the rest.
 */
package com.drabevan.module.chart.electric;

import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

public class ToggleChartHighlighter extends ChartHighlighter {

    public static final String LAST_MODE = "LAST";
    public static final String CURRENT_MODE = "CURRENT";

    public BarLineScatterCandleBubbleDataProvider chart;

    /**
     * Number of x units at each end that cannot be highlighted.
     */
    public int startOffset = 1;
    public  int endOffset = 1;

    public ToggleChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
        this.chart = chart;
    }

    @Override
    protected Highlight getHighlightForX(float xVal, float x, float y) {

        // 起始和末尾偏移范围内的点不高亮
        float minx = chart.getXChartMin() + startOffset;
        // With x from 0 to 8 and both offsets 1, only x values from 1 to 7 get a highlight; the
        // rest return null.
        if(xVal > chart.getXChartMax() - endOffset || xVal < minx) return null;

        Highlight high = super.getHighlightForX(xVal, x, y);

        return high;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }
}
