/*
 * Provider interface with one boolean query about chart mode support.
 */
package com.drabevan.module.chart.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IChartAuth extends IProvider {

    boolean isAllModeSupportInChart();


}
