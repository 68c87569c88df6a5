/*
 * Receives a Boolean and ignores it, so both true and false have no effect.
 */
package com.drabevan.module.camera.viewmodel

internal object ZoomLevelReportHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
