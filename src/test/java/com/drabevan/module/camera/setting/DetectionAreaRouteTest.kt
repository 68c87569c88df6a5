package com.drabevan.module.camera.setting

import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.View
import android.view.ViewRootImpl
import cloud.CameraHandlers
import cloud.CloudServer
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
 * The camera's detection area (its page is opened by the detection settings' area item, SettingDetectionFragment,
 * which the absent device-settings page would open: here by the same route and extras, for a signed-in user): the
 * grid shows over the camera's live picture, cells dragged over are chosen, and save writes the area to the camera
 * (resource 14.77.701) as the grid's hex bit map.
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

    @Test
    fun cellsChosenOverTheLiveViewAreSavedToTheCamera() {
        CameraFromMain.phoneCodecs()
        AppSession.logIn(server)
        AppSession.routerOnThisApplication()
        val did = "lumi.cam.area1"
        val empty = """{"detect_region":"${"0".repeat(36)}"}"""
        CameraHandlers.resourcesOf(server, did)["14.77.701"] = empty
        ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ACTIVITY")
            .withString("router_fragment_target_path", "/lm_camera/AQARA_CAMERA_DETECT_AREA_FRAGMENT")
            .withParcelable("camera_entity", CameraEntity(did, "lumi.camera.agl003", "").apply { id = "preview" })
            .withString("data_key", "14.77.701").withString("detect_region", empty)
            .withInt("rows", 9).withInt("cols", 16).navigation()
        val page = MainTabs.follow(CameraActivity::class.java)
        val root = page.window.decorView
        // The page's window is shown and the card's video view gets its surface, as a device's window server does.
        (root.parent as ViewRootImpl).dispatchAppVisibility(true)
        runUntil { root.all().any { it is TextureRenderView && it.isAttachedToWindow } }
        val video = root.all().first { it is TextureRenderView } as TextureRenderView
        val texture = SurfaceTexture(0)
        video.setSurfaceTexture(texture)
        video.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, video.width, video.height)
        val grid = page.findViewById<LmCameraDetectionAreaSelectionView>(R.id.da_select_view)
        runUntil { grid.isShown && grid.width > 0 }

        // A drag along the first row over its first four cells.
        val cell = grid.width / 16f
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell / 2, 1f, 0))
        for (i in 1..3) grid.dispatchTouchEvent(MotionEvent.obtain(0, 10L * i, MotionEvent.ACTION_MOVE, cell * (i + 0.5f), 1f, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, cell * 3.5f, 1f, 0))
        val save = page.findViewById<View>(R.id.public_toolbar_right)
        assertTrue(save.isEnabled)
        save.performClick()

        runUntil { CameraHandlers.resourcesOf(server, did)["14.77.701"] != empty }
        assertEquals("""{"detect_region":"f${"0".repeat(35)}"}""", CameraHandlers.resourcesOf(server, did)["14.77.701"])
    }
}

