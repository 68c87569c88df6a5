package com.drabevan.module.matter

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import chip.devicecontroller.StandInMatterDevice
import com.evririo.aqaralife.AppSession.runUntil
import java.net.InetAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Matter tests' network: a stand-in device found over mDNS as the app browses for it. */
object MatterNetwork {
    /** The device announces itself for commissioning on this machine (mDNS), and the app resolves it. */
    fun announce(device: StandInMatterDevice) {
        val nsd = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))
        runUntil { nsd.getDiscoveryListeners("_matterc._udp.")?.isNotEmpty() == true }
        val discovery = nsd.getDiscoveryListeners("_matterc._udp.")!!.first()
        val announced = NsdServiceInfo().apply { serviceName = "D1F0A2B3C4D5E6F7"; serviceType = "_matterc._udp." }
        discovery.onServiceFound(announced)
        runUntil { nsd.getResolveListeners(announced)?.isNotEmpty() == true }
        nsd.getResolveListeners(announced)!!.first().onServiceResolved(NsdServiceInfo().apply {
            serviceName = "D1F0A2B3C4D5E6F7"
            host = InetAddress.getLoopbackAddress()
            port = device.port
            setAttribute("D", device.discriminator.toString())
            setAttribute("CM", "1")
        })
    }
}
