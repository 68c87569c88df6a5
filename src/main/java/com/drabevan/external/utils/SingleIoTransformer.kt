/*
 * Subscribes the upstream Single on a scheduler built from AppConfigModule's executor service,
 * looked up on each apply call. No observeOn follows, so the thread that delivers results is left
 * unchanged.
 */
package com.drabevan.external.utils

import com.drabevan.arms.di.module.AppConfigModule
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers

internal object SingleIoTransformer: SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        val executorService = AppConfigModule.getInstance(AppConfigModule.newBuilder()).executorService
        return upstream.subscribeOn(
            Schedulers.from(
                executorService
            )
        )
    }
}
