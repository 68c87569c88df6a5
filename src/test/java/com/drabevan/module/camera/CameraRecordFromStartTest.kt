package com.drabevan.module.camera

import android.view.View
import android.widget.TextView
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain.Camera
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
import java.io.File

/**
 * Recording the live view from the app's start (log-in, Main, the home page's monitoring card, the camera list, the
 * camera's page, its video shown): the record button, tapped again after the recording's first second, leaves an MP4
 * in the camera's folder, and meanwhile the recording-time row counts its seconds. (A class of its own: the camera
 * folder's root is fixed for the process by its first test.)
 */
@RunWith(RobolectricTestRunner::class)
class CameraRecordFromStartTest {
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
    fun aRecordingBecomesAnMp4InTheCamerasFolder() {
        CameraFromMain.phoneCodecs()
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, Camera("lumi.cam.gate", "lumi.camera.agl003", "Gate")), "Gate")
        CameraFromMain.showVideo(page)
        val folder = File(page.pageConfig!!.videoSaveDir!!)
        val player = page.playerContext!!
        page.requireView().findViewById<View>(R.id.iv_record_videos).performClick()
        runUntil { player.playerState.recordingLiveData().value == true }
        // The player ignores a stop in a recording's first second.
        val started = System.currentTimeMillis()
        runUntil { System.currentTimeMillis() - started > 1200 && player.player!!.duration > 0 }
        // The recording-time row counts the recording's seconds.
        val time = page.requireView().findViewById<TextView>(R.id.tv_record_time)
        runUntil { time.text.toString() == "00:00:01" }
        assertEquals("00:00:01", time.text.toString())
        page.requireView().findViewById<View>(R.id.iv_record_videos).performClick()
        runUntil { player.playerState.recordingLiveData().value == false && folder.listFiles()!!.any { it.name.endsWith(".mp4") } }
        val clip = folder.listFiles()!!.first { it.name.endsWith(".mp4") }
        // An MP4 file starts with its file-type box.
        assertEquals("ftyp", String(clip.readBytes().copyOfRange(4, 8), Charsets.US_ASCII))
    }
}
