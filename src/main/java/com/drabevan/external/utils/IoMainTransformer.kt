/*
 * Subscribes the upstream Single on a scheduler built from AppConfigModule's executor service and
 * then delivers its result on the Android main thread.
 */
package com.drabevan.external.utils

import com.drabevan.arms.di.module.AppConfigModule
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object IoMainTransformer: SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // The executor is looked up again on every apply call, not cached in this object.
        val executorService = AppConfigModule.getInstance(AppConfigModule.newBuilder()).executorService
        val result: Single<Any> = upstream.subscribeOn(
            Schedulers.from(
               executorService
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
        return result
    }
}
