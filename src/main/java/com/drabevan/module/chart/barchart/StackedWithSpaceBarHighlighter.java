/*
 * Maps a touch position inside a stacked bar to a segment index, treating the gap after each
 * segment as part of that segment.
 */
package com.drabevan.module.chart.barchart;

import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;

public class StackedWithSpaceBarHighlighter extends BarHighlighter {

    public StackedWithSpaceBarHighlighter(BarDataProvider chart) {
        super(chart);
    }

    @Override
    public int getClosestStackIndex(Range[] ranges, float val) {
        //确认是否在柱子上，并获取堆叠内的下标，
        if (ranges == null || ranges.length == 0) {
            return 0;
        } else {
            // With ranges [0,3], [10,17], [20,25]: 5 falls in the first gap and gives 0, 18 gives
            // 1, 30 lies past the last range and gives 2, and -1 gives 0.
            int index = 0;

            for (Range range : ranges) {
                if (range.contains(val)) {
                    return index;
                } else if (index + 1 <= ranges.length - 1 && ranges[index].to < val && val < ranges[index + 1].from) {
                    return index;
                }
                index++;
            }

            int lastIndex = Math.max(ranges.length - 1, 0);
            return (val > ranges[lastIndex].to) ? lastIndex : 0;
        }
    }
}
