/*
 * Lets a plain Kotlin function act as a LiveData Observer, passing each changed value straight to
 * it.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    /**
     * Two adapters around the same function compare equal, so collections that look up observers
     * by equality treat them as one observer.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
