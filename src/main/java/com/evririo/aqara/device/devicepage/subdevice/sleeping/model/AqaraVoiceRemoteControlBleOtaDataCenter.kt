/*
 * Queries the device's firmware version over BLE and reports it to the server, using the
 * CommonBleManager singleton for the device id, JSON and managers. initData chains the query into
 * the upload and calls finish when that ends. startConnect hooks the KLV data and OTA handlers
 * onto the BLE manager. disconnect disposes any pending chain.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping.model

import com.evririo.aqara.device.devicepage.gateway.firmware.UpgradeFirmwareDepository
import com.evririo.aqara.device.devicepage.subdevice.sleeping.BleDataCenter
import com.evririo.aqara.device.devicepage.subdevice.sleeping.CommonBleManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AqaraVoiceRemoteControlBleOtaDataCenter : BleDataCenter {

    private val upgradeFirmwareDepository by lazy { UpgradeFirmwareDepository() }

    private val mSleepBleManager by lazy { CommonBleManager.getInstance() }

    private var disposes: Disposable? = null


    override fun initData(finish: () -> Unit) {
        // The Disposable is kept so that disconnect can stop an in-flight query or upload.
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
                    // Calling finish in the error branch means initialization never stalls on a
                    // failed query or upload.
                    finish()
                    it.printStackTrace()
                })


    }

    override fun startConnect() {
        // Both callbacks live on the shared bleManager, so a later startConnect from another data
        // center replaces them.
        mSleepBleManager.bleManager.joinDataCallBack = mSleepBleManager.mKLVFormatManager
        mSleepBleManager.bleManager.otaCallBack = mSleepBleManager.mBleOTAManager
    }

    override fun disconnect() {
        disposes?.dispose()
    }
}
