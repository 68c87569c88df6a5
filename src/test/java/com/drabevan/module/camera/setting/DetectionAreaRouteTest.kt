package com.drabevan.module.camera.setting

import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.View
import android.view.ViewRootImpl
import cloud.CameraHandlers
import cloud.CloudServer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.CameraActivity
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.player.surface.TextureRenderView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The camera's detection areas, on pages that nothing in the tree opens (the detection area by the detection
 * settings' area item, SettingDetectionFragment, which only the absent device-settings page would open; the scene
 * area by nothing): opened by their routes with the extras their callers hand, for a signed-in user. The grid shows
 * over the camera's live picture; the cells chosen are written to the camera when saved.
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

    /**
     * Opens the routed settings page [path] with [extras] in the camera activity for a signed-in user, shows its
     * window and hands the card's video view its surface, as a device's window server does: the page then shows the
     * stand-in camera's picture.
     */
    private fun openOverLiveView(path: String, extras: (Postcard) -> Postcard): CameraActivity {
        CameraFromMain.phoneCodecs()
        AppSession.logIn(server)
        AppSession.routerOnThisApplication()
        extras(ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ACTIVITY").withString("router_fragment_target_path", path))
            .navigation()
        val page = MainTabs.follow(CameraActivity::class.java)
        val root = page.window.decorView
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
        val page = openOverLiveView("/lm_camera/AQARA_CAMERA_DETECT_AREA_FRAGMENT") {
            it.withParcelable("camera_entity", CameraEntity(did, "lumi.camera.agl003", "").apply { id = "preview" })
                .withString("data_key", "14.77.701").withString("detect_region", empty).withInt("rows", 9).withInt("cols", 16)
        }
        val grid = page.findViewById<LmCameraDetectionAreaSelectionView>(R.id.da_select_view)
        runUntil { grid.isShown && grid.width > 0 }

        // A drag along the first row over its first four cells.
        val cell = grid.width / 16f
        touch(grid, MotionEvent.ACTION_DOWN, cell / 2, 1f)
        for (i in 1..3) touch(grid, MotionEvent.ACTION_MOVE, cell * (i + 0.5f), 1f)
        touch(grid, MotionEvent.ACTION_UP, cell * 3.5f, 1f)
        val save = page.findViewById<View>(R.id.public_toolbar_right)
        assertTrue(save.isEnabled)
        save.performClick()

        runUntil { CameraHandlers.resourcesOf(server, did)["14.77.701"] != empty }
        assertEquals("""{"detect_region":"f${"0".repeat(35)}"}""", CameraHandlers.resourcesOf(server, did)["14.77.701"])
    }

    /** The scene area (a 6 x 4 grid over the picture): a cell tapped is chosen and saved under the page's data key. */
    @Test
    fun aSceneCellTappedIsSavedToTheCamera() {
        val did = "lumi.cam.area2"
        val none = List(24) { 0 }.joinToString(",", "[", "]")
        val page = openOverLiveView("/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT") {
            it.withString("did", did).withString("model", "lumi.camera.agl003").withString("regions", none).withString("dataKey", "14.106.85")
        }
        val grid = page.findViewById<View>(R.id.sence_area_view)
        runUntil { grid.isShown && grid.height > 0 }

        // The third cell of the second row.
        val x = grid.width / 6f * 2.5f
        val y = grid.height / 4f * 1.5f
        touch(grid, MotionEvent.ACTION_DOWN, x, y)
        touch(grid, MotionEvent.ACTION_UP, x, y)
        page.findViewById<View>(R.id.text_view_right).performClick()

        runUntil { CameraHandlers.resourcesOf(server, did)["14.106.85"] != null }
        val chosen = List(24) { if (it == 8) 1 else 0 }.joinToString(",", "[", "]")
        assertEquals("""{"detect_region":"$chosen"}""", CameraHandlers.resourcesOf(server, did)["14.106.85"])
    }
}
