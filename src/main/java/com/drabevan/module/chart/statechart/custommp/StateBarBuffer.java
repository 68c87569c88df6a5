/*
 * Turns each entry of a bar data set into rectangles of four floats (left, top, right, bottom) in
 * value space, so each state bar runs from its entry's x to the next entry's x instead of having a
 * fixed width. feed walks the entries in order and writes one rectangle per entry, or one per
 * stack segment. It scales heights by the animation phase and finally rewinds the write position
 * for the next call.
 */
package com.drabevan.module.chart.statechart.custommp;

import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Use for collect all state types data set into BarBuffer when call method of feed(IBarDataSet data).
 * Each bar spans from the x of its entry to the x of the next entry.
 */
public class StateBarBuffer extends BarBuffer {

    public StateBarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size, dataSetCount, containsStacks);
    }

    @Override
    public void feed(IBarDataSet data) {

        float left, top, right, bottom;

        // Kept as a float, so a partial phase rounds up: 10 entries at phaseX 0.55 give 5.5, and
        // indices 0 to 5 are drawn.
        float entryNum = data.getEntryCount() * phaseX;
        BarEntry entry, nextEntry;

        for (int i = 0; i < entryNum; i++) {

            entry = (BarEntry) data.getEntryForIndex(i);
            // The last drawn entry gets no successor. In the example above, index 5 fails 5 < 4.5,
            // so its bar has zero width at right = left.
            nextEntry = i < entryNum - 1 ? (BarEntry) data.getEntryForIndex(i + 1) : null;

            if (entry == null) {
                continue;
            }

            left = entry.getX();
            top = entry.getY();

            float[] vals = entry.getYVals();

            if (mContainsStacks && vals != null) {

                float posY = 0f;
                float negY = -entry.getNegativeSum();
                float yStart = 0f;

                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];

                    // A zero value while either running sum is still zero makes a flat rectangle
                    // at y = 0 and leaves both sums unchanged.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        yStart = value;
                        top = yStart;
                    } else if (value >= 0.0f) {
                        yStart = posY;
                        top = yStart + value;
                        posY = top;
                    } else {
                        // Negative segments stack on negY, which starts at minus the negative sum
                        // and climbs towards zero.
                        yStart = negY;
                        top = yStart + Math.abs(value);
                        negY += Math.abs(value);
                    }


                    right = nextEntry == null ? left : nextEntry.getX();

                    // When inverted, bottom takes the larger and top the smaller of the two
                    // values; otherwise top takes the larger and bottom the smaller.
                    if (mInverted) {
                        bottom = yStart >= top ? yStart : top;
                        top = yStart <= top ? yStart : top;
                    } else {
                        float tempTop = yStart >= top ? yStart : top;
                        yStart = yStart <= top ? yStart : top;
                        bottom = yStart;
                        top = tempTop;
                    }

                    addBar(left, top * phaseY, right, bottom * phaseY);
                }

            } else {

                // Line end
                right = nextEntry == null ? left : nextEntry.getX();

                if (mInverted) {
                    bottom = top >= 0 ? top : 0;
                    top = top <= 0 ? top : 0;
                } else {
                    float tempTop = top >= 0 ? top : 0;
                    top = top <= 0 ? top : 0;
                    bottom = top;
                    top = tempTop;
                }

                // Only the edge away from zero is scaled: y = 4 with phaseY 0.5 gives top 2 and
                // bottom 0, and y = -4 gives bottom -2 and top 0.
                if (top > 0) {
                    top *= phaseY;

                } else {
                    bottom *= phaseY;
                }

                addBar(left, top, right, bottom);
            }
        }

        // Rewinds the buffer's write index so the next feed writes from the start again.
        reset();
    }
}
