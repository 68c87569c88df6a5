/*
 * Holds one aggregate description string, empty by default; @Keep retains it through code
 * shrinking.
 */
package com.drabevan.module.chart.statechart.entity;

import androidx.annotation.Keep;

@Keep
public class StateChartInfo {

    public String aggregateDesc;

    public StateChartInfo() {
        aggregateDesc = "";
    }

    public StateChartInfo(String str) {
        aggregateDesc = str;
    }
}
