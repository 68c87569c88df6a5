/*
 * Formats electrical power readings for chart axes and values. Raw values are plotted unchanged,
 * with no unit conversion, scaling or log transform, so handleValueByUnitAccordingly and
 * adjustData return their input. Axis labels truncate to whole numbers, getComputedString uses
 * formatValue, and getComputedValueWithAlgthm uses the precise formatter. The range comes from
 * ChartUtils with a step of 1 between 0 and 4400.
 */
package com.drabevan.module.chart.formatalgorithm;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.List;

public class PowerValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    public String unitSuffix;

    public PowerValueFormatter(String unitSuffix) {
        super();
        this.unitSuffix = unitSuffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // The cast truncates toward zero, so 1500.9 labels as 1500.
        return (int) value + unitSuffix;
    }

    @Override
    public float[] getRangeValues(float minValue, float maxValue) {
        List<Float> values = ChartUtils.getAllAxisInYExLux(minValue, maxValue, 1.0f, 0, 4400);
        // Only the first and last generated axis values are kept; an empty list would throw on
        // get(0).
        return new float[]{values.get(0), values.get(values.size() - 1)};
    }

    @Override
    public String getComputedString(float value) {
        return FormatUtils.formatValue(value);
    }

    @Override
    public float getComputedValue(double value) {
        return (float) FormatUtils.roundValue(value);
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        return value;
    }

    @Override
    public float adjustData(float value) {
        return value;
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        // Uses the precise formatter, unlike getComputedString, which uses formatValue.
        return FormatUtils.formatPreciseValue(value);
    }
}
