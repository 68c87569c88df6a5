/*
 * Wraps three account-ending calls on UserApi as Flowable streams of ApiResponseWithJava<String>.
 * Each method hands createRequest a lambda that builds an anonymous NetworkResource over the given
 * emitter. In each one, getRemoteData names the UserApi call and processResponse returns the
 * server's string unchanged. Only logout adds a side effect: it clears local account data through
 * the IAccount service found by ARouter. Only offlineOtherDevice changes how failures are handled.
 */
package com.drabevan.module.login.model.repository

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.common.service.account.IAccount
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.login.model.api.UserApi
import com.drabevan.module.login.model.entity.body.AccountLogoutBody
import com.drabevan.module.login.model.entity.body.LogoutBody
import io.reactivex.Flowable
import io.reactivex.Single

class LogoutRepository : BaseModel() {

    /**
     * Sends the account-logout body as it is, with no local validation or cleanup, unlike logout
     * below.
     */
    fun accountLogout(body: AccountLogoutBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(UserApi::class.java).accountLogout(body)
                }
            }
        }
    }

    /**
     * 账号注销
     *
     * @param body : 请求参数
     * @return : 返回结果
     */
    fun logout(body: LogoutBody): Flowable<ApiResponseWithJava<String>> {
        // Rejects the call only when both ids are blank, so one non-blank id is enough; the
        // exception reaches the caller directly, before any Flowable is built.
        if (body.userId.isBlank() && body.clientId.isBlank()) {
            throw IllegalArgumentException("user id or user account is blank")
        }
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    // Looks up the "/account/IAccount" route; if navigation yields nothing, or an
                    // object that is not an IAccount, no data is cleared but the result is still
                    // returned.
                    ARouter.getInstance().build("/account/IAccount")
                        ?.navigation()?.let {
                            if (it is IAccount) {
                                it.cleanData()
                            }
                        }
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(UserApi::class.java).logout(body)
                }
            }
        }
    }

    /**
     * 离线下线其他设备
     *
     * @param params : 请求参数
     * @return : 返回结果
     */
    fun offlineOtherDevice(params : Map<String, Any>): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(UserApi::class.java).offlineOtherDevice(params)
                }
                // A failure with code 820 returns early and skips the superclass handling; any
                // other code, including null, goes on to super.onFetchFailed.
                override fun onFetchFailed(message: String?, code: Int?) {
                    if (code == 820) {
                        return
                    }
                    super.onFetchFailed(message, code)
                }
            }
        }
    }
}
