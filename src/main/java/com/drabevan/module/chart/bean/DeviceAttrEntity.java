package com.drabevan.module.chart.bean;

import com.drabevan.module.chart.common.ChartConstants;

public class DeviceAttrEntity {

    String attr;
    long timeStamp;
    String value;

    public String getAttr() {
        return attr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Subtracts the same ChartConstants.TIMESTAMP_OFFSET that LogEntity uses, so short timestamps
     * from both classes share one scale.
     */
    public long getTimeStampShort() {
        return timeStamp - ChartConstants.TIMESTAMP_OFFSET;
    }

    public String getValue() {
        return value;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
