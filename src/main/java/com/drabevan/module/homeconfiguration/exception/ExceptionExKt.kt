/*
 * Turns a failed Single API call into an error response that arrives as a normal success value.
 * errorReturn logs the throwable, maps it with toApiException, clears the message for codes 108
 * and 109, then emits ApiResponseWithJava.apiError.
 */
@file:JvmName("ExceptionExKt")

package com.drabevan.module.homeconfiguration.exception

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app

import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.exceptions.CompositeException

/**
 * 对Single的扩展 可以直接返回带有异常信息的ApiResponseWithJava，有针对平台定制的逻辑
 */
@CheckReturnValue
fun <T> Single<ApiResponseWithJava<T>>.errorReturn(): Single<ApiResponseWithJava<T>> {
    return this.onErrorReturn {
        it.printStackTrace()
        val exception = it.toApiException()
        when(exception.errCode) {
            108 -> {
                exception.errMsg = null
            }
            109 -> {
                exception.errMsg = null
            }
        }
        // A null errCode becomes -1, and the data is null.
        ApiResponseWithJava.apiError(exception.errCode ?: -1, exception.errMsg, null)
    }
}

fun Throwable?.toApiException(): ApiException {
    return when (this) {
        is CompositeException -> {
            // Only the first inner exception counts; an empty list gives null, which falls to the
            // generic -1 case.
            this.exceptions.firstOrNull().toApiException()
        }
        is ApiException -> this
        else -> ApiException(-1, app?.getString(R.string.request_error))
    }
}
