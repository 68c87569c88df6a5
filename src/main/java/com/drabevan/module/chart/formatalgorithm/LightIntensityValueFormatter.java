/*
 * Formats lux readings on a logarithmic axis. adjustData turns each raw value into its base-10
 * logarithm before plotting, and the display methods undo that with a power of ten. Values below 1
 * map to 0, and exactly 1 maps to ZERO_LOG_SUBSTITUTE, since log10(1) would also give 0. The
 * display methods treat 0 and the substitute as the special cases 0 lux and 1 lux. The isExtremum
 * and isNoData flags are only stored here through their setters.
 */
package com.drabevan.module.chart.formatalgorithm;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.List;

public class LightIntensityValueFormatter extends ValueFormatter implements IAlgorithmFormatter {

    /**
     * A marker for a raw value of exactly 1 lux, kept apart from 0 so that 0 lux and 1 lux remain
     * distinguishable after the log transform.
     */
    public static final float ZERO_LOG_SUBSTITUTE = 0.1f;

    public String unitSuffix;

    // 是否为极值
    public boolean isExtremum;
    // 是否无数据
    public boolean isNoData;

    public LightIntensityValueFormatter(String unitSuffix) {
        super();
        this.unitSuffix = unitSuffix;
    }

    @Override
    public float adjustData(float value) {
        // 当值小于1, 则取0作为对数值
        if (value < 1) {
            return 0;
        }
        // 当值等于1, 则取固定替代值
        else if (value == 1) {
            return ZERO_LOG_SUBSTITUTE;
        }
        // Example: 1000 lux plots as 3, and 250 lux plots as about 2.398.
        return (float) Math.log10(value);
    }

    /**
     * 设置是否为极值
     */
    public void setIsExtremum(boolean isExtremum) {
        this.isExtremum = isExtremum;
    }

    /**
     * 设置是否无数据
     */
    public void setIsNoData(boolean isNoData) {
        this.isNoData = isNoData;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getComputedString(value) + unitSuffix;
    }

    @Override
    public float[] getRangeValues(float minValue, float maxValue) {
        // maxValue is already a log value, so it is raised back to lux for ChartUtils and the top
        // axis value is logged again. minValue is ignored, and the bottom of the range is always
        // 0.
        List<Float> values = ChartUtils.getLuxAxisInY((float)Math.pow(10, maxValue));
        return new float[]{0, (float)Math.log10(values.get(values.size() - 1))};
    }

    @Override
    public String getComputedString(float value) {
        // Example: a plotted 3 shows as 1000, 0 shows as 0, and the substitute shows as 1.
        return Long.toString(Math.round(value == 0 ? 0 : value == ZERO_LOG_SUBSTITUTE ? 1 : Math.pow(10, value)));
    }

    @Override
    public float getComputedValue(double value) {
        // Plotted values are returned unrounded because they are logarithms.
        return (float) value;
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        return value;
    }

    /**
     * log10处理过的lux算法加入
     */
    @Override
    public String getComputedValueWithAlgthm(float value) {
        return FormatUtils.formatValue(value == 0 ? 0 : value == ZERO_LOG_SUBSTITUTE ? 1 : Math.pow(10, value));
    }

}
