/*
 * Converts any Exception into an ApiResponseWithJava. ApiException becomes an API error with its
 * code and message. BleOptionException and all other exceptions become network errors carrying
 * their message.
 */
package com.drabevan.module.smart_connect.exception

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException

fun <T> Exception.toApiResponse() : ApiResponseWithJava<T> {
    return when (this) {
        is BleOptionException -> {
            ApiResponseWithJava.networkError(this.errorMessage?:"", null)
        }
        is ApiException -> {
            // A missing errCode becomes -1, and a missing message becomes an empty string.
            ApiResponseWithJava.apiError(errCode ?: -1, errMsg ?: "", null)
        }
        else -> {
            ApiResponseWithJava.networkError(message ?: "", null)
        }
    }
}
