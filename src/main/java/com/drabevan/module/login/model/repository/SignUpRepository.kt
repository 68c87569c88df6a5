/*
 * Sends a sign-up request and handles its result. signUp turns the body into a mutable map, may
 * add a region flag, and logs the map without the password. It then wraps a NetworkResource in
 * createRequest. That resource's getRemoteData encrypts the password before calling UserApi, and
 * its processResponse caches the user and clears the captcha cache.
 */
package com.drabevan.module.login.model.repository

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.RSA
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toMap
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.model.api.UserApi
import com.drabevan.module.login.model.entity.body.SignUpBody
import com.drabevan.module.login.model.entity.result.SignInResult
import io.reactivex.Flowable
import io.reactivex.Single

class SignUpRepository : BaseModel() {

    private val captchaRepository: CaptchaRepository by lazy {
        CaptchaRepository()
    }
    private val userInfoRepository: UserInfoRepository by lazy {
        UserInfoRepository()
    }

    fun signUp(signUpBody: SignUpBody): Flowable<ApiResponseWithJava<SignInResult>> {
        // 请求体
        val paramsMap: MutableMap<String, Any?> = signUpBody.toJson().toMap<Any?>().toMutableMap()
        // The region service is looked up by route path; if the result is not an IRegion, no flag
        // is added and the request goes out unchanged.
        val region = ARouter.getInstance().build("/region/RegionService").navigation()
        if (region is IRegion) {
            val countryCode = region.curCountryCode
            if ("RU" == countryCode) {
                Logs.d("set registerHomeServer 3")
                paramsMap["registerHomeServer"] = 3
            }
        }
        // The plain password is left out of the log
        Logs.d("new request ${(paramsMap - "password").toJson()}")

        return createRequest { requestCallback ->
            object : NetworkResource<SignInResult, SignInResult>(requestCallback) {

                override fun getRemoteData(): Single<ApiResponseWithJava<SignInResult>> {
                    // The password is encrypted here, after the earlier log, and the encrypted
                    // value replaces the plain one in both signUpBody and paramsMap; a null
                    // password leaves both as they were.
                    signUpBody.password?.let {
                        val encryptedPwd = RSA.encrypt(
                            it
                        )
                        signUpBody.password = encryptedPwd
                        paramsMap["password"] = encryptedPwd
                    }
                    // 注册并登录
                    @Suppress("UNCHECKED_CAST")
                    return this@SignUpRepository.api<UserApi>().signUp(paramsMap as Map<String, Any>)
                }

                override fun processResponse(result: SignInResult): SignInResult {
                    // The account from the request body is set on the result before caching, so
                    // the cached user info carries it.
                    result.account = signUpBody.account
                    // 缓存用户信息
                    userInfoRepository.cacheUserInfo(result)
                    // 清除验证码
                    captchaRepository.removeCaptchaCache()
                    return result
                }
            }
        }
    }
}
