package com.drabevan.module.camera.lock

import android.content.Intent
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import me.yokeyword.fragmentation.ISupportFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ppcs.device.StandInCamera

/**
 * A door lock's camera as a user reaches it: the lock's page (Main, the Device tab, the lock's row, its
 * plugin) asks for its remote monitor or its album (the plugin's RemoteMonitor / LockAlbum messages), the
 * camera service opens the lock camera screen, whose live view asks the lock's camera for its stream, or
 * the lock album on the tab the message names.
 */
@RunWith(RobolectricTestRunner::class)
class LockCameraFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * The lock's page: React Native's engine does not start on this JVM host, so the page stops before it is
     * shown; it is shown as it is on a device once rendered (its messages are taken while it is visible).
     */
    private var page: ISupportFragment? = null

    private fun lockPage(): DevicePageFromMain {
        val lock = DevicePageFromMain(server, "Front door").also { it.open() }
        page = ArnBridge.getInstance().currentFragmentRf.get() as ISupportFragment
        page!!.supportDelegate.onResume()
        return lock
    }

    @After
    fun leavePage() {
        page?.supportDelegate?.onPause()
    }

    private fun started(cls: Class<*>): Intent {
        var intent: Intent? = null
        runUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent?.component?.className == cls.name }
        return intent!!
    }

    @Test
    fun aLocksPageOpensItsCameraWhoseLiveViewAsksForTheStream() {
        val lock = lockPage()
        ServiceModule().router(JavaOnlyMap.of("pageName", "RemoteMonitor", "params", JavaOnlyMap.of("did", lock.did)))

        val intent = started(LockCameraActivity::class.java)
        assertEquals(lock.did, intent.getParcelableExtra<LockCameraEntity>(LockCameraEntity.EXTRA_STRING)!!.did)
        Robolectric.buildActivity(LockCameraActivity::class.java, intent).setup()
        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(lock.did))
        runUntil { StandInCamera.STREAM_START_REQ in camera.commands }
    }

    @Test
    fun aLocksPageOpensItsAlbumOnTheVideoTab() {
        val lock = lockPage()
        ServiceModule().router(JavaOnlyMap.of("pageName", "LockAlbum", "params", JavaOnlyMap.of("type", 2)))

        val album = Robolectric.buildActivity(LockAlbumActivity::class.java, started(LockAlbumActivity::class.java)).setup().get()
        val albumPage = album.supportFragmentManager.fragments.filterIsInstance<LockAlbumFragment>().single()
        assertEquals(lock.did, albumPage.lockAlbumEntity.did)
        assertEquals(setOf(1002), albumPage.lockAlbumEntity.type)
    }
}
