/*
 * Checks AqaraLANManager against a local StandInLanGateway that answers as lumi.gw1 with the
 * sub-device lumi.s1. Tests reach it either directly on loopback or through mDNS callbacks driven
 * by hand on the shadow NsdManager. The listener turns connection callbacks into strings in
 * events. await pumps the main looper and polls until a value appears or 5 s pass. After each
 * test, stop removes the listener, stops scanning, disconnects and closes the gateway, in that
 * order.
 */
package com.drabevan.module.lanlink

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.module.lanlink.beans.LANEntity
import com.drabevan.module.lanlink.beans.LANReport
import langateway.StandInLanGateway
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The LAN link to a gateway: find it on the network (mDNS), connect and check in, learn the topology, write a sub-device's value and read it
 * back, fetch and clear its log; a gateway that is not the one asked for refuses the check-in.
 */
@RunWith(RobolectricTestRunner::class)
class LanLinkTest {
    private val manager = AqaraLANManager.getInstants()
    private val events = mutableListOf<String>()
    /**
     * Each callback becomes a searchable string; for example, onConnectError(4, …) becomes "error
     * 4". Scan results are not recorded here; startScan delivers them through its own callback.
     */
    private val listener = object : AqaraLANManager.LanConnectListener {
        override fun onConnectSuccess(did: String) { events += "connected $did" }
        override fun onConnectError(errorCode: Int, errorMsg: String?) { events += "error $errorCode" }
        override fun onLanReady(did: String) { events += "ready $did" }
        override fun onLanScanResult(lanDeviceEntity: LANDeviceEntity) {}
    }
    private val gateway = StandInLanGateway("lumi.gw1", listOf("lumi.s1"))

    /**
     * Points straight at the gateway's loopback port, so connect needs no discovery.
     */
    private fun device(did: String) = LANDeviceEntity().apply {
        this.did = did
        ipAddress = "127.0.0.1"
        ipPort = gateway.port()
    }

    /**
     * Returns the first non-null value. Each round first idles the main looper, so callbacks
     * posted to it have run. With a 5000 ms deadline and 10 ms sleeps, that is roughly 500 rounds,
     * and a timeout message lists the events seen so far.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; events $events")
    }

    @After
    fun stop() {
        manager.removeOnLANConnectListener(listener)
        manager.stopScan()
        manager.disconnect()
        gateway.close()
    }

    @Test
    fun connectsLearnsTopologyWritesReadsAndKeepsTheLog() {
        manager.addOnLANConnectListener(listener)
        manager.connect(device("lumi.gw1"))
        await("ready") { events.takeIf { "ready lumi.gw1" in it } }
        // The connect callback must come before ready.
        assertEquals("connected lumi.gw1", events.first())
        assertTrue(manager.isLANConnected)
        // takeIf turns false into null, so await keeps polling until the topology lists lumi.s1.
        await("topology") { manager.supportLanControl("lumi.s1", "lumi.s1").takeIf { it } }
        // A device missing from the topology is not LAN-controllable.
        assertFalse(manager.supportLanControl("lumi.other", "lumi.other"))

        var written: LANEntity? = null
        manager.lanFunction!!.writeTrait("lumi.gw1", "lumi.s1", "lumi.plug", mapOf("4.1.85" to "1")) { written = it }
        // The reply's cmd confirms the write.
        assertEquals("write_done", await("write") { written }.cmd)
        var read: LANEntity? = null
        // The read returns the value just written for the same path.
        manager.lanFunction!!.readTrait("lumi.gw1", "lumi.s1", "lumi.plug", listOf("4.1.85")) { read = it }
        assertEquals(mapOf("4.1.85" to "1"), await("read") { read }.data)

        // Logs are addressed by day in yyyy-MM-dd format, using today's date.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        var logs: ApiResponseWithJava<List<LANReport>>? = null
        manager.fetchTraitLog("lumi.gw1", "lumi.s1", listOf(today), "4.1.85") { logs = it }
        assertEquals(listOf("4.1.85" to "1"), await("logs") { logs }.data.map { it.path to it.value })
        var cleared: ApiResponseWithJava<Boolean>? = null
        manager.deleteLog("lumi.gw1", "lumi.s1", listOf(today)) { cleared = it }
        assertEquals(true, await("clear") { cleared }.data)
        // Clearing the earlier reply makes await wait for the new answer instead of returning the
        // old one.
        logs = null
        manager.fetchTraitLog("lumi.gw1", "lumi.s1", listOf(today), "4.1.85") { logs = it }
        assertEquals(emptyList<LANReport>(), await("logs after clear") { logs }.data)
    }

    @Test
    fun findsTheGatewayOnTheNetworkAndConnects() {
        manager.addOnLANConnectListener(listener)
        var found: LANDeviceEntity? = null
        manager.startScan(15, { found = it }, { code, _ -> events += "scan error $code" })
        val nsd = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))
        // startScan registers a discovery listener for "_aqara._tcp." with the shadow NsdManager.
        // The test takes that listener and drives its callbacks itself.
        val discovery = await("discovery") { nsd.getDiscoveryListeners("_aqara._tcp.")?.firstOrNull() }
        discovery.onDiscoveryStarted("_aqara._tcp.")
        val announced = NsdServiceInfo().apply { serviceName = "gateway-gw1"; serviceType = "_aqara._tcp." }
        discovery.onServiceFound(announced)
        await("resolve") { nsd.getResolveListeners(announced)?.firstOrNull() }.onServiceResolved(NsdServiceInfo().apply {
            serviceName = "gateway-gw1"
            host = InetAddress.getLoopbackAddress()
            port = gateway.port()
            setAttribute("md", "lumi.gateway.v3")
            setAttribute("id", "lumi.gw1")
            setAttribute("pv", "false")
        })
        val device = await("scan result") { found }
        assertEquals(listOf("lumi.gw1", "lumi.gateway.v3", "yes"), listOf(device.did, device.model, device.registered))
        manager.connect(device)
        await("ready") { events.takeIf { "ready lumi.gw1" in it } }
    }

    @Test
    fun anotherGatewayRefusesTheCheckIn() {
        manager.addOnLANConnectListener(listener)
        // The gateway answers as lumi.gw1, so a check-in as lumi.gw2 gives error 4, no ready event
        // and no connection.
        manager.connect(device("lumi.gw2"))
        await("refusal") { events.takeIf { "error 4" in it } }
        assertFalse(events.any { it.startsWith("ready") })
        assertFalse(manager.isLANConnected)
    }
}
