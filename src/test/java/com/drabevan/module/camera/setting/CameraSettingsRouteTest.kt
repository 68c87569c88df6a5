package com.drabevan.module.camera.setting

import android.view.View
import android.widget.TextView
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.module.camera.CameraActivity
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.device.ui.DeviceSettingFromMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A camera's settings page from the camera's settings (log-in, Main, the home page's monitoring card, the camera, its
 * mode grid's More, the settings' night vision row): the night-vision page's mode chosen is written to the camera and
 * shown chosen when the page is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class CameraSettingsRouteTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    /** Waits (running the main looper) until [condition] holds, and fails if it never does. */
    private fun waitFor(condition: () -> Boolean) {
        runUntil(condition)
        assertTrue(condition())
    }

    @Test
    fun nightVisionModeChosen() {
        val did = "lumi.cam.ir1"
        CameraHandlers.resourcesOf(server, did)["ir_cut"] = "2"
        val (settings, _) = DeviceSettingFromMain.open(server, Camera(did, "lumi.camera.gwpagl01", "Yard"))
        DeviceSettingFromMain.tap(settings, com.evririo.aqaralife.R.string.device_setting_night_vision)
        val page = DashboardFromMain.next(CameraActivity::class.java)
        runUntil { page.findViewById<View>(R.id.iv_right_1).isShown }
        val off = page.getString(R.string.camera_setting_ir_always_off)
        page.window.decorView.all().first { it is TextView && it.text.toString() == off }.let { (it.parent as View).performClick() }
        waitFor { CameraHandlers.resourcesOf(server, did)["ir_cut"] == "0" }
        assertEquals("0", CameraHandlers.resourcesOf(server, did)["white_light_enable"])
        page.finish()
        DeviceSettingFromMain.tap(settings, com.evririo.aqaralife.R.string.device_setting_night_vision)
        val again = DashboardFromMain.next(CameraActivity::class.java)
        waitFor { again.findViewById<View>(R.id.iv_right_3).isShown }
    }
}
