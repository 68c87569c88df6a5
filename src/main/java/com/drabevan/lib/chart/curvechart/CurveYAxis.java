/*
 * A YAxis whose getFormattedLabel returns an empty string for any index outside mEntries,
 * otherwise formatting that entry.
 */
package com.drabevan.lib.chart.curvechart;

import com.github.mikephil.charting.components.YAxis;

public class CurveYAxis extends YAxis {

    @Override
    public String getFormattedLabel(int index) {
        if(index<0||index>=mEntries.length)return "";
        return CurveYAxis.this.getValueFormatter().
                getAxisLabel(mEntries[index],this);

    }
    public CurveYAxis() {

    }
}
