package com.drabevan.module.camera.setting

import android.view.View
import cloud.CameraHandlers
import cloud.CloudServer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.camera.CameraActivity
import com.drabevan.module.camera.R
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A camera's settings pages that nothing in the app opens yet (their settings list is the device-settings page,
 * not in this program), opened by their routes as the app hosts a routed camera page (the camera activity with
 * the page's path), for a signed-in user: the night-vision page's mode chosen is written to the camera and shown
 * chosen when the page is opened again.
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

    private fun openSetting(path: String, did: String): CameraActivity {
        ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ACTIVITY")
            .withString("router_fragment_target_path", path)
            .withString("did", did).withString("model", "lumi.camera.agl001").withString("title", "Night vision")
            .navigation()
        return MainTabs.follow(CameraActivity::class.java)
    }

    /** Waits (running the main looper) until [condition] holds, and fails if it never does. */
    private fun waitFor(condition: () -> Boolean) {
        runUntil(condition)
        assertTrue(condition())
    }

    @Test
    fun nightVisionModeChosen() {
        AppSession.logIn(server)
        AppSession.routerOnThisApplication()
        val did = "lumi.cam.ir1"
        CameraHandlers.resourcesOf(server, did)["ir_cut"] = "2"
        val page = openSetting("/lm_camera/AQARA_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT", did)
        runUntil { page.findViewById<View>(R.id.iv_right_1).isShown }
        val off = page.getString(R.string.camera_setting_ir_always_off)
        page.window.decorView.all().first { it is TextView && it.text.toString() == off }.let { (it.parent as View).performClick() }
        waitFor { CameraHandlers.resourcesOf(server, did)["ir_cut"] == "0" }
        assertEquals("0", CameraHandlers.resourcesOf(server, did)["white_light_enable"])
        page.finish()
        val again = openSetting("/lm_camera/AQARA_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT", did)
        waitFor { again.findViewById<View>(R.id.iv_right_3).isShown }
    }
}
