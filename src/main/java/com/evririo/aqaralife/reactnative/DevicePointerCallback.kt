/*
 * Turns the Matter SDK's connected-device callback into a suspended coroutine result. Success
 * resumes the waiting continuation with the device pointer, and failure resumes it by throwing the
 * SDK's exception.
 */
package com.evririo.aqaralife.reactnative

import chip.devicecontroller.GetConnectedDeviceCallbackJni
import com.drabevan.external.utils.log.Logs
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 获取 Matter 设备指针的回调
 *
 * 当设备连接成功时回调 onDeviceConnected，
 * 当连接失败时回调 onConnectionFailure
 */
internal class DevicePointerCallback(
    private val continuation: CancellableContinuation<Long?>
) : GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback {

    override fun onDeviceConnected(devicePointer: Long) {
        Logs.d(
            "AHMatterModule",
            "getDevicePointer: device connected successfully, devicePointer: $devicePointer"
        )
        // A continuation may be resumed at most once, so each instance serves a single request.
        continuation.resume(devicePointer)
    }

    override fun onConnectionFailure(nodeId: Long, error: Exception) {
        Logs.d("AHMatterModule", "getDevicePointer: connection failed for nodeId: $nodeId, error: ${error.message}")
        // The suspended caller rethrows this exception.
        continuation.resumeWithException(error)
    }
}
