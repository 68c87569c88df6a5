/*
 * Formats CO2 concentration readings for chart axes and values with no unit conversion;
 * handleValueByUnitAccordingly and adjustData pass values through. Axis labels use the device's
 * default-locale NumberFormat, whereas the computed strings are rounded to whole numbers and
 * formatted with English grouping, so separators can differ between the two. The y-axis range
 * comes from ChartUtils with a step of 1 between 0 and 10000.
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

public class CO2ValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    public String unitSuffix;

    public CO2ValueFormatter(String unitSuffix) {
        super();
        this.unitSuffix = unitSuffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Because the default locale is used, 1234.5 may print as 1,234.5 or as 1.234,5 depending
        // on the device.
        return NumberFormat.getInstance().format(value) + unitSuffix;
    }


    @Override
    public String getComputedString(float value) {
        // The value is rounded to scale 0 before English grouping is applied, so 1234.6 becomes
        // 1235 and prints as 1,235.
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
    public float[] getRangeValues(float minValue, float maxValue) {
        // Only the first and last generated axis values are kept; an empty list would throw here.
        List<Float> values = ChartUtils.getAllAxisInYExLux(minValue, maxValue, 1.0f, 0, 10000);
        return new float[]{values.get(0), values.get(values.size() - 1)};
    }

    /**
     * co2目前不支持切换单位
     */
    @Override
    public String getComputedValueWithAlgthm(float value) {
        // Produces exactly the same output as getComputedString.
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(FormatUtils.roundToScale(value, 0));
    }

}
