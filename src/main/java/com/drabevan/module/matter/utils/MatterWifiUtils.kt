/*
 * Answers network questions for Matter setup from the phone's side. isSameLAN takes the first IPv4
 * address of the active network and treats two addresses as on the same LAN when their first three
 * octets agree. isConnectedToNetwork and isIPAddressReachable are independent checks: one on the
 * active network, the other on a single address.
 */
package com.drabevan.module.matter.utils

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.InetAddress
import kotlin.jvm.JvmStatic

object MatterWifiUtils {
    /**
     * 获取设备的IP地址
     */
    @JvmStatic
    private fun getDeviceIPAddress(context: Context): String? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val linkProperties = connectivityManager.getLinkProperties(network)
        // Returning inside the inline forEach leaves the function, so only the first IPv4 link
        // address is used.
        linkProperties?.linkAddresses?.forEach { linkAddress ->
            if (linkAddress.address is Inet4Address) return linkAddress.address.hostAddress
        }
        return null
    }

    @JvmStatic
    private fun getSubnet(ip: String): String {
        try {
            val inetAddress = InetAddress.getByName(ip)
            val addressBytes = inetAddress.address
            if (addressBytes.size == 4) {
                val subnetBytes = ByteArray(4)
                for (i in 0..3) {
                    subnetBytes[i] =
                        (addressBytes[i].toInt() and (if (i < 3) 0xFF else 0x00)).toByte() // Assuming a subnet mask of 255.255.255.0
                }
                val subnetAddress = InetAddress.getByAddress(subnetBytes)
                return subnetAddress.hostAddress
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Non-IPv4 addresses and parse failures both yield an empty string, so two such inputs
        // compare equal in isSameLAN.
        return ""
    }


    @JvmStatic
    fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    @JvmStatic
    fun isIPAddressReachable(ipToCheck: String): Boolean {
        return try {
            val inetAddress = InetAddress.getByName(ipToCheck)
            // This blocks the calling thread for up to 2000 ms. A failed lookup or probe returns
            // false.
            inetAddress.isReachable(2000)
        } catch (e: Exception) {
            false // Exception occurred, IP address is not reachable
        }
    }

    @JvmStatic
    fun isSameLAN(context: Context, localIP: String): Boolean {
        val deviceIPAddress = getDeviceIPAddress(context)
        return if (deviceIPAddress != null) {
            val targetSegment = getSubnet(localIP)
            val ipSegment = getSubnet(deviceIPAddress)
            targetSegment == ipSegment
        } else {
            false
        }
    }
}
