/*
 * Combines the sign-in, user-info and captcha repositories so each login method builds a request
 * body, calls the matching endpoint and passes the response through one caching step. A successful
 * response with data caches the user locally and clears the captcha cache; anything else passes
 * through unchanged. Country is sent as the district only when the caller asks for it.
 */
package com.drabevan.module.login.auth

import com.google.gson.JsonObject
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.login.model.entity.body.CheckUserSignUpBody
import com.drabevan.module.login.model.entity.body.SignInWithFacebook
import com.drabevan.module.login.model.entity.body.SignInWithPwdBody
import com.drabevan.module.login.model.entity.body.SignInWithWeChatBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.repository.CaptchaRepository
import com.drabevan.module.login.model.repository.SignInRepository
import com.drabevan.module.login.model.repository.UserInfoRepository
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * 登录相关的仓库整合为一个用例
 */
class SignInCoordinator(
    private val signInRepository: SignInRepository = SignInRepository(),
    private val userInfoRepository: UserInfoRepository = UserInfoRepository(),
    private val captchaRepository: CaptchaRepository = CaptchaRepository(),
) {

    /**
     * 登录成功后更新本地用户信息
     */
    private fun cacheSuccessResult(it: ApiResponseWithJava<SignInResult>, account: String? = null): ApiResponseWithJava<SignInResult> {
        // Both checks are needed: a success with null data caches nothing.
        if (it.isSuccess) {
            it.data?.let { userInfo ->
                userInfo.account = account ?: userInfo.account
                userInfoRepository.cacheUserInfo(it.data)
                captchaRepository.removeCaptchaCache()
            }
        }
        return it
    }

    /**
     * 检查用户是否已注册
     */
    fun checkUserSignUp(account: String?): Flowable<ApiResponseWithJava<SignInResult>> {
        return userInfoRepository.isSignUp(CheckUserSignUpBody(account))
    }

    /**
     * 取得本地租户信息，需要从配置文件中取出
     *
     * @param withCountry 是否需要提供租户信息
     */
    fun getDistrict(withCountry: Boolean): String {
        // An empty string rather than null keeps district non-null in every body built here.
        return if (withCountry) LumiConfigWrapper.country
        else ""
    }

    // ========================== 第三方登录
    fun loginWithFacebook(openId: String?, withCountry: Boolean): Single<ApiResponseWithJava<SignInResult>> {
        val body = SignInWithFacebook(openId)
        body.district = getDistrict(withCountry)

        return signInRepository
            .signInWithFacebook(body)
            .map { cacheSuccessResult(it) }
    }

    fun loginWithGoogle(userId: String, withCountry: Boolean): Single<ApiResponseWithJava<SignInResult>> {
        // Google login uses the generic third-party endpoint with a hand-built JSON object instead
        // of a typed body.
        return signInRepository
            .signInWithThirdPart(
                JsonObject().apply {
                    addProperty("authKey", userId)
                    addProperty("thirdPartType", 8)
                    addProperty("district", getDistrict(withCountry))
                }
            ).map { cacheSuccessResult(it) }
    }

    fun loginWithWeChat(openId: String?, unionId: String?, withCountry: Boolean): Single<ApiResponseWithJava<SignInResult>> {
        return signInRepository
            .signInWithWeChat(SignInWithWeChatBody(openId, 0, unionId, getDistrict(withCountry)))
            .map { cacheSuccessResult(it) }
    }

    fun loginWithPwd(account: String?, pwd: String?, withCountry: Boolean, verifyKey: String? = ""): Single<ApiResponseWithJava<SignInResult>> {
        // The password is sent as the lowercased MD5 result, a null password hashing as the empty
        // string; verifyKey goes out as guardCode and defaults to empty.
        return signInRepository
            .signInWithPwd(
                SignInWithPwdBody(
                    account,
                    AppUtils.getMD5(pwd.orEmpty()).lowercase(),
                    getDistrict(withCountry),
                    guardCode = verifyKey
                )
            )
            .map { cacheSuccessResult(it, account) }
    }

}
