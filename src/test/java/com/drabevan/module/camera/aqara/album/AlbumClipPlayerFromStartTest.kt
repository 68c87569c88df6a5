package com.drabevan.module.camera.aqara.album

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cloud.AlbumFeedbackHandlers
import cloud.AlbumHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.google.gson.JsonParser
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
 * The album's clip player from the app's start (log-in, Main, the home page's monitoring card, the camera's card, its
 * playback tab, the album its files button opens): a clip tapped in the album plays, fetched from the cloud's object
 * store, is saved to the phone's videos, is shared through the phone's share sheet, and AI feedback given on it reaches
 * the cloud.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumClipPlayerFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String
    private val yard = Camera("lumi.cam.album.player", "lumi.camera.gwpgl1", "Yard")
    private val porch = Camera("lumi.cam.album.feedback", "lumi.camera.gwpgl1", "Porch")
    private lateinit var album: AlbumActivity

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    /**
     * Puts a clip of event type [videoType] in the cloud for [camera] (after an older one), taps it in the camera's
     * album: the clip player, once it plays that clip, fetched to the phone.
     */
    private fun play(camera: Camera, videoType: Int): AlbumGalleryPlayFragment {
        val time = System.currentTimeMillis() - 60_000
        AlbumHandlers.addClip(server, camera.did, time - 60_000, videoType, ByteArray(64))
        val name = AlbumHandlers.addClip(server, camera.did, time, videoType, ByteArray(64) { it.toByte() })
        val local = File(RuntimeEnvironment.getApplication().cacheDir, "cameraGallery/${camera.did}/$name")
        val (screen, player) = PlaybackFromMain.openAlbumClip(server, home, camera, name)
        album = screen
        runUntil { player.currentPlayer?.isPlaying == true }
        assertEquals(name, player.currentPlayer.curData.videoName)
        assertEquals(64L, local.length())
        return player
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    @Test
    fun aClipTappedInTheCameraAlbumPlays() {
        val player = play(yard, 6)
        // the player is prepared: its time bar spans the clip
        assertEquals(10_000, player.seekBarPortrait.max)
    }

    @Test
    fun aPlayingClipIsSavedToThePhonesVideos() {
        val player = play(Camera("lumi.cam.album.save", "lumi.camera.gwpgl1", "Gate"), 6)
        // the title bar's save mark: the phone's video collection gets the clip under its name
        player.ivTitleRight.performClick()
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val name = player.galleryData.videoName
        val saved = { resolver.insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == name } }
        runUntil(saved)
        assertTrue(saved())
    }

    @Test
    fun aPlayingClipIsSharedThroughTheShareSheet() {
        val player = play(Camera("lumi.cam.album.share", "lumi.camera.gwpgl1", "Drive"), 6)
        player.ivShare.performClick()
        // the share sheet gets the clip's copy from the app's file provider
        var chooser: Intent? = null
        runUntil { chooser = shadowOf(album).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.evririo.aqaralife.fileprovider", uri.authority)
        val shared = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertArrayEquals(ByteArray(64) { it.toByte() }, shared)
    }

    @Test
    fun aiFeedbackOnAPlayingClipReachesTheCloud() {
        val player = play(porch, 8)
        val clip = player.galleryData
        player.tvFeedback.performClick()
        var page: AlbumFeedBackFragment? = null
        var kinds: RecyclerView? = null
        runUntil {
            page = fragments(album.supportFragmentManager.fragments).filterIsInstance<AlbumFeedBackFragment>().firstOrNull()
            kinds = page?.view?.findViewById(R.id.recycler_view)
            (kinds?.adapter?.itemCount ?: 0) > 1 && kinds?.findViewHolderForAdapterPosition(0) != null
        }
        // the first kind the cloud offers for a person recognition, then send
        kinds!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page!!.requireView().findViewById<View>(R.id.tv_commit).performClick()

        runUntil { AlbumFeedbackHandlers.feedbackOf(server, porch.did).isNotEmpty() }
        val sent = AlbumFeedbackHandlers.feedbackOf(server, porch.did).single()
        assertEquals(1, sent.get("feedbackType").asInt)
        assertEquals("8", sent.get("resourceId").asString)
        assertEquals(clip.triggerTime, sent.get("timestamp").asLong)
        assertEquals(clip.videoName, JsonParser.parseString(sent.get("extra").asString).asJsonObject.get("videoName").asString)
    }
}
