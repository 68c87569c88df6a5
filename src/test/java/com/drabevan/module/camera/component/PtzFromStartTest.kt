package com.drabevan.module.camera.component

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.CameraFragment
import com.drabevan.module.camera.R
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A pan-tilt camera's presets and cruises from the app's start (log-in, Main, the home page's monitoring card, the
 * camera list, the camera's page): the PTZ row's preset button lists the camera's presets and a tapped one is run.
 */
@RunWith(RobolectricTestRunner::class)
class PtzFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String
    private val yard = Camera("lumi.cam.ptz", "lumi.camera.gwpagl01", "Yard")

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    /** A preset the camera saved before: [id], [name], pointing at [position]. */
    private fun savedPreset(id: Int, name: String, position: String) {
        val preset = JsonObject()
        preset.addProperty("did", yard.did)
        preset.addProperty("id", id)
        preset.addProperty("name", name)
        preset.addProperty("position", position)
        preset.addProperty("type", 1)
        CameraHandlers.presetsOf(server, yard.did)[id] = preset
    }

    /** The camera page's mode grid button [id] of the PTZ row, once shown. */
    private fun ptzButton(page: CameraFragment, id: Int): View {
        var button: View? = null
        runUntil { button = page.requireView().all().firstOrNull { it.id == id && it.isShown }; button != null }
        return button!!
    }

    @Test
    fun aPresetIsChosenFromThePresetListAndRun() {
        savedPreset(501, "Gate", "{\"x\":10,\"y\":0}")
        savedPreset(502, "Garden", "{\"x\":-40,\"y\":5}")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        ptzButton(page, R.id.btn_mode2).performClick()
        // The first use shows the presets' guide; its button opens the list.
        shownView(R.id.btn_confirm).performClick()
        val list = shownView(R.id.rv_list) as RecyclerView
        var garden: View? = null
        runUntil { garden = list.all().firstOrNull { it.id == R.id.tv_title && (it as TextView).text.toString() == "Garden" }; garden != null }
        list.findContainingItemView(garden!!)!!.performClick()
        runUntil { CameraHandlers.resourcesOf(server, yard.did)["ptz_current_position"] == "502" }
        assertEquals("502", CameraHandlers.resourcesOf(server, yard.did)["ptz_current_position"])
    }
}
