/*
 * One chart event entry parsed from configuration JSON, holding an event code, a description, a
 * color string and a hidden-in-chart flag. The description getter passes the stored text through
 * TextParseUtils.stripDescMarkup, so callers get that result while the setter stores the text
 * unchanged.
 */
package com.drabevan.module.chart;

import androidx.annotation.Keep;

import com.drabevan.module.chart.utils.TextParseUtils;

@Keep
public class CurveEvent {
    private String event;
    private String desc;
    private String color;
    private boolean isHiddenInChart;

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return TextParseUtils.stripDescMarkup(desc);
    }

    public String getEvent() {
        return event;
    }

    public boolean isHiddenInChart() {
        return isHiddenInChart;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setHiddenInChart(boolean hiddenInChart) {
        isHiddenInChart = hiddenInChart;
    }
}
