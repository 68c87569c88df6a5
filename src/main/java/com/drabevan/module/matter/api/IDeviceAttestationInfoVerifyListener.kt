/*
 * Callback receiving a device id's attestation result code and optional message.
 */
package com.drabevan.module.matter.api

interface IDeviceAttestationInfoVerifyListener {
    fun onDeviceAttestationVerified(id: Long, result: Int, msg: String? = null)
}
