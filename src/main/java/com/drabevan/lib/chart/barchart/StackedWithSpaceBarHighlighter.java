/*
 * Maps a touched y value to a stack unit of a slotted bar, choosing the lower unit when the touch
 * falls in the gap between two units.
 */
package com.drabevan.lib.chart.barchart;

import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;

public class StackedWithSpaceBarHighlighter extends BarHighlighter {

    public StackedWithSpaceBarHighlighter(BarDataProvider chart) {
        super(chart);
    }

    /**
     * Example with ranges 0..4 and 10..17: y 2 gives 0; y 7 lies in the gap and gives 0; y 15
     * gives 1; y 20 lies above the last range and gives 1; y -1 gives 0. Null or empty ranges give
     * 0.
     */
    @Override
    public int getClosestStackIndex(Range[] ranges, float yVal) {
        if (ranges == null || ranges.length == 0) {
            return 0;
        }
        int i = 0;
        for (Range r : ranges) {
            if (r.contains(yVal)) {
                return i;
            } else {
                if (i + 1 <= ranges.length - 1) {
                    if (ranges[i].to < yVal && yVal < ranges[i + 1].from) {
                        return i;
                    }
                }
                i++;
            }
        }
        int region = Math.max(ranges.length - 1, 0);
        return yVal > ranges[region].to ? region : 0;
    }
}
