package com.drabevan.module.camera.aqara.album

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.AlbumHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.CameraPlaybackFragment
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListAdapter
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListFragmentV2
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackTimelineFragment
import com.drabevan.module.camera.ui.CalendarDialogFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/**
 * The calendar of a camera's playback tab from the app's start (log-in, Main, the home page's monitoring card, the
 * camera's card, the playback tab's calendar button) marks the days of its month on which the cloud holds clips, of the
 * event types the playback's filter picked.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumCalendarMarksFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String
    /**
     * A did made unique by the clock's nanoseconds, so the clips one test adds to the shared
     * server never show in another test's list.
     */
    private val yard = Camera("lumi.cam.marks." + System.nanoTime(), "lumi.camera.gwpgl1", "Yard")
    private val zone = ZoneId.systemDefault()
    // The calendar's days, as the playback lists them: today's midnight less whole days.
    private val midnight = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli()
    /**
     * Steps back in fixed 24-hour blocks from local midnight, not by calendar days: with no clock
     * change in between, back = 3 on the 10th gives the 7th.
     */
    private fun listedDay(back: Int): LocalDate = Instant.ofEpochMilli(midnight - back * 86_400_000L).atZone(zone).toLocalDate()
    private val marked = listedDay(3)
    /**
     * A day next to marked and in its month, so one calendar page shows both: if today is the 3rd,
     * marked is the last day of the previous month, the day after it falls in the new month, and
     * the day before is taken instead.
     */
    private val unmarked = listedDay(2).takeIf { it.month == marked.month } ?: listedDay(4)

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    /**
     * Puts a 64-byte clip of event type type at local noon of day, far from either midnight, so it
     * is grouped under that day.
     */
    private fun clip(day: LocalDate, type: Int) =
        AlbumHandlers.addClip(server, yard.did, day.atTime(LocalTime.NOON).atZone(zone).toInstant().toEpochMilli(), type, ByteArray(64))

    /** The camera's playback tab, switched to its event list once that lists [count] clips. */
    private fun openEventList(count: Int): CameraPlaybackFragment {
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), yard.name))
        runUntil { pages(playback).any { it is AlbumPlaybackTimelineFragment } }
        playback.requireView().findViewById<View>(R.id.iv_timeline_style).performClick()
        // Only rows carrying a GalleryData are counted; the assertion fails if the wait ends short
        // of the count.
        runUntil { listed(playback) == count }
        assertEquals(count, listed(playback))
        return playback
    }

    /**
     * The list and timeline pages sit two fragment levels under the playback tab, so the children
     * of its children are searched.
     */
    private fun pages(playback: CameraPlaybackFragment) = playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    private fun listed(playback: CameraPlaybackFragment) = (pages(playback).filterIsInstance<AlbumPlaybackListFragmentV2>().firstOrNull()?.view
        ?.findViewById<RecyclerView>(R.id.rv_items)?.adapter as? AlbumPlaybackListAdapter)?.data?.count { it.userData is GalleryData }

    /** Opens [playback]'s calendar on [marked]'s month, once the day [marked] is marked: whether a day of it is marked. */
    private fun calendarMarks(playback: CameraPlaybackFragment): (LocalDate) -> Boolean {
        playback.requireView().findViewById<View>(R.id.btn_calendar).performClick()
        var calendar: MaterialCalendarView? = null
        runUntil {
            calendar = playback.childFragmentManager.fragments.filterIsInstance<CalendarDialogFragment>().firstOrNull()?.materialCalendarView
            calendar != null
        }
        // Moves the calendar to marked's month, since it may open on another month.
        calendar!!.setCurrentDate(marked)
        // A day counts as marked when the first text view showing its number carries the drawable
        // for days with clips; the predicate reads the live view, so callers may test other days
        // after this returns.
        val isMarked = { day: LocalDate -> calendar!!.all().first { it is TextView && it.text.toString() == day.dayOfMonth.toString() }
            .background?.let { shadowOf(it).createdFromResId == R.drawable.lumi_datefarm_existed_bg } == true }
        // Waiting for the known marked day makes sure the marks have loaded before any other day
        // is read as unmarked.
        runUntil { isMarked(marked) }
        assertEquals(true, isMarked(marked))
        return isMarked
    }

    @Test
    fun theCalendarMarksTheDaysHoldingClipsAndNoOthers() {
        clip(marked, 6)
        // The newest clip (the one the tab may play, and so the calendar's selected day) is of today or yesterday.
        AlbumHandlers.addClip(server, yard.did, System.currentTimeMillis() - 60_000, 6, ByteArray(64))
        // Two clips are listed, the marked day's and the newest, and none lies on unmarked.
        val isMarked = calendarMarks(openEventList(2))
        assertEquals(false, isMarked(unmarked))
    }

    @Test
    fun afterAnEventTypePickedInTheFilterTheCalendarMarksOnlyTheDaysHoldingItsClips() {
        clip(marked, 6)
        clip(unmarked, 5)
        AlbumHandlers.addClip(server, yard.did, System.currentTimeMillis() - 60_000, 6, ByteArray(64))
        val playback = openEventList(3)
        playback.requireView().findViewById<View>(R.id.btn_filter).performClick()
        var filter: BottomMultipleCheckWithEnableItemDialog? = null
        // Takes the last filter dialog still showing, since dialogs shown earlier stay in
        // Robolectric's record.
        runUntil { filter = ShadowDialog.getShownDialogs().filterIsInstance<BottomMultipleCheckWithEnableItemDialog>().lastOrNull { it.isShowing }; filter != null }
        val rows = filter!!.findViewById<RecyclerView>(R.id.recycler_view)
        val animal = playback.getString(R.string.G350_image_animal_title)
        var row: View? = null
        // Walks up from the row's title text to its list item, whose item_layout takes the tap.
        runUntil { row = rows.all().firstOrNull { it.id == R.id.title_text_view && (it as TextView).text.toString() == animal }?.let { rows.findContainingItemView(it) }; row != null }
        row!!.findViewById<View>(R.id.item_layout).performClick()
        filter!!.findViewById<View>(R.id.confirm_button).performClick()
        // With the animal type picked, the list falls from three clips to two, leaving out the
        // unmarked day's type-5 clip, so the calendar must leave that day blank.
        runUntil { listed(playback) == 2 }
        assertEquals(false, calendarMarks(playback)(unmarked))
    }
}
