package com.drabevan.module.smart_connect.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiConfiguration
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

    /** The Wi-Fi the phone is on now (null without a Wi-Fi service). */
    @Suppress("DEPRECATION")
    fun getCurrentWifiInfo(context: Context): WifiInfo? =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo

    /** The Wi-Fi of a network that has become available (null when it is not a Wi-Fi network). */
    fun getWifiInfo(context: Context, network: Network): WifiInfo? {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = connectivity.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        return if (wifi) getCurrentWifiInfo(context) else null
    }

    /** The name of the Wi-Fi, empty when unknown. */
    fun getWifiName(info: WifiInfo?): String = info?.let { getSsid(it) }.orEmpty()

    /** Whether the Wi-Fi is the network named ssid. */
    fun checkCurrentWIFIIs(info: WifiInfo?, ssid: String?): Boolean =
        !ssid.isNullOrBlank() && getWifiName(info) == ssid.removeSurrounding("\"")

    /** Joins the Wi-Fi named ssid (open when there is no password); false when the phone refuses it. */
    @Suppress("DEPRECATION")
    fun connectWifi(wifiManager: WifiManager, ssid: String, password: String?): Boolean {
        val config = WifiConfiguration().apply {
            SSID = "\"$ssid\""
            if (password.isNullOrEmpty()) allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            else preSharedKey = "\"$password\""
        }
        val id = wifiManager.addNetwork(config)
        return id != -1 && wifiManager.enableNetwork(id, true)
    }

    /** Whether a channel frequency (MHz) lies in the 5 GHz band. */
    fun is5GHz(frequency: Int): Boolean = frequency in 4900..5900

    /** Android keeps IPv4 addresses little-endian in an int. */
    private fun dotted(address: Int): String =
        "${address and 0xFF}.${address shr 8 and 0xFF}.${address shr 16 and 0xFF}.${address shr 24 and 0xFF}"
}
