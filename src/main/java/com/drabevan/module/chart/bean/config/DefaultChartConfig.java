/*
 * A fallback IChartConfig with fixed answers: rotation, settings and all-date mode are off, while
 * ppb gas units, kPa pressure and Celsius temperature are on, and no time zone is given.
 */
package com.drabevan.module.chart.bean.config;

import org.jetbrains.annotations.Nullable;

public class DefaultChartConfig implements IChartConfig {
    @Override
    public boolean getIsEnableRotate() {
        return false;
    }

    @Override
    public boolean getIsEnableSetting() {
        return false;
    }

    @Override
    public boolean getIsPPBUnit() {
        return true;
    }

    @Override
    public boolean getIsPressureInKpa() {
        return true;
    }

    @Override
    public boolean getIsShowAllDateMode() {
        return false;
    }

    @Override
    public boolean getIsTempInCel() {
        return true;
    }

    @Nullable
    @Override
    public String getTimeZone() {
        // The interface marks this as nullable, so callers must handle a missing time zone.
        return null;
    }
}
