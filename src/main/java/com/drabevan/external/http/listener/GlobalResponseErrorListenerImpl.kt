/*
 * Filters response errors reported by the framework and forwards only ApiException instances to
 * convertStatusCode; every other throwable is ignored. The class is open so subclasses can
 * override this handling.
 */
package com.drabevan.external.http.listener

import android.content.Context
import com.drabevan.arms.repository.http.listener.GlobalResponseErrorListener
import com.drabevan.external.http.exception.ApiException

/**
 * 统一错误处理
 */
open class GlobalResponseErrorListenerImpl :
    GlobalResponseErrorListener {

    override fun handleResponseError(context: Context, t: Throwable) {
        if (t is ApiException) {
            convertStatusCode(t)
        }
    }

    private fun convertStatusCode(e: ApiException) {

    }
}
