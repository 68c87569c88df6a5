package com.drabevan.module.camera.setting.fence

import android.view.MotionEvent
import android.view.View
import cloud.CameraHandlers
import cloud.CameraSettingHandlers
import cloud.CloudServer
import com.drabevan.module.camera.CameraActivity
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.p2p.entity.PpcsIotType
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.device.ui.DeviceSettingFromMain
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ppcs.device.StandInCamera
import java.util.Locale

/**
 * The camera's fence line from the camera's settings (log-in, Main, the home page's monitoring card, the camera, its
 * mode grid's More, the settings' fence row, the fence page's edit): the editor shows the fence the camera holds; a
 * corner dragged and saved is written to the camera (resource 4.29.701) as fractions of the picture; a fence whose
 * edges cross is refused and nothing is written. The settings' fence effect row opens the effect page, whose card plays
 * the camera's live picture: its play button pauses it and plays it again.
 */
@RunWith(RobolectricTestRunner::class)
class FenceJobsTest {
    companion object {
        private lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val square = """{"polygon_num":"1","polygon_visible":"1","polygons":[{"id":"1","points_num":"4","points":[""" +
        """{"x":"0.25","y":"0.25"},{"x":"0.75","y":"0.25"},{"x":"0.75","y":"0.75"},{"x":"0.25","y":"0.75"}]}]}"""

    @After
    fun close() = DashboardFromMain.close()

    /** The camera holds a square fence; its editor is opened from the fence page (the fence read answered once the
     *  editor is laid out, as on a device). */
    private fun openEditor(did: String): Pair<CameraFenceActivity, DraggableLineView> {
        CameraHandlers.resourcesOf(server, did)["4.29.701"] = square
        val (settings, _) = DeviceSettingFromMain.open(server, Camera(did, "lumi.camera.agl003", "Porch"))
        DeviceSettingFromMain.tap(settings, com.evririo.aqaralife.R.string.device_setting_fence)
        val fences = DashboardFromMain.next(CameraActivity::class.java)
        AppSession.runUntil { fences.findViewById<View>(R.id.cm_tv_add_edit)?.isShown == true }
        val answer = CameraSettingHandlers.holdReads(server)
        fences.findViewById<View>(R.id.cm_tv_add_edit)!!.performClick()
        val editor = DashboardFromMain.next(CameraFenceActivity::class.java)
        editor.findViewById<View>(R.id.ll_guide_gesture)!!.performClick()
        val lines = editor.findViewById<DraggableLineView>(R.id.draggable_line_view)!!
        AppSession.runUntil { lines.width > 0 }
        answer.countDown()
        AppSession.runUntil { lines.points.size == 4 }
        ShadowToast.reset()
        return editor to lines
    }

    private fun drag(lines: DraggableLineView, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val w = lines.width
        val h = lines.height
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0))
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX * w, toY * h, 0))
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX * w, toY * h, 0))
    }

    private fun savedCorners(did: String) =
        Gson().fromJson(CameraHandlers.resourcesOf(server, did)["4.29.701"], FenceListData::class.java)
            .polygons[0].points!!.map { it.x!!.toFloat() to it.y!!.toFloat() }

    @Test
    fun aCornerDraggedIsSavedToTheCamera() {
        val (editor, lines) = openEditor("lumi.cam.fence1")
        drag(lines, 0.25f, 0.25f, 0.1f, 0.2f)
        editor.findViewById<View>(R.id.submit_image)!!.performClick()

        AppSession.runUntil { editor.isFinishing }
        val corners = savedCorners("lumi.cam.fence1")
        assertEquals(4, corners.size)
        assertEquals(0.1f, corners[0].first, 0.01f)
        assertEquals(0.2f, corners[0].second, 0.01f)
        assertEquals(0.75f to 0.75f, corners[2])
    }

    /** A phone whose language writes decimals with a comma still writes the fence's fractions with points. */
    @Test
    fun aFenceSavedUnderACommaLanguageIsWrittenWithPoints() {
        val phones = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val (editor, lines) = openEditor("lumi.cam.fence4")
            drag(lines, 0.25f, 0.25f, 0.1f, 0.2f)
            editor.findViewById<View>(R.id.submit_image)!!.performClick()

            AppSession.runUntil { editor.isFinishing }
            assertEquals(0.75f to 0.75f, savedCorners("lumi.cam.fence4")[2])
        } finally {
            Locale.setDefault(phones)
        }
    }

    @Test
    fun aFenceWhoseEdgesCrossIsRefused() {
        val (editor, lines) = openEditor("lumi.cam.fence2")
        drag(lines, 0.25f, 0.25f, 0.9f, 0.5f)
        editor.findViewById<View>(R.id.submit_image)!!.performClick()

        AppSession.runUntil { ShadowToast.getLatestToast() != null }
        assertEquals(editor.getString(R.string.camera_fence_no_failure), ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
        assertEquals(square, CameraHandlers.resourcesOf(server, "lumi.cam.fence2")["4.29.701"])
    }

    @Test
    fun theEffectPagesPlayButtonPausesAndPlaysTheCamerasPicture() {
        val did = "lumi.cam.fence3"
        val (settings, _) = DeviceSettingFromMain.open(server, Camera(did, "lumi.camera.agl003", "Porch"))
        DeviceSettingFromMain.tap(settings, com.evririo.aqaralife.R.string.device_setting_fence_effect)
        val page = DashboardFromMain.next(CameraEffectSettingsActivity::class.java)
        val card = page.findViewById<VideoCardView>(R.id.card_view)
        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(did))
        AppSession.runUntil { PpcsIotType.PPCS_IOTYPE_STREAM_START_REQ in camera.commands && card.playerContext != null }
        val paused = card.playerContext!!.playerState.pausedLiveData()

        page.findViewById<View>(R.id.iv_ac_play)!!.performClick()
        AppSession.runUntil { paused.value == true }
        assertEquals(true, paused.value)
        page.findViewById<View>(R.id.iv_ac_play)!!.performClick()
        AppSession.runUntil { paused.value == false }
        assertEquals(false, paused.value)
    }
}
