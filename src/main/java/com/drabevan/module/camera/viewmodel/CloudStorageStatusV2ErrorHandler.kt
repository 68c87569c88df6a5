/*
 * Discards any Throwable it receives, so invoking it has no side effect.
 */
package com.drabevan.module.camera.viewmodel

internal object CloudStorageStatusV2ErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
