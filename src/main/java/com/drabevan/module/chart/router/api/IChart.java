/*
 * Provider contract, extending ARouter's IProvider, for opening chart screens and deleting curve
 * data. Three open methods take a device id, online and offline resource ids and a title. The
 * curve method also takes nullable time zone and month-year strings, and the state and bar methods
 * take a style object.
 */
package com.drabevan.module.chart.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IChart extends IProvider {


    /**
     * go chart
     */
    void goChart(@NotNull ChartConfig<?> config);

    void goCurveChart(@NotNull String did, @NotNull String model, @NotNull String onlineResId, @NotNull String offlineResId, @NotNull String title, @Nullable String timeZone,
                      @Nullable String monthYear);

    /**
     * go state chart
     */
    void goStateChart(@NotNull String did, @NotNull String onlineResId, @NotNull String offlineResId, @NotNull String title , @NotNull StateChartStyle stateChartStyle, @Nullable String monthYear);

    void goBarStackedChart(@NotNull String did, @NotNull String onlineResId, @NotNull String offlineResId,@NotNull String title,@NotNull String dimension, @NotNull BarChartStyle barChartStyle);

    /**
     * Deletes curve data for one resId of a device; the next method deletes by device id alone.
     */
    void deleteCurveDataByResId(@NotNull String did, @NotNull String resId);

    void deleteCurveDataByDid(@NotNull String did);

    void goZigbeeChart(@NotNull String did,@NotNull String model,@NotNull String title);
}
