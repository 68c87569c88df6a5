/*
 * Formats smoke readings for chart axes and values with no unit conversion, scaling or log
 * transform, so handleValueByUnitAccordingly and adjustData return their input. Axis labels reuse
 * getComputedString plus the unit suffix, and both string methods go through
 * FormatUtils.formatValue. The axis range comes from ChartUtils with a step of 1 between 0 and 6,
 * the smallest ceiling among these formatters.
 */
package com.drabevan.module.chart.formatalgorithm;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.List;

public class SmokeValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    public String unitSuffix;

    public SmokeValueFormatter(String unitSuffix) {
        super();
        this.unitSuffix = unitSuffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Axis labels and computed strings share one format, so they always agree.
        return getComputedString(value) + unitSuffix;
    }

    @Override
    public float[] getRangeValues(float minValue, float maxValue) {
        // Only the first and last generated axis values are kept; an empty list would throw on
        // get(0).
        List<Float> values = ChartUtils.getAllAxisInYExLux(minValue, maxValue, 1.0f, 0, 6);
        return new float[]{values.get(0), values.get(values.size() - 1)};
    }

    @Override
    public String getComputedString(float value) {
        return FormatUtils.formatValue(value);
    }

    @Override
    public float getComputedValue(double value) {
        // The value is rounded by FormatUtils.roundValue and then narrowed to float.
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
        return FormatUtils.formatValue(value);
    }
}
