/*
 * One point of a cost or energy series: a timestamp paired with a float value, which
 * UITotalCostEnergy passes in lists to CostEnergyDataUtils for maxima and sums.
 */
package com.drabevan.module.chart.bean;

public class UICostEnergyEntity {

    long timeStamp;
    float value;

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getValue() {
        return value;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "UICostEnergyEntity{" +
                "timeStamp=" + timeStamp +
                ", value=" + value +
                '}';
    }
}
