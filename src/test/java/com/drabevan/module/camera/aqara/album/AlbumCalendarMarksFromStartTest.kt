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
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListAdapter
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListFragmentV2
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackTimelineFragment
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/**
 * The calendar of a camera's playback tab from the app's start (log-in, Main, the home page's monitoring card, the
 * camera's card, the playback tab's calendar button) marks the days of its month on which the cloud holds clips.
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

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun theCalendarMarksTheDaysHoldingClipsAndNoOthers() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val yard = Camera("lumi.cam.marks." + System.nanoTime(), "lumi.camera.gwpgl1", "Yard")
        // The calendar's days, as the playback lists them: today's midnight less whole days.
        val zone = ZoneId.systemDefault()
        val midnight = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli()
        fun listedDay(back: Int): LocalDate = Instant.ofEpochMilli(midnight - back * 86_400_000L).atZone(zone).toLocalDate()
        val marked = listedDay(3)
        val unmarked = listedDay(2).takeIf { it.month == marked.month } ?: listedDay(4)
        AlbumHandlers.addClip(server, yard.did, marked.atTime(LocalTime.NOON).atZone(zone).toInstant().toEpochMilli(), 6, ByteArray(64))
        // The newest clip (the one the tab may play, and so the calendar's selected day) is of today or yesterday.
        AlbumHandlers.addClip(server, yard.did, System.currentTimeMillis() - 60_000, 6, ByteArray(64))
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), yard.name))
        fun pages() = playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        runUntil { pages().any { it is AlbumPlaybackTimelineFragment } }
        playback.requireView().findViewById<View>(R.id.iv_timeline_style).performClick()
        fun listed() = (pages().filterIsInstance<AlbumPlaybackListFragmentV2>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.rv_items)?.adapter as? AlbumPlaybackListAdapter)?.data?.count { it.userData is GalleryData }
        runUntil { listed() == 2 }
        assertEquals(2, listed())
        playback.requireView().findViewById<View>(R.id.btn_calendar).performClick()
        var calendar: MaterialCalendarView? = null
        runUntil {
            calendar = playback.childFragmentManager.fragments.filterIsInstance<CalendarDialogFragment>().firstOrNull()?.materialCalendarView
            calendar != null
        }
        calendar!!.setCurrentDate(marked)
        fun isMarked(day: LocalDate): Boolean = calendar!!.all().first { it is TextView && it.text.toString() == day.dayOfMonth.toString() }
            .background?.let { shadowOf(it).createdFromResId == R.drawable.lumi_datefarm_existed_bg } == true
        runUntil { isMarked(marked) }
        assertEquals(true, isMarked(marked))
        assertEquals(false, isMarked(unmarked))
    }
}
