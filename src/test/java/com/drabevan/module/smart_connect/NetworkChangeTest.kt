package com.drabevan.module.smart_connect

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * The connection area's lifecycle (a manifest configuration the framework start runs) watches the system's
 * networks: a network lost and found again reach the home page's listener key as false, then true.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkChangeTest {

    @Test
    fun networkLostAndFoundReachTheHomePageKey() {
        val app = RuntimeEnvironment.getApplication()
        val seen = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { seen += it }
        LiveEventBus.get<Boolean>("event_network_change").observeForever(observer)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callbacks = shadowOf(cm).networkCallbacks
        assertEquals(1, callbacks.size)
        val network = ShadowNetwork.newInstance(7)
        callbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        callbacks.forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idle()
        LiveEventBus.get<Boolean>("event_network_change").removeObserver(observer)
        assertEquals(listOf(false, true), seen)
    }
}
