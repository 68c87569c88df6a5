/*
 * Integer chart type codes: five positive values from 1 to 5 and -1 as the invalid marker,
 * declared out of numeric order.
 */
package com.drabevan.module.chart.router.api;

public final class ChartTypeKt {

    public static final  int CHART_TYPE_SINGLE_CURVE = 1;

    public static final  int CHART_TYPE_STACKED_BAR = 2;

    public static final  int CHART_TYPE_ZIGBEE = 3;

    public static final int CHART_TYPE_STATE = 4;

    public static final int CHART_TYPE_INVALID = -1; // 指定无效的类型值为-1

    public static final int CHART_TYPE_ELECTRIC = 5;

}
