/*
 * Turns failures from remote calls into ApiResponseWithJava results and, on some paths, a toast.
 * doRemoteSource wraps one suspend call and maps its exception to an apiError, networkError or
 * otherError without showing anything. handleError and handleErrorWithCode both delegate to
 * internalHandleError. That function classifies the throwable and lets the failed callback
 * suppress the toast by returning true. It then builds the message, optionally followed by a
 * formatted code. remoteSource wraps a call in a flow that emits loading first, then the call's
 * result, or on an exception the response built by internalHandleError.
 */
package com.drabevan.external.http

import com.drabevan.external.R
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.code.ErrorCode
import com.drabevan.external.http.code.wrapCode
import com.drabevan.external.http.exception.ApiException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException

suspend fun <T : Any> doRemoteSource(
    function: suspend () -> ApiResponseWithJava<T>
): ApiResponseWithJava<T> {
    return try {
        function.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
        // An ApiException without errCode becomes -1. HttpException and the three connectivity
        // exceptions all map to the same network message, so the HTTP status is dropped here.
        return when (e) {
            is ApiException -> ApiResponseWithJava.apiError(
                e.errCode?:-1,
                e.errMsg ?: "",
                null
            )

            is HttpException -> {
                ApiResponseWithJava.networkError(
                    getApp().getString(R.string.lumi_net_error_toast),
                    null
                )
            }

            is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                ApiResponseWithJava.networkError(
                    getApp().getString(R.string.lumi_net_error_toast),
                    null
                )
            }

            else -> ApiResponseWithJava.otherError(e.message, null)
        }
    }
}


/**
 * 统一处理异常信息
 * @param failed 自定义异常操作不弹出全局提示
 */
fun Throwable.handleError(
    failed: (
        message: String,
        code: Int
    ) -> Boolean = { _, _ -> false }
) {
  // With showCode false the toast shows only the message, and the returned response is discarded.
  internalHandleError<Any>(failed,false)
}


/**
 * 统一处理异常信息
 * @param failed 自定义异常操作不弹出全局提示
 */
fun Throwable.handleErrorWithCode(
    failed: (
        message: String,
        code: Int
    ) -> Boolean = { _, _ -> false }
) {
    internalHandleError<Any>(failed,true)
}

/**
 * 统一处理异常信息
 * @param failed 自定义异常操作不弹出全局提示
 * @param showCode 是否展示错误码
 */
fun <T : Any> Throwable.internalHandleError(
    failed: (
        message: String,
        code: Int
    ) -> Boolean = { _, _ -> false },
    showCode: Boolean = true
): ApiResponseWithJava<T> {
    // The code carries markers: -1 for an ApiException without a code, -2 for connectivity
    // failures and -3 for anything else. An HttpException keeps its real status, for example 503.
    var message: String?
    var code: Int
    var apiResponse: ApiResponseWithJava<T>
    when (this) {
        is ApiException -> {
            message = this.errMsg ?: ""
            code = this.errCode ?: -1
            apiResponse = ApiResponseWithJava.apiError(
                code,
                message,
                null
            )
        }

        is HttpException -> {
            message = getApp().getString(R.string.lumi_net_error_toast)
            code = this.code()
            apiResponse = ApiResponseWithJava.networkError(message, null)
        }

        is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
            message = getApp().getString(R.string.lumi_net_error_toast)
            code = -2
            apiResponse = ApiResponseWithJava.networkError(message, null)
        }

        else -> {
            message = this.message
            code = -3
            apiResponse = ApiResponseWithJava.otherError(message, null)
        }
    }
    // The callback sees the message before the overrides below. Returning true skips every toast,
    // but the response is still returned.
    if (!failed.invoke(message ?: "", code)) {
        if (code == -2) {
            message = getApp().getString(R.string.lumi_net_error_toast)
        } else if (code == 503) {
            // For 503 the message is replaced by a formatted string resource that includes the
            // code.
            message = getApp().getString(
                R.string.arms_app_ota_updated_fail,
                code
            )
        }
        // A null message is still shown; only a blank one or code 108 is skipped
        if ((message == null || message.isNotBlank()) && code!=108) {
            if (!showCode){
                AppUtils.makeText(AppManager.getInstance().applicationContext,message)
            }else {
                // If formatCode gives null or a blank string, the toast falls back to the message
                // alone.
                val format = ErrorCode.formatCode(wrapCode(code, "1010")) ?: ""
                if (format.isBlank()){
                    AppUtils.makeText(AppManager.getInstance().applicationContext,message)
                }else{
                    AppUtils.makeText(AppManager.getInstance().applicationContext,String.format("%s%s",message,format))
                }
            }

        }
    }
    return apiResponse
}


fun <T : Any> remoteSource(
    failed: (
        message: String,
        code: Int
    ) -> Boolean = { _, _ -> false },
    remote: suspend FlowCollector<ApiResponseWithJava<T>>.() -> ApiResponseWithJava<T>
): Flow<ApiResponseWithJava<T>> {
    return flow {
        // remote runs with the collector as receiver, so it may emit its own values before its
        // return value is emitted here.
        val responses = remote()
        emit(responses)
    }.flowOn(Dispatchers.IO)
        .onStart {
            // The later flowOn(Main) moves onStart and catch onto the main thread, so the toast is
            // shown there. The flow block runs on IO. Loading is emitted before remote starts.
            emit(ApiResponseWithJava.loading(null))
        }.catch {
            // catch handles only upstream exceptions and emits one error response after loading.
            val errorResponse: ApiResponseWithJava<T> =
                it.internalHandleError(failed)
            emit(errorResponse)
            // The stack trace is printed after the error response is emitted.
            it.printStackTrace()
        }.flowOn(Dispatchers.Main)
}
