/*
 * Keeps one session's state in memory: user, token, app, screen-view and push-id configs are plain
 * fields that the ISessionDelegate setters and getters write and read without checks. On
 * construction it opens a named preferences store, but only while the config still reaches a live
 * Application; otherwise the store stays null and clear() skips it. Login state comes solely from
 * whether a user object is present.
 */
package com.drabevan.external.manager.session

import android.content.Context
import android.content.SharedPreferences
import com.didiglobal.booster.instrument.ShadowMMKV

class SessionDelegateImpl(private val mSessionConfig: SessionConfig) :
    ISessionDelegate {

    private var mUserInfo: ISessionUserInfo? = null

    private var mAppConfig: ISessionAppConfig? = null

    private var mTokenConfig: ISessionTokenConfig? = null

    private var mScreenViewConfig: ISessionScreenView? = null

    private var mClientIdConfig: ISessionPushIdConfig? = null

    /**
     * Null when the Application was never given or is already collected, so each use goes through
     * a safe call.
     */
    private var mSharedPreferences: SharedPreferences? = null

    init {
        // 构造时创建本地缓存
        mSessionConfig.application?.let {
            // 判断名称
            val configName = mSessionConfig.configName
            // A null configName falls back to the package name plus ".session", e.g.
            // com.example.app gives com.example.app.session.
            val name =
                if (configName == null) {
                    it.packageName + ".session"
                } else {
                    configName
                }
            // Created once here and never replaced, so every later clear() acts on this same
            // store.
            mSharedPreferences = ShadowMMKV.getSharedPreferences(it, name, Context.MODE_PRIVATE)   // 创建
        }
    }

    /**
     * 退出登录后清空用户相关配置信息
     */
    override fun clear() {
        // App, screen and push configs survive logout; only the user, token and stored preferences
        // are reset.
        mUserInfo = null
        // App, screen and push configs are left in place.
        mTokenConfig = null

        // apply() writes asynchronously, so the cleared data may not be on disk yet when clear()
        // returns.
        mSharedPreferences?.edit()
            ?.clear()
            ?.apply()
    }

    /**
     * 获取App相关配置
     */
    override fun getAppConfig(): ISessionAppConfig? {
        return mAppConfig
    }

    /**
     * 获取推送Id配置
     */
    override fun getClientConfig(): ISessionPushIdConfig? {
        return mClientIdConfig
    }

    /**
     * 获取屏幕样式配置
     */
    override fun getScreenViewConfig(): ISessionScreenView? {
        return mScreenViewConfig
    }

    /**
     * 获取用户数据
     */
    override fun getUser(): ISessionUserInfo? {
        return mUserInfo
    }

    /**
     * 拿token
     */
    override fun getUserToken(): ISessionTokenConfig? {
        return mTokenConfig
    }

    /**
     * 检查是否登录
     */
    override fun isLogin(): Boolean {
        // Only the user counts: a token set without a user still reports logged out, and clear()
        // turns this to false.
        return mUserInfo != null
    }

    /**
     * 设置App相关配置
     */
    override fun setAppConfig(config: ISessionAppConfig) {
        mAppConfig = config
    }

    /**
     * 设置 clientId
     */
    override fun setClientConfig(config: ISessionPushIdConfig) {
        mClientIdConfig = config
    }

    /**
     * 设置分辨率信息
     */
    override fun setScreenViewConfig(config: ISessionScreenView) {
        mScreenViewConfig = config
    }

    /**
     * 填充用户信息
     */
    override fun setUser(user: ISessionUserInfo) {
        mUserInfo = user
    }

    /**
     * 填充token
     */
    override fun setUserToken(token: ISessionTokenConfig) {
        mTokenConfig = token
    }
}
