/*
 * Provider with one check, whether all modes are supported in the chart, answered as a boolean.
 */
package com.drabevan.common.service.chart;

import com.alibaba.android.arouter.facade.template.IProvider;

/***************************************************
 * 功    能：权限判断
 ***************************************************/
public interface IChartAuth extends IProvider {

    boolean isAllModeSupportInChart();
}
