/*
 * Formats atmospheric pressure, which arrives in pascals, for chart axes and values. The display
 * is in kPa, or when isKpa is false in the unit obtained by multiplying kPa by 7.5. Range
 * computation and rounding work in kPa and then convert back to pascals, so the chart keeps
 * plotting raw pascal values. The isKpa flag changes only the axis ceiling,
 * handleValueByUnitAccordingly and getComputedValueWithAlgthm, so getComputedString and the axis
 * labels always show kPa.
 */
package com.drabevan.module.chart.formatalgorithm;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.List;

public class AtmosphericValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    public String unitSuffix;
    /**
     * True selects kPa. False selects the 7.5 times conversion and raises the axis ceiling passed
     * to ChartUtils from 120 to 900.
     */
    public boolean isKpa;

    public AtmosphericValueFormatter(String unitSuffix, boolean isKpa) {
        super();
        this.unitSuffix = unitSuffix;
        this.isKpa = isKpa;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Labels therefore always read in kPa, whatever isKpa says.
        return getComputedString(value) + unitSuffix;
    }

    /**
     * The 0.1 step applies in kPa, which is 100 Pa in the returned range. An empty list from
     * ChartUtils would throw on get(0).
     */
    @Override
    public float[] getRangeValues(float minValue, float maxValue) {
        // 由于返回的原数据数据单位为pa, 需要转为kpa计算坐标轴
        List<Float> values = ChartUtils.getAllAxisInYExLux(minValue / 1000, maxValue / 1000, 0.1f, 0, isKpa ? 120 : 900);
        // 算出来之后转回pa单位
        return new float[]{values.get(0) * 1000, values.get(values.size() - 1) * 1000};
    }

    @Override
    public String getComputedString(float value) {
        // 由于返回的原数据数据单位为pa, 需要转为kpa显示
        return FormatUtils.formatValue(value / 1000);
    }

    @Override
    public float getComputedValue(double value) {
        // 由于返回的原数据数据单位为pa, 需要转为kpa四舍五入之后,再转回pa单位
        return (float) FormatUtils.roundValue(value / 1000) * 1000;
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        // 由于返回的原数据数据单位为pa, 需要转为kpa四舍五入之后,再转回pa单位
        if (isKpa) {
            return (float) FormatUtils.roundValue(value / 1000) * 1000;
        }
        // The result keeps the factor of 1000 on top of the 7.5 conversion. For example, 100000 Pa
        // gives 100 kPa, and 100 × 1000 × 7.5 = 750000.
        return (float) FormatUtils.roundValue(value / 1000) * 1000 * 7.5f;
    }


    @Override
    public float adjustData(float value) {
        return value;
    }

    /**
     * 大气压支持mmHg，100 帕斯卡（Pa）=0.75 毫米汞柱（mmHg）
     */
    @Override
    public String getComputedValueWithAlgthm(float value) {
        // Example: 100000 Pa is shown as formatValue(100) in kPa, or as formatValue(750)
        // otherwise.
        return isKpa ? FormatUtils.formatValue(value / 1000) : FormatUtils.formatValue(value / 1000 * 7.5f);
    }
}
