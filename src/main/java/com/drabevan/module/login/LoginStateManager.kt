/*
 * Keeps one shared manager that reports login outcomes two ways: the message-and-code form
 * navigates to the loginResult route through ARouter, while Action results, including logout and
 * account logout, go to a single registered listener. Setting a listener replaces the previous
 * one, and results sent before any is set are only logged.
 */
package com.drabevan.module.login

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.log.Logs

/**
 * 管理登录状态
 */
class LoginStateManager private constructor(){
    companion object: SingletonHolder<LoginStateManager>({ LoginStateManager() })

    private var loginCallbackListener: LoginCallbackListener? = null

    fun setLoginResult(msg: String, code: Int) {
        Logs.d("login result")
        ARouter.getInstance().build("/api/loginResult")
                .withString("msg", msg)
                .withInt("code", code)
                .navigation()
    }

    fun setLoginResult(action: Action) {
        // Runs the listener on the caller's thread; with none set, the instance hash is logged
        // instead.
        loginCallbackListener?.apply {
            this.loginResult(action)
        } ?: Logs.e("login call back listener is null --- ${this.hashCode()}")
    }

    fun setAccountLogoutResult(msg: String, code: Int) {
        Logs.d("account logout result")
        setLoginResult(Action.AccountLogout(msg, code))
    }

    fun setLoginCallback(loginCallbackListener: LoginCallbackListener) {
        Logs.d("set login call back listener")
        this.loginCallbackListener = loginCallbackListener
    }

    fun setLogoutResult(msg: String, code: Int) {
        Logs.d("logout result")
        setLoginResult(Action.Logout(msg, code))
    }

}
