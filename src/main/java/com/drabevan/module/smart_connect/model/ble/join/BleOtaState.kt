/*
 * Sealed set of OTA update events: progress, header length, previous-update info, success, or an
 * error code with an optional message.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.model.ble.callback.BleOTAManager

sealed class BleOtaState {
    data class OtaInProgress(val progress: Int) : BleOtaState()
    data class OtaHeadInfoLen(val headInfoLen: Int) : BleOtaState()
    data class LastOtaInfo(val lastOtaInfo: BleOTAManager.LastOTAInfo) : BleOtaState()
    data object OtaSuccess : BleOtaState()
    data class OtaError(val dataError: Int, val message: String?) : BleOtaState()
}
