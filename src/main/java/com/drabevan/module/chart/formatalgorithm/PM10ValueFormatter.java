/*
 * Formats PM10 readings for chart axes and values with no unit conversion, so
 * handleValueByUnitAccordingly and adjustData return their input. Axis labels use the device's
 * default-locale NumberFormat unrounded. Both computed strings round to whole numbers and format
 * with English grouping, so separators can differ from the labels. The axis range comes from
 * ChartUtils with a step of 1 between 0 and 500.
 */
package com.drabevan.module.chart.formatalgorithm;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * @Documentation PM10的数据显示算法
 */
public class PM10ValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    public String unitSuffix;

    public PM10ValueFormatter(String unitSuffix) {
        super();
        this.unitSuffix = unitSuffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // With the default locale, 1234.5 may print as 1,234.5 or as 1.234,5 depending on the
        // device.
        return NumberFormat.getInstance().format(value) + unitSuffix;
    }

    @Override
    public float[] getRangeValues(float minValue, float maxValue) {
        // Only the first and last generated axis values become the range; an empty list would
        // throw on get(0).
        List<Float> values = ChartUtils.getAllAxisInYExLux(minValue, maxValue, 1, 0, 500);
        return new float[]{values.get(0), values.get(values.size() - 1)};
    }

    @Override
    public String getComputedString(float value) {
        // The value is rounded to scale 0 before grouping, so 1234.6 prints as 1,235.
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(FormatUtils.roundToScale(value, 0));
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
        // Produces exactly the same output as getComputedString.
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(FormatUtils.roundToScale(value, 0));
    }
}
