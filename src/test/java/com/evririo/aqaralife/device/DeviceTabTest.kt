package com.evririo.aqaralife.device

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Device tab as Main shows it: the chosen home's devices are listed, tapping a row whose type a
 * market plugin serves opens that plugin's detail page for the device, and choosing another home
 * lists that home's devices.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTabTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun RecyclerView.names(): List<String> =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.device_name)?.text?.toString() }

    @Test
    fun theChosenHomesDevicesAreListedARowOpensItsPluginAndAnotherHomeListsItsOwn() {
        val user = AppSession.logIn(server)
        val house = SpaceHandlers.addHome(server, user, "House")
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val lamp = DeviceHandlers.addDevice(server, user, house, "Lamp", "light")
        DeviceHandlers.addDevice(server, user, house, "Plug", "Outlet")
        DeviceHandlers.addDevice(server, user, cabin, "Cabin lamp", "light")
        val manager = SpaceManagerProvider.getManager()
        runBlocking { manager.switchCurrentSpace((manager.querySpaces() as Response.Success).data.first { it.spaceId == house }) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_device).performClick()
        val rows = main.findViewById<RecyclerView>(R.id.home_recycler)
        runUntil { rows.names().size == 2 }
        assertEquals(setOf("Lamp", "Plug"), rows.names().toSet())

        val lampRow = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.device_name).text == "Lamp" }
        lampRow.performClick()
        var started: android.content.Intent? = null
        runUntil { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(PluginContainerActivity::class.java.name, started!!.component!!.className)
        assertEquals(PluginContainerActivity.PAGE_DETAIL, started!!.getStringExtra(PluginContainerActivity.EXTRA_PAGE))
        assertEquals("com.demo.light.panel", started!!.getStringExtra(PluginContainerActivity.EXTRA_PLUGIN_ID))
        assertEquals(lamp, started!!.getStringExtra(PluginContainerActivity.EXTRA_DID))

        runBlocking { manager.switchCurrentSpace((manager.querySpaces() as Response.Success).data.first { it.spaceId == cabin }) }
        runUntil { rows.names() == listOf("Cabin lamp") }
        assertEquals(listOf("Cabin lamp"), rows.names())
    }
}
