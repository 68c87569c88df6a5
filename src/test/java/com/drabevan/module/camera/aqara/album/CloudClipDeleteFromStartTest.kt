package com.drabevan.module.camera.aqara.album

import android.view.View
import cloud.AlbumHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A cloud clip deleted from the app's start: the camera page's playback tab, the clip played from its event list,
 * its more menu's delete, confirmed. (Its own class: each test class starts the app afresh.)
 */
@RunWith(RobolectricTestRunner::class)
class CloudClipDeleteFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String
    private val porch = Camera("lumi.cam.porch.cloud", "lumi.camera.gwpgl1", "Porch")

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun aPlayingClipIsDeletedFromTheCloud() {
        val (top, local) = PlaybackFromMain.playCloudClip(server, home, porch, 6, ByteArray(2048) { it.toByte() })
        top.requireView().findViewById<View>(R.id.iv_more).performClick()
        top.requireView().findViewById<View>(R.id.bt_delete).performClick()
        var confirm: SecondaryConfirmationDialog? = null
        runUntil { confirm = top.childFragmentManager.fragments.filterIsInstance<SecondaryConfirmationDialog>().firstOrNull(); confirm?.view != null }
        confirm!!.requireView().findViewById<View>(R.id.confirmView).performClick()
        // The cloud drops the clip (its day, the only clip of it), and the playback's list no longer holds it.
        val state = top.albumViewModel.run { getAlbumListState(currentType) }
        runUntil { AlbumHandlers.clipsOf(server, porch.did).isEmpty() && state.albumList.none { (it.userData as? GalleryData)?.videoName == local.name } }
        assertTrue(AlbumHandlers.clipsOf(server, porch.did).isEmpty())
        assertTrue(state.albumList.none { (it.userData as? GalleryData)?.videoName == local.name })
    }
}
