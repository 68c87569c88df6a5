package com.drabevan.common.service.chart;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功    能：画图
 */
public interface IChart extends IProvider {

    /**
     * 跳转图表
     */
    void goCurveChart(@NotNull String did, @NotNull String resourceId, @NotNull String shortId, @NotNull String sn, @NotNull String dataTitle, @Nullable String baseUrl, @Nullable String token);

    /**
     * 删除指定did和resourceId的下的所有缓存
     */
    void deleteCurveDataByResId(@NotNull String did, @NotNull String resId);

    /**
     * 删除指定did的所有缓存
     */
    void deleteCurveDataByDid(@NotNull String did);
}
