/*
 * Describes one date entry for a record list, with its kind fixed at construction as either day or
 * live, and a date text, label and timestamp that callers fill in.
 */
package com.drabevan.module.chart.bean;

public class RecordBeanDateWrapper {

    public static final int typeDay = 1;
    public static final int typeLive = 2;
    public static final String liveLabel = "LIVE";
    public static final String formatYearMonthDay = "yyyy.MM.dd";
    public static final String formatMonthDay = "MM.dd";

    public final int type;
    public String dateText;
    public String label;
    public long timeStamp;

    public RecordBeanDateWrapper() {
        type = typeDay;
    }

    /**
     * Only typeLive gets a preset label, so any other type, including typeDay, leaves label null
     * until a caller sets it.
     */
    public RecordBeanDateWrapper(int type) {
        this.type = type;
        if (type == typeLive) {
            label = liveLabel;
        }
    }

    public String getDateText() {
        return dateText;
    }

    public String getLabel() {
        return label;
    }

}
