/*
 * Implements BleDataCenter for a device that needs no setup step: initData calls finish
 * immediately, startConnect routes incoming BLE data to the shared KLV format manager, and
 * disconnect releases nothing.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping.model

import com.evririo.aqara.device.devicepage.subdevice.sleeping.BleDataCenter
import com.evririo.aqara.device.devicepage.subdevice.sleeping.CommonBleManager

class AqaraLEDBleDataCenter : BleDataCenter {

    private val mSleepBleManager by lazy { CommonBleManager.getInstance() }

    override fun initData(finish: () -> Unit) {
        finish()
    }

    override fun startConnect() {
        mSleepBleManager.bleManager.joinDataCallBack = mSleepBleManager.mKLVFormatManager
    }

    override fun disconnect() {

    }
}
