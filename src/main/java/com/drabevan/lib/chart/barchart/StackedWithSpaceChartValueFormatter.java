/*
 * Formats bar values with digit grouping, one decimal and a fixed suffix, and blanks out axis
 * labels.
 */
package com.drabevan.lib.chart.barchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class StackedWithSpaceChartValueFormatter extends ValueFormatter {
    public final DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.0");
    public String suffix;

    public StackedWithSpaceChartValueFormatter(String suffix) {
        super();
        this.suffix = suffix;

    }


    /**
     * Every axis label that uses this formatter is drawn as empty text.
     */
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return "";
    }


    @Override
    public String getFormattedValue(float value) {
        // Example: 1234.56 with suffix h gives 1,234.6h. A null suffix is appended as the text
        // null by string concatenation.
        return decimalFormat.format(value) + suffix;
    }
}
