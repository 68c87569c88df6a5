/*
 * Exposes the shared transformer objects as generic transformers through unchecked casts, so
 * callers of any element type reuse the same Any-typed instances.
 */
@file:JvmName("RxUtils")

package com.drabevan.external.utils

import io.reactivex.SingleTransformer

fun <T> io_main(): SingleTransformer<T, T> {
    return IoMainTransformer as SingleTransformer<T, T>
}

fun <T> retry2(): SingleTransformer<T, T> {
    return Retry2Transformer as SingleTransformer<T, T>
}

fun <T> single_io(): SingleTransformer<T, T> {
    return SingleIoTransformer as SingleTransformer<T, T>
}
