/*
 * Drives a camera's SD-card playback through the app's own screens against a cloud server started
 * once per class, then checks what the camera was asked for. Each test first calls sdPlayback,
 * which returns the playback's top and bottom pages with the StandInCamera bound to that camera's
 * p2p id. The camera records each playback start in seconds in playbackStarts and each command
 * type in commands, and the tests read both. Work happens asynchronously, so every check polls
 * with runUntil, and close() in @After tears the dashboard down between tests.
 */
package com.drabevan.module.camera.aqara.album

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.drabevan.module.camera.aqara.album.playback.CompoundP2pPlaybackTopFragment
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.p2p.entity.PpcsIotType
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.player.AqaraCameraPlayer
import com.drabevan.module.player.internal.loader.P2PMediaSourceLoader
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.device.ui.DeviceSettingFromMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ppcs.device.StandInCamera

/**
 * A camera's SD-card playback from the app's start (log-in, Main, the home page's monitoring card, the camera's card,
 * the camera page's playback tab switched to the SD card). Its tab tapped again keeps the SD card's playback.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackFromStartTest {
    companion object {
        /**
         * All tests share this server, and cloud() sets it before any of them runs.
         */
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    /**
     * Searches depth-first: each fragment is tested first, then its child fragments, before the
     * next sibling is tried; returns null when no fragment at any depth is a page.
     */
    private fun <T : Fragment> shown(fm: FragmentManager, page: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (page.isInstance(it)) page.cast(it) else shown(it.childFragmentManager, page) }

    /** Logs in, opens the camera [did]'s page from Main and switches its playback tab to the SD card: its pages and the camera. */
    private fun sdPlayback(did: String): Triple<CompoundP2pPlaybackTopFragment, CompoundP2pPlaybackBottomFragment, StandInCamera> {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val yard = Camera(did, "lumi.camera.gwpgl1", "Yard")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        val playback = PlaybackFromMain.openPlayback(page)
        playback.requireView().findViewById<View>(R.id.btn_switch_source).performClick()
        var bottom: CompoundP2pPlaybackBottomFragment? = null
        // The bottom page appears only after the source switch is handled, and its view must exist
        // too, since callers use requireView on it.
        runUntil { bottom = shown(playback.childFragmentManager, CompoundP2pPlaybackBottomFragment::class.java); bottom?.view != null }
        // This assumes the top page is attached by the time the bottom page has a view; if it is
        // not, !! throws.
        val top = shown(playback.childFragmentManager, CompoundP2pPlaybackTopFragment::class.java)!!
        return Triple(top, bottom!!, StandInCamera.get(CameraHandlers.p2pIdOf(yard.did)))
    }

    @Test
    fun theSdCardsRecordingsAreOnTheTimelineAndTheNewestIsPlayedFromTheCamera() {
        val (_, bottom, camera) = sdPlayback("lumi.cam.playback")
        // the camera's record list on the timeline, and the recording at its newest end played from the card
        val ruler = bottom.requireView().findViewById<ScheduleTimeRulerView>(R.id.timeRuler)
        runUntil { ruler.getData().isNotEmpty() && camera.playbackStarts.isNotEmpty() }
        val times = ruler.getData().flatMap { listOf(it.startTime, it.endTime) }
        // Start times are in seconds while ruler times are in milliseconds; for example,
        // 1700000000 s becomes 1700000000000 ms.
        val asked = camera.playbackStarts.last() * 1000
        // The asked time must lie within the ruler's span and at most 600000 ms (ten minutes)
        // before its newest bound.
        assertTrue("asked $asked in ${times.minOrNull()}..${times.maxOrNull()}", asked >= times.min() && asked <= times.max() && times.max() - asked <= 10 * 60_000)
    }

    @Test
    fun aRecordingDraggedToOnTheTimelineIsPlayedFromThatTime() {
        val (top, bottom, camera) = sdPlayback("lumi.cam.seek")
        val ruler = bottom.requireView().findViewById<ScheduleTimeRulerView>(R.id.timeRuler)
        // the player takes the camera's frames once no seek is left waiting for its first frame
        fun played() = ((top.playerContext.player as AqaraCameraPlayer).player?.loader as? P2PMediaSourceLoader)
            ?.let { !it.buffering && it.timestamps.isEmpty() } == true
        // A drag made before the player settles could be answered while an earlier seek is still
        // pending.
        runUntil { ruler.getData().isNotEmpty() && camera.playbackStarts.isNotEmpty() && played() }
        // the oldest recording (the newest plays) dragged under the cursor line, 30 s into it
        val record = ruler.getData().minBy { it.endTime }
        // A ruler record's endTime is its earlier bound, so the target is 30 s after the oldest
        // recording begins.
        val target = record.endTime + 30_000
        // One ruler section spans 600000 ms. With a 120 px section, that is 0.0002 px/ms, so one
        // hour of distance is 720 px.
        val pxPerMs = ruler.resources.getDimensionPixelSize(R.dimen.camera_playback_ruler_section) / 600_000f
        drag(ruler, (target - ruler.cursorTimeValue) * pxPerMs)
        // The range is written endTime..startTime because endTime is the smaller bound.
        runUntil { camera.playbackStarts.last() * 1000 in record.endTime..record.startTime && played() }
        val asked = camera.playbackStarts.last() * 1000
        // The asked time may differ from the target by up to 30000 ms.
        assertTrue("asked $asked for ${record.endTime}..${record.startTime}", Math.abs(asked - target) <= 30_000)
        assertTrue("the player still waits for the camera", played())
    }

    @Test
    fun thePlaybackTabTappedAgainKeepsTheSdCardsPlayback() {
        val top = sdPlayback("lumi.cam.again").first
        val playback = top.requireParentFragment()
        // The tab row is found on the playback's parent page, and child 1 is the playback tab,
        // which is tapped while it is already showing.
        playback.requireParentFragment().requireView().findViewById<ViewGroup>(R.id.tab_btn_layout).getChildAt(1).performClick()
        // Idling runs any posted fragment work, so a recreated page would be visible before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame requires the very same top page instance, not an equal replacement.
        assertSame(top, shown(playback.childFragmentManager, CompoundP2pPlaybackTopFragment::class.java))
        assertTrue(top.isResumed && playback.isResumed)
    }

    @Test
    fun aRecordingOfTheSdCardsPlaybackCountsItsSecondsOnItsRow() {
        // Runs before sdPlayback, so the codecs are in place before the playback page opens.
        CameraFromMain.phoneCodecs()
        val (top, _, camera) = sdPlayback("lumi.cam.record")
        val player = top.playerContext
        val record = top.requireView().findViewById<View>(R.id.iv_record_portrait)
        DeviceSettingFromMain.showVideo(top) { camera.playbackStarts.isNotEmpty() && record.isEnabled }
        // The recording tap is made with the image permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.PERMISSIONS_IMAGE)
        record.performClick()
        runUntil { player.playerState.recordingLiveData().value == true }
        // The row counts the recording's seconds (the recorder's clock: the camera's frames, sent as they play).
        val time = top.requireView().findViewById<TextView>(R.id.tv_record_time_portrait)
        // The row shows hh:mm:ss, so this waits for the first whole second to be counted.
        runUntil { time.text.toString() == "00:00:01" }
        assertEquals("00:00:01", time.text.toString())
        record.performClick()
        // Waiting for recording to stop ends the test with no recording still running.
        runUntil { player.playerState.recordingLiveData().value == false }
    }

    @Test
    fun aResolutionPickedInTheSdCardsPlaybackSwitchesTheCamerasChannelNotItsSpeed() {
        val (top, _, camera) = sdPlayback("lumi.cam.resolution")
        val resolution = top.requireView().findViewById<View>(R.id.tv_resolution_portrait)
        runUntil { camera.playbackStarts.isNotEmpty() && resolution.isShown && resolution.isEnabled }
        assertTrue(resolution.isShown && resolution.isEnabled)
        resolution.performClick()
        // the panel's fluent item (type 1 of this camera's playback resolutions)
        top.requireView().findViewById<View>(R.id.btn_resolution_1).performClick()
        // Only these two command types are kept, so the assertion below fails on any speed request
        // or on a second channel request.
        val asked = { camera.commands.filter { it == PpcsIotType.PPCS_IOTYPE_SET_PLAYBACK_CH_REQ || it == PpcsIotType.PPCS_IOTYPE_SET_VIDEOSPEED_REQ } }
        runUntil { asked().isNotEmpty() }
        assertEquals(listOf(PpcsIotType.PPCS_IOTYPE_SET_PLAYBACK_CH_REQ), asked())
    }

    /** Drags [ruler] by [dy] pixels (down is positive) in steps and lets go after holding still (no fling). */
    private fun drag(ruler: View, dy: Float) {
        // The down time stays fixed while event time advances: 20 moves 50 ms apart cover 1 s,
        // each moving dy/20 px (for example, 10 px when dy is 200).
        val down = SystemClock.uptimeMillis()
        var t = down
        var y = 400f
        // Every event lands at the ruler's horizontal middle.
        fun send(action: Int) = ruler.dispatchTouchEvent(MotionEvent.obtain(down, t, action, ruler.width / 2f, y, 0))
        send(MotionEvent.ACTION_DOWN)
        repeat(20) { t += 50; y += dy / 20; send(MotionEvent.ACTION_MOVE) }
        // A final move at the same y, 500 ms later, makes the release velocity near zero, so
        // lifting does not fling the ruler.
        t += 500
        send(MotionEvent.ACTION_MOVE)
        send(MotionEvent.ACTION_UP)
    }
}
