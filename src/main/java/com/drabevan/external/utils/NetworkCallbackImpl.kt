/*
 * Network callback that logs each network appearing or disappearing and broadcasts it as a Boolean
 * on the "network_status" LiveEventBus channel. Subscribers receive true when a network becomes
 * available and false when one is lost. The losing, unavailable and capability-change callbacks
 * only delegate to the base class, so they publish nothing.
 */
package com.drabevan.external.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

import androidx.annotation.RequiresApi

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.log.Logs

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
open class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Logs.d("network available")
        // Fires once for each network that becomes available, so several networks produce several
        // true posts.
        LiveEventBus.get("network_status", Boolean::class.java).post(true)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Logs.d("network lost")
        // Each lost network posts false on its own, and subscribers see whichever post came last.
        LiveEventBus.get("network_status", Boolean::class.java).post(false)

    }

    override fun onUnavailable() {
        super.onUnavailable()
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Validated connection; no action is taken per transport type
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            ) {
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            ) {
            }
        }
    }
}
