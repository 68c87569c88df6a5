/*
 * Wraps a result of type T in a status code with an optional message and data, built by success()
 * or error().
 */
package com.drabevan.module.lanlink.beans

import androidx.annotation.Keep

@Keep
data class LANState<T>(
    val code: Int,
    val massage: String? = "",
    val data: T? = null,
) {

    /**
     * Also needs non-null data, so success() with null data is neither isSuccess nor isFailed.
     */
    fun isSuccess() = code == CODE_SUCCESS && data != null

    fun isFailed() = code == CODE_ERROR

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_ERROR = 1

        fun <T> success(data: T? = null) = LANState(CODE_SUCCESS, data = data)
        fun <T> error(massage: String? = "") = LANState<T>(CODE_ERROR, massage = massage)
    }
}
