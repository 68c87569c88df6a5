/*
 * A BLE data link contract: write bytes with optional progress reports, reconnect with success or
 * failure callbacks, disconnect, and query the connection state.
 */
package com.drabevan.module.smart_connect.icallback

import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack

interface IDataCallBack {
    fun writeByteArray(
        callback: BleDataCallBack,
        data: ByteArray,
        progress: ((Int) -> Unit)? = null,
    )

    fun reconnect(onSuccess: () -> Unit, onFailure: (Int) -> Unit): Boolean

    fun disconnected()

    fun isConnected(): Boolean
}
