package com.drabevan.common.service.app;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description : 一些工具方法
 */
public interface IApp extends IProvider {

    /**
     * 判断当前设备是否使用的是 GooglePlay 服务
     *
     * @return true : 使用  false : 未使用
     */
    boolean isGooglePlay();

    /**
     * 通知其他模块完成退出操作
     */
    void notifyLogout();

    /**
     * 跳转到设备设置界面
     *
     * @param did     ddid
     * @param modelId 产品model
     * @param locale  国家locale
     */
    void goToDeviceSettingPage(@NotNull String did, @NotNull String modelId, @Nullable String locale);

    /**
     * 跳转到微信授权界面
     */
    void startRequestWXCode(@NotNull Activity activity);

    /**
     * 跳转到Facebook授权界面
     */
    void startRequestFBCode(@NotNull Fragment fragment);

    /**
     * 跳转到google授权界面
     */
    void startRequestGoogleCode(@NotNull Fragment fragment);

    /**
     * @param userInfo 用户信息
     */
    void syncAppUserInfoHelper(@Nullable String userInfo);

    /**
     * TVOC单位本地化配置
     */
    int getTvocUnit();

    /**
     * 大气压强度单位本地化配置
     */
    int getPressureUnit();

    /**
     * 获取温度单位
     */
    boolean isTempInCel();

    /**
     * 网络是否可用
     */
    boolean isNetworkAvailable();

    /**
     * 发送邀请
     */
    void inviteSent(@NotNull Activity activity);

    /**
     * 获取当前的时区
     */
    @NotNull
    String fetchCurrentTimeZone();

    /**
     * 清除缓存
     */
    void cleanCache();

    /**
     * 同意条款
     */
    void agreedTerms(@NotNull Context context);

    /**
     * The WeChat calls take an Activity, while the Facebook and Google requests take a Fragment.
     * The parameter here is named context but must be a non-null Activity.
     */
    boolean isWeChatInstalled(@NotNull Activity context);
}
