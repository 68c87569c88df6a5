/*
 * Forwards each throwable, with the stored context, to the global response error listener.
 */
package com.drabevan.arms.repository.http.handler

import android.content.Context
import com.drabevan.arms.repository.http.listener.GlobalResponseErrorListener

/**
 * Hands each error to the app's global listener.
 */
class ErrorHandlerFactory(
    private val mContext: Context,
    private val mResponseErrorListener: GlobalResponseErrorListener
) {
    /**
     * Nothing is filtered or converted here.
     */
    fun handleError(throwable: Throwable) {
        mResponseErrorListener.handleResponseError(mContext, throwable)
    }
}
