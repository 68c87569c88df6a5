package com.drabevan.arn

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.ConnectHandlers
import cloud.DeviceHandlers
import cloud.PluginHandlers
import cloud.SpaceHandlers
import com.drabevan.arn.container.LumiRNMainActivity
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.state.Response
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A device's RN page reached as a user reaches it: logged in, a root device (a hub unless named; of the model given, if one is) in the chosen home whose type the
 * market's RN plugin serves; Main's Device tab, the hub's row; its plugin's detail page installs the
 * plugin and opens it for the device. The RN container then finds the installed bundle and starts
 * rendering it: React Native's engine (SoLoader, Hermes/JSC) is native code whose start fails on this
 * JVM host, so the page is tested up to the host's Java side.
 */
class DevicePageFromMain(private val server: CloudServer, private val name: String = "Hub", private val model: String? = null) {
    lateinit var user: String
    lateinit var did: String
    lateinit var page: Intent

    /** Returns the failure of the engine's start. */
    fun open(): Throwable? {
        AppSession.routerOnThisApplication()
        val app = RuntimeEnvironment.getApplication()
        user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        did = DeviceHandlers.addDevice(server, user, home, name, "Root")
        // a model given: the cloud's device detail names it (the page reads its device's model there)
        if (model != null) ConnectHandlers.addGateway(server, did, model, name, true)
        PluginHandlers.addPlugin(server, BUNDLE, JsonObject().apply {
            addProperty("name", "Hub panel"); addProperty("sumary", "The hub's own page"); addProperty("pluginType", "rn")
            addProperty("category", "device_control"); add("deviceTypes", JsonArray().apply { add("Root") })
        }, mapOf(
            "project.json" to """{"version":"1.0.0","version_code":1}""".toByteArray(),
            "index.android.bundle" to "AppRegistry.registerComponent('hub', () => Hub);".toByteArray()))
        val manager = SpaceManagerProvider.getManager()
        runBlocking { manager.switchCurrentSpace((manager.querySpaces() as Response.Success).data.first { it.spaceId == home }) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_device).performClick()
        val rows = main.findViewById<RecyclerView>(R.id.home_recycler)
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.device_name)?.text == name } }
        runUntil { row() != null }
        row()!!.performClick()
        fun next(): Intent? {
            var intent: Intent? = null
            runUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
            return intent
        }
        var started = next()
        // not installed yet: its detail page installs it and opens it for the device
        if (started?.component?.className == PluginContainerActivity::class.java.name) {
            Robolectric.buildActivity(PluginContainerActivity::class.java, started).setup()
            started = next()
        }
        assertEquals(LumiRNMainActivity::class.java.name, started?.component?.className)
        page = started!!
        return runCatching { Robolectric.buildActivity(LumiRNMainActivity::class.java, page).setup() }.exceptionOrNull()
    }

    companion object {
        const val BUNDLE = "aqara.demo.hub"
    }
}
