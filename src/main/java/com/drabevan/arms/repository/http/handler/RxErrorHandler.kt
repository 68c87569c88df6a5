package com.drabevan.arms.repository.http.handler

import android.content.Context
import com.drabevan.arms.repository.http.listener.GlobalResponseErrorListener

/**
 * Error handling for Rx subscribers (ErrorHandleSubscriber uses its handlerFactory).
 */
class RxErrorHandler(context: Context, listener: GlobalResponseErrorListener) {
    val handlerFactory = ErrorHandlerFactory(context, listener)
}
