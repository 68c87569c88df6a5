/*
 * Wraps async and launch so that any exception thrown by the block is printed, passed to an
 * optional callback and kept from escaping the coroutine.
 */
package com.drabevan.external.core.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The Deferred yields the block's result, or null if it throws. For example, a block throwing
 * IllegalStateException prints its trace, calls onError and then onComplete, and await() returns
 * null.
 */
fun <T> CoroutineScope.safeAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> T
): Deferred<T?> = async(context, start) {
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
        onError?.invoke(e)
        null
    } finally {
        onComplete?.invoke()
    }
}

/**
 * Same handling as safeAsync, without a result.
 */
fun CoroutineScope.safeLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start) {
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
        onError?.invoke(e)
    } finally {
        onComplete?.invoke()
    }
}
