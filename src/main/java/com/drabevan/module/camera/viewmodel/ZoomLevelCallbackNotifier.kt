/*
 * Invokes the callback exactly once with true and never passes false.
 */
package com.drabevan.module.camera.viewmodel

internal suspend fun notifyZoomLevel(callback: (Boolean) -> Unit) {
    callback(true)
}
