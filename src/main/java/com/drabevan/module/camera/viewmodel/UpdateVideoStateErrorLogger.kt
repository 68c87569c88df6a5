/*
 * Logs a failed video state update; the message reads "null" when the throwable or its message is
 * missing.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.utils.log.Logs

internal object UpdateVideoStateErrorLogger : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Logs.e("updateVideoState error: ${e?.message}")
    }
}
