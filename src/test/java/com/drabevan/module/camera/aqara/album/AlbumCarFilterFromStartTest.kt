/*
 * Checks, end to end under Robolectric, that picking one plate in the playback tab's filter
 * narrows the cloud event list to the clips tagged with that plate. The test adds two plates and
 * three clips for the camera on a cloud server shared by the class. It then goes from the camera
 * list to the playback tab, switches the timeline to the event list and waits for all three clips.
 * Next it ticks the filter's car row, opens the plate picker from that row, picks one plate, and
 * confirms the picker and then the filter. listed and row only read the UI, so runUntil repeats
 * them while screens and lists fill.
 */
package com.drabevan.module.camera.aqara.album

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.AlbumHandlers
import cloud.CloudServer
import cloud.FaceHandlers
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
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The cloud album of a camera whose album filter offers plates (the car tab, type 20: the G5 family) from the app's
 * start (log-in, Main, the home page's monitoring card, the camera's card, the playback tab), filtered by a plate.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumCarFilterFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String
    private lateinit var home: String
    private val gate = Camera("lumi.cam.cars", "lumi.camera.acn009", "Gate")

    @Before
    fun logInWithAHome() {
        // The user id is kept because addPlate needs it.
        user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    /** The clips the playback's event list shows, by name. */
    private fun listed(playback: CameraPlaybackFragment): List<String> {
        // The event list fragment sits two fragment levels under the playback fragment, so both
        // levels of child fragments are flattened. The safe calls give null until that fragment
        // and its view exist.
        val list = playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AlbumPlaybackListFragmentV2>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_items)
        // A missing adapter gives an empty list instead of an exception, which lets callers poll.
        // Rows whose userData is not GalleryData are dropped.
        return (list?.adapter as? AlbumPlaybackListAdapter)?.data.orEmpty().mapNotNull { (it.userData as? GalleryData)?.videoName }
    }

    /** The row of the dialog of [cls], once shown, whose text view [textId] reads [text], once listed. */
    private fun <T : Dialog> row(cls: Class<T>, textId: Int, text: String): Pair<T, View> {
        var dialog: T? = null
        var row: View? = null
        runUntil {
            // Choosing the last dialog that is showing skips dialogs of the same class that were
            // shown and already dismissed.
            dialog = ShadowDialog.getShownDialogs().filterIsInstance(cls).lastOrNull { it.isShowing }
            val list = dialog?.findViewById<RecyclerView>(R.id.recycler_view)
            // Finds the text view by id and text, then climbs to its item view with
            // findContainingItemView so the caller can click the row's other views. The cast
            // assumes the view with textId is a TextView.
            row = list?.all()?.firstOrNull { it.id == textId && (it as TextView).text.toString() == text }?.let { list.findContainingItemView(it) }
            row != null
        }
        return dialog!! to row!!
    }

    @Test
    fun aPlatePickedInTheFilterListsOnlyTheClipsShowingIt() {
        val mine = FaceHandlers.addPlate(server, user, gate.did, "AB-123")
        val other = FaceHandlers.addPlate(server, user, gate.did, "CD-456")
        val now = System.currentTimeMillis()
        // Clips 60, 90 and 120 seconds old list newest first: withMine, withBoth, then the clip
        // with only the other plate. After the pick, the first two must stay in that order and the
        // third must go.
        val withMine = AlbumHandlers.addClip(server, gate.did, now - 60_000, 20, ByteArray(64), longArrayOf(mine))
        val withBoth = AlbumHandlers.addClip(server, gate.did, now - 90_000, 20, ByteArray(64), longArrayOf(mine, other))
        AlbumHandlers.addClip(server, gate.did, now - 120_000, 20, ByteArray(64), longArrayOf(other))
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, gate), gate.name))
        // The cloud album (the source the tab opens on) shows its timeline first, then takes the style switch.
        runUntil { playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is AlbumPlaybackTimelineFragment } }
        playback.requireView().findViewById<View>(R.id.iv_timeline_style).performClick()
        // Waiting for all three clips before filtering means a later drop to two can only come
        // from the filter.
        runUntil { listed(playback).size == 3 }
        playback.requireView().findViewById<View>(R.id.btn_filter).performClick()
        // The cars' row (type 20) ticked, then its way on to the camera's plates.
        val (filter, cars) = row(BottomMultipleCheckWithEnableItemDialog::class.java, R.id.title_text_view, playback.getString(R.string.car_approaching))
        // item_layout ticks the row, and nav_layout then opens its plate picker.
        cars.findViewById<View>(R.id.item_layout).performClick()
        cars.findViewById<View>(R.id.nav_layout).performClick()
        val (picker, plate) = row(BottomMultiFaceCheckDialog::class.java, R.id.tvTitle, "AB-123")
        plate.performClick()
        // The picker's confirm returns to the filter dialog, whose own confirm applies the choice
        // to the list.
        picker.findViewById<View>(R.id.confirm).performClick()
        filter.findViewById<View>(R.id.confirm_button).performClick()
        runUntil { listed(playback) == listOf(withMine, withBoth) }
        // Repeats the check as an assertion, so a wait that ends without a match fails here with
        // the actual list.
        assertEquals(listOf(withMine, withBoth), listed(playback))
    }
}
