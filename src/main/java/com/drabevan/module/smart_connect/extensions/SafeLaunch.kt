/*
 * Exposes the core `safeLaunch` as a `CoroutineScope` extension in this module's package. It hands
 * the context, start mode, error and finally callbacks and the block to the imported `safeLaunch`
 * unchanged.
 */
package com.drabevan.module.smart_connect.extensions

import com.drabevan.external.core.extensions.safeLaunch as coreSafeLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineScope.safeLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onError: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return coreSafeLaunch(
        context,
        start,
        onError,
        onFinally,
        block
    )
}
