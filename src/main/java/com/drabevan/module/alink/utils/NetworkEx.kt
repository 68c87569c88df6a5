/*
 * Runs a suspend request and turns any thrown Exception into an error-valued ApiResponseWithJava,
 * so callers check the response instead of catching.
 */
package com.drabevan.module.alink.utils

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.module.alink.R
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * 执行请求，并将异常转换为对应的错误响应
 */
suspend fun <T> responseRunCatching(function: suspend () -> ApiResponseWithJava<T>): ApiResponseWithJava<T> {
    return try {
        function()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        when (e) {
            is ApiException -> {
                // A missing error code becomes -1 and a missing message becomes an empty string.
                ApiResponseWithJava.apiError(e.errCode ?: -1, e.errMsg ?: "", null)
            }

            is HttpException -> {
                // HTTP status failures and the connection failures below both map to the same
                // localized network-error message.
                val message = getApp().getString(R.string.ali_info_network_error)
                ApiResponseWithJava.networkError(message, null)
            }

            is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                val message = getApp().getString(R.string.ali_info_network_error)
                ApiResponseWithJava.networkError(message, null)
            }

            else -> {
                ApiResponseWithJava.otherError(e.message, null)
            }
        }
    }
}
