/*
 * Declares y-value conversion and formatting operations; only handleValueByUnitAccordingly has a
 * default, which returns its argument unchanged.
 */
package com.drabevan.lib.chart.curvechart;

public interface IAlgorithmFormatter {
    default float handleValueByUnitAccordingly(float whichValue){return whichValue;}

    float adjustData(float value);

    float getComputedValue(double y);

    String getComputedValueWithAlgthm(float y);

    String getComputedString(float y);

    float[] getRangeValues(float min, float max);
}
