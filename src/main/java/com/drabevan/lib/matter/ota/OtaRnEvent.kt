/*
 * Defines the event name, type tag and numeric OTA state codes, and builds an OTA event map
 * holding type, nodeId and a nested payload map.
 */
package com.drabevan.lib.matter.ota

object OtaRnEvent {
    const val EVENT_NAME = "AHMatterDirectEvent"
    const val TYPE_OTA = "ota"

    object OtaState {
        const val Idle = 0
        const val Downloading = 1
        const val Transferring = 2
        const val Applying = 3
        const val Success = 4
        const val Failure = 5
        const val Cancelled = 6
    }

    @JvmStatic
    fun buildEventMap(
        nodeId: String? = null,
        state: Int? = null,
        progress: Double? = null,
        code: Number? = null,
        message: String? = null
    ): Map<String, Any?> {
        // Only non-null arguments become payload keys, so passing just state =
        // OtaState.Downloading yields payload {state=1}. nodeId is always present in the outer
        // map, even when null.
        val payload = mutableMapOf<String, Any?>()
        if (state != null) {
            payload["state"] = state
        }
        if (progress != null) {
            payload["progress"] = progress
        }
        if (code != null) {
            payload["code"] = code
        }
        if (message != null) {
            payload["message"] = message
        }
        return mapOf(
            "type" to TYPE_OTA,
            "nodeId" to nodeId,
            "payload" to payload
        )
    }
}
