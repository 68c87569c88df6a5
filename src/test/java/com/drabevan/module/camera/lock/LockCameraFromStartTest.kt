package com.drabevan.module.camera.lock

import android.content.Intent
import cloud.CloudServer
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

/**
 * A door lock's album as a user reaches it: the lock's page (Main, the Device tab, the lock's row, its
 * plugin) asks for its album (the plugin's LockAlbum message), the camera service (ICamera) opens the lock
 * album on the tab the message names, for the lock.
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
    fun aLocksPageOpensItsAlbumOnTheVideoTab() {
        val lock = lockPage()
        ServiceModule().router(JavaOnlyMap.of("pageName", "LockAlbum", "params", JavaOnlyMap.of("type", 2)))

        val album = Robolectric.buildActivity(LockAlbumActivity::class.java, started(LockAlbumActivity::class.java)).setup().get()
        val albumPage = album.supportFragmentManager.fragments.filterIsInstance<LockAlbumFragment>().single()
        assertEquals(lock.did, albumPage.lockAlbumEntity.did)
        assertEquals(setOf(1002), albumPage.lockAlbumEntity.type)
    }
}
