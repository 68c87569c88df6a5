package com.drabevan.module.camera

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import cloud.AlbumHandlers
import cloud.CloudServer
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.AlbumActivity
import com.drabevan.module.camera.aqara.album.AlbumGalleryPlayFragment
import com.drabevan.module.camera.aqara.album.AlbumListFragment
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListAdapter
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListFragmentV2
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackTimelineFragment
import com.drabevan.module.camera.aqara.album.playback.CompoundAlbumPlaybackTopFragment
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.permission.utils.PermissionUtils
import com.evririo.aqaralife.AppSession.runUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * A camera page's playback tab from the app's start, for tests: the tab tapped on the camera page
 * (CameraFromMain.openCamera), its playback page once shown; a cloud clip played from it, or from the album its files
 * button opens.
 */
object PlaybackFromMain {
    /** Taps the playback tab (the second of the page's tabs) of [page]: the playback page, once shown. */
    fun openPlayback(page: CameraFragment): CameraPlaybackFragment {
        page.requireView().findViewById<ViewGroup>(R.id.tab_btn_layout).getChildAt(1).performClick()
        var playback: CameraPlaybackFragment? = null
        runUntil { playback = page.childFragmentManager.fragments.filterIsInstance<CameraPlaybackFragment>().firstOrNull(); playback?.view != null }
        return playback ?: throw AssertionError("no playback tab shown")
    }

    /** Switches [playback]'s cloud album to its event list and taps the row of the clip [name] once listed. */
    fun tapCloudClip(playback: CameraPlaybackFragment, name: String) {
        fun pages() = playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        // The cloud album (the source the tab opens on) shows its timeline first, then takes the style switch.
        runUntil { pages().any { it is AlbumPlaybackTimelineFragment } }
        playback.requireView().findViewById<View>(R.id.iv_timeline_style).performClick()
        var row: View? = null
        runUntil {
            val rows = pages().filterIsInstance<AlbumPlaybackListFragmentV2>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_items)
            val index = (rows?.adapter as? AlbumPlaybackListAdapter)?.data?.indexOfFirst { (it.userData as? GalleryData)?.videoName == name } ?: -1
            row = if (index < 0) null else rows?.findViewHolderForAdapterPosition(index)?.itemView
            row != null
        }
        (row ?: throw AssertionError("the clip is not listed")).performClick()
    }

    /**
     * Puts [clip] (of event type [videoType]) in the cloud for [camera] of [home], opens the camera's playback tab from
     * the start and plays the clip from its event list: the playback's top page and the clip's local (decrypted) file.
     */
    fun playCloudClip(server: CloudServer, home: String, camera: CameraFromMain.Camera, videoType: Int, clip: ByteArray): Pair<CompoundAlbumPlaybackTopFragment, File> {
        val name = AlbumHandlers.addClip(server, camera.did, System.currentTimeMillis() - 60_000, videoType, clip)
        val playback = openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, camera), camera.name))
        tapCloudClip(playback, name)
        // Where the playback keeps the clip it fetched from the cloud's object store and decrypted.
        val local = File(RuntimeEnvironment.getApplication().cacheDir, "cameraGallery/${camera.did}/$name")
        runUntil { local.isFile && local.length() == clip.size.toLong() }
        return playback.childFragmentManager.fragments.filterIsInstance<CompoundAlbumPlaybackTopFragment>().first() to local
    }

    /**
     * Opens the album of [camera] of [home] from the start (its playback tab's files button, the media permissions
     * granted) and taps the clip [name] once listed: the album's screen and the clip player it opens, once it plays the
     * clip (while the player fetches the clip, under its loading dialog, it ignores taps on the clip's face and plate chips).
     */
    fun openAlbumClip(server: CloudServer, home: String, camera: CameraFromMain.Camera, name: String): Pair<AlbumActivity, AlbumGalleryPlayFragment> {
        val playback = openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, camera), camera.name))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.PERMISSIONS_MEDIA_GROUP)
        playback.requireView().findViewById<View>(R.id.btn_files).performClick()
        val album = DashboardFromMain.next(AlbumActivity::class.java)
        fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
        var row: View? = null
        runUntil {
            val rows = fragments(album.supportFragmentManager.fragments).filterIsInstance<AlbumListFragment>()
                .firstOrNull { it.isResumed }?.view?.all()?.filterIsInstance<RecyclerView>()?.firstOrNull()
            val index = (rows?.adapter as? BaseQuickAdapter<*, *>)?.data
                ?.indexOfFirst { ((it as? ItemEntity<*>)?.userData as? GalleryData)?.videoName == name } ?: -1
            row = if (index < 0) null else rows?.findViewHolderForAdapterPosition(index)?.itemView
            row != null
        }
        // The phone's media player plays the clip it is handed (Robolectric's knows only the media a test registers).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        (row ?: throw AssertionError("the clip is not listed")).performClick()
        var player: AlbumGalleryPlayFragment? = null
        runUntil { player = fragments(album.supportFragmentManager.fragments).filterIsInstance<AlbumGalleryPlayFragment>().firstOrNull(); player?.view != null }
        runUntil { player?.currentPlayer?.isPlaying == true }
        return album to (player ?: throw AssertionError("no clip player shown"))
    }
}
