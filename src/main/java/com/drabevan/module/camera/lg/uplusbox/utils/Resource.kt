/*
 * Wraps a value with a status and an optional message; the factories set the status, and only
 * error carries a message.
 */
package com.drabevan.module.camera.lg.uplusbox.utils

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> =
            Resource(Status.SUCCESS, data, null)

        /**
         * Unlike the other factories, error requires a message.
         */
        fun <T> error(msg: String, data: T?): Resource<T> =
            Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T?): Resource<T> =
            Resource(Status.LOADING, data, null)
    }
}
