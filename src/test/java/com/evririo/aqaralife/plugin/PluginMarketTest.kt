package com.evririo.aqaralife.plugin

import androidx.lifecycle.LiveData
import cloud.CloudServer
import cloud.PluginHandlers
import com.evririo.aqaralife.plugin.manager.PluginInstallState
import com.google.gson.JsonObject
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.plugin.model.PluginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.random.Random

/**
 * The Plugin tab's market, as its screens drive the plugin model against the market stand-in: the home
 * (banners, recommended and official lists), search, a plugin's detail, install (download, unpack,
 * record) and uninstall, the installed list, and a download paused, resumed and cancelled on the way.
 */
@RunWith(RobolectricTestRunner::class)
class PluginMarketTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private fun model() = PluginViewModel().apply { init(RuntimeEnvironment.getApplication()) }

    /** Keeps a LiveData active, as the screen observing it does. */
    private fun <T> LiveData<T>.watched(): LiveData<T> = apply { observeForever { } }

    @Test
    fun marketHomeShowsBannersAndOfficialList() {
        val model = model()
        model.loadMarketHome()
        runUntil { !model.banners.value.isNullOrEmpty() && !model.homeOfficialPage.value?.items.isNullOrEmpty() }

        assertEquals(setOf("Light Panel", "Energy Report"), model.banners.value!!.map { it.title }.toSet())
        assertEquals(setOf("Curtain Control", "Light Panel"), model.homeOfficialPage.value!!.items.map { it.pluginName }.toSet())
    }

    @Test
    fun searchFindsPluginsByNameAndNothingForAnUnknownName() {
        val model = model()
        model.searchPlugins("light")
        runUntil { model.searchPage.value?.requestKey == "search:light" && model.searchPage.value?.isLoading == false }
        assertEquals(listOf("com.demo.light.panel"), model.searchPage.value!!.items.map { it.pluginId })

        model.searchPlugins("no such plugin")
        runUntil { model.searchPage.value?.requestKey == "search:no such plugin" && model.searchPage.value?.isLoading == false }
        assertTrue(model.searchPage.value!!.items.isEmpty())
        assertNull(model.searchPage.value!!.errorMessage)
    }

    @Test
    fun detailOpens() {
        val model = model()
        model.loadPluginDetail("com.demo.curtain.panel")
        runUntil { model.pluginDetail.value != null }
        val detail = model.pluginDetail.value!!
        assertEquals("Curtain Control", detail.pluginName)
        assertEquals("1.0.3", detail.version)
    }

    @Test
    fun installUnpacksAndListsThePluginAndUninstallRemovesIt() {
        val model = model()
        val installed = model.installedPlugins.watched()
        model.installPlugin("com.demo.energy.report")
        runUntil { installed.value.orEmpty().any { it.pluginId == "com.demo.energy.report" } }

        val record = installed.value!!.single { it.pluginId == "com.demo.energy.report" }
        assertEquals("0.9.1", record.version)
        assertTrue(File(record.installPath, "index.html").isFile)

        model.uninstallPlugin("com.demo.energy.report")
        runUntil { installed.value.orEmpty().none { it.pluginId == "com.demo.energy.report" } }
        assertFalse(File(record.installPath).exists())
    }

    @Test
    fun aDownloadIsPausedThenResumedAndAnotherCancelled() {
        // packages big enough to be caught while downloading
        for (id in listOf("com.demo.big.a", "com.demo.big.b")) {
            val meta = JsonObject().apply { addProperty("name", id); addProperty("sumary", "big"); addProperty("pluginFrom", "community") }
            PluginHandlers.addPlugin(server, id, meta, mapOf("index.html" to "<html>$id</html>".toByteArray(), "data.bin" to Random(1).nextBytes(3_000_000)))
        }
        val model = model()
        val states = model.installStates.watched()
        val installed = model.installedPlugins.watched()

        model.installPlugin("com.demo.big.a")
        runUntil { states.value?.get("com.demo.big.a") is PluginInstallState.Downloading }
        model.pausePluginDownload("com.demo.big.a")
        runUntil { states.value?.get("com.demo.big.a") is PluginInstallState.Paused }
        val paused = states.value!!["com.demo.big.a"] as PluginInstallState.Paused
        assertTrue(paused.toString(), paused.downloadedBytes in 1 until paused.totalBytes)
        assertTrue(installed.value.orEmpty().none { it.pluginId == "com.demo.big.a" })
        model.installPlugin("com.demo.big.a")
        runUntil { installed.value.orEmpty().any { it.pluginId == "com.demo.big.a" } }
        assertTrue(File(installed.value!!.single { it.pluginId == "com.demo.big.a" }.installPath, "data.bin").isFile)

        model.installPlugin("com.demo.big.b")
        runUntil { states.value?.get("com.demo.big.b") is PluginInstallState.Downloading }
        model.cancelPluginDownload("com.demo.big.b")
        runUntil { states.value?.get("com.demo.big.b") == PluginInstallState.Idle }
        assertEquals(PluginInstallState.Idle, states.value!!["com.demo.big.b"])
        assertTrue(installed.value.orEmpty().none { it.pluginId == "com.demo.big.b" })
    }
}
