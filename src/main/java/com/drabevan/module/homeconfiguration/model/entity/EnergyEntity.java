/*
 * Holds one set of energy figures and the daily history behind them. The version field decides
 * which stored fields the display getters read: exactly "v2" selects energyConsumption,
 * electricCharge and lastECs, and anything else selects today, thisMonth and recentDays. The
 * setters fill both groups, and each getter decides at call time which group it reads.
 */
package com.drabevan.module.homeconfiguration.model.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class EnergyEntity implements Serializable {
    private String currencyCode;
    private String href;
    private Double thisMonth;
    private Double today;
    private Double avg;
    /**
     * Only the exact, case-sensitive string "v2" selects the newer fields; null, "V2" or any other
     * value falls back to the older ones.
     */
    private String version;
    private Double energyConsumption;
    private Double electricCharge;
    private String currencySymbol;
    private Integer loadState;
    private List<RecentDaysBean> recentDays;
    /**
     * Same element type as recentDays, but only getRecentDays reads it, and only for version "v2".
     */
    private List<RecentDaysBean> lastECs;

    public Double getAvg() {
        return avg;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getHref() {
        return href;
    }

    /**
     * Chooses by version on every call, so changing version later changes the result. With version
     * "v2", energyConsumption 3.5 and today 1.2, this returns 3.5; with version null it returns
     * 1.2. It can return null if the chosen field was never set.
     */
    public Double getLeftData() {
        if (isNewEnergy()) {
            return energyConsumption;
        } else {
            return today;
        }
    }

    public Integer getLoadState() {
        return loadState;
    }

    /**
     * Returns the list reference held for the chosen layout, or null if that list was never set,
     * even when the other list is populated.
     */
    public List<RecentDaysBean> getRecentDays() {
        if (isNewEnergy()) {
            return lastECs;
        } else {
            return recentDays;
        }
    }

    /**
     * Pairs with getLeftData: v2 yields electricCharge, and any other version yields thisMonth.
     */
    public Double getRightData() {
        if (isNewEnergy()) {
            return electricCharge;
        } else {
            return thisMonth;
        }
    }

    public String getVersion() {
        return version;
    }

    /**
     * Calling equals on the literal means a null version gives false rather than throwing. The
     * boxed Boolean is never null here.
     */
    public Boolean isNewEnergy() {
        return "v2".equals(version);
    }

    public void setAvg(Double avg) {
        this.avg = avg;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setElectricCharge(Double electricCharge) {
        this.electricCharge = electricCharge;
    }

    public void setEnergyConsumption(Double energyConsumption) {
        this.energyConsumption = energyConsumption;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setLastECs(List<RecentDaysBean> lastECs) {
        this.lastECs = lastECs;
    }

    public void setLoadState(Integer loadState) {
        this.loadState = loadState;
    }

    public void setRecentDays(List<RecentDaysBean> recentDays) {
        this.recentDays = recentDays;
    }

    public void setThisMonth(Double thisMonth) {
        this.thisMonth = thisMonth;
    }

    public void setToday(Double today) {
        this.today = today;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class RecentDaysBean implements Serializable {
        private Long statisticsTime;
        private Double value;
        private String date;
        private String zonedDate;

        public Long getStatisticsTime() {
            return statisticsTime;
        }

        public Double getValue() {
            return value;
        }

        /**
         * Prefers zonedDate and falls back to date when zonedDate is null. No getter exposes date,
         * so this is the only way it is read.
         */
        public String getZonedDate() {
            return zonedDate != null ? zonedDate : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setStatisticsTime(Long statisticsTime) {
            this.statisticsTime = statisticsTime;
        }

        public void setValue(Double value) {
            this.value = value;
        }

        public void setZonedDate(String zonedDate) {
            this.zonedDate = zonedDate;
        }
    }
}
