package com.drabevan.module.camera.aqara.album

import android.provider.MediaStore
import android.view.View
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListFragmentV2
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackTimelineFragment
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.permission.utils.PermissionUtils
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A camera's cloud playback from the app's start (log-in, Main, the home page's monitoring card, the camera's card,
 * the camera page's playback tab, which opens on the cloud): a clip the cloud holds listed as an event, played from
 * the cloud's object store, and downloaded to the phone.
 */
@RunWith(RobolectricTestRunner::class)
class CloudPlaybackFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String
    private val yard = Camera("lumi.cam.cloud", "lumi.camera.gwpgl1", "Yard")
    private val clip = ByteArray(4096) { (it % 251).toByte() }

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun aCloudClipPlaysFromTheObjectStoreAndIsDownloadedToThePhone() {
        val (top, local) = PlaybackFromMain.playCloudClip(server, home, yard, 6, clip)
        assertArrayEquals(clip, local.readBytes())
        assertEquals(local.name, top.getCurData()?.videoName)
        // The playing clip downloaded: the phone's video collection gets it under its name (the camera's watermark
        // switch is off).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionUtils.PERMISSIONS_VIDEO)
        top.requireView().findViewById<View>(R.id.iv_more).performClick()
        top.requireView().findViewById<View>(R.id.bt_download).performClick()
        val resolver = shadowOf(app.contentResolver)
        runUntil { resolver.insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == local.name } }
        assertTrue(resolver.insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == local.name })
    }

    @Test
    fun theEventListStyleTakesTheTimelinesPlace() {
        val gate = Camera("lumi.cam.cloud.style", "lumi.camera.gwpgl1", "Gate")
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, gate), gate.name))
        fun pages() = playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        runUntil { pages().any { it is AlbumPlaybackTimelineFragment } }
        playback.requireView().findViewById<View>(R.id.iv_timeline_style).performClick()
        runUntil { pages().any { it is AlbumPlaybackListFragmentV2 && it.isVisible } }
        // the list shows alone: the timeline stays in the container, hidden
        assertTrue(pages().filterIsInstance<AlbumPlaybackTimelineFragment>().all { it.isHidden })
    }
}
