/*
 * Exposes a process-wide session facade. Callers build a SessionConfig with Builder and pass it to
 * init(). After that, each ISessionDelegate call is forwarded to the SessionDelegateImpl created
 * there. Before init(), getters return null, isLogin() returns false and setters are silently
 * dropped. Listeners sit in a list and are called only when a caller invokes notifyTokenChanged or
 * notifyUserInfoChanged; the setters never fire them.
 */
package com.drabevan.external.manager.session

import android.app.Application
import com.drabevan.arms.utils.SingletonHolder
import java.lang.ref.WeakReference

/**
 * 会话管理
 */
class SessionManager private constructor() : ISessionDelegate {

    /**
     * Written only by init(), so it stays null until then.
     */
    var sConfig: SessionConfig? = null

    // 监听缓存
    private val mSessionChangedListeners = ArrayList<SessionChangedListener>()

    /**
     * 添加监听
     * @param listener SessionChangedListener 监听
     */
    fun addSessionChangedListener(listener: SessionChangedListener) {
        // No duplicate check: a listener added twice receives each notification twice.
        mSessionChangedListeners.add(listener)
    }

    /**
     * App配置
     */
    override fun getAppConfig(): ISessionAppConfig? {
        return mSessionImpl?.getAppConfig()
    }

    /**
     * 推送配置
     */
    override fun getClientConfig(): ISessionPushIdConfig? {
        return mSessionImpl?.getClientConfig()
    }

    /**
     * 获取屏幕样式配置
     */
    override fun getScreenViewConfig(): ISessionScreenView? {
        return mSessionImpl?.getScreenViewConfig()
    }

    /**
     * 获取用户信息
     */
    override fun getUser(): ISessionUserInfo? {
        return mSessionImpl?.getUser()
    }

    /**
     * 获取Token信息
     */
    override fun getUserToken(): ISessionTokenConfig? {
        return mSessionImpl?.getUserToken()
    }

    /**
     * 初始化实例
     * @param config SessionConfig
     */
    fun init(config: SessionConfig) {
        // A repeated init() builds a fresh delegate, dropping the user, token and configs held by
        // the previous one; it reopens preferences without clearing them.
        this.sConfig = config
        mSessionImpl = SessionDelegateImpl(config)
    }

    /**
     * 返回值 是否登录
     */
    override fun isLogin(): Boolean {
        // With no delegate yet, the session counts as logged out.
        return mSessionImpl?.isLogin() ?: false
    }

    /**
     * 通知Token已经发生变化
     */
    fun notifyTokenChanged() {
        // Callbacks must not add or remove listeners, since this loop iterates the live ArrayList
        // and would throw ConcurrentModificationException.
        for (listener in mSessionChangedListeners) {
            listener.onTokenInfoChanged(this)
        }
    }

    /**
     * 通知用户信息已经发生变化
     */
    fun notifyUserInfoChanged() {
        for (listener in mSessionChangedListeners) {
            listener.onUserInfoChanged(this)
        }
    }

    /**
     * 移除监听
     * @param listener SessionChangedListener 监听
     */
    fun removeSessionChangedListener(listener: SessionChangedListener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice needs
        // two removals.
        mSessionChangedListeners.remove(listener)
    }

    override fun setAppConfig(config: ISessionAppConfig) {
        mSessionImpl?.setAppConfig(config)
    }

    /**
     * 设置 推送id
     */
    override fun setClientConfig(config: ISessionPushIdConfig) {
        mSessionImpl?.setClientConfig(config)
    }

    /**
     * 设置屏幕样式配置
     */
    override fun setScreenViewConfig(config: ISessionScreenView) {
        mSessionImpl?.setScreenViewConfig(config)
    }

    /**
     * 设置用户资料
     */
    override fun setUser(user: ISessionUserInfo) {
        mSessionImpl?.setUser(user)
    }

    /**
     * 设置Token
     */
    override fun setUserToken(token: ISessionTokenConfig) {
        mSessionImpl?.setUserToken(token)
    }

    class Builder {

        /**
         * build() returns this same object, so builder calls made afterwards still change a config
         * already handed out.
         */
        private val mConfig: SessionConfig = SessionConfig()

        fun build(): SessionConfig {
            return mConfig
        }

        /**
         * 填充配置名字
         */
        fun name(name: String): Builder {
            mConfig.configName = name
            return this
        }

        /**
         * 填充上下文信息
         * @param applicationContext Application
         */
        fun withContext(applicationContext: Application): Builder {
            // Only a weak reference is kept; if the Application is gone when the delegate is
            // constructed, no preferences store is opened.
            mConfig.applicationWeakReference = WeakReference(applicationContext)
            return this
        }

    }

    companion object : SingletonHolder<SessionManager>({ SessionManager() }) {
        // Lives in the companion, so it is shared by every SessionManager instance rather than
        // held per instance.
        private var mSessionImpl: SessionDelegateImpl? = null
    }
}
