package com.drabevan.module.camera.aqara.album

import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cloud.AlbumHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.CameraPlaybackFragment
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListAdapter
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListFragmentV2
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackTimelineFragment
import com.drabevan.module.camera.aqara.album.playback.CompoundAlbumPlaybackTopFragment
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
import java.io.File

/**
 * A camera's cloud playback from the app's start (log-in, Main, the home page's monitoring card, the camera's card,
 * the camera page's playback tab, which opens on the cloud): the clips the cloud holds listed as events, one played
 * from the cloud's object store, and downloaded to the phone.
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

    /** The playback tab's event list (its list style), once it shows the clip [name]: the clip's row tapped. */
    private fun tapClip(playback: CameraPlaybackFragment, name: String) {
        fun list() = playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AlbumPlaybackListFragmentV2>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_items)
        // The cloud album (the source the tab opens on) shows its timeline first, then takes the style switch.
        runUntil { playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is AlbumPlaybackTimelineFragment } }
        playback.requireView().findViewById<View>(R.id.iv_timeline_style).performClick()
        var row: View? = null
        runUntil {
            val rows = list()
            val index = (rows?.adapter as? AlbumPlaybackListAdapter)?.data?.indexOfFirst { (it.userData as? GalleryData)?.videoName == name } ?: -1
            row = if (index < 0) null else rows?.findViewHolderForAdapterPosition(index)?.itemView
            row != null
        }
        (row ?: throw AssertionError("the clip is not listed")).performClick()
    }

    /** Opens the camera's playback tab from the start and plays its clip: the top page and the clip's local file. */
    private fun playTheClip(): Pair<CompoundAlbumPlaybackTopFragment, File> {
        val name = AlbumHandlers.addClip(server, yard.did, System.currentTimeMillis() - 60_000, 6, clip)
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard"))
        tapClip(playback, name)
        // Where the playback keeps the clip it fetched and decrypted.
        val local = File(RuntimeEnvironment.getApplication().cacheDir, "cameraGallery/${yard.did}/$name")
        runUntil { local.isFile && local.length() == clip.size.toLong() }
        val top = playback.childFragmentManager.fragments.filterIsInstance<CompoundAlbumPlaybackTopFragment>().first()
        return top to local
    }

    @Test
    fun aCloudClipPlaysFromTheObjectStoreAndIsDownloadedToThePhone() {
        val (top, local) = playTheClip()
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
}
