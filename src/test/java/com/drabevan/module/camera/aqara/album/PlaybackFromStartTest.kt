package com.drabevan.module.camera.aqara.album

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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ppcs.device.StandInCamera

/**
 * A camera's SD-card playback from the app's start (log-in, Main, the home page's monitoring card, the camera's card,
 * the camera page's playback tab switched to the SD card).
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackFromStartTest {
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

    @Test
    fun theSdCardsRecordingsAreOnTheTimelineAndTheNewestIsPlayedFromTheCamera() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val yard = Camera("lumi.cam.playback", "lumi.camera.gwpgl1", "Yard")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        val playback = PlaybackFromMain.openPlayback(page)
        playback.requireView().findViewById<View>(R.id.btn_switch_source).performClick()
        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(yard.did))
        // the camera's record list on the timeline, and the recording at its newest end played from the card
        var bottom: CompoundP2pPlaybackBottomFragment? = null
        runUntil { bottom = shown(playback.childFragmentManager, CompoundP2pPlaybackBottomFragment::class.java); bottom?.view != null }
        val ruler = bottom!!.requireView().findViewById<ScheduleTimeRulerView>(R.id.timeRuler)
        runUntil { ruler.getData().isNotEmpty() && camera.playbackStarts.isNotEmpty() }
        val times = ruler.getData().flatMap { listOf(it.startTime, it.endTime) }
        val asked = camera.playbackStarts.last() * 1000
        assertTrue("asked $asked in ${times.minOrNull()}..${times.maxOrNull()}", asked >= times.min() && asked <= times.max() && times.max() - asked <= 10 * 60_000)
    }
}
