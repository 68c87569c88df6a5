/*
 * Holds one curve event's colour, event string and description, and getDesc hands out the stored
 * description after TextParseUtils.stripDescMarkup has run on it.
 */
package com.drabevan.module.chart.bean;

import androidx.annotation.Keep;

import com.drabevan.module.chart.utils.TextParseUtils;

@Keep
public class CurveEvent {
    /**
     * setDesc stores the raw text, and only the stripped form leaves the class through getDesc.
     */
    private String desc;
    private String color;
    private String event;

    public String getColor() {
        return color;
    }

    /**
     * 获取纯文本desc
     */
    public String getDesc() {
        return TextParseUtils.stripDescMarkup(desc);
    }

    public String getEvent() {
        return event;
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
}
