package com.drabevan.module.camera.aqara.album

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.playback.CompoundP2pPlaybackBottomFragment
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView
import com.drabevan.module.homeconfiguration.DashboardFromMain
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
import ppcs.device.StandInCamera

/**
 * The SD card's event recordings from the app's start (log-in, Main, the home page's monitoring card, the camera's card,
 * the playback tab switched to the SD card): the timeline's previous and next event buttons play them from the camera.
 */
@RunWith(RobolectricTestRunner::class)
class SdEventSeekFromStartTest {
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

    /** A tap on [button] (down, up), which its gesture detector confirms once no second tap follows. */
    private fun tap(button: View) {
        val down = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun thePreviousAndNextEventButtonsPlayTheCardsEventRecordings() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val yard = Camera("lumi.cam.events", "lumi.camera.gwpgl1", "Yard")
        // The card's event recordings are of a person seen (type 8).
        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(yard.did)).apply { setEventType(8) }
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), yard.name))
        playback.requireView().findViewById<View>(R.id.btn_switch_source).performClick()
        var bottom: CompoundP2pPlaybackBottomFragment? = null
        runUntil { bottom = shown(playback.childFragmentManager, CompoundP2pPlaybackBottomFragment::class.java); bottom?.view != null }
        val page = bottom!!.requireView()
        val ruler = page.findViewById<ScheduleTimeRulerView>(R.id.timeRuler)
        val previous = page.findViewById<View>(R.id.pre_btn)
        val next = page.findViewById<View>(R.id.next_btn)
        runUntil { ruler.getSecondData().isNotEmpty() && camera.playbackStarts.isNotEmpty() && previous.isEnabled }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.switch_event_btn).visibility)
        // The event recordings' start seconds (a ruler card runs from its recording's end to its start).
        val events = ruler.getSecondData().map { it.endTime / 1000 }.sorted()
        val from = ruler.cursorTimeValue / 1000

        // Back from the newest recording: the newest event before it, then the one before that.
        tap(previous)
        runUntil { camera.playbackStarts.last() in events }
        val back = camera.playbackStarts.last()
        assertEquals("from $from in $events", events.last { it < from }, back)
        tap(previous)
        runUntil { camera.playbackStarts.last() != back }
        val before = events[events.indexOf(back) - 1]
        assertEquals(before, camera.playbackStarts.last())
        // Dragged on into the time after that event: next plays the event after it.
        val asked = camera.playbackStarts.size
        drag(ruler, 300_000 * ruler.resources.getDimensionPixelSize(R.dimen.camera_playback_ruler_section) / 600_000f)
        runUntil { camera.playbackStarts.size > asked && next.isEnabled }
        tap(next)
        runUntil { camera.playbackStarts.last() == back }
        assertEquals(back, camera.playbackStarts.last())
    }

    /** Drags [ruler] by [dy] pixels (down is positive) in steps and lets go after holding still (no fling). */
    private fun drag(ruler: View, dy: Float) {
        val down = SystemClock.uptimeMillis()
        var t = down
        var y = 400f
        fun send(action: Int) = ruler.dispatchTouchEvent(MotionEvent.obtain(down, t, action, ruler.width / 2f, y, 0))
        send(MotionEvent.ACTION_DOWN)
        repeat(20) { t += 50; y += dy / 20; send(MotionEvent.ACTION_MOVE) }
        t += 500
        send(MotionEvent.ACTION_MOVE)
        send(MotionEvent.ACTION_UP)
    }
}
