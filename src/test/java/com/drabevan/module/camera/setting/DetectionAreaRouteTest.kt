package com.drabevan.module.camera.setting

import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.View
import android.view.ViewRootImpl
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.player.surface.TextureRenderView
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
import org.robolectric.shadows.ShadowDialog

/**
 * The camera's detection areas from the camera's settings (log-in, Main, the home page's monitoring card, the camera,
 * its mode grid's More, the settings' detection row): the detection page's area item opens the detection area, its
 * scene area item the scene area. The grid shows over the camera's live picture; the cells chosen are written to the
 * camera when saved.
 */
@RunWith(RobolectricTestRunner::class)
class DetectionAreaRouteTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    /**
     * Opens the camera's detection page from its settings and taps its item [item]; shows the page's window and hands
     * the area's video view its surface, as a device's window server does: the area then shows the stand-in camera's
     * picture.
     */
    private fun openOverLiveView(did: String, item: Int): SettingPageLocalActivity {
        CameraFromMain.phoneCodecs()
        val (settings, _) = DeviceSettingFromMain.open(server, Camera(did, "lumi.camera.agl003", "Hall"))
        DeviceSettingFromMain.tap(settings, com.evririo.aqaralife.R.string.device_setting_detection)
        val page = DashboardFromMain.next(SettingPageLocalActivity::class.java)
        val root = page.window.decorView
        runUntil { root.findViewById<View>(item)?.isShown == true }
        root.findViewById<View>(item).performClick()
        (root.parent as ViewRootImpl).dispatchAppVisibility(true)
        runUntil { root.all().any { it is TextureRenderView && it.isAttachedToWindow } }
        val video = root.all().first { it is TextureRenderView } as TextureRenderView
        val texture = SurfaceTexture(0)
        video.setSurfaceTexture(texture)
        video.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, video.width, video.height)
        return page
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun cellsChosenOverTheLiveViewAreSavedToTheCamera() {
        val did = "lumi.cam.area1"
        val empty = """{"detect_region":"${"0".repeat(36)}"}"""
        CameraHandlers.resourcesOf(server, did)["14.77.701"] = empty
        val page = openOverLiveView(did, R.id.detect_area_item)
        var grid: LmCameraDetectionAreaSelectionView? = null
        runUntil { grid = page.window.decorView.all().filterIsInstance<LmCameraDetectionAreaSelectionView>().firstOrNull(); grid?.isShown == true && grid!!.width > 0 }

        // A drag along the first row over its first four cells.
        val cell = grid!!.width / 16f
        touch(grid!!, MotionEvent.ACTION_DOWN, cell / 2, 1f)
        for (i in 1..3) touch(grid!!, MotionEvent.ACTION_MOVE, cell * (i + 0.5f), 1f)
        touch(grid!!, MotionEvent.ACTION_UP, cell * 3.5f, 1f)
        val save = page.window.decorView.all().first { it.id == R.id.public_toolbar_right && it.isShown }
        assertTrue(save.isEnabled)
        save.performClick()

        runUntil { CameraHandlers.resourcesOf(server, did)["14.77.701"] != empty }
        assertEquals("""{"detect_region":"f${"0".repeat(35)}"}""", CameraHandlers.resourcesOf(server, did)["14.77.701"])
    }

    /** Cells chosen, then back: the exit dialog's Save writes them to the camera. */
    @Test
    fun cellsChosenAreSavedFromTheExitDialog() {
        val did = "lumi.cam.area3"
        val empty = """{"detect_region":"${"0".repeat(36)}"}"""
        CameraHandlers.resourcesOf(server, did)["14.77.701"] = empty
        val page = openOverLiveView(did, R.id.detect_area_item)
        var grid: LmCameraDetectionAreaSelectionView? = null
        runUntil { grid = page.window.decorView.all().filterIsInstance<LmCameraDetectionAreaSelectionView>().firstOrNull(); grid?.isShown == true && grid!!.width > 0 }
        val cell = grid!!.width / 16f
        touch(grid!!, MotionEvent.ACTION_DOWN, cell / 2, 1f)
        for (i in 1..3) touch(grid!!, MotionEvent.ACTION_MOVE, cell * (i + 0.5f), 1f)
        touch(grid!!, MotionEvent.ACTION_UP, cell * 3.5f, 1f)

        val area = DeviceSettingFromMain.shownPage<DetectionAreaFragment>(page)
        page.onBackPressed()
        runUntil { ShadowDialog.getLatestDialog() is CustomAlertDialog }
        (ShadowDialog.getLatestDialog() as CustomAlertDialog).tvDialogRight.performClick()

        // The page closes once the camera has the cells.
        runUntil { !area.isAdded }
        assertEquals("""{"detect_region":"f${"0".repeat(35)}"}""", CameraHandlers.resourcesOf(server, did)["14.77.701"])
    }

    /** A region the camera holds with no cells chosen yet ("{}"): the area item's tap throws nothing. */
    @Test
    fun aRegionWithoutCellsIsTappedSafely() {
        val did = "lumi.cam.area4"
        CameraHandlers.resourcesOf(server, did)["14.77.701"] = "{}"
        val detection = DeviceSettingFromMain.openDetection(server, Camera(did, "lumi.camera.agl003", "Hall"))
        val region = { detection.settingViewModel.deviceDatakeyDataMap["14.77.701"]?.value }
        runUntil { region() == "{}" }
        assertEquals("{}", region())
        detection.requireView().findViewById<View>(R.id.detect_area_item).performClick()
        assertTrue(detection.isVisible)
    }

    /** The scene area (a 6 x 4 grid over the picture): a cell tapped is chosen and saved under the page's data key. */
    @Test
    fun aSceneCellTappedIsSavedToTheCamera() {
        val did = "lumi.cam.area2"
        val none = List(24) { 0 }.joinToString(",", "[", "]")
        CameraHandlers.resourcesOf(server, did)["14.106.85"] = none
        val page = openOverLiveView(did, R.id.sence_area_item)
        var grid: View? = null
        runUntil { grid = page.window.decorView.all().firstOrNull { it.id == R.id.sence_area_view }; grid?.isShown == true && grid!!.height > 0 }

        // The third cell of the second row.
        val x = grid!!.width / 6f * 2.5f
        val y = grid!!.height / 4f * 1.5f
        touch(grid!!, MotionEvent.ACTION_DOWN, x, y)
        touch(grid!!, MotionEvent.ACTION_UP, x, y)
        page.window.decorView.all().first { it.id == R.id.text_view_right && it.isShown }.performClick()

        runUntil { CameraHandlers.resourcesOf(server, did)["14.106.85"] != none }
        val chosen = List(24) { if (it == 8) 1 else 0 }.joinToString(",", "[", "]")
        assertEquals("""{"detect_region":"$chosen"}""", CameraHandlers.resourcesOf(server, did)["14.106.85"])
    }
}
