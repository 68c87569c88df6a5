package com.drabevan.sdk.reactnative.api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Extends IProvider, so implementations are looked up as ARouter services. token has no default
 * but follows defaulted parameters, so Kotlin callers that skip params must pass token by name.
 * Prefer the startRNAccessPage overload that takes sdkVersion.
 */
interface ILumiReactNativePageRouter : IProvider {
    /**
     * 启动RN页面
     * @param moduleName RN中模块名称
     * @param pageName RN中页面名称
     * @param sdkVersion RN项目中sdk版本号
     * @param isFullScreen 是否全面屏
     * @param params 传递参数
     * @param token 标识
     */
    fun startRNPage(moduleName: String, pageName: String, sdkVersion: String, isFullScreen: Boolean = false, params: String = "", token: String)

    /**
     * 启动RN页面
     * @param moduleName RN中模块名称
     * @param pageName RN中页面名称
     * @param isFullScreen 是否全面屏
     * @param params 传递参数
     * @param token 标识
     */
    fun startRNPage(moduleName: String, pageName: String, isFullScreen: Boolean = false, params: String = "", token: String)

    /**
     * 开启RN权限访问页面
     * @param moduleName RN中模块名称
     * @param pageName RN中页面名称
     * @param sdkVersion RN项目中sdk版本号
     */
    fun startRNAccessPage(moduleName: String, pageName: String, sdkVersion: String)

    /**
     * 开启RN权限访问页面
     * @param moduleName RN中模块名称
     * @param pageName RN中页面名称
     */
    @Deprecated("if not set sdkVersion, access could not success.")
    fun startRNAccessPage(moduleName: String, pageName: String)

    /**
     * 释放
     */
    fun release()

}
