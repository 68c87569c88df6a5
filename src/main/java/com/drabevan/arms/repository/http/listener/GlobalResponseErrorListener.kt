/*
 * One callback for errors, plus a shared no-op listener.
 */
package com.drabevan.arms.repository.http.listener

import android.content.Context

/**
 * Receives every error that an RxErrorHandler handles.
 */
interface GlobalResponseErrorListener {
    fun handleResponseError(context: Context, t: Throwable)

    companion object {
        // @JvmField gives Java callers a static field; this listener ignores every error.
        @JvmField
        val EMPTY: GlobalResponseErrorListener = object : GlobalResponseErrorListener {
            override fun handleResponseError(context: Context, t: Throwable) {}
        }
    }
}
