/*
 * Rewrites each outgoing OkHttp request by copying it into a builder, stamping shared headers, and
 * then adding the session UserId and Token unless the request carries a non-empty
 * isNeedUserIdAndToken marker header. intercept fixes the order: common headers first, then
 * session headers read from SessionManager, then removal of the marker, then build.
 */
package com.drabevan.external.http.interceptor.strategy

import android.text.TextUtils
import com.drabevan.external.manager.session.ISessionTokenConfig
import com.drabevan.external.manager.session.ISessionUserInfo
import com.drabevan.external.manager.session.SessionManager
import okhttp3.Request
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

/**
 * 聚合账号拦截器策略
 * 负责处理HTTP请求的拦截和头信息添加
 */
class UnifiedAccountInterceptorStrategy : IInterceptorStrategy{

    /**
     * Compiled once and reused for every nonce instead of recompiling per request.
     */
    private val hyphenPattern: Pattern = Pattern.compile("-")

    /**
     * 添加通用请求头
     */
    private fun addCommonHeaders(builder: Request.Builder) {
        // header() replaces any existing value with the same name. The Nonce is a random UUID with
        // its four hyphens stripped, so 36 characters become 32.
        builder.header("Accept-Language", Locale.getDefault().language)
            .header("Timestamp", System.currentTimeMillis().toString())
            .header("Nonce", hyphenPattern.matcher(UUID.randomUUID().toString()).replaceAll(""))
            .header("Operate-Platform", OperatePlatform.BIG_PROJECT.value.toString())
            .header("Sign", "asdfkjhasgflksdhfgksdjhfgkj")
    }

    /**
     * 添加用户信息相关请求头
     */
    private fun addUserInfoHeaders(builder: Request.Builder,isNeedUserIdAndToken :Boolean) {
        val userInfo: ISessionUserInfo? = SessionManager.getInstance().user
        val authInfo: ISessionTokenConfig? = SessionManager.getInstance().userToken

        val userToken = authInfo?.userToken
        val userId = userInfo?.userId


        if (isNeedUserIdAndToken){
            // Missing or blank session values are skipped rather than sent as empty headers.
            if (!userId.isNullOrBlank()) {
                builder.header("UserId", userId)
            }

            if (!userToken.isNullOrBlank()) {
                builder.header("Token", userToken)
            }
        }

    }

    override fun intercept(request: Request): Request {
        val requestBuilder = request.newBuilder()
        // The sense is inverted: true when the marker header is absent or empty, so only requests
        // that set the marker to a non-empty value skip UserId and Token.
        val isNeedUserIdAndToken = TextUtils.isEmpty(request.header("isNeedUserIdAndToken"))

        // 添加请求头
        addCommonHeaders(requestBuilder)
        addUserInfoHeaders(requestBuilder,isNeedUserIdAndToken)

        //移除标记
        if (!isNeedUserIdAndToken){
            // The marker only steers this interceptor and is stripped before the request is sent;
            // when it was absent there is nothing to remove.
            requestBuilder.removeHeader("isNeedUserIdAndToken")
        }

        return requestBuilder.build()
    }
}
