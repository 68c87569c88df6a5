package com.evririo.aqaralife.plugin

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.PluginHandlers
import com.drabevan.module.web.ui.WebActivity
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The plugin switch sheet from the app's start: a device's plugin opened from its row on the Device tab
 * gets the switch entry on its page; the entry's sheet lists the installed plugins that serve the
 * device's type, and confirming the other one opens that plugin's page for the same device.
 */
@RunWith(RobolectricTestRunner::class)
class PluginSwitchSheetTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun nextStarted(next: () -> Intent?): Intent {
        var started: Intent? = null
        runUntil { started = next(); started != null }
        return started!!
    }

    @Test
    fun anotherPluginForTheDeviceIsChosenFromTheSheet() {
        val (user, home) = MainTabs.logInWithHome(server, "House")
        val lamp = DeviceHandlers.addDevice(server, user, home, "Lamp", "light")
        val meta = JsonObject().apply {
            addProperty("name", "Light Scenes"); addProperty("sumary", "Scenes for lights"); addProperty("pluginFrom", "official")
            addProperty("category", "device_control"); add("deviceTypes", JsonArray().apply { add("light") })
        }
        PluginHandlers.addPlugin(server, "com.demo.light.scenes", meta, mapOf("index.html" to "<html>scenes</html>".toByteArray()))

        val market = PluginViewModel().apply { init(app) }
        val installed = market.installedPlugins.apply { observeForever { } }
        market.installPlugin("com.demo.light.panel")
        market.installPlugin("com.demo.light.scenes")
        runUntil { installed.value.orEmpty().size == 2 }

        // the lamp's row on the Device tab opens one of them on its page
        val rows = MainTabs.open(R.id.tab_device).findViewById<RecyclerView>(R.id.home_recycler)
        runUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        val page = MainTabs.follow(WebActivity::class.java)
        val opened = listOf("com.demo.light.panel", "com.demo.light.scenes").first { page.intent.getStringExtra("url")!!.contains(it) }
        val other = listOf("com.demo.light.panel", "com.demo.light.scenes").first { it != opened }

        // its switch entry opens the sheet with both plugins of the lamp's type
        val entry = page.findViewById<ViewGroup>(android.R.id.content).findViewWithTag<View>("plugin_switch_entry")
        entry.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val candidates = sheet.findViewById<RecyclerView>(R.id.rv_candidates)
        @Suppress("UNCHECKED_CAST")
        fun ids() = (candidates.adapter as androidx.recyclerview.widget.ListAdapter<PluginSwitchCandidate, *>).currentList.map { it.plugin.pluginId }
        runUntil { ids().size == 2 }
        assertEquals(setOf("com.demo.light.panel", "com.demo.light.scenes"), ids().toSet())

        // choosing the other one reopens the lamp on that plugin's page
        runUntil { candidates.childCount == 2 }
        candidates.findViewHolderForAdapterPosition(ids().indexOf(other))!!.itemView.findViewById<View>(R.id.layoutSelectionArea).performClick()
        sheet.findViewById<View>(R.id.iv_confirm).performClick()
        val reopened = nextStarted { shadowOf(page).nextStartedActivity }
        val url = reopened.getStringExtra("url")!!
        assertTrue(url, url.contains(other) && url.contains("did=$lamp"))
        assertTrue(page.isFinishing)
    }
}
