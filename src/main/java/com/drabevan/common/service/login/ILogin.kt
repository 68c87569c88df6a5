/*
 * Declares the login service contract as a routing provider (it extends IProvider), so callers can
 * look it up and use it without depending on the implementation. Several members have empty
 * default bodies, so an implementation overrides only the flows it supports. Results come back
 * through callbacks or reactive types (LiveData, Flowable). The companion's request codes and
 * result keys are shared constants for activity-result round trips, and it also holds one mutable
 * flag visible to every caller.
 */
package com.drabevan.common.service.login

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.http.AbsentLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import me.yokeyword.fragmentation.ISupportFragment

interface ILogin : IProvider {
    /**
     * 自动登录
     */
    fun autoLogin(
        scopeProvider: ScopeProvider,
        result: (success: Boolean, msg: Any) -> Unit = { _, _ -> },
        context: Context? = null
    ) {
    }

    /**
     * 初始化SDK
     */
    fun initSDK(context: Context) {
    }

    /**
     * 微信登录
     */
    fun autoWeChatLogin(code: String?, state: String?)

    /**
     * This overload adds an extra argument; neither overload has a default body, so every
     * implementation must supply both.
     */
    fun autoWeChatLogin(code: String?, state: String?, extra: String?)

    /**
     * The ScopeProvider is an AutoDispose scope that an implementation can bind the request's
     * lifetime to; the outcome arrives through the returned LiveData, not as a return value.
     */
    fun login(account: String, password: String, scopeProvider: ScopeProvider): LiveData<ApiResponseWithJava<String>>

    /**
     * 注销
     */
    fun logout(account: String, password: String): Flowable<ApiResponseWithJava<String>>

    /**
     * 退出当前账号
     */
    fun accountLogout(callback: ((result: String?, code: Int) -> Unit))

    fun clearInfo()

    /**
     * Only the callback lacks a default, so callers can pass just a trailing lambda.
     */
    fun goLogin(
        context: Context? = null,
        requestCode: Int? = null,
        forceLogin: Boolean = false,
        showTerms: Boolean = true,
        callback: (result: String?, code: Int) -> Unit
    )

    fun goLoginLg(
        context: Context? = null,
        callback: NavCallback? = null,
        startForResult: (Intent, Int) -> Unit = { _, _ -> }
    ) {

    }

    fun goSignUp(activity: FragmentActivity?) {

    }

    fun observerLoginState(callback: ((result: String?, code: Int) -> Unit))

    fun onActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

    /**
     * Unlike the fragment overload above, this one defaults to an empty body, so its callback is
     * never invoked unless an implementation overrides it.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        scopeProvider: ScopeProvider,
        callback: (status: ApiResponseWithJava.Status, code: Int, msg: String) -> Unit
    ) {
    }

    /**
     * 请求FB授权码
     */
    fun requestFBCode(fragment: Fragment?)

    /**
     * 请求Google授权码
     */
    fun requestGoogleCode(fragment: Fragment?)

    fun startTermsContentFragment(viewModelStoreOwner: ViewModelStoreOwner): LiveData<ISupportFragment> {
        // By default this returns the AbsentLiveData placeholder rather than a fragment; only
        // overriding implementations emit a real one.
        return AbsentLiveData.create();
    }

    companion object {
        /**
         * These four request codes are distinct values (10000 to 10003), so an onActivityResult
         * handler can tell the login flows apart.
         */
        const val REQUEST_CODE_ID_LOGIN = 10000
        const val REQUEST_CODE_MOBILE_PHONE_AND_ID_LOGIN = 10001
        const val REQUEST_CODE_AGREE_TERMS = 10002
        const val REQUEST_CODE_AQARA_LOGIN = 10003

        const val REQUEST_CODE_LOGOUT = 2

        const val RESULT_EXTRA = "result_extra"
        const val RESULT_GO_TO_B = "result_go_to_b"
        const val RESULT_GO_TO_C = "result_go_to_c"

        /**
         * This is a mutable global on the interface's companion, shared by every implementation
         * and caller in the process.
         */
        var isLogout = false
    }

    fun popToLogin() {}

    /**
     * With the default isFirstStart fixed at false and updateFirstStartCache doing nothing, the
     * defaults never report a first start.
     */
    fun isFirstStart() = false

    fun updateFirstStartCache(value: Boolean) {

    }
}
