package com.drabevan.lib.chart.curvechart;

import com.github.mikephil.charting.components.YAxis;

public class CurveYAxis extends YAxis {

    @Override
    public String x(int index) {
        // Out-of-range indices return an empty label instead of throwing.
        if(index<0||index>=l.length)return "";
        return CurveYAxis.this.H().
                getAxisLabel(l[index],this);

    }
    public CurveYAxis() {

    }
}
