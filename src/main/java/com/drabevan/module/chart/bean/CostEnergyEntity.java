/*
 * A mutable bean with only getters and setters for did, attr, a start and end time, aggrType, a
 * paddingData flag and a String value. It performs no validation or conversion, so each field
 * holds exactly what was last set, defaulting to null, 0 or false.
 */
package com.drabevan.module.chart.bean;

public class CostEnergyEntity {
    private String did;
    private String attr;
    private long startTimeZone;
    private long endTimeZone;
    private int aggrType;
    private boolean paddingData;

    /**
     * Kept as a String; any numeric use requires the caller to parse it.
     */
    private String value;

    public int getAggrType() {
        return aggrType;
    }

    public String getAttr() {
        return attr;
    }

    public String getDid() {
        return did;
    }

    public long getEndTimeZone() {
        return endTimeZone;
    }

    public long getStartTimeZone() {
        return startTimeZone;
    }

    public String getValue() {
        return value;
    }

    public boolean isPaddingData() {
        return paddingData;
    }

    public void setAggrType(int aggrType) {
        this.aggrType = aggrType;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setEndTimeZone(long endTimeZone) {
        this.endTimeZone = endTimeZone;
    }

    public void setPaddingData(boolean paddingData) {
        this.paddingData = paddingData;
    }

    public void setStartTimeZone(long startTimeZone) {
        this.startTimeZone = startTimeZone;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
