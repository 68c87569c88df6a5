/*
 * Formats bar values as grouped numbers with one decimal plus a suffix, and returns an empty
 * string for every axis label.
 */
package com.drabevan.module.chart.barchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class StackedWithSpaceChartValueFormatter extends ValueFormatter {

    public String suffix;
    public final DecimalFormat decimalFormat;

    public StackedWithSpaceChartValueFormatter(String suffix) {
        this.decimalFormat = new DecimalFormat("###,###,###,##0.0");
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axisBase) {
        return "";
    }

    @Override
    public String getFormattedValue(float value) {
        // With suffix "%" and comma grouping in the default locale, 1234.56 becomes "1,234.6%".
        return (this.decimalFormat.format(value) + suffix);
    }
}
