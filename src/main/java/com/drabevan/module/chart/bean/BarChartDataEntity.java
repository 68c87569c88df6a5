/*
 * One bar of a bar chart: a time bucket that starts at timeStamp and spans intervalTs
 * milliseconds. It holds one float counter per status type, which the converter increments, plus
 * getters that format the bucket's time as labels.
 */
package com.drabevan.module.chart.bean;

import com.drabevan.module.chart.utils.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BarChartDataEntity {

    private long intervalTs;
    private String xLabel;
    /**
     * One counter per status type, sized at construction; an index at or above typeSize throws
     * ArrayIndexOutOfBoundsException.
     */
    protected float[] values;
    private long timeStamp;

    /**
     * Per-instance formatters using the default time zone and locale, used by the label getters
     * below.
     */
    SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");

    SimpleDateFormat sdfHmMd = new SimpleDateFormat("HH:mm\nMM/dd");

    SimpleDateFormat sdfMd = new SimpleDateFormat("MM/dd");

    public void incrementEntity(int index) {
        values[index] += 1;
    }

    public void incrementEntity(int index, int num) {
        values[index] += num;
    }

    public void incrementEntity(int index, float num) {
        values[index] += num;
    }

    public BarChartDataEntity(long intervalTs, long timestamp, int typeSize) {
        this.intervalTs = intervalTs;
        this.xLabel = sdfHm.format(new Date(timestamp));
        this.timeStamp = timestamp;
        values = new float[typeSize];
    }

    public String getHmMd() {
        return sdfHmMd.format(new Date(timeStamp));
    }

    public String getMd() {
        return FormatUtils.formatTime(timeStamp, "MM/dd");
    }

    public String getTimeDateWithYear(boolean diffLanguage) {
        return FormatUtils.formatDateWithYear(timeStamp, diffLanguage);
    }

    /**
     * Labels the bucket from its start to start plus interval; a 10:00 bucket one hour wide reads
     * "10:00-11:00".
     */
    public String getTimeRange() {
        return FormatUtils.formatTime(timeStamp, "HH:mm") +
                "-" + FormatUtils.formatTime(timeStamp + intervalTs, "HH:mm");
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float[] getValues() {
        return values;
    }

    public String getxLabelHm() {
        return sdfHm.format(new Date(timeStamp));
    }

    /**
     * Adds a second month/day line only when the time is exactly 00:00; any other time returns
     * HH:mm alone.
     */
    public String getxLabelHmMd() {
        String hm = getxLabelHm();
        if (hm.equals("00:00")) {
            return sdfHmMd.format(new Date(timeStamp));
        }
        else
            return hm;
    }
}
