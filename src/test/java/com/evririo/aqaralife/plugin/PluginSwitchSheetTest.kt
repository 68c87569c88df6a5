package com.evririo.aqaralife.plugin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.PluginHandlers
import cloud.SpaceHandlers
import com.drabevan.module.web.ui.WebActivity
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.device.repository.DeviceRepository
import com.evririo.aqaralife.main.ui.DeviceListAdapter
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.state.Response
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The plugin switch sheet: a device's plugin opened on its page gets the switch entry; the entry's sheet
 * lists the plugins that serve the device's type, and confirming another one opens that plugin's page for
 * the same device.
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
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        val lamp = DeviceHandlers.addDevice(server, user, home, "Lamp", "light")
        val meta = JsonObject().apply {
            addProperty("name", "Light Scenes"); addProperty("sumary", "Scenes for lights"); addProperty("pluginFrom", "official")
            addProperty("category", "device_control"); add("deviceTypes", JsonArray().apply { add("light") })
        }
        PluginHandlers.addPlugin(server, "com.demo.light.scenes", meta, mapOf("index.html" to "<html>scenes</html>".toByteArray()))

        // the home is the current one and its devices are synced, as the Device tab leaves them
        runBlocking {
            val spaces = SpaceManagerProvider.getManager().querySpaces(null, true) as Response.Success
            SpaceManagerProvider.getManager().switchCurrentSpace(spaces.data.first { it.spaceId == home })
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val rows = DeviceListAdapter()
        scope.launch { DeviceRepository(app).pager(home).collectLatest { rows.submitData(it) } }
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); adapter = rows }
        runUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            rows.itemCount == 1
        }
        scope.cancel()

        val market = PluginViewModel().apply { init(app) }
        val installed = market.installedPlugins.apply { observeForever { } }
        market.installPlugin("com.demo.light.panel")
        market.installPlugin("com.demo.light.scenes")
        runUntil { installed.value.orEmpty().size == 2 }

        // the light panel opened for the lamp
        val detail = Robolectric.buildActivity(PluginContainerActivity::class.java, Intent(app, PluginContainerActivity::class.java)
            .putExtra(PluginContainerActivity.EXTRA_PAGE, PluginContainerActivity.PAGE_DETAIL)
            .putExtra(PluginContainerActivity.EXTRA_PLUGIN_ID, "com.demo.light.panel")
            .putExtra(PluginContainerActivity.EXTRA_DID, lamp)
            .putExtra(PluginContainerActivity.EXTRA_ENABLE_AUTO_OPEN, false)).setup().get()
        runUntil { detail.findViewById<View>(R.id.layoutActionApply).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.btnApply).performClick()
        val page = Robolectric.buildActivity(WebActivity::class.java, nextStarted { shadowOf(detail).nextStartedActivity }).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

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
        val other = ids().indexOf("com.demo.light.scenes")
        candidates.findViewHolderForAdapterPosition(other)!!.itemView.findViewById<View>(R.id.layoutSelectionArea).performClick()
        sheet.findViewById<View>(R.id.iv_confirm).performClick()
        val reopened = nextStarted { shadowOf(page).nextStartedActivity }
        val url = reopened.getStringExtra("url")!!
        assertTrue(url, url.contains("com.demo.light.scenes") && url.contains("did=$lamp"))
        assertTrue(page.isFinishing)
    }
}
