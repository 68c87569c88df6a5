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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.random.Random

/**
 * The plugin model's downloads against the market stand-in (the screens' own jobs are in
 * PluginScreensTest): a download paused, then resumed to an installed plugin, and another cancelled.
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
