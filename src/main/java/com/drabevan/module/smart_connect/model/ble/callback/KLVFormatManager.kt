/*
 * Adds handling of data-channel replies on top of the sub-device join flow. After the base class
 * has processed a reply, a first byte of 0 completes the pending emitter with the payload. Any
 * other first byte is converted to an error code through StateData.klvStatusToErrorCode and passed
 * to fail.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.StateData

open class KLVFormatManager(private val mBleManager: IDataCallBack) :
    BleSubDeviceJoinManager(mBleManager) {
    override fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
        super.handleData(cmd, value, device)
        when (BleCommand.getCommand(cmd)) {
            BleCommand.DATA_CHANNEL -> {
                bleData(value, device)
            }
            else -> {

            }
        }
    }

    /**
     * Example: 00 0A 0B yields 0A 0B, while a lone 00 is passed on whole. An empty reply is
     * ignored.
     */
    private fun bleData(it: ByteArray, device: BluetoothDevice) {
        if (it.isEmpty()) {
            return
        }
        val code = it[0]
        if (code == 0x00.toByte()) {
            if (it.size > 1) {
                emitter?.onSuccess(it.copyOfRange(1, it.size))
            } else {
                emitter?.onSuccess(it)
            }
        } else {
            fail?.invoke(StateData.klvStatusToErrorCode(code.toInt()))
        }
    }

    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
    }

}
