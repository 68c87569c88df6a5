/*
 * Passes each request on unchanged, with no headers, signing or encryption.
 */
package com.drabevan.external.http.interceptor.strategy

import okhttp3.Request

/**
 * 不做任何处理的拦截策略，直接返回原请求
 */
class SignIgnoreStrategy : IInterceptorStrategy {
    override fun intercept(request: Request): Request {
        return request
    }
}
