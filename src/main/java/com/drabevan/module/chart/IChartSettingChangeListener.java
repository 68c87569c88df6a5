/*
 * Callbacks for showing data details and for reporting changes to chart style, Y-axis mode and
 * date.
 */
package com.drabevan.module.chart;

public interface IChartSettingChangeListener {
    void showDataDetails(String state, String nameConfig, String color);
    void onChartStyleChanged(final String type);
    void onYAxisModeChanged(boolean isDefault);
    void onDateChanged(long time);
}
