/*
 * Checks the first device sync against a cloud server started once for the whole class and shared
 * by both tests. Before each test a user logs in, and each test then adds its own home and devices
 * and makes that home current. Each test builds the sync model, starts it, and pumps Robolectric's
 * main looper until an event or completion arrives. Then it checks the navigation event and the
 * final counts.
 */
package com.evririo.aqaralife.main

import android.os.Looper
import cloud.CloudServer
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import cloud.DeviceHandlers
import cloud.SpaceHandlers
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The first device sync after a home is chosen: the sync screen's model counts the chosen home's
 * supported devices in the cloud, runs its progress to the end and then asks for the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class FirstSyncTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Collectors launched here run on the main looper. The scope is cancelled after each test so
     * that a collector cannot outlive its test.
     */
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

    @Test
    fun syncRunsToTheEndThenOpensMain() {
        val home = SpaceHandlers.addHome(server, user, "House")
        DeviceHandlers.addDevice(server, user, home, "Lamp", "Light")
        DeviceHandlers.addDevice(server, user, home, "Plug", "Outlet")
        DeviceHandlers.addDevice(server, user, home, "Doorbell", "VideoDoorbell")
        val manager = SpaceManagerProvider.getManager()
        // A failed space query makes the cast throw, which fails the test. The home is picked by
        // its id because the shared server also keeps the homes added by other tests.
        runBlocking { manager.switchCurrentSpace((manager.querySpaces() as Response.Success).data.first { it.spaceId == home }) }

        val model = SyncLoadingViewModel()
        val events = mutableListOf<SyncLoadingEvent>()
        // Every event the model emits is appended in order, so the assertion below can tell one
        // navigation event from a repeated one.
        scope.launch { model.events.collect { events += it } }
        model.startSync()

        val until = System.currentTimeMillis() + 15_000
        // idleFor advances the main looper's clock in 50 ms steps and runs the tasks that fall
        // due. The short sleep gives work off the main thread time to finish. The 15-second
        // wall-clock cap turns a stalled sync into a failed assertion instead of a hang.
        while (events.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertEquals(listOf(SyncLoadingEvent.NavigateToMain), events)
        val state = model.uiState.value
        // Three devices were added but two are expected, so one of the three device types is not
        // counted as supported.
        assertEquals(2, state.total)
        assertEquals(2, state.synced)
        assertTrue(state.isComplete)
    }

    @Test
    fun aSyncEndingWhileThePageIsAwayOpensMainWhenItComesBack() {
        val home = SpaceHandlers.addHome(server, user, "Flat")
        DeviceHandlers.addDevice(server, user, home, "Lamp", "Light")
        val manager = SpaceManagerProvider.getManager()
        runBlocking { manager.switchCurrentSpace((manager.querySpaces() as Response.Success).data.first { it.spaceId == home }) }

        // the page is in the background (nothing collects its events) while the sync runs to its end
        val model = SyncLoadingViewModel()
        // Nothing collects events here, so the loop waits on the completion flag in the UI state.
        model.startSync()
        var until = System.currentTimeMillis() + 15_000
        while (!model.uiState.value.isComplete && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue(model.uiState.value.isComplete)

        // back in front, the page collects again and is sent on to Main
        val events = mutableListOf<SyncLoadingEvent>()
        // The collector is attached only after the sync has finished. The test therefore requires
        // the navigation event to reach a collector that arrives late.
        scope.launch { model.events.collect { events += it } }
        until = System.currentTimeMillis() + 15_000
        while (events.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertEquals(listOf(SyncLoadingEvent.NavigateToMain), events)
    }

}
