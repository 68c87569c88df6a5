package com.drabevan.module.camera.aqara.album

import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.db.DownloadDatabase
import com.drabevan.module.camera.aqara.album.entity.LocalHourlyVideoEntity
import com.drabevan.module.camera.aqara.album.playback.CompoundP2pPlaybackBottomFragment
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import ppcs.device.StandInCamera

/**
 * The SD card's videos from the app's start: a camera's page, its playback tab on the SD card, its files button, the SD-card
 * video manager lists the card's recordings by hour; two of an hour's clips are picked for download, the download list
 * shows them, one deleted there is gone from the list and the queue, and the other is downloaded from the camera.
 */
@RunWith(RobolectricTestRunner::class)
class LocalVideosFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    private fun <T : Fragment> shown(fm: FragmentManager, page: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (page.isInstance(it)) page.cast(it) else shown(it.childFragmentManager, page) }

    private inline fun <reified T : Fragment> next(fm: FragmentManager): T {
        var page: T? = null
        runUntil { page = shown(fm, T::class.java); page?.view != null }
        return page ?: throw AssertionError("no ${T::class.java.simpleName} shown")
    }

    /** Taps [list]'s row at [position] once it is bound (with its selection box, when [selecting]). */
    private fun tap(list: RecyclerView, position: Int, selecting: Boolean = false) {
        list.scrollToPosition(position)
        var row: View? = null
        runUntil {
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            row != null && (!selecting || row!!.findViewById<View>(R.id.cb_select).visibility == View.VISIBLE)
        }
        row!!.performClick()
    }

    @Test
    fun anHoursClipsPickedForDownloadAreListedOneIsDeletedAndTheOtherDownloaded() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val yard = Camera("lumi.cam.sdcard", "lumi.camera.gwpagl01", "Yard")
        CameraHandlers.resourcesOf(server, yard.did).putAll(mapOf("set_video" to "1", "support_SDvideo_download" to "1"))
        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(yard.did))
        camera.holdDownloads()
        val media = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        val fm = page.requireActivity().supportFragmentManager

        // the playback tab switched to the SD card (its recordings on the timeline), its files button, the media permission granted
        val playback = PlaybackFromMain.openPlayback(page).requireView()
        playback.findViewById<View>(R.id.btn_switch_source).performClick()
        val ruler = next<CompoundP2pPlaybackBottomFragment>(fm).requireView().findViewById<ScheduleTimeRulerView>(R.id.timeRuler)
        val files = playback.findViewById<View>(R.id.btn_files)
        runUntil { files.visibility == View.VISIBLE && ruler.getData().isNotEmpty() }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.PERMISSIONS_MEDIA_GROUP)
        files.performClick()

        // the card's recordings by hour; the clips of an hour that holds two or more (the newest may hold one)
        val hours = next<LocalVideoManageFragment>(fm).requireView().findViewById<RecyclerView>(R.id.rv_some)
        val adapter = { hours.adapter as LocalVideoListAdapter }
        runUntil { adapter().data.any { it is LocalHourlyVideoEntity } }
        val hour = adapter().data.first { it is LocalHourlyVideoEntity && it.userData!!.list.size >= 2 } as LocalHourlyVideoEntity
        tap(hours, adapter().data.indexOf(hour))
        val hourPage = next<LocalVideoHourlyManageFragment>(fm)
        val clips = hourPage.requireView().findViewById<RecyclerView>(R.id.rv_view)
        runUntil { clips.adapter!!.itemCount == hour.userData!!.list.size }

        // two clips picked and downloaded: the download list (through the page's notice) shows both
        hourPage.requireView().findViewById<View>(R.id.fl_edit).performClick()
        tap(clips, 0, selecting = true)
        tap(clips, 1, selecting = true)
        hourPage.requireView().findViewById<View>(R.id.iv_download).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        val downloads = next<LocalVideoDownloadFragment>(fm).requireView().findViewById<RecyclerView>(R.id.rv_download_list)
        val tasks = { (downloads.adapter as LocalVideoDownloadAdapter).tasks }
        runUntil { tasks().size == 2 }
        val picked = hour.userData!!.list.sortedBy { it.startTimeSecond }.take(2).map { it.startTimeSecond * 1000 }
        assertEquals(picked, tasks().map { it.timeStamp })

        // the second (waiting behind the first) deleted from its row
        downloads.scrollToPosition(1)
        var row: View? = null
        runUntil { row = downloads.findViewHolderForAdapterPosition(1)?.itemView; row != null }
        row!!.findViewById<View>(R.id.iv_item_video_close).performClick()
        runUntil { tasks().size == 1 }
        assertEquals(picked.take(1), tasks().map { it.timeStamp })
        val queue = DownloadDatabase.getDatabase(RuntimeEnvironment.getApplication()).downloadDao()
        assertEquals(picked.take(1), runBlocking { queue.getAllTasks(yard.did) }.map { it.timeStamp })

        // the first comes from the camera into the phone's videos, and leaves the list
        camera.releaseDownloads()
        runUntil { tasks().isEmpty() }
        assertEquals(emptyList<Long>(), runBlocking { queue.getAllTasks(yard.did) }.map { it.timeStamp })
        val video = media.files.first { it.name.startsWith("${yard.did}${picked[0] / 1000}") }
        assertArrayEquals(StandInCamera.recordingFile(picked[0] / 1000), video.readBytes())
        // the phone's album, told of the new video (its folder scanned), gets no other row
        val scanned = { ShadowMediaScannerConnection.getSavedPaths().any { it.endsWith("/aqarahome") } }
        runUntil(scanned)
        assertTrue(scanned())
        assertEquals(setOf(video), media.files.toSet())
    }
}
