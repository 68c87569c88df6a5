package com.drabevan.module.chart.curve;

import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.utils.ChartUtils;
import com.drabevan.module.chart.utils.FormatUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** X labels of the curve chart: the time of the x value, as the date mode shows it. */
public class CurveXAxisValueFormatter extends ValueFormatter {
    private ChartConstants.DateMode dateMode = ChartConstants.DateMode.DAY;

    public void setDateMode(ChartConstants.DateMode dateMode) {
        this.dateMode = dateMode;
    }

    public ChartConstants.DateMode getDateMode() {
        return dateMode;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Hours and minutes by day, year and month by year, month and day otherwise. */
    @Override
    public String getFormattedValue(float value) {
        long time = ChartUtils.restoreTime((long) value) * 1000L;
        switch (dateMode) {
            case DAY:
                return FormatUtils.formatTime(time, "HH:mm");
            case YEAR:
                return FormatUtils.formatMonth(time);
            default:
                return FormatUtils.formatDate(time);
        }
    }
}
