/*
 * Turns an X value into a label: in WEEK mode the value is a day offset from startTime shown as
 * MM/dd, in YEAR mode a month offset whose month index picks a name from a string array.
 */
package com.drabevan.module.chart.electric;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drabevan.module.chart.LumiChartManager;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.Date;

public class ElectricXAxisValueFormatter extends ValueFormatter {

    public ChartConstants.DateMode dateMode;

    public long startTime = 0;

    @Override
    public String getFormattedValue(float value) {
        return formatDateValue(value);
    }


    public final String formatDateValue(float value) {
        String date = "";
        switch (dateMode)
        {
            case WEEK:
                // The value is truncated to an int, so 2.7 labels the date two days after the
                // start.
                date = FormatUtils.formatTime(FormatUtils.addDays(new Date(startTime), (int)value), "MM/dd");
                break;
            case YEAR:
                long time = FormatUtils.addMonths(new Date(startTime), (int)value);
                // The month index from getMonth selects an entry of the array_week resource.
                date = getWeekdayName(FormatUtils.getMonth(new Date(time)));
                break;
        }
        return date;
    }

    public void setDateMode(ChartConstants.DateMode dateMode) {
        this.dateMode = dateMode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final String getWeekdayName(int weekday) {
        String[] weekdays = LumiChartManager.Companion.getInstance().getApp().getResources().getStringArray(R.array.array_week);
        // An index outside the array gives an empty label.
        if(weekday >= 0 && weekday < weekdays.length)
            return weekdays[weekday];
        return "";
    }
}
