package com.drabevan.lib.matter.api

import chip.devicecontroller.AttestationInfo

/**
 * What MatterManager reports of a pairing, commissioning or unpairing run. Error categories in
 * onError: 4 device not found, 5 PASE failed, 6 commissioning failed, 8 unpair failed.
 */
interface IMatterCompleteListener {

    fun onConnectNetworkResponse(
        nodeId: Long,
        secondId: Long,
        deviceId: Long,
        eui64: String?,
        networkId: Int,
        clusterId: Int,
        flag: Boolean
    )

    fun onCommissioningComplete(nodeId: Long, error: Int)

    fun onCommissioningStatusUpdate(nodeId: Long, secondId: Long, status: Int, error: Int = 0)

    fun onDeviceFound(found: Boolean)

    fun onError(nodeId: Long, secondId: Long, errorCode: Int, message: String?)

    fun onDeviceAttestation(devicePtr: Long, info: AttestationInfo?, errCode: Int)

    fun onUnpairComplete(nodeId: Long, errorCode: Int)

    fun onPairingComplete(nodeId: Long, error: Int)
}
