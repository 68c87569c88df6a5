/*
 * Picks a request-signing strategy from the request's SIGN_TYPE header and lets CustomInterceptor
 * apply it to build the outgoing request. It then strips the "sign_type" header and proceeds with
 * that request.
 */
package com.drabevan.external.http.interceptor

import com.drabevan.external.http.interceptor.strategy.CustomInterceptor
import com.drabevan.external.http.interceptor.strategy.DefaultInterceptorStrategy
import com.drabevan.external.http.interceptor.strategy.SignIgnoreStrategy
import com.drabevan.external.http.interceptor.strategy.UnifiedAccountInterceptorStrategy

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求拦截器：根据请求头 sign_type 选择拦截策略，发出请求前移除该请求头
 */
open class RequestInterceptor : Interceptor {

    /**
     * These constants are for other code to read; intercept itself uses none of them.
     */
    companion object {

        //系统app
        const val SYS_TYPE: Int = 1

        //是否需要token,true是增加token
        const val IS_NEED_TOKEN: String = "isNeedUserIdAndToken"

        //非经销商
        const val ACCOUNT_CATEGORY_NORMAL = 0

        //经销商
        const val ACCOUNT_CATEGORY_FACILITATOR = 1

        //2C
        const val USER_TYPE_2C = 0

        //2B
        const val USER_TYPE_2B = 1
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val signType = request.header(InterceptorTypeKt.SIGN_TYPE)

        // A missing or empty header, AQARA and any unknown value all map to
        // DefaultInterceptorStrategy. Only UNIFIED_ACCOUNT and SIGN_IGNORE select a different
        // strategy.
        val strategy = if (signType.isNullOrEmpty()) {
            DefaultInterceptorStrategy()
        } else {
            when(signType){
                InterceptorTypeKt.AQARA->DefaultInterceptorStrategy()
                InterceptorTypeKt.UNIFIED_ACCOUNT->UnifiedAccountInterceptorStrategy()
                InterceptorTypeKt.SIGN_IGNORE->SignIgnoreStrategy()
                else->DefaultInterceptorStrategy()
            }
        }
        val newRequest=CustomInterceptor.init(strategy).intercept(request)
        // The header is removed from the request the strategy returned, so the strategy can still
        // read it. OkHttp matches header names without regard to case.
        return chain.proceed(newRequest.newBuilder().removeHeader("sign_type").build())
    }
}
