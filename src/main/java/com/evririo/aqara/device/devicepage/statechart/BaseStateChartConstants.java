/*
 * Shared chart constants: time spans in milliseconds, layer type codes, scale factors and one
 * mutable sync timestamp.
 */
package com.evririo.aqara.device.devicepage.statechart;

public class BaseStateChartConstants {

    /**
     * 7 × 86,400,000 = 604,800,000, which still fits in an int.
     */
    public static final int ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;
    public static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * 不显示任何图层的类型
     */
    public static final int TYPE_NONE = 0;
    /**
     * 折线图
     */
    public static final int TYPE_LINE = 1;
    /**
     * 柱形图
     */
    public static final int TYPE_BAR = 2;
    /**
     * 面积图
     */
    public static final int TYPE_AREA = 3;
    /**
     * Mutable and static, so every reader in the process shares one value; it stays 0 until
     * something assigns it.
     */
    public static long lastSyncTime = 0;

    public static final float FULL_SCALE = 1f;
    public static final float ZERO_SCALE = 0f;
    public static final float OVERSHOOT_SCALE = 1.2f;
    public static final float SMALL_NEGATIVE_OFFSET = -0.005f;
}
