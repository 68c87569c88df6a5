package com.evririo.aqaralife.main

import android.app.Application
import android.os.Bundle
import android.os.Looper
import cloud.BaseHandlers
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.core.config.AppConfiguration
import com.drabevan.external.core.config.LifecycleConfiguration
import com.drabevan.external.core.config.RepositoryConfiguration
import com.drabevan.external.manager.session.ILumiUserInfo
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqaralife.main.sync.SyncLoadingEvent
import com.evririo.aqaralife.main.sync.SyncLoadingViewModel
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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
import java.time.Duration

/**
 * The first device sync after a home is chosen: the sync screen's model counts the chosen home's
 * supported devices in the cloud, runs its progress to the end and then asks for the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirstSyncTest {
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Before
    fun start() {
        server = CloudServer.start()
        BaseHandlers.registerApp(server, "app-6s", "key-6s")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString(RepositoryConfiguration::class.java.name, "ConfigRepository")
            putString(AppConfiguration::class.java.name, "ConfigApp")
            putString(LifecycleConfiguration::class.java.name, "ConfigLifecycle")
        }
        LumiCoreManager.getInstance().init(app, false, LumiCoreManager.LumiCoreSDKConfig.builder()
            .baseUrl(server.baseUrl()).appId("app-6s").appKey("key-6s").userInfo(User).build())
        AppContext.setContext(app)
    }

    @After
    fun stop() {
        scope.cancel()
        LumiCoreManager.getInstance().release(app)
    }

    @Test
    fun syncRunsToTheEndThenOpensMain() {
        val home = SpaceHandlers.addHome(server, User.userId, "House")
        DeviceHandlers.addDevice(server, User.userId, home, "Lamp", "Light")
        DeviceHandlers.addDevice(server, User.userId, home, "Plug", "Outlet")
        DeviceHandlers.addDevice(server, User.userId, home, "Doorbell", "VideoDoorbell")
        val manager = SpaceManagerProvider.getManager()
        runBlocking { manager.switchCurrentSpace((manager.querySpaces() as Response.Success).data.first { it.spaceId == home }) }

        val model = SyncLoadingViewModel()
        val events = mutableListOf<SyncLoadingEvent>()
        scope.launch { model.events.collect { events += it } }
        model.startSync()

        val until = System.currentTimeMillis() + 15_000
        while (events.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertEquals(listOf(SyncLoadingEvent.NavigateToMain), events)
        val state = model.uiState.value
        assertEquals(2, state.total)
        assertEquals(2, state.synced)
        assertTrue(state.isComplete)
    }

    private object User : ILumiUserInfo {
        override fun getUserId() = "u-6s"
        override fun getUserToken() = "tok-6s"
        override fun getCountry() = "US"
        override fun getLanguage() = "en"
        override fun getArea() = "USA"
        override fun getSupportDeviceArea() = "USA"
    }
}
