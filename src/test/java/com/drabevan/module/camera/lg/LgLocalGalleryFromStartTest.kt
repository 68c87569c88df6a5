package com.drabevan.module.camera.lg

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFragment
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ShadowRenderedTextureView
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalGalleryListActivity
import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalGalleryPlayActivity
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * An LG camera's photos and videos on the phone from the app's start, for tests: the LG camera's page (log-in, Main,
 * the home page's monitoring card, the camera list) with its video shown, and its playback tab's photos-and-videos row.
 */
object LgLocalGallery {
    fun livePage(server: CloudServer, camera: Camera): CameraFragment {
        CameraFromMain.phoneCodecs()
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, camera), camera.name)
        CameraFromMain.showVideo(page)
        return page
    }

    /** Taps the playback tab's photos-and-videos row of [page]: the tiles of the list it opens, once it shows [count]. */
    fun photosAndVideos(page: CameraFragment, count: Int): List<View> {
        val rows = page.requireView().findViewById<RecyclerView>(R.id.bottomControllerRecyclerView)
        val name = page.getString(R.string.camera_more_setting_photo_video)
        var row: View? = null
        runUntil { row = rows.all().firstOrNull { it is TextView && it.text.toString() == name }?.let { rows.findContainingItemView(it) }; row != null }
        row!!.performClick()
        val list = DashboardFromMain.next(LGLocalGalleryListActivity::class.java)
        var tiles = emptyList<View>()
        runUntil { tiles = list.window.decorView.all().filter { it.tag is LocalGalleryData }; tiles.size == count }
        return tiles
    }
}

/**
 * The LG camera's photos from the app's start: a snapshot of the live view is listed by the playback tab's
 * photos-and-videos row, and the list's edit icon starts the choice of photos. (The local folder's root is fixed for
 * the process by its first test: a class a job.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRenderedTextureView::class], qualifiers = "w411dp-h891dp-xxhdpi")
class LgLocalGalleryFromStartTest {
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
    fun aSnapshotOfTheLiveViewIsListed() {
        val page = LgLocalGallery.livePage(server, Camera("lumi.cam.porch", "lumi.camera.akr001", "Porch"))
        val folder = File(page.pageConfig!!.photoSaveDir!!)
        page.requireView().findViewById<View>(R.id.iv_video_screenshot).performClick()
        runUntil { folder.listFiles()!!.any { it.name.endsWith(".jpg") } }
        val tile = LgLocalGallery.photosAndVideos(page, 1).single()
        assertEquals(folder.listFiles()!!.single().path, (tile.tag as LocalGalleryData).path)
        // A photo's tile has no play mark.
        assertEquals(View.INVISIBLE, tile.findViewById<View>(R.id.iv_item_gallery_video).visibility)
        // The title bar's edit icon (the right one) starts the choice of photos.
        val edit = tile.rootView.findViewById<View>(R.id.image_view_right)
        runUntil { edit.visibility == View.VISIBLE }
        edit.performClick()
        assertEquals(page.getString(R.string.lg_change_select), tile.rootView.findViewById<TextView>(R.id.text_view_center).text.toString())
    }
}

/** The LG camera's videos from the app's start: a recording of the live view, tapped in the list, plays. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRenderedTextureView::class], qualifiers = "w411dp-h891dp-xxhdpi")
class LgLocalVideoFromStartTest {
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
    fun aRecordedVideoPlaysFromTheList() {
        val page = LgLocalGallery.livePage(server, Camera("lumi.cam.hall", "lumi.camera.akr001", "Hall"))
        val folder = File(page.pageConfig!!.videoSaveDir!!)
        val player = page.playerContext!!
        page.requireView().findViewById<View>(R.id.iv_record_videos).performClick()
        runUntil { player.playerState.recordingLiveData().value == true }
        // The player ignores a stop in a recording's first second.
        val started = System.currentTimeMillis()
        runUntil { System.currentTimeMillis() - started > 1200 && player.player!!.duration > 0 }
        page.requireView().findViewById<View>(R.id.iv_record_videos).performClick()
        runUntil { player.playerState.recordingLiveData().value == false && folder.listFiles()!!.any { it.name.endsWith(".mp4") } }
        val clip = folder.listFiles()!!.single { it.name.endsWith(".mp4") }
        // The phone's media framework reads the clip (Robolectric's media player plays what it is told of).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(1200, 0))
        LgLocalGallery.photosAndVideos(page, 1).single().performClick()
        val screen = DashboardFromMain.next(LGLocalGalleryPlayActivity::class.java)
        runUntil { screen.currentFragment?.isPlaying == true }
        assertTrue(screen.currentFragment!!.isPlaying)
        assertEquals(clip.path, screen.currentFragment!!.curFile.path)
    }
}

/** The LG camera's photo opened in portrait from the app's start: once the phone is turned, back turns the screen to portrait again. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRenderedTextureView::class], qualifiers = "w411dp-h891dp-xxhdpi")
class LgLocalPhotoTurnedFromStartTest {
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
    fun backInLandscapeTurnsThePhotoToPortrait() {
        val page = LgLocalGallery.livePage(server, Camera("lumi.cam.yard", "lumi.camera.akr001", "Yard"))
        val folder = File(page.pageConfig!!.photoSaveDir!!)
        page.requireView().findViewById<View>(R.id.iv_video_screenshot).performClick()
        runUntil { folder.listFiles()!!.any { it.name.endsWith(".jpg") } }
        LgLocalGallery.photosAndVideos(page, 1).single().performClick()
        val screen = DashboardFromMain.next(LGLocalGalleryPlayActivity::class.java)
        // The phone is turned to landscape; the screen is told of the new configuration.
        screen.onConfigurationChanged(Configuration(screen.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        screen.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
        assertFalse(screen.isFinishing)
    }
}
