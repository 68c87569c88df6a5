/*
 * Logs in, adds a home named House and chooses it, then opens the Garden camera's page from the
 * camera list. The test waits for a shown, laid-out LmCameraCustomSeekBar and dispatches a down,
 * move and up drag across it directly. It then polls the cloud server until the camera's stored
 * white_light_level becomes "100". The server is started once per class, and the dashboard is
 * closed after each test.
 */
package com.drabevan.module.camera.setting

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A G5 camera's white light level from the app's start (log-in, Main, the home page's monitoring card, the camera
 * list, the camera page's mode grid): with the white light on, its level slider is dragged to the far end and the
 * level reaches the camera when the drag ends.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteLightSliderFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun whiteLightLevelDragged() {
        val garden = Camera("lumi.cam.garden", "lumi.camera.agl003", "Garden")
        // The white light is on so its level slider is shown. Starting at level 20 makes the write
        // of 100 a real change.
        CameraHandlers.resourcesOf(server, garden.did).putAll(mapOf("white_light_enable" to "1", "white_light_level" to "20"))
        val home = SpaceHandlers.addHome(server, AppSession.logIn(server), "House")
        choose(home, "House")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, garden), "Garden")
        var bar: LmCameraCustomSeekBar? = null
        // Requiring width > 0 ensures the slider is laid out, so the touch coordinates below fall
        // on it.
        runUntil { bar = page.requireView().all().filterIsInstance<LmCameraCustomSeekBar>().firstOrNull { it.isShown && it.width > 0 }; bar != null }
        val slider = bar!!
        val y = slider.height / 2f
        // All three events share this down time, with the move 50 ms and the up 100 ms later, so
        // they form one ordered gesture.
        val now = SystemClock.uptimeMillis()
        // Pressing one pixel inside the left padding starts the drag at the track's beginning, at
        // the vertical middle.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.paddingLeft + 1f, y, 0))
        // Moving to x equal to the full width reaches the far end, which the test expects to give
        // level 100.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, slider.width.toFloat(), y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, slider.width.toFloat(), y, 0))
        // Idling the main looper runs the work posted by the up event before polling the server.
        shadowOf(Looper.getMainLooper()).idle()
        runUntil { CameraHandlers.resourcesOf(server, garden.did)["white_light_level"] == "100" }
        assertEquals("100", CameraHandlers.resourcesOf(server, garden.did)["white_light_level"])
    }
}
