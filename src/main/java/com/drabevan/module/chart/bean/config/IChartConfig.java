/*
 * Chart display options that chart code reads: whether rotation and settings are allowed, unit
 * choices for gas, pressure and temperature, a date mode and an optional time zone id.
 */
package com.drabevan.module.chart.bean.config;

import org.jetbrains.annotations.Nullable;

public interface IChartConfig {

    /** 是否允许图表旋转 */
    boolean getIsEnableRotate();

    /** 是否允许进入配置 */
    boolean getIsEnableSetting();

    /** 单位切换气体@ppm/ppb */
    boolean getIsPPBUnit();

    /** 单位切换气压@kpa */
    boolean getIsPressureInKpa();

    boolean getIsShowAllDateMode();

    /** 单位切换温度@℃ */
    boolean getIsTempInCel();

    /**
     * 当前国际标准化时区
     * Asia/Shanghai
     */
    @Nullable
    String getTimeZone();

}
