/*
 * Sealed set of states a BLE device join reports: a numeric error with an optional message, raw
 * byte payloads, a device id string, and payload-free success markers.
 */
package com.drabevan.module.smart_connect.model.ble.join

sealed class DeviceJoinState{
    /**
     * errorMessage defaults to an empty string rather than null.
     */
    data class DataError(val dataError:Int,val errorMessage:String? ="") : DeviceJoinState()
    data class FetchDeviceInfo(val info:ByteArray) : DeviceJoinState()
    data class SentSuccess(val byteArray: ByteArray) : DeviceJoinState()
    object BleOptionComplete : DeviceJoinState()
    data class FetchDeviceId(val did:String) : DeviceJoinState()
    object RegisterSuccess : DeviceJoinState()
    object LoginSuccess : DeviceJoinState()
    object BindGatewaySuccess : DeviceJoinState()
}
