package com.drabevan.arn.load.bundle;

import com.drabevan.arn.IRNRelease;
import com.drabevan.arn.common.bean.RNBundleUpdateEntity;
import com.drabevan.arn.load.bundle.config.IRNBundleConfigManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description : bundle管理类
 *
 */
public interface IRNBundleManager extends IRNRelease {

    /**
     * 初始化
     */
    void init();

    /**
     * bundle 配置信息管理
     */
    @NotNull
    IRNBundleConfigManager getBundleConfigManager();

    /**
     * 获取基础bundle信息
     */
    @Nullable
    RNLocalBundleInfo getBaseBundle();

    /**
     * 更新基础版本
     */
    void updateBaseBundle(@NotNull final IRNBundleUpdateListener callback);

    /**
     * 更新最新的bundle配置信息
     *
     * @param onError   失败回调
     * @param onSuccess 成功回调
     */
    void updateBundleConfig(@NotNull final Function2<? super Integer, ? super String, Unit> onError,
                            @NotNull final Function1<? super List<RNBundleUpdateEntity>, Unit> onSuccess);

    /**
     * 更新某个业务bundle
     */
    void updateBusinessBundleById(@NotNull final String moduleId, @NotNull final IRNBundleUpdateListener callback);

    /**
     * 更新bundleModel对应的bundleId
     */
    void updateBusinessBundleByModel(@NotNull final String model, @NotNull final IRNBundleUpdateListener callback);

    /**
     * 查询model对应的bundleId,从配置文件查询
     */
    @Nullable
    String getBundleIdByModelFromConfig(@NotNull final String model);

    /**
     * 根据model查找本地的Bundle
     */
    @Nullable
    RNLocalBundleInfo findBundleByModel(@NotNull final String model);

    /**
     * 根据bundleId查找本地的Bundle
     */
    @Nullable
    RNLocalBundleInfo findBundleByBundleIdFromLocal(@NotNull final String bundleId);
}
