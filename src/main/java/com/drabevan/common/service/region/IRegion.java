/*
 * Declares the region service. It shows dialogs that confirm or recommend a country, navigates to
 * the country-change screen, and answers queries about the current country and server.
 * showRegionDialog takes a Function0 that performs the jump to change the country.
 */
package com.drabevan.common.service.region;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRegion extends IProvider {

    /**
     * 展示推荐国家对话框，命中推荐国家后
     *
     * @param context     context
     * @param countryCode countryCode
     * @param countryName countryName
     */
    public void showRegionConfirmDialog(@NotNull Context context, @NotNull String countryCode, @NotNull String countryName);

    /**
     * 切换国家
     */
    public void goChangeCountry();

    @NotNull
    public String getShortPhone();

    /**
     * 显示推荐国家对话框
     *
     * @param context         context
     * @param jumpChangeRegio 跳转修改国家
     */
    public void showRegionDialog(@NotNull Context context, @NotNull Function0<kotlin.Unit> jumpChangeRegio);

    public boolean isRecommendedRegion();

    /**
     * Returned as LiveData, so callers can observe name changes. getCurCountryCode instead returns
     * a plain nullable string.
     */
    @NotNull
    public LiveData<String> getCurCountryName();

    public boolean isChinaServer();

    /**
     * @return 当前国家代码
     */
    @Nullable
    public String getCurCountryCode();
}
