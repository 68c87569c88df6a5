package com.drabevan.module.smart_connect.utils

import com.drabevan.module.smart_connect.exception.AccessTryException
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * retryWhen handler of the access steps: an AccessTryException (a step asking to be tried again) is retried up to
 * maxRetries times, retryDelayMillis apart; then, and for any other error, the error goes on.
 */
class AccessRetryWithDelaySingle(private val maxRetries: Int, private val retryDelayMillis: Long) :
    Function<Flowable<Throwable>, Publisher<*>> {

    private var retryCount = 0

    override fun apply(errors: Flowable<Throwable>): Publisher<*> =
        errors.flatMap { throwable ->
            if (throwable is AccessTryException && ++retryCount <= maxRetries) {
                Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
            } else {
                Flowable.error<Any>(throwable)
            }
        }
}
