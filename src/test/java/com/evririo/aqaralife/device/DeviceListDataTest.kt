package com.evririo.aqaralife.device

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cloud.BaseHandlers
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.core.config.AppConfiguration
import com.drabevan.external.core.config.LifecycleConfiguration
import com.drabevan.external.core.config.RepositoryConfiguration
import com.drabevan.external.manager.session.ILumiUserInfo
import com.evririo.aqaralife.device.repository.DeviceRepository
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Device tab's data as its list pages it (DeviceRepository's pager through the cloud, Room and the
 * tab's adapter): the devices of the chosen home over more than one page, a quick switch that changes
 * the device in the cloud and comes back in the row, an empty home, and a load that fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceListDataTest {
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun start() {
        server = CloudServer.start()
        BaseHandlers.registerApp(server, "app-6d", "key-6d")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString(RepositoryConfiguration::class.java.name, "ConfigRepository")
            putString(AppConfiguration::class.java.name, "ConfigApp")
            putString(LifecycleConfiguration::class.java.name, "ConfigLifecycle")
        }
        LumiCoreManager.getInstance().init(app, false, LumiCoreManager.LumiCoreSDKConfig.builder()
            .baseUrl(server.baseUrl()).appId("app-6d").appKey("key-6d").userInfo(User).build())
    }

    @After
    fun stop() {
        scope.cancel()
        LumiCoreManager.getInstance().release(app)
    }

    private fun list(spaceId: String): DeviceListAdapter {
        val adapter = DeviceListAdapter()
        scope.launch { DeviceRepository(app).pager(spaceId).collectLatest { adapter.submitData(it) } }
        return adapter
    }

    @Test
    fun homeDevicesOverPagesAndQuickSwitch() {
        val home = SpaceHandlers.addHome(server, User.userId, "House")
        val other = SpaceHandlers.addHome(server, User.userId, "Cabin")
        val lamps = (1..25).map { DeviceHandlers.addDevice(server, User.userId, home, "Lamp %02d".format(it), "Light") }
        DeviceHandlers.addDevice(server, User.userId, other, "Cabin lamp", "Light")

        val adapter = list(home)
        // The rows are shown as the tab shows them: binding the last row asks the pager for the next page.
        val rows = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        runUntil {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 100_000)
            adapter.itemCount == 25
        }
        assertEquals(25, adapter.itemCount)
        assertTrue(adapter.snapshot().items.all { it.device.spaceName == "House" })

        val repository = DeviceRepository(app)
        val result = runBlocking { repository.executeQuickSwitch(lamps[0], true) }
        assertTrue(result is Response.Success)
        assertEquals("true", DeviceHandlers.traitValue(server, User.userId, lamps[0], "Output", "OnOff"))
        val lamp = runBlocking { repository.queryDevices(home) }.first { it.deviceId == lamps[0] }
        assertEquals("true", lamp.traitValues.first { it.traitCode == "OnOff" }.value)
    }

    @Test
    fun emptyHomeAndFailedLoad() {
        val empty = SpaceHandlers.addHome(server, User.userId, "Empty")
        val emptyList = list(empty)
        runUntil { emptyList.loadStateFlowValue()?.refresh is LoadState.NotLoading && emptyList.loadStateFlowValue()?.source?.refresh is LoadState.NotLoading && emptyList.loadStateFlowValue()?.mediator?.refresh is LoadState.NotLoading }
        assertEquals(0, emptyList.itemCount)

        val gone = SpaceHandlers.addHome(server, User.userId, "Sold")
        SpaceHandlers.removeSpace(server, User.userId, gone)
        val failed = list(gone)
        runUntil { failed.loadStateFlowValue()?.refresh is LoadState.Error }
        assertTrue(failed.loadStateFlowValue()?.refresh is LoadState.Error)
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

    private fun runUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private object User : ILumiUserInfo {
        override fun getUserId() = "u-6d"
        override fun getUserToken() = "tok-6d"
        override fun getCountry() = "US"
        override fun getLanguage() = "en"
        override fun getArea() = "USA"
        override fun getSupportDeviceArea() = "USA"
    }
}
