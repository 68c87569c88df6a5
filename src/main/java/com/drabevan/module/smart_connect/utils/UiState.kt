/*
 * Sealed set of three UI states: Start with no data, Next carrying a value, and Error, which logs
 * its throwable as a warning when created.
 */
package com.drabevan.module.smart_connect.utils

import android.util.Log

sealed class UiState<T> {
    class Start<T> : UiState<T>()
    class Next<T>(val t: T) : UiState<T>()
    class Error<T>(val throwable: Throwable? = null) : UiState<T>() {
        init {
            Log.w("【UiState】", throwable)
        }
    }
}
