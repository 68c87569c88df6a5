package com.drabevan.external.http.interceptor.strategy

import kotlin.properties.Delegates
import okhttp3.Request

/**
 * 自定义Interceptor，委托给拦截器策略处理请求
 */
object CustomInterceptor {
    private var isInit = false
    /**
     * Reading this before init throws IllegalStateException, which is why intercept checks isInit
     * first.
     */
    private var interceptorStrategy by Delegates.notNull<IInterceptorStrategy>()

    /**
     * 初始化拦截器策略
     */
    fun init(strategy: IInterceptorStrategy): IInterceptorStrategy {
        interceptorStrategy = strategy
        // Set after assigning the strategy; calling init again replaces it.
        isInit = true
        return strategy
    }

    /**
     * Passes the request through the configured strategy
     * @return the request unchanged if no strategy has been initialized
     */
    fun intercept(request: Request): Request {
        return if (isInit)
            interceptorStrategy.intercept(request)
        else
            request
    }
}
