/*
 * Gives no-op bodies for the ChipDeviceController.CompletionListener callbacks, so an open
 * subclass can override only the events it needs. Only the three commissioning callbacks do
 * anything: they write stage, node ID or error code to Logs under one tag. Every other callback
 * returns at once and ignores its arguments.
 */
package com.drabevan.lib.matter.listener

import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.ICDDeviceInfo
import com.drabevan.external.utils.log.Logs

open class GenericChipDeviceListener : ChipDeviceController.CompletionListener {

    private val TAG = "GenericChipDevice"


    override fun onConnectDeviceComplete() {
        return
    }

    override fun onStatusUpdate(status: Int) {
        return
    }

    override fun onPairingComplete(code: Long) {
        return
    }

    override fun onPairingDeleted(code: Long) {
        return
    }

    /**
     * Logs only a fixed marker; code and errorCode are not checked, so success and failure look
     * the same in the log.
     */
    override fun onCommissioningComplete(code: Long, errorCode: Long) {
        Logs.d(TAG, "stage:onCommissioningComplete--------------")
        return
    }

    override fun onCommissioningStatusUpdate(nodeId: Long, stage: String, errorCode: Long) {
        Logs.d(TAG, "stage:$stage error: $errorCode")
        return
    }

    /**
     * A null stage is printed as the text null by the string template.
     */
    override fun onCommissioningStageStart(nodeId: Long, stage: String?) {
        Logs.d(TAG, "onCommissioningStageStart,stage:$stage nodeId: $nodeId")
        return
    }

    override fun onNotifyChipConnectionClosed() {
        return
    }

    override fun onCloseBleComplete() {
        return
    }

    /**
     * The Throwable is dropped without logging unless a subclass overrides this.
     */
    override fun onError(error: Throwable?) {
        return
    }

    override fun onOpCSRGenerationComplete(csr: ByteArray) {
        return
    }

    override fun onICDRegistrationInfoRequired() {
        return
    }

    override fun onICDRegistrationComplete(errorCode: Long, icdDeviceInfo: ICDDeviceInfo?) {
        return
    }

    override fun onReadCommissioningInfo(
        vendorId: Int,
        productId: Int,
        wifiEndpointId: Int,
        threadEndpointId: Int,
    ) {
        return
    }
}
