/*
 * Takes a nullable Throwable and ignores it, so null and non-null errors alike do nothing.
 */
package com.drabevan.module.camera.viewmodel

internal object BatteryErrorHandler : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) = Unit
}
