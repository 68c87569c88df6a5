package com.evririo.aqaralife.device

import android.view.View
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.evririo.aqaralife.device.repository.DeviceRepository
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.model.DeviceLaunchAction
import com.evririo.aqaralife.main.model.HomeViewModel
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.evririo.aqaralife.main.ui.DeviceListAdapter
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Device tab's data as its list pages it (DeviceRepository's pager through the cloud, Room and the
 * tab's adapter): the devices of the chosen home over more than one page, a quick switch that changes
 * the device in the cloud and comes back in the row, an empty home, and a load that fails.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceListDataTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String

    @Before
    fun logIn() {
        user = AppSession.logIn(server)
    }

    @After
    fun stop() = scope.cancel()

    private fun list(spaceId: String): DeviceListAdapter {
        val adapter = DeviceListAdapter()
        scope.launch { DeviceRepository(app).pager(spaceId).collectLatest { adapter.submitData(it) } }
        return adapter
    }

    /** Shows the rows as the tab does (binding the last row asks the pager for the next page) until there are [count]. */
    private fun show(adapter: DeviceListAdapter, count: Int) {
        val rows = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        runUntil {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 100_000)
            adapter.itemCount == count
        }
    }

    @Test
    fun homeDevicesOverPagesAndQuickSwitch() {
        val home = SpaceHandlers.addHome(server, user, "House")
        val other = SpaceHandlers.addHome(server, user, "Cabin")
        val lamps = (1..25).map { DeviceHandlers.addDevice(server, user, home, "Lamp %02d".format(it), "Light") }
        DeviceHandlers.addDevice(server, user, other, "Cabin lamp", "Light")

        val adapter = list(home)
        show(adapter, 25)
        assertEquals(25, adapter.itemCount)
        assertTrue(adapter.snapshot().items.all { it.device.spaceName == "House" })

        val repository = DeviceRepository(app)
        val result = runBlocking { repository.executeQuickSwitch(lamps[0], true) }
        assertTrue(result is Response.Success)
        assertEquals("true", DeviceHandlers.traitValue(server, user, lamps[0], "Output", "OnOff"))
        val lamp = runBlocking { repository.queryDevices(home) }.first { it.deviceId == lamps[0] }
        assertEquals("true", lamp.traitValues.first { it.traitCode == "OnOff" }.value)
    }

    @Test
    fun emptyHomeAndFailedLoad() {
        val empty = SpaceHandlers.addHome(server, user, "Empty")
        val emptyList = list(empty)
        runUntil { emptyList.loadStateFlowValue()?.refresh is LoadState.NotLoading && emptyList.loadStateFlowValue()?.source?.refresh is LoadState.NotLoading && emptyList.loadStateFlowValue()?.mediator?.refresh is LoadState.NotLoading }
        assertEquals(0, emptyList.itemCount)

        val gone = SpaceHandlers.addHome(server, user, "Sold")
        SpaceHandlers.removeSpace(server, user, gone)
        val failed = list(gone)
        runUntil { failed.loadStateFlowValue()?.refresh is LoadState.Error }
        assertTrue(failed.loadStateFlowValue()?.refresh is LoadState.Error)
    }

    @Test
    fun tappingARowOpensThePluginOrItsDetail() {
        val home = SpaceHandlers.addHome(server, user, "House")
        DeviceHandlers.addDevice(server, user, home, "Lamp", "light")
        DeviceHandlers.addDevice(server, user, home, "Plug", "Outlet")
        val rows = list(home)
        show(rows, 2)
        val lamp = rows.snapshot().items.first { it.device.deviceName == "Lamp" }.device
        val plug = rows.snapshot().items.first { it.device.deviceName == "Plug" }.device
        val model = HomeViewModel().apply { init(app) }
        val actions = mutableListOf<DeviceLaunchAction>()
        scope.launch { model.openDeviceEvents.collect { actions += it } }

        // Not installed yet: the market's plugin for the device's type opens on its detail page.
        model.openDevice(lamp)
        runUntil { actions.size == 1 }
        assertEquals("com.demo.light.panel", (actions[0] as DeviceLaunchAction.OpenPluginDetail).pluginId)
        // Installed: the plugin itself opens for the device.
        val market = PluginViewModel().apply { init(app) }
        val installed = market.installedPlugins.apply { observeForever { } }
        market.installPlugin("com.demo.light.panel")
        runUntil { installed.value.orEmpty().any { it.pluginId == "com.demo.light.panel" } }
        model.openDevice(lamp)
        runUntil { actions.size == 2 }
        assertEquals(lamp.deviceId, (actions[1] as DeviceLaunchAction.OpenPlugin).payload.deviceId)
        // No plugin serves the type: the row says so.
        model.openDevice(plug)
        runUntil { actions.size == 3 }
        assertEquals(app.getString(R.string.main_no_plugin_available), (actions[2] as DeviceLaunchAction.ShowError).message)
    }

    private var states = HashMap<DeviceListAdapter, androidx.paging.CombinedLoadStates>()
    private fun DeviceListAdapter.loadStateFlowValue(): androidx.paging.CombinedLoadStates? {
        if (!states.containsKey(this)) {
            val adapter = this
            scope.launch { adapter.loadStateFlow.collect { states[adapter] = it } }
            states[this] = androidx.paging.CombinedLoadStates(LoadState.Loading, LoadState.Loading, LoadState.Loading,
                androidx.paging.LoadStates(LoadState.Loading, LoadState.Loading, LoadState.Loading))
        }
        return states[this]
    }
}
