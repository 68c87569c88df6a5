package com.drabevan.module.matter

import androidx.fragment.app.FragmentActivity
import chip.devicecontroller.AttestationInfo
import chip.devicecontroller.ChipStructs
import chip.devicecontroller.NetworkCredentials
import chip.devicecontroller.StandInMatterDevice
import com.drabevan.lib.matter.MatterManager
import com.drabevan.lib.matter.api.IMatterCompleteListener
import com.drabevan.module.matter.api.IDeviceControllerInitListener
import com.drabevan.module.matter.helper.DeviceControllerInitHelper
import com.drabevan.sdk.device.function.matter.utils.MatterParamsGenerateUtils
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Commissioning a Matter device from its QR code: found on the network, paired, its attributes read, commissioned. */
@RunWith(RobolectricTestRunner::class)
class MatterCommissionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startCloud() {
            CloudSetup.start()
        }
    }

    @Test
    fun deviceFromItsQrCodeIsPairedReadAndCommissioned() {
        // A bare activity built and set up by Robolectric serves as the Context and host for every
        // Matter call below.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var initCode: Int? = null
        DeviceControllerInitHelper.INSTANCE.initDeviceController(activity, "home.commission", object : IDeviceControllerInitListener {
            override fun initComplete(code: Int, msg: String?) {
                initCode = code
            }
        })
        runUntil { initCode != null }
        val device = StandInMatterDevice(4447, 0x2001, 3840, 20202021L, "Desk lamp")
            .put(1, 0x1D, 0, listOf(ChipStructs.DescriptorClusterDeviceTypeStruct(0x100L, 1)))
            .advertise()
        val qr = MatterParamsGenerateUtils.generateShareCode(20202021L, 3840, 4447, 0x2001).first
        val events = CopyOnWriteArrayList<String>()
        MatterManager.INSTANCE.setMatterCompleteListener(object : IMatterCompleteListener {
            // Parameters are recorded under the labels the test gives them, e.g. deviceId as type
            // and eui64 as name.
            override fun onConnectNetworkResponse(nodeId: Long, secondId: Long, deviceId: Long, eui64: String?,
                networkId: Int, clusterId: Int, flag: Boolean) {
                events += "read $nodeId type=$deviceId name=$eui64 vid=$networkId pid=$clusterId connected=$flag"
            }
            override fun onCommissioningComplete(nodeId: Long, error: Int) {
                events += "commissioned $nodeId $error"
            }
            override fun onCommissioningStatusUpdate(nodeId: Long, secondId: Long, status: Int, error: Int) {}
            override fun onDeviceFound(found: Boolean) {
                events += "found ble=$found"
            }
            override fun onError(nodeId: Long, secondId: Long, errorCode: Int, message: String?) {
                events += "error $errorCode $message"
            }
            // The listener resumes commissioning for node 33 from the attestation callback; the
            // expected order below puts "attestation 0" before "commissioned 33 0".
            override fun onDeviceAttestation(devicePtr: Long, info: AttestationInfo?, errCode: Int) {
                events += "attestation $errCode"
                MatterManager.INSTANCE.continueCommissionDevice(activity, 33L)
            }
            override fun onUnpairComplete(nodeId: Long, errorCode: Int) {}
            override fun onPairingComplete(nodeId: Long, error: Int) {}
        })

        // Pairing starts first because announce waits until a discovery listener for the
        // commissionable service type is registered with NsdManager.
        MatterManager.INSTANCE.pairDevice(activity, 33L, qr)
        MatterNetwork.announce(device)
        runUntil { events.any { it.startsWith("read") } }
        assertEquals("found ble=false", events.first())
        assertTrue(events.toString(), events.contains("read 33 type=256 name=Desk lamp vid=4447 pid=8193 connected=true"))

        MatterManager.INSTANCE.commissionDevice(activity, 33L, NetworkCredentials())
        runUntil { events.any { it.startsWith("commissioned") } }
        // Filtering keeps only the attestation and completion events, so other events cannot
        // change this check.
        assertEquals(listOf("attestation 0", "commissioned 33 0"), events.filter { it.startsWith("attestation") || it.startsWith("commissioned") })
        assertTrue(device.isCommissioned)
        assertEquals(33L, device.nodeId)
    }
}
