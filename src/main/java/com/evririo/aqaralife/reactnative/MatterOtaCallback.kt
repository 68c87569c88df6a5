/*
 * Forwards one Matter node's OTA progress to React Native as "ota" events tagged with that node.
 * States are 1 downloading, 2 transferring, 3 applying, 4 completed and 5 failed. Download and
 * transfer both report progress as a fraction clamped to 0..1. Version queries and download
 * completion are only logged, and a null firmware-info result becomes a failure event with a fixed
 * code.
 */
package com.evririo.aqaralife.reactnative

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.ota.AqaraOtaManager
import com.drabevan.module.matter.request.bean.FirmwareInfo
import java.io.File

/**
 * Matter OTA 回调，将 SDK 事件转为 "ota" 事件下发到 RN。
 *
 * payload: `{ "state": <int>, "progress": <0..1>, "code": <long>, "message": <string> }`
 */
internal class MatterOtaCallback(private val node: String) :
    AqaraOtaManager.AqaraOtaCallback {

    override fun onFirmwareInfoQueried(info: FirmwareInfo?) {
        Logs.d("MatterOTA", "onFirmwareInfoQueried: $info")
        // Non-null info emits nothing here; only the null case reports a failure, using a fixed
        // code because the SDK supplies none.
        if (info == null) {
            LumiReactNativeBridgeService.sendMatterEventToRn(
                "ota", node, mutableMapOf<String, Any>(
                    "state" to 5,  // failed
                    "code" to 0xFFFF0100L,
                    "message" to "No firmware info"
                )
            )
        }
    }

    override fun onCurrentVersionQueried(version: Long?) {
        Logs.d("MatterOTA", "onCurrentVersionQueried: $version")
    }

    override fun onFirmwareDownloadProgress(downloadedBytes: Long, totalBytes: Long) {
        // This guards against zero or negative totals. For example, 512 of 1024 bytes gives 0.5,
        // and any overshoot is clamped to 1.0.
        val progress = if (totalBytes > 0) {
            (downloadedBytes.toDouble() / totalBytes).coerceIn(0.0, 1.0)
        } else 0.0
        LumiReactNativeBridgeService.sendMatterEventToRn(
            "ota", node, mutableMapOf<String, Any>(
                "state" to 1,  // downloading
                "progress" to progress
            )
        )
    }

    override fun onFirmwareDownloadComplete(firmwareFile: File) {
        Logs.d("MatterOTA", "onFirmwareDownloadComplete: ${firmwareFile.absolutePath}")
    }

    override fun onFirmwareDownloadFailed(code: Long, error: String) {
        Logs.e("MatterOTA", "onFirmwareDownloadFailed: [$code] $error")
        // Download and update failures share state 5, so JS can tell them apart only by code and
        // message.
        LumiReactNativeBridgeService.sendMatterEventToRn(
            "ota", node, mutableMapOf<String, Any>(
                "state" to 5,  // failed
                "code" to code,
                "message" to error
            )
        )
    }

    /**
     * percent is scaled to a fraction, so 45 becomes 0.45; the byte counts are not sent.
     */
    override fun onProgressUpdate(percent: Int, bytesSent: Long, totalBytes: Long) {
        LumiReactNativeBridgeService.sendMatterEventToRn(
            "ota",
            node, mutableMapOf<String, Any>(
                "state" to 2,  // transferring
                "progress" to (percent / 100.toDouble()).coerceIn(0.0, 1.0)
            )
        )
    }

    override fun onApply() {
        Logs.e("MatterOTA", "onApply")
        LumiReactNativeBridgeService.sendMatterEventToRn(
            "ota",
            node, mutableMapOf<String, Any>(
                "state" to 3  // applying
            )
        )
    }

    override fun onUpdateComplete() {
        // Progress is forced to 1.0 so JS receives a full value on completion.
        LumiReactNativeBridgeService.sendMatterEventToRn(
            "ota", node, mutableMapOf<String, Any>(
                "state" to 4,  // completed
                "progress" to 1.0
            )
        )
    }

    override fun onUpdateFailed(code: Long, error: String) {
        Logs.e("MatterOTA", "onUpdateFailed: [$code] $error")
        LumiReactNativeBridgeService.sendMatterEventToRn(
            "ota", node, mutableMapOf<String, Any>(
                "state" to 5,  // failed
                "code" to code,
                "message" to error
            )
        )
    }
}
