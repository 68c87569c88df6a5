/*
 * Registers one ConnectivityManager callback for networks with the internet capability when the
 * application is created, and unregisters it on terminate. System network events become Boolean
 * posts on LiveEventBus. Availability and loss go to event_network_change, while capability
 * updates go to event_network_validated. The callback is a single field shared by both lifecycle
 * steps, so registration and unregistration refer to the same instance. The activity and fragment
 * hooks add nothing.
 */
package com.drabevan.module.smart_connect.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.utils.log.Logs

class AccessConfigLifecycle : ILifecycleConfiguration, LifecycleObserver {

    /**
     * Leaves the activity callback list unchanged; the fragment hook below does the same with its
     * list.
     */
    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {
    }

    /**
     * Held as a field because the platform tracks network callbacks by instance: onTerminate must
     * pass the exact object that onCreate registered.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // 网络可用的回调
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            try {
                // event_network_change posts true when a matching network becomes available and
                // false in onLost. Bus exceptions are caught and logged so they do not escape the
                // system callback.
                val liveEvent = LiveEventBus.get<Boolean>("event_network_change")
                liveEvent?.post(true)
            } catch (err: Exception) {
                Logs.e("liveEventBus error onAvailable:${err.message}")
            }


        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // 网络能力变化

            val hasInternet = networkCapabilities
                    .hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated = networkCapabilities
                    .hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // Both flags are required. A network that reports INTERNET but is not yet VALIDATED
            // posts false, and a later update carrying both flags posts true.
            if (hasInternet && isValidated) {
                // 网络畅通
                try {
                    val liveEvent = LiveEventBus.get<Boolean>("event_network_validated")
                    liveEvent?.post(true)
                } catch (err: Exception) {
                    Logs.e("liveEventBus error onCapabilitiesChanged1:${err.message}")
                }

            } else {
                // 网络不畅通
                try {
                    val liveEvent = LiveEventBus.get<Boolean>("event_network_validated")
                    liveEvent?.post(false)
                } catch (err: Exception) {
                    Logs.e("liveEventBus error onCapabilitiesChanged2:${err.message}")
                }

            }
        }

        // 网络断开的回调
        override fun onLost(network: Network) {
            super.onLost(network)
            // 网络链接丢失
            try {
                val liveEvent = LiveEventBus.get<Boolean>("event_network_change")
                liveEvent?.post(false)
            } catch (err: Exception) {
                Logs.e("liveEventBus error onLost:${err.message}")
            }


        }

        // Link property changes are received but trigger no post.
        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            // 网络状态变化
        }
    }

    /**
     * Inside the added object, context refers to this method's parameter, not to any value handed
     * to the lifecycle callbacks.
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(context: Context) {
            }

            override fun onCreate(application: Application) {
                try {
                    // application onCreate 方法中的注册网络链接变化监听
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    // Only networks declaring INTERNET match this request, so the callbacks fire
                    // for those networks alone.
                    val networkRequest = NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build()
                    // If the service lookup yields no ConnectivityManager, the as? cast and ?.
                    // make this a no-op, and any exception thrown by registration is printed
                    // rather than rethrown.
                    connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
                } catch (err: Exception) {
                    err.printStackTrace()
                }
            }

            override fun onTerminate(application: Application) {
                try {
                    // onTerminate程序终止的时候反注册监听
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    // Unregistering a callback that was never registered throws, for example when
                    // registration in onCreate failed; the catch prints it so termination
                    // continues.
                    connectivityManager?.unregisterNetworkCallback(networkCallback)
                } catch (err: Exception) {
                    err.printStackTrace()
                }
            }
        })
    }

}
