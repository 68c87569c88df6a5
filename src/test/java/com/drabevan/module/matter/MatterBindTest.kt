package com.drabevan.module.matter

import chip.devicecontroller.ChipStructs
import chip.devicecontroller.StandInMatterDevice
import cloud.CloudServer
import cloud.MatterHandlers
import com.alibaba.fastjson.JSON
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.pkgs.ahmatter.AHMatterModule
import com.drabevan.sdk.device.function.matter.utils.MatterParamsGenerateUtils
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Binding a Matter device from a device page's RN Matter module (AHMatter.bindMatter), its attestation checked. */
@RunWith(RobolectricTestRunner::class)
class MatterBindTest {
    companion object {
        private lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            server = CloudSetup.start()
        }
    }

    /** The page lets the Matter session go when done (the next bind starts afresh). */
    private fun disconnect() = AHMatterModule().disconnect(JavaOnlyMap.of("did", ""), PromiseImpl({}, {}))

    /**
     * From a device page opened from Main's Device tab (DevicePageFromMain), the page's Matter module
     * binds a device from its setup payload: a node id from the cloud, found on the network, its
     * attestation chain checked against its vendor's approved authority, commissioned.
     */
    @Test
    fun aDevicePagesMatterModuleCommissionsADeviceFromItsSetupPayload() {
        DevicePageFromMain(server).open()
        val device = StandInMatterDevice(4447, 0x2002, 3841, 20202022L, "Plug")
            .put(1, 0x1D, 0, listOf(ChipStructs.DescriptorClusterDeviceTypeStruct(0x10AL, 1)))
            .advertise()
        MatterHandlers.approvePaa(server, device.paaPem)
        val answers = CopyOnWriteArrayList<Any?>()
        AHMatterModule().bindMatter(JavaOnlyMap.of("setupPayload",
            MatterParamsGenerateUtils.generateShareCode(20202022L, 3841, 4447, 0x2002).first, "direct", true),
            PromiseImpl({ answers += it.firstOrNull() }, { answers += "rejected" }))
        MatterNetwork.announce(device)
        runUntil { answers.isNotEmpty() }
        val result = JSON.parseObject(answers.single() as String)
        assertEquals(result.toString(), 0, result.getIntValue("code"))
        assertTrue(device.isCommissioned)
        assertEquals(device.nodeId.toString(), result.getString("data"))
        disconnect()
    }

    /** A device whose attestation authority the registry has not approved is not commissioned. */
    @Test
    fun aDeviceWhoseVendorsAuthorityIsNotApprovedIsRefused() {
        DevicePageFromMain(server).open()
        val device = StandInMatterDevice(4448, 0x2003, 3842, 20202023L, "Unknown plug").advertise()
        val answers = CopyOnWriteArrayList<Any?>()
        AHMatterModule().bindMatter(JavaOnlyMap.of("setupPayload",
            MatterParamsGenerateUtils.generateShareCode(20202023L, 3842, 4448, 0x2003).first, "direct", true),
            PromiseImpl({ answers += it.firstOrNull() }, { answers += "rejected" }))
        MatterNetwork.announce(device)
        runUntil { answers.isNotEmpty() }
        assertEquals("verify certs error", JSON.parseObject(answers.single() as String).getString("message"))
        assertFalse(device.isCommissioned)
        disconnect()
    }
}
