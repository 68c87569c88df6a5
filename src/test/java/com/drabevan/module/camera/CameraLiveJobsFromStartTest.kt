package com.drabevan.module.camera

import android.Manifest
import android.graphics.SurfaceTexture
import android.view.View
import android.view.ViewRootImpl
import android.widget.TextView
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.manager.FloatingWindowManager
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.player.surface.TextureRenderView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import ppcs.device.StandInCamera
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The live view's controls from the app's start (log-in, Main, the home page's monitoring card, the camera list, the
 * camera's page, its video shown): the speaker tap lets the camera's sound out; talk sends the microphone's sound to
 * the camera; a snapshot is saved in the camera's folder; the float button moves the camera to a floating window.
 */
@RunWith(RobolectricTestRunner::class)
class CameraLiveJobsFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }


    @Before
    fun logInWithAHome() {
        CameraFromMain.phoneCodecs()
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        // Kept for livePage, which opens each test's camera list in this home.
        homeId = home
    }

    /**
     * Assigned in logInWithAHome; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeId: String

    @After
    fun close() {
        DashboardFromMain.close()
        // Clears any ShadowAudioRecord source a test set, so it does not carry into the next test.
        ShadowAudioRecord.clearSource()
    }

    /** The page of a camera of the home (each test its own camera), its video shown. */
    private fun livePage(door: Camera): CameraFragment {
        // Each test passes a camera with its own did, and the video is shown before the page is
        // returned, ahead of any control being tapped.
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, homeId, door), door.name)
        CameraFromMain.showVideo(page)
        return page
    }

    private fun tap(page: CameraFragment, id: Int) = page.requireView().findViewById<View>(id).performClick()

    @Test
    fun theSpeakerLetsTheCamerasSoundOut() {
        val heard = AtomicInteger()
        // Counts the bytes written to any AudioTrack; the listener is registered on
        // ShadowAudioTrack itself, so it is removed in finally whatever the outcome.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> heard.addAndGet(data.size) }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            val page = livePage(Camera("lumi.cam.hall", "lumi.camera.agl003", "Hall"))
            val state = page.playerContext!!.playerState
            // The live view starts muted with nothing written, so any bytes counted after the tap
            // follow the unmuting.
            assertEquals(true, state.mutedLiveData().value)
            assertEquals(0, heard.get())
            tap(page, R.id.iv_vol)
            runUntil { heard.get() > 0 }
            assertEquals(false, state.mutedLiveData().value)
            assertTrue(heard.get() > 0)
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
    }

    @Test
    fun talkSendsTheMicrophonesSoundToTheCamera() {
        // The microphone source is set before the page opens, so talk has sound to send.
        CameraFromMain.microphoneHearsATone()
        val door = Camera("lumi.cam.door", "lumi.camera.agl003", "Front door")
        val page = livePage(door)
        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(door.did))
        tap(page, R.id.iv_voice_call)
        runUntil { camera.talkFrames > 0 }
        // Talk must show as open in the player state as well as reach the device.
        assertEquals(true, page.playerContext!!.playerState.voiceCallOpenLiveData().value)
        assertTrue(camera.talkFrames > 0)
    }

    /**
     * The shadow applies to this test only; the other tests keep Robolectric's default shadows.
     */
    @Test
    @Config(shadows = [ShadowRenderedTextureView::class])
    fun aSnapshotIsSavedInTheCamerasFolder() {
        val page = livePage(Camera("lumi.cam.yard", "lumi.camera.agl003", "Yard"))
        // The page's own photo folder, where the snapshot is looked for.
        val folder = File(page.pageConfig!!.photoSaveDir!!)
        tap(page, R.id.iv_video_screenshot)
        val tip = page.requireView().findViewById<TextView>(R.id.tv_view_tips_toast)
        // The tip is awaited before the file check, and its text must be the screenshot message.
        runUntil { tip.isShown }
        assertEquals(page.getString(R.string.screenshot_txt), tip.text.toString())
        // Requires a .jpg with content, not merely an empty file.
        assertTrue(folder.listFiles()!!.any { it.name.endsWith(".jpg") && it.length() > 0 })
    }

    @Test
    fun theFloatButtonMovesTheCameraToAFloatingWindow() {
        // Grants the overlay permission that the floating window needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
        val page = livePage(Camera("lumi.cam.porch", "lumi.camera.agl003", "Porch"))
        val player = page.playerContext!!
        // A singleton shared across tests, so each floating test stops its window in finally.
        val windows = FloatingWindowManager.getInstance()
        tap(page, R.id.iv_float)
        // The page leaves; once the system has destroyed it, its camera plays on in the floating window.
        assertTrue(page.requireActivity().isFinishing)
        DashboardFromMain.destroyFinished()
        try {
            runUntil { windows.isFloating }
            assertTrue(windows.isFloating)
            // The page's own player object moves into the floating view, not a new player.
            assertSame(player, windows.floatView.cameraPlayer)
        } finally {
            windows.stopFloat()
        }
    }

    @Test
    fun theFloatingWindowSpinsItsLoadingImageWhileItWaitsForThePicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
        val page = livePage(Camera("lumi.cam.gate", "lumi.camera.agl003", "Gate"))
        val player = page.playerContext!!
        val windows = FloatingWindowManager.getInstance()
        tap(page, R.id.iv_float)
        DashboardFromMain.destroyFinished()
        try {
            runUntil { windows.isFloating }
            // The window is shown and its video view gets a surface, as on a device: with no picture yet, the
            // window's loading style spins its image.
            val video = player.videoView
            (video.rootView.parent as ViewRootImpl).dispatchAppVisibility(true)
            // The floating video view renders through a TextureRenderView, so it is given a
            // SurfaceTexture and its listener is called by hand with the view's size, as happens
            // when a surface becomes available.
            val view = video.renderView as TextureRenderView
            val texture = SurfaceTexture(0)
            view.setSurfaceTexture(texture)
            view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, view.width, view.height)
            runUntil { video.spinView.isShown }
            // Shown and holding a drawable, so an image is spinning, not an empty view.
            assertTrue(video.spinView.isShown)
            assertNotNull(video.spinView.drawable)
        } finally {
            windows.stopFloat()
        }
    }
}
