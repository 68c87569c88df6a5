/*
 * Adapts a function that takes a nullable value into a LiveData Observer, passing each change to
 * that function. The wrapped function also supplies the hash code, which keeps hash lookups
 * consistent with equality.
 */
package com.drabevan.module.camera.component

import androidx.lifecycle.Observer

internal class TimelineFragmentLiveDataObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T> by Observer(function) {

    // Two observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is TimelineFragmentLiveDataObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
