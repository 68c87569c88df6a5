/*
 * Represents a result as success with data, an error with optional code, or loading.
 */
package com.evririo.aqaralife.state

sealed class Response<out T> {

    data class Success<T>(val data: T) : Response<T>()

    data class Error(
        val message: String,
        val code: Int? = null,
    ) : Response<Nothing>()

    data object Loading : Response<Nothing>()

}
