/*
 * Serves as the retryWhen handler. Each IOException or ApiException waits the configured number of
 * seconds and then triggers a resubscription. Once more than maxRetries errors have been counted,
 * it ends with a generic network error. Any other error passes through unchanged.
 */
package com.drabevan.external.utils

import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int, private val retryDelaySecond: Int) : Function<Flowable<Throwable>, Publisher<*>> {
    /**
     * Counts across every retryable error this instance sees and is never reset; with maxRetries
     * 3, the fourth such error ends the stream.
     */
    private var retryCount: Int = 0

    override fun apply(throwableObservable: Flowable<Throwable>): Publisher<*> {
        return throwableObservable.flatMap { throwable ->
            if (throwable is IOException || throwable is ApiException) { // 如果异常在重试范围内，则重试
                retryCount++

                if (retryCount <= maxRetries) {
                    Logs.d("Observable get error, it will try after $retryDelaySecond second, retry count $retryCount")
                    return@flatMap Flowable.timer(retryDelaySecond.toLong(), TimeUnit.SECONDS)
                }

                return@flatMap Flowable.error<Any>(Throwable("network error"))
            }
            //如果不需要重试，直接抛出异常
            Flowable.error(throwable)
        }
    }


}
