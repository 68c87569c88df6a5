/*
 * Reads the device's firmware version over BLE and uploads it to the server, using state held by
 * the CommonBleManager singleton. initData chains the BLE version query into the upload and calls
 * finish afterwards. startConnect attaches the shared data and OTA handlers to the BLE manager.
 * disconnect cancels any query or upload still pending.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping.model

import com.evririo.aqara.device.devicepage.gateway.firmware.UpgradeFirmwareDepository
import com.evririo.aqara.device.devicepage.subdevice.sleeping.BleDataCenter
import com.evririo.aqara.device.devicepage.subdevice.sleeping.CommonBleManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AqaraThermostatBleOtaDataCenter : BleDataCenter {

    private val upgradeFirmwareDepository by lazy { UpgradeFirmwareDepository() }

    private val mSleepBleManager by lazy { CommonBleManager.getInstance() }

    private var disposes: Disposable? = null


    override fun initData(finish: () -> Unit) {
        // The subscription is stored so that disconnect can cancel it while the query or upload is
        // still running.
        disposes = mSleepBleManager.mBleOTAManager.queryDevVersion()
                .flatMap {
                    upgradeFirmwareDepository.uploadDeviceVersion(
                            mSleepBleManager.did,
                            it,
                            mSleepBleManager.deviceJson?.getString("name")
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, {
                    // finish runs on failure too, so the caller continues even when the version
                    // query or upload errors.
                    finish()
                    it.printStackTrace()
                })


    }

    override fun startConnect() {
        // These are assignments on a shared singleton, so whichever data center calls startConnect
        // last owns both callbacks.
        mSleepBleManager.bleManager.joinDataCallBack = mSleepBleManager.mKLVFormatManager
        mSleepBleManager.bleManager.otaCallBack = mSleepBleManager.mBleOTAManager
    }

    override fun disconnect() {
        disposes?.dispose()
    }
}
