/*
 * Reports the device's connection state through the integer codes below, either as one code from a
 * fixed priority check or as a plain yes or no. It also answers whether any mobile network is
 * available, and opens the system wireless settings screen.
 */
package com.drabevan.external.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app

const val NET_NOCONNECT = 0

const val NET_ETHERNET = 1

const val NET_WIFI = 2

const val NET_MOBILE = 3

/**
 * Checks in a fixed order: Wi-Fi first, then Ethernet, then mobile. With both Wi-Fi and mobile
 * connected, the result is NET_WIFI (2).
 */
fun isNetworkAvailable(context: Context?): Int {
    if (context == null) {
        // A literal 0, which equals NET_NOCONNECT, so a null context reads as no connection.
        return 0
    }
    val manager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var eth: NetworkInfo?
    var wifi: NetworkInfo?
    var gprs: NetworkInfo?
    eth = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) //判断以太网有没有连接
    wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

    // A network type with no info yields null here, and the comparison with true treats that as
    // not connected.
    if (wifi?.isConnected == true) {
        return NET_WIFI
    }

    if (eth?.isConnected == true) {
        return NET_ETHERNET
    }

    if (gprs?.isConnected == true) {
        return NET_MOBILE
    }

    return NET_NOCONNECT
}

/**
 * True for any of the three connected codes, 1 to 3.
 */
fun Context.isNetworkAvailable() = isNetworkAvailable(this) != NET_NOCONNECT

/**
 * Unlike the function above, this tests isAvailable rather than isConnected. It returns true on
 * the first mobile-type network found available.
 */
fun isMobileNetWorkAvailable(): Boolean {
    val cm =
        AppManager.getInstance().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networks = cm.allNetworks
    for (networkInf in networks) {
        val networkInfo = cm.getNetworkInfo(networkInf)
        if (networkInfo?.type == ConnectivityManager.TYPE_MOBILE) {
            if (networkInfo?.isAvailable == true) {
                return true
            }
        }
    }
    return false
}

fun openWirelessSettings() {
    // The new-task flag is needed because the activity is started from a non-activity context.
    app.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
