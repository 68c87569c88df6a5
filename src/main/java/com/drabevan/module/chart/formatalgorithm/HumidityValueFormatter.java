/*
 * Formats relative humidity readings whose raw values are either already in percent or scaled by
 * 100, as chosen by isMatterResources. toRealValue divides by getScale to get the displayed value.
 * The methods that return chart values multiply by getScale again, so the chart keeps working in
 * raw units. Rounding and the axis range are computed on the real value, with axis bounds of 0 and
 * 100.
 */
package com.drabevan.module.chart.formatalgorithm;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.List;

public class HumidityValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    public String unitSuffix;
    /**
     * When true, raw values are used as they are (scale 1). When false, they are hundredths, so
     * 4550 means 45.5.
     */
    public boolean isMatterResources;

    public HumidityValueFormatter(String unitSuffix, boolean isMatterResources) {
        super();
        this.unitSuffix = unitSuffix;
        this.isMatterResources = isMatterResources;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Truncates the real value: with scale 100, raw 4599 labels as 45.
        return (int) toRealValue(value) + unitSuffix;
    }

    @Override
    public String getComputedString(float value) {
        return FormatUtils.formatValue(toRealValue(value));
    }

    @Override
    public float getComputedValue(double value) {
        // Example with scale 100: 4567 becomes 45.67, is rounded by roundValue, and is then
        // multiplied back by 100.
        return (float) FormatUtils.roundValue(toRealValue((float) value)) * getScale();
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        return toRealValue(value) * getScale();
    }

    @Override
    public float adjustData(float value) {
        return value;
    }

    @Override
    public float[] getRangeValues(float minValue, float maxValue) {
        // Both ends are rounded in real units before ChartUtils builds steps of 1, and the
        // returned range is scaled back to raw units.
        List<Float> values = ChartUtils.getAllAxisInYExLux((float)FormatUtils.roundValue(toRealValue(minValue)), (float)FormatUtils.roundValue(toRealValue(maxValue)), 1.0f, 0, 100);

        return new float[]{values.get(0) * getScale(), values.get(values.size() - 1) * getScale()};
    }

    public final float getScale() {
        return isMatterResources ? 1f : 100f;
    }

    // 原始值按比例缩放后的实际值
    public final float toRealValue(float value) {
        return value / getScale();
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        return FormatUtils.formatValue(toRealValue(value));
    }

}
