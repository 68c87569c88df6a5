package com.drabevan.module.smart_connect.utils

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.drabevan.arms.lifecycle.delegate.getApp

/** The phone's Wi-Fi addresses. */
object WifiUtil {

    /** This phone's IPv4 address on the Wi-Fi network, dotted ("0.0.0.0" when not connected). */
    @Suppress("DEPRECATION")
    fun getLocalIpAddress(wifiManager: WifiManager): String = dotted(wifiManager.connectionInfo?.ipAddress ?: 0)

    /** The Wi-Fi network's gateway (the router the devices join), dotted. */
    @Suppress("DEPRECATION")
    fun getDeviceGatewayIPAddress(): String {
        val wifi = getApp().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return dotted(wifi.dhcpInfo?.gateway ?: 0)
    }

    /** The network's name as the phone shows it: without the quotes Android puts round it, empty when unknown. */
    fun getSsid(info: WifiInfo): String =
        info.ssid.orEmpty().removeSurrounding("\"").takeUnless { it == WifiManager.UNKNOWN_SSID }.orEmpty()

    /** Whether a channel frequency (MHz) lies in the 5 GHz band. */
    fun is5GHz(frequency: Int): Boolean = frequency in 4900..5900

    /** Android keeps IPv4 addresses little-endian in an int. */
    private fun dotted(address: Int): String =
        "${address and 0xFF}.${address shr 8 and 0xFF}.${address shr 16 and 0xFF}.${address shr 24 and 0xFF}"
}
