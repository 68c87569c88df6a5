package com.drabevan.module.camera

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkInfo
import cloud.CloudServer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.ICamera
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.p2p.entity.FrameEntity
import com.drabevan.module.rtsp.RtspCameraApi
import com.drabevan.module.rtsp.RtspConnector
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import lancamera.StandInLanCamera
import lancamera.StandInRtspSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * A camera on the local network opened by its local RTSP addresses (nothing in the tree opens the LAN camera page:
 * opened through the camera service's jumpToLocalCameraActivity, as the page's route takes it, after logging in):
 * with the phone on the camera's Wi-Fi, the page plays the camera's full-quality stream from its address on this machine;
 * its mic button takes the camera's talk channel.
 */
@RunWith(RobolectricTestRunner::class)
class LocalCameraTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    /** Logs in and opens the LAN camera page on the camera's addresses, as the camera service does, once it plays. */
    private fun openGarage(source: StandInRtspSource): AqaraLocalCameraFragment {
        AppSession.logIn(server)
        AppSession.routerOnThisApplication()
        // The phone is on the camera's Wi-Fi (on mobile data the page first asks before it plays).
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).apply {
            setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
            setActiveNetworkInfo(wifi)
        }
        val camera = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera
        // Stream addresses by quality: 0 full, 1 high, 2 standard.
        val urls = hashMapOf(0 to source.url("garage/fhd"), 1 to source.url("garage/hd"), 2 to source.url("garage/sd"))
        camera.jumpToLocalCameraActivity(RuntimeEnvironment.getApplication(), "lumi.lan.garage", "lumi.camera.gwpagl01", "Garage",
            0, false, false, urls, "127.0.0.1")
        val page = DashboardFromMain.next(LocalCameraActivity::class.java)
        runUntil { "garage/fhd" in source.played }
        return page.supportFragmentManager.fragments.filterIsInstance<AqaraLocalCameraFragment>().single()
    }

    @Test
    fun aLanCameraIsOpenedByItsLocalRtspAddress() {
        val source = StandInRtspSource.start()
        val shown = openGarage(source)
        val keyFrames = AtomicInteger()
        RtspCameraApi.getInstance().getConnector2("lumi.lan.garage").addFrameEntityListener(object : RtspConnector.FrameEntityEventListener {
            override fun addFrame(frameEntity: FrameEntity) {
                if (frameEntity.isVideoFrame && frameEntity.frameHeader.flags.toInt() == 1) keyFrames.incrementAndGet()
            }

            override fun clearData() {}
        })
        runUntil { keyFrames.get() > 0 }
        assertEquals(listOf("garage/fhd"), source.played.filter { it.startsWith("garage/") }.distinct())
        assertTrue("no key frame reached the page's stream", keyFrames.get() > 0)
        assertEquals(0, shown.playerError)
    }

    @Test
    fun theMicButtonTalksToTheLanCamera() {
        val camera = StandInLanCamera.start()
        val shown = openGarage(StandInRtspSource.start())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        runUntil { shown.voiceButton.isEnabled }
        shown.voiceButton.performClick()
        // The page takes the camera's talk channel (LocalTalkClient's START, answered by the camera).
        runUntil { camera.talker != null }
        assertNotNull(camera.talker)
        assertEquals(true, shown.player.talkingLive.value)
        // The mic stays enabled during the talk, and a second tap ends it.
        assertTrue("the mic is disabled during the talk", shown.voiceButton.isEnabled)
        shown.voiceButton.performClick()
        runUntil { shown.player.talkingLive.value == false }
        assertEquals(false, shown.player.talkingLive.value)
    }
}
