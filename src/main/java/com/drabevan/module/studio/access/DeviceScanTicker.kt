/*
 * Waits intervalMs and then repeatedly asks the handler for a device-scan payload. Each non-null
 * payload is emitted as an onDeviceFound success event, and the loop runs until the scope is
 * cancelled.
 */
package com.drabevan.module.studio.access

import com.drabevan.module.web.js.handler.JsCallContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.deviceScanTicker(
    intervalMs: Long,
    handler: AccessActionHandler,
    context: JsCallContext,
) {
    if (!isActive) return
    delay(intervalMs)
    while (true) {
        val payload = handler.buildDeviceScanPayload()
        if (payload != null) {
            handler.emitEvent("onDeviceFound", context, handler.successEnvelope(payload))
        }
        if (!isActive) return
        delay(intervalMs)
    }
}
