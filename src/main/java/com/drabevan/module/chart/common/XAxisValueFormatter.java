/*
 * Turns chart x values into axis label text whose pattern depends on dateMode. ChartXAxisRender
 * calls formatLabel with long values, the chart library calls getFormattedValue with floats, and
 * both reach formatTime.
 */
package com.drabevan.module.chart.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.lib.chart.curvechart.IXAxisFormatter;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.CommonUtils;
import com.drabevan.module.chart.utils.FormatUtils;

public class XAxisValueFormatter extends ValueFormatter implements IXAxisFormatter {

    /**
     * formatTime switches on this, so it must be set first; a switch on a null enum throws
     * NullPointerException.
     */
    public ChartConstants.DateMode dateMode;

    public void setDateMode(ChartConstants.DateMode dateMode) {
        this.dateMode = dateMode;
    }

    public String formatLabel(long timestamp, AxisBase axis) {
        return formatTime(timestamp);
    }

    @Override
    public String getFormattedValue(float value) {
        //数据转化成时间显示
        return formatTime((long) value);
    }

    /**
     * 根据日期模式和时间戳生成对应的格式化数据
     *
     * @param timestamp 毫秒
     */
    public final String formatTime(long timestamp) {
        String timestampStr = ""; //最后格式化查看的数据

        // Every mode formats timestamp + TIMESTAMP_OFFSET, never the raw axis value.
        timestamp += ChartConstants.TIMESTAMP_OFFSET;

        //android 横坐标刻度计算解析
        switch (dateMode) {
            // DAY, and any mode not listed, shows hours and minutes.
            default:
                timestampStr = FormatUtils.formatTime(timestamp, "HH:mm");
                break;
            case WEEK:
                timestampStr = FormatUtils.formatTime(timestamp, "MM/dd");
                break;
            case MONTH:

                timestampStr = FormatUtils.formatTime(timestamp, "MM/dd");
                break;
            case YEAR:
                // YEAR formats just the month number, 1 to 12, then replaces it with a name from
                // resources.
                timestampStr = FormatUtils.formatTime(timestamp, "M");
                timestampStr = getWeekdayName(timestampStr);
                break;
        }

        return timestampStr;
    }

    @Override
    public long alignTimestamp(long chartMills) {
        // Returns ChartUtils.restoreTime's result multiplied by 1000.
        return ChartUtils.restoreTime(chartMills) * 1000L;
    }

    /**
     * 通过字符串1,2,3,4,5...12转化成对应的名称
     */
    public final String getWeekdayName(String month) {
        // Indexes the week_abb_name array by the number read from CommonUtils.extractDigits minus
        // one, so "3" reads element 2. A string that Integer.parseInt rejects throws
        // NumberFormatException.
        String weekDayNames[] = AppManager.getInstance().getApp().getResources().getStringArray(R.array.week_abb_name);
        String englishMonth = weekDayNames[Integer.parseInt(CommonUtils.extractDigits(month)) - 1];
        return englishMonth;
    }
}
