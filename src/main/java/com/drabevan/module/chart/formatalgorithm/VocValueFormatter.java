/*
 * Formats volatile organic compound readings either as whole ppb or, when isPPB is false, as a
 * precise value produced by CommonUtils.ppbToMg. That conversion happens only in
 * handleValueByUnitAccordingly and getComputedValueWithAlgthm. Axis labels, getComputedString and
 * getComputedValue work on the value as given. The range step and ceiling switch with the unit: a
 * step of 1 up to 10000 for ppb, otherwise a step of 0.1 up to 25.
 */
package com.drabevan.module.chart.formatalgorithm;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.CommonUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.List;

public class VocValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    public String unitSuffix;
    public boolean isPPB;

    public VocValueFormatter(String unitSuffix, boolean isPPB) {
        super();
        this.unitSuffix = unitSuffix;
        this.isPPB = isPPB;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // In ppb mode the cast truncates, so 12.9 labels as 12, while getComputedString rounds the
        // same value up to 13.
        return isPPB ? (int) value + unitSuffix : FormatUtils.formatPreciseValue(value) + unitSuffix;
    }

    @Override
    public String getComputedString(float value) {
        // ppb strings round up with ceil, so 12.1 shows as 13 and 12.0 stays 12.
        return isPPB ? String.valueOf((int) Math.ceil(value)) : FormatUtils.formatPreciseValue(value);
    }

    @Override
    public float getComputedValue(double value) {
        // In ppb mode the value is passed through without rounding.
        return isPPB ? (float) value : (float) FormatUtils.roundPreciseValue(value);
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        return isPPB ? value : CommonUtils.ppbToMg(value);
    }


    @Override
    public float adjustData(float value) {
        return value;
    }

    @Override
    public float[] getRangeValues(float minValue, float maxValue) {
        List<Float> values = isPPB ? ChartUtils.getAllAxisInYExLux(minValue, maxValue, 1.0f, 0, 10000)
                : ChartUtils.getAllAxisInYExLux(minValue, maxValue, 0.1f, 0, 25);
        return new float[]{values.get(0), values.get(values.size() - 1)};
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        // Example in ppb mode: 12.1 gives 13. Otherwise the raw value is first converted with
        // ppbToMg and then formatted precisely.
        return isPPB ? String.valueOf((int) Math.ceil(value)) : FormatUtils.formatPreciseValue(CommonUtils.ppbToMg(value));
    }
}
