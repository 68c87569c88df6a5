/*
 * Holds a current series and a last series of UICostEnergyEntity points, each cached with its
 * maximum and sum. Each update method stores its list and then recomputes that list's max and sum
 * through CostEnergyDataUtils. Assigning the public list fields directly leaves those cached
 * figures unchanged. getTotalMaxValue gives one shared peak across both series.
 */
package com.drabevan.module.chart.bean;

import com.drabevan.module.chart.utils.CostEnergyDataUtils;

import java.util.Collections;
import java.util.List;

public class UITotalCostEnergy {

    /**
     * Both lists start as empty immutable lists, with max and sum at 0 until an update method
     * runs.
     */
    public List<UICostEnergyEntity> curList = Collections.emptyList();
    public List<UICostEnergyEntity> lastList = Collections.emptyList();
    public float curMaxValue;
    public float lastMaxValue;
    public float curSumValue;
    public float lastSumValue;

    public List<UICostEnergyEntity> getCurList() {
        return curList;
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    public float getCurSumValue() {
        return curSumValue;
    }

    public List<UICostEnergyEntity> getLastList() {
        return lastList;
    }

    public float getLastMaxValue() {
        return lastMaxValue;
    }

    public float getLastSumValue() {
        return lastSumValue;
    }

    /**
     * A current max of 12.5 and a last max of 20 give 20.
     */
    public float getTotalMaxValue() {
        return Math.max(curMaxValue, lastMaxValue);
    }

    /**
     * The list is stored as passed, so later changes to it are not reflected in the cached max and
     * sum.
     */
    public void updateCurList(List<UICostEnergyEntity> curList) {
        this.curList = curList;
        this.curMaxValue = CostEnergyDataUtils.maxValue(curList);
        this.curSumValue = CostEnergyDataUtils.sumValue(curList);
    }

    public void updateLastList(List<UICostEnergyEntity> lastList) {
        this.lastList = lastList;
        this.lastMaxValue = CostEnergyDataUtils.maxValue(lastList);
        this.lastSumValue = CostEnergyDataUtils.sumValue(lastList);
    }

    @Override
    public String toString() {
        return "UITotalCostEnergy{" +
                "curList=" + curList +
                ", lastList=" + lastList +
                ", curMaxValue=" + curMaxValue +
                ", totalMaxValue=" + getTotalMaxValue() +
                ", lastMaxValue=" + lastMaxValue +
                ", curSumValue=" + curSumValue +
                ", lastSumValue=" + lastSumValue +
                '}';
    }

}
