/*
 * Base SingleObserver that sends every error to the ErrorHandlerFactory of the given
 * RxErrorHandler. Subclasses must supply onSuccess, and onSubscribe ignores the Disposable.
 */
package com.drabevan.external.http.handler

import com.drabevan.arms.repository.http.handler.ErrorHandlerFactory
import com.drabevan.arms.repository.http.handler.RxErrorHandler

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Description：自定义的Rx错误处理
 */
abstract class ErrorHandleSubscriber<T>(handler: RxErrorHandler?) : SingleObserver<T> {

    /**
     * This is null when no handler was passed, and then onError drops the error without doing
     * anything.
     */
    private val handlerFactory: ErrorHandlerFactory?
    init {
        handlerFactory = handler?.handlerFactory
    }

    override fun onSubscribe(d: Disposable) {}
    override fun onError(t: Throwable) {
        handlerFactory?.handleError(t)
    }
}
