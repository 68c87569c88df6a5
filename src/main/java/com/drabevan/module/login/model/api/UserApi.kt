/*
 * Declares the login module's HTTP endpoints for Retrofit to turn into a client, with each
 * method's path, body, headers and query taken from its annotations. Every call returns an RxJava
 * Single, so the request runs only when subscribed and then emits one ApiResponseWithJava result
 * or an error. Relative paths all start with API_VERSION, while the two WeChat calls take a full
 * address through @Url. The Facebook, WeChat and JsonObject sign-ins post different body types to
 * the same thirdpart login path. Several calls send an isNeedUserIdAndToken header that defaults
 * to false.
 */
package com.drabevan.module.login.model.api

import com.google.gson.JsonObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.login.model.entity.body.AccountLogoutBody
import com.drabevan.module.login.model.entity.body.BindWithCodeBody
import com.drabevan.module.login.model.entity.body.ChangeUserBody
import com.drabevan.module.login.model.entity.body.CheckCaptchaBody
import com.drabevan.module.login.model.entity.body.CheckUserSignUpBody
import com.drabevan.module.login.model.entity.body.GetCaptchaBody
import com.drabevan.module.login.model.entity.body.LogoutBody
import com.drabevan.module.login.model.entity.body.NewPwdBody
import com.drabevan.module.login.model.entity.body.ResetPwdBody
import com.drabevan.module.login.model.entity.body.SignInWithCodeBody
import com.drabevan.module.login.model.entity.body.SignInWithFacebook
import com.drabevan.module.login.model.entity.body.SignInWithPwdBody
import com.drabevan.module.login.model.entity.body.SignInWithWeChatBody
import com.drabevan.module.login.model.entity.body.TermsPrivacyBody
import com.drabevan.module.login.model.entity.body.UnBindThirdPartBody
import com.drabevan.module.login.model.entity.body.UnBindUserBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.entity.result.TermsPrivacyResult
import com.drabevan.module.login.model.entity.result.UserInfo
import com.drabevan.module.login.model.entity.result.WeChatTokenResult
import com.drabevan.module.login.model.entity.result.WeChatUserResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

// Retrofit refuses the wildcard Kotlin writes for Map<String, Any> parameters.
@JvmSuppressWildcards
interface UserApi {

    companion object {
        /**
         * Encryption type code for AES, set to 1 against 2 for ENCRYPT_TYPE_RSA, so the two
         * choices stay distinct when sent as a number.
         */
        const val ENCRYPT_TYPE_AES = 1;

        const val ENCRYPT_TYPE_RSA = 2;

        /**
         * Path prefix joined in front of every relative endpoint, so "${API_VERSION}user/register"
         * becomes "/app/v1.0/lumi/user/register". The leading slash makes Retrofit resolve it from
         * the host root of the base URL, dropping any path the base URL carries. The trailing
         * slash is needed because each endpoint string is appended directly with no separator.
         * Changing this value moves every relative endpoint here but leaves the two WeChat calls
         * untouched.
         */
        const val API_VERSION = "/app/v1.0/lumi/"

        const val WECHAT_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"

        /**
         * Absolute WeChat user-info address for getWeChatUserInfo, which appends access_token and
         * openid as query parameters. Like the token address, it bypasses both the base URL and
         * API_VERSION.
         */
        const val WECHAT_USER_URL = "https://api.weixin.qq.com/sns/userinfo"
    }

    /**
     * 第三方登录 facebook
     */
    @POST("${API_VERSION}user/thirdpart/login")
    fun loginWithFacebook(
            @Body requestBody: SignInWithFacebook
    ): Single<ApiResponseWithJava<SignInResult>>

    /**
     * 第三方登录 wechat
     */
    @POST("${API_VERSION}user/thirdpart/login")
    fun loginWithWeChat(
            @Body requestBody: SignInWithWeChatBody
    ): Single<ApiResponseWithJava<SignInResult>>

    /**
     * 第三方登录
     */
    @POST("${API_VERSION}user/thirdpart/login")
    fun loginWithThirdPart(
            @Body requestBody: JsonObject
    ): Single<ApiResponseWithJava<SignInResult>>

    /**
     * 检测账号是否注册
     * @param body body
     * @param isNeedUserIdAndToken 是否需要在请求头中传入userId和token
     */
    @POST("${API_VERSION}user/check/isreg")
    fun isSignUp(
            @Body body: CheckUserSignUpBody,
            @Header("isNeedUserIdAndToken") isNeedUserIdAndToken: Boolean = false
    ): Single<ApiResponseWithJava<SignInResult>>

    /**
     * 用户注册
     * @param body 请求体
     * @param isNeedUserIdAndToken 是否需要在请求头中传入userId和token
     */
    @POST("${API_VERSION}user/register")
    fun signUp(
            @Body body: Map<String, Any>,
            @Header("isNeedUserIdAndToken") isNeedUserIdAndToken: Boolean = false
    ): Single<ApiResponseWithJava<SignInResult>>

    /**
     * 密码登录
     * @param requestBody body
     * @param isNeedUserIdAndToken 是否需要在请求头中传入userId和token
     */
    @POST("${API_VERSION}user/guard-code/login")
    fun loginWithPwd(
            @Body requestBody: SignInWithPwdBody,
            @Header("isNeedUserIdAndToken") isNeedUserIdAndToken: Boolean = false
    ): Single<ApiResponseWithJava<SignInResult>>

    /**
     * 验证码登录
     */
    @POST("${API_VERSION}user/authcode/login")
    fun loginWithCaptcha(
            @Body requestBody: SignInWithCodeBody
    ): Single<ApiResponseWithJava<SignInResult>>

    /**
     * 获取验证码
     */
    @POST("${API_VERSION}user/get/authcode")
    fun getCaptcha(
        @Body requestBody: GetCaptchaBody,
        @Header("isNeedUserIdAndToken") isNeedUserIdAndToken: Boolean = false
    ): Single<ApiResponseWithJava<String>>

    /**
     * 验证验证码
     */
    @POST("${API_VERSION}user/verify/authcode")
    fun checkCaptcha(
        @Body requestBody: CheckCaptchaBody,
        @Header("isNeedUserIdAndToken") isNeedUserIdAndToken: Boolean = false
    ): Single<ApiResponseWithJava<String>>

    /**
     * 查询验证码发送状态
     */
    @POST("${API_VERSION}app/send/message/latest/status")
    fun queryCaptchaState(
            @Body requestBody: Any
    ): Single<ApiResponseWithJava<String>>

    /**
     * 重置密码
     */
    @POST("${API_VERSION}user/password/reset")
    fun resetPassword(
            @Body requestBody: ResetPwdBody
    ): Single<ApiResponseWithJava<String>>

    /**
     * 设置密码
     */
    @POST("${API_VERSION}user/password/new")
    fun newPassword(
            @Body requestBody: NewPwdBody
    ): Single<ApiResponseWithJava<String>>

    /**
     * 验证码登录 绑定第三方账号
     */
    @POST("${API_VERSION}user/thirdpart/bind/login")
    fun bindWithCodeLogin(
            @Body requestBody: BindWithCodeBody
    ): Single<ApiResponseWithJava<SignInResult>>

    /**
     * 获取用户信息
     */
    @GET("${API_VERSION}user/desensitize/info")
    fun queryUserInfo(): Single<ApiResponseWithJava<UserInfo>>

    /**
     * 解绑第三方账号
     */
    @POST("${API_VERSION}user/thirdpart/unbind")
    fun unBindThirdPart(
            @Body requestBody: UnBindThirdPartBody): Single<ApiResponseWithJava<String>>

    /**
     * 绑定第三方账号
     */
    @POST("${API_VERSION}user/thirdpart/bind")
    fun bindThirdPart(
            @Body requestBody: SignInWithWeChatBody
    ): Single<ApiResponseWithJava<String>>

    /**
     * 登出 账号
     */
    @POST("${API_VERSION}user/logout")
    fun logout(
            @Body requestBody: LogoutBody
    ): Single<ApiResponseWithJava<String>>

    /**
     * 通知其他设备下线
     */
    @POST("${API_VERSION}user/mobile/offline")
    fun offlineOtherDevice(
            @Body requestBody: Map<String, Any>
    ):  Single<ApiResponseWithJava<String>>

    /**
     * 替换账号
     */
    @POST("${API_VERSION}user/account/replace")
    fun changeUsar(
            @Body requestBody: ChangeUserBody
    ):  Single<ApiResponseWithJava<String>>

    /**
     * 解绑user
     */
    @POST("${API_VERSION}user/unbind")
    fun unbindUser(
            @Body requestBody: UnBindUserBody
    ):  Single<ApiResponseWithJava<String>>

    /**
     * 获取条款隐私确认状态
     */
    @GET("${API_VERSION}app/additional/config/get")
    fun getTermsPrivacyStatus(@Query("key") key: String, @Query("type") type:String): Single<ApiResponseWithJava<List<TermsPrivacyResult>>>

    /**
     * 设置条款隐私确认状态
     */
    @POST("${API_VERSION}app/additional/config/set")
    fun setTermsPrivacyStatus(@Body requestBody: TermsPrivacyBody): Single<ApiResponseWithJava<String>>

    /**
     * 注销账号
     */
    @POST("${API_VERSION}user/close")
    fun accountLogout(@Body requestBody: AccountLogoutBody): Single<ApiResponseWithJava<String>>

    /**
     * 获取微信 access_token
     */
    @GET
    fun getWeChatAccessToken(@Url url:String , @QueryMap params:Map<String, String>): Single<ApiResponseWithJava<WeChatTokenResult>>

    /**
     * 用 access_token 和 openid 换取微信用户信息
     */
    @GET
    fun getWeChatUserInfo(@Url url:String, @Query("access_token") accessToken: String, @Query("openid") openId: String): Single<ApiResponseWithJava<WeChatUserResult>>
}
