/*
 * Retries a failed Single up to three times, waiting two seconds before each retry, for IO or API
 * errors only, through RetryWithDelay.
 */
package com.drabevan.external.utils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object Retry2Transformer: SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return upstream.retryWhen(
            RetryWithDelay(
                3,
                2
            )
        )
    }
}
