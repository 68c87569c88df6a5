/*
 * Provides a singleton error callback that accepts a non-null Throwable.
 */
package com.drabevan.module.camera.viewmodel

/**
 * ## updateP2pCaptureStatus — error callback.
 */
internal object CameraViewModelUpdateP2pCaptureStatus2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
