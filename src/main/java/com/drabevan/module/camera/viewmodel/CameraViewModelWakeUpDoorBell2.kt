/*
 * Provides a singleton error callback that accepts a nullable Throwable.
 */
package com.drabevan.module.camera.viewmodel

/**
 * ## wakeUpDoorBell — error callback.
 */
internal object CameraViewModelWakeUpDoorBell2 : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {

    }
}
