/*
 * Drives a camera's album screen end to end against a cloud server shared by the class. openAlbum
 * adds two clips and goes from the camera list to the playback tab. It grants the media
 * permissions, presses the files button, and waits until the album's resumed list holds both
 * clips. One test scrolls to each clip's row and waits for its snapshot's progress bar to hide,
 * then checks that the load succeeded. The other test enters selection mode, deletes everything
 * through a confirmation dialog, and waits until the cloud and the list are both empty.
 */
package com.drabevan.module.camera.aqara.album

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cloud.AlbumHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.permission.utils.PermissionUtils
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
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
 * A camera's cloud album from the app's start (log-in, Main, the home page's monitoring card, the camera's card, its
 * playback tab, its files button): the clips' snapshots shown in its list, and all of a tab's clips deleted.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumListFromStartTest {
    /**
     * Started once for the class. Each test uses its own camera did, so the two-clip wait in
     * openAlbum is not thrown off by the other test's clips.
     */
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String

    @Before
    fun logInWithAHome() {
        // The user id is only needed here, to add the home.
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    /**
     * Flattens the fragment tree depth first, so list fragments nested inside other fragments are
     * found.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** Puts two clips of [camera] in the cloud and opens its album: the album's screen, once its first tab lists both. */
    private fun openAlbum(camera: Camera): AlbumActivity {
        // Clips 60 and 120 seconds old, of type 6, with 16-byte bodies. The wait for two clips
        // below counts on the camera having no others.
        val time = System.currentTimeMillis() - 60_000
        AlbumHandlers.addClip(server, camera.did, time - 60_000, 6, ByteArray(16))
        AlbumHandlers.addClip(server, camera.did, time, 6, ByteArray(16))
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, camera), camera.name))
        // The media permissions are granted before the files button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.PERMISSIONS_MEDIA_GROUP)
        playback.requireView().findViewById<View>(R.id.btn_files).performClick()
        val album = DashboardFromMain.next(AlbumActivity::class.java)
        // Returns once the resumed list holds both clips, so tests can use list and clips right
        // away.
        runUntil { clips(album).size == 2 }
        return album
    }

    /**
     * Re-read on each call. It is null until a resumed AlbumListFragment with a RecyclerView
     * exists.
     */
    private fun list(album: AlbumActivity): RecyclerView? = fragments(album.supportFragmentManager.fragments).filterIsInstance<AlbumListFragment>()
        .firstOrNull { it.isResumed }?.view?.all()?.filterIsInstance<RecyclerView>()?.firstOrNull()

    /**
     * Keeps only ItemEntity rows that hold a GalleryData; a missing adapter or data gives an empty
     * list.
     */
    private fun clips(album: AlbumActivity): List<ItemEntity<*>> = ((list(album)?.adapter as? BaseQuickAdapter<*, *>)?.data ?: emptyList<Any>())
        .filterIsInstance<ItemEntity<*>>().filter { it.userData is GalleryData }

    @Test
    fun eachClipsSnapshotShowsInTheAlbum() {
        val album = openAlbum(Camera("lumi.cam.album.snapshots", "lumi.camera.gwpgl1", "Porch"))
        val rows = list(album)!!
        // each row's picture comes from the cloud's object store: its load ends (the bar hidden) done, not failed
        for (clip in clips(album)) {
            // The index is taken in the adapter's full data, rows without a clip included, because
            // view holders are looked up by adapter position.
            val index = (rows.adapter as BaseQuickAdapter<*, *>).data.indexOf(clip)
            // Scrolling binds the row so findViewHolderForAdapterPosition can return it; until
            // then the wait sees null.
            rows.scrollToPosition(index)
            var bar: RoundProgressBar? = null
            runUntil { bar = rows.findViewHolderForAdapterPosition(index)?.itemView?.findViewById(R.id.pb_loading_progress); bar?.visibility == View.INVISIBLE }
            // The bar hides whether the load worked or not, so success and full progress are
            // asserted separately.
            assertTrue(clip.loadSuccess)
            assertEquals(100, bar!!.progress)
        }
    }

    @Test
    fun allOfATabsCloudClipsAreDeletedFromTheAlbum() {
        val yard = Camera("lumi.cam.album.clear", "lumi.camera.gwpgl1", "Yard")
        val album = openAlbum(yard)
        val page = fragments(album.supportFragmentManager.fragments).filterIsInstance<ViewPagerWithTabFragment>().first()
        // imgSelect switches the page to selection mode, after which the delete-all control
        // appears.
        page.requireView().findViewById<View>(R.id.imgSelect).performClick()
        val deleteAll = page.requireView().findViewById<View>(R.id.tvConfirmDeleteAll)
        runUntil { deleteAll.isShown }
        deleteAll.performClick()
        var confirm: SecondaryConfirmationDialog? = null
        // Waits for the dialog's view, because requireView on the next line throws while it is
        // null.
        runUntil { confirm = page.childFragmentManager.fragments.filterIsInstance<SecondaryConfirmationDialog>().firstOrNull(); confirm?.view != null }
        confirm!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // the cloud holds none of the camera's clips, and the tab lists none
        runUntil { AlbumHandlers.clipsOf(server, yard.did).isEmpty() && clips(album).isEmpty() }
        // After the combined wait, the cloud's emptiness is asserted on its own.
        assertTrue(AlbumHandlers.clipsOf(server, yard.did).isEmpty())
    }
}
