/*
 * Wraps the login endpoints of UserApi for sign-in, third-party binding and the WeChat token and
 * profile lookups. Two request styles appear. Direct sign-ins return a Single that subscribes on
 * the IO scheduler and delivers on the Android main thread. The other calls return a Flowable from
 * createRequest, built from a NetworkResource that supplies getRemoteData for the call and
 * processResponse for the result. Only thirdPartBindAndLogin touches the two lazily created
 * repositories, caching user info and then clearing the captcha cache.
 */
package com.drabevan.module.login.model.repository

import com.google.gson.JsonObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.RSA
import com.drabevan.module.login.model.api.UserApi
import com.drabevan.module.login.model.entity.body.BindWithCodeBody
import com.drabevan.module.login.model.entity.body.SignInWithCodeBody
import com.drabevan.module.login.model.entity.body.SignInWithFacebook
import com.drabevan.module.login.model.entity.body.SignInWithPwdBody
import com.drabevan.module.login.model.entity.body.SignInWithWeChatBody
import com.drabevan.module.login.model.entity.body.UnBindThirdPartBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.entity.result.WeChatTokenResult
import com.drabevan.module.login.model.entity.result.WeChatUserResult
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignInRepository : BaseModel() {
    /**
     * Built on first access; only thirdPartBindAndLogin's processResponse uses it, to drop the
     * cached captcha after a bind-and-login.
     */
    private val captchaRepository by lazy {
        CaptchaRepository()
    }

    /**
     * Built on first access; only thirdPartBindAndLogin's processResponse uses it, to store the
     * returned SignInResult.
     */
    private val userInfoRepository by lazy {
        UserInfoRepository()
    }

    /**
     * Does no caching of the result, unlike thirdPartBindAndLogin, so a caller that needs the user
     * stored must do it from the emitted response.
     */
    fun signInWithCode(signInWithCodeBody: SignInWithCodeBody): Single<ApiResponseWithJava<SignInResult>> {
        return api(UserApi::class.java)
            .loginWithCaptcha(signInWithCodeBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Goes through createRequest rather than scheduling the Single directly, so threading follows
     * whatever createRequest and NetworkResource apply.
     */
    fun bindThirdPart(signInWithWeChatBody: SignInWithWeChatBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it)  {
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(UserApi::class.java)
                        .bindThirdPart(signInWithWeChatBody)
                }

                /**
                 * Hands the server string back unchanged, so an empty body stays an empty string.
                 */
                override fun processResponse(result: String): String {
                    return if (result.isEmpty()) "" else result
                }

            }
        }
    }

    fun getWeChatAccessToken(
        code: String, appId: String, secret: String
    ): Flowable<ApiResponseWithJava<WeChatTokenResult>> {
        return createRequest {
            object : NetworkResource<WeChatTokenResult, WeChatTokenResult>(it) {
                override fun processResponse(result: WeChatTokenResult): WeChatTokenResult {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<WeChatTokenResult>> {
                    // These four entries are sent as query values to WECHAT_TOKEN_URL. The code is
                    // the caller's authorization code, and grant_type is fixed to
                    // authorization_code.
                    val map: MutableMap<String, String> = HashMap()
                    map["appid"] = appId
                    map["secret"] = secret
                    map["code"] = code
                    map["grant_type"] = "authorization_code"
                    // Passes the full token URL constant, so this request goes to that address
                    // instead of the usual UserApi path.
                    return api(UserApi::class.java).getWeChatAccessToken(
                        UserApi.WECHAT_TOKEN_URL, map
                    )
                }

            }
        }
    }

    /**
     * Sends the caller's access token and open id to WECHAT_USER_URL, and processResponse hands
     * the result back untouched.
     */
    fun getWeChatUserInfo(accessToken: String, openId: String): Flowable<ApiResponseWithJava<WeChatUserResult>>  {
        return createRequest {
            object: NetworkResource<WeChatUserResult, WeChatUserResult>(it) {
                override fun processResponse(result: WeChatUserResult): WeChatUserResult {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<WeChatUserResult>> {
                    return api(UserApi::class.java).getWeChatUserInfo(
                        UserApi.WECHAT_USER_URL,
                        accessToken,
                        openId
                    )
                }
            }
        }
    }

    fun signInWithFacebook(signInWithFacebook: SignInWithFacebook) : Single<ApiResponseWithJava<SignInResult>> {
        return api(UserApi::class.java)
            .loginWithFacebook(signInWithFacebook)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the JsonObject as given, so the caller must build every field the endpoint expects.
     */
    fun signInWithThirdPart(body: JsonObject) : Single<ApiResponseWithJava<SignInResult>> {
        return api(UserApi::class.java)
            .loginWithThirdPart(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun signInWithWeChat(signInWithWeChatBody: SignInWithWeChatBody) : Single<ApiResponseWithJava<SignInResult>> {
        return api(UserApi::class.java)
            .loginWithWeChat(signInWithWeChatBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun signInWithPwd(signInWithPwdBody: SignInWithPwdBody): Single<ApiResponseWithJava<SignInResult>> {
        // A null password is sent as null. Otherwise the field on the caller's own body is
        // overwritten with RSA.encrypt's output, so reusing that body for a second call would
        // encrypt the already-encrypted value.
        signInWithPwdBody.password?.let {
            signInWithPwdBody.password = RSA.encrypt(it)
        }
        // The encryption above runs when this method is called, not on subscription, and so it
        // runs on the caller's thread.
        return api(UserApi::class.java)
            .loginWithPwd(signInWithPwdBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun thirdPartBindAndLogin(bindWithCodeBody: BindWithCodeBody) : Flowable<ApiResponseWithJava<SignInResult>> {
        return createRequest {
            object : NetworkResource<SignInResult, SignInResult>(it) {
                /**
                 * The order is to cache the user info, then remove the captcha cache, then return
                 * the same result to the subscriber.
                 */
                override fun processResponse(result: SignInResult): SignInResult {
                    userInfoRepository.cacheUserInfo(result)
                    captchaRepository.removeCaptchaCache()
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<SignInResult>> {
                    return api(UserApi::class.java)
                        .bindWithCodeLogin(bindWithCodeBody)
                }

            }
        }
    }

    /**
     * Has the same shape as bindThirdPart and returns the server string unchanged.
     */
    fun unBindThirdPart(unBindThirdPartBody: UnBindThirdPartBody) : Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it)  {
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(UserApi::class.java)
                        .unBindThirdPart(unBindThirdPartBody)
                }

                override fun processResponse(result: String): String {
                    return if (result.isEmpty()) "" else result
                }

            }
        }
    }
}
