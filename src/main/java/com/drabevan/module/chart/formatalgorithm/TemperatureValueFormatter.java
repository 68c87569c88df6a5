/*
 * Formats temperature readings whose raw values are Celsius, either as they are or in hundredths
 * depending on isMatterResources, and shows them in Celsius or Fahrenheit according to
 * isCentigrade. toRealValue removes the scale, the Fahrenheit step is C × 1.8 + 32, and
 * chart-facing results are multiplied by getScale again. getAxisLabel, getComputedString and
 * getRangeValues work on the Celsius real value whatever isCentigrade is. Only the axis bounds
 * change: -60 to 100, or -80 to 240.
 */
package com.drabevan.module.chart.formatalgorithm;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.List;

public class TemperatureValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    public String unitSuffix; // 单位℃/℉

    // 对应标准单位 : 摄氏度,华氏度
    public boolean isCentigrade;

    /**
     * When true, raw values are whole units (scale 1). When false, they are hundredths, so 2550
     * means 25.5.
     */
    public boolean isMatterResources;

    public TemperatureValueFormatter(String unitSuffix, boolean isCentigrade, boolean isMatterResources) {
        super();
        this.unitSuffix = unitSuffix;
        this.isCentigrade = isCentigrade;
        this.isMatterResources = isMatterResources;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Truncates the Celsius real value: with scale 100, raw 2550 labels as 25.
        return (int) toRealValue(value) + unitSuffix;
    }

    @Override
    public float[] getRangeValues(float minValue, float maxValue) {
        // The min and max are reduced to rounded real values before ChartUtils builds steps of 1.
        minValue = (float) FormatUtils.roundPreciseValue(toRealValue(minValue));
        maxValue = (float) FormatUtils.roundPreciseValue(toRealValue(maxValue));
        List<Float> values = ChartUtils.getAllAxisInYExLux(minValue, maxValue, 1.0f, isCentigrade ? -60 : -80, isCentigrade ? 100f : 240f);
        // The range ends are rounded again and scaled back to raw units, so the chart range
        // matches the raw data.
        return new float[]{FormatUtils.roundFloat(values.get(0)) * getScale(), FormatUtils.roundFloat(values.get(values.size() - 1)) * getScale()};
    }

    @Override
    public String getComputedString(float value) {
        return FormatUtils.formatValue(toRealValue(value));
    }

    @Override
    public float getComputedValue(double value) {
        if (isCentigrade) {
            return (float) FormatUtils.roundPreciseValue(toRealValue((float) value)) * getScale();
        } else {
            // Rounds in Fahrenheit, then converts back to Celsius and rescales, so the value lands
            // on a displayed Fahrenheit step. Example with scale 100: raw 2000 is 20 °C, which is
            // 68 °F; rounding keeps 68, and (68 - 32) / 1.8 × 100 gives 2000.
            return (float) ((FormatUtils.roundPreciseValue(toRealValue((float) value) * 1.8 + 32) - 32) / 1.8 * getScale());
        }
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        if (isCentigrade) {
            return FormatUtils.roundFloat(toRealValue(value)) * getScale();
        }
        // Unlike getComputedValue, this returns Fahrenheit times the scale: raw 2000 gives 68 ×
        // 100 = 6800.
        return FormatUtils.roundFloat(toRealValue(value) * 1.8f + 32) * getScale();
    }


    @Override
    public float adjustData(float value) {
        return value;
    }

    // 原始值按比例缩放后的实际值
    public final float toRealValue(float value) {
        // With scale 1, the division would change nothing, so both branches agree.
        if (isMatterResources) {
            return value;
        }
        return value / getScale();
    }

    private float getScale() {
        return isMatterResources ? 1f : 100f;
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        if (isCentigrade) {
            return FormatUtils.formatValue(toRealValue(value));
        } else {
            // Example with scale 100: raw 2000 is shown as formatValue(68).
            return FormatUtils.formatValue(toRealValue(value) * 1.8f + 32);
        }
    }

}
