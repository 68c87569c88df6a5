package com.drabevan.module.camera.lock

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import cloud.AlbumHandlers
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.AlbumGalleryPlayFragment
import com.drabevan.module.camera.aqara.album.AlbumListFragment
import com.drabevan.module.camera.aqara.album.ViewPagerWithTabFragment
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.event.LockCameraActionTypeEvent
import com.drabevan.module.camera.model.repository.DeviceModelConstants
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.device.ui.DeviceSettingFromMain
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import me.yokeyword.fragmentation.ISupportFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource
import ppcs.device.StandInCamera
import java.io.File
import java.util.Calendar

/**
 * A door lock's camera as a user reaches it: the lock's page (Main, the Device tab, the lock's row, its
 * plugin) asks for its remote monitor or its album (the plugin's RemoteMonitor / LockAlbum messages), the
 * camera service opens the lock camera screen, whose live view asks the lock's camera for its stream, or
 * the lock album on the tab the message names, listing the lock's clips of that tab from the cloud, where a
 * video selected is deleted.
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
        val lock = DevicePageFromMain(server, "Front door", DeviceModelConstants.LOCK_MODEL_WBZAC1).also { it.open() }
        page = ArnBridge.getInstance().currentFragmentRf.get() as ISupportFragment
        page!!.supportDelegate.onResume()
        // the page knows its device's model once the cloud's device detail is in
        runUntil { (page as BaseReactFragment).getInputDeviceModel() == DeviceModelConstants.LOCK_MODEL_WBZAC1 }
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
        CameraFromMain.phoneCodecs()
        val lock = lockPage()
        ServiceModule().router(JavaOnlyMap.of("pageName", "RemoteMonitor", "params", JavaOnlyMap.of("did", lock.did)))

        val intent = started(LockCameraActivity::class.java)
        assertEquals(lock.did, intent.getParcelableExtra<LockCameraEntity>(LockCameraEntity.EXTRA_STRING)!!.did)
        val screen = Robolectric.buildActivity(LockCameraActivity::class.java, intent).setup()
        val activity = screen.get()
        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(lock.did))
        runUntil { StandInCamera.STREAM_START_REQ in camera.commands }
        assertTrue(StandInCamera.STREAM_START_REQ in camera.commands)
        // the picture: once the player renders the stream, the page lets the user record it
        val page = activity.supportFragmentManager.fragments.single { it is LockCameraFragmentV2 }
        val record = page.requireView().findViewById<View>(R.id.iv_record_video)
        DeviceSettingFromMain.showVideo(page) { record.isEnabled }
        assertTrue(record.isEnabled)
        // back leaves the screen (and its player, which would go on drawing into the next test)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun anOutsideAskToStopTurningStopsTheLockCamerasRotation() {
        CameraFromMain.phoneCodecs()
        val lock = lockPage()
        ServiceModule().router(JavaOnlyMap.of("pageName", "RemoteMonitor", "params", JavaOnlyMap.of("did", lock.did)))
        val screen = Robolectric.buildActivity(LockCameraActivity::class.java, started(LockCameraActivity::class.java))
        val sensors = shadowOf(screen.get().getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        screen.setup()
        // the screen turns with the phone until it is asked not to
        assertTrue(sensors.listeners.isNotEmpty())
        EventBus.getDefault().post(LockCameraActionTypeEvent(LockCameraActionTypeEvent.TYPE_DISABLE_SYSTEM_ORIENTATION))
        assertTrue(sensors.listeners.isEmpty())
        screen.get().onBackPressed()
        screen.pause().stop().destroy()
    }

    private fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /** The lock's album opened from its page on the video tab (as the plugin asks), with two videos of one day and a picture in the cloud. */
    private inner class VideoTab {
        val lock = lockPage()
        private val time = System.currentTimeMillis() - 60_000
        val video = AlbumHandlers.addClip(server, lock.did, time, 2, ByteArray(64) { it.toByte() })
        val other = AlbumHandlers.addClip(server, lock.did, sameDay(time), 2, ByteArray(64) { (it + 1).toByte() })
        val picture = AlbumHandlers.addClip(server, lock.did, time - 120_000, 1, ByteArray(64))
        val album: LockAlbumActivity
        val rows: RecyclerView

        init {
            ServiceModule().router(JavaOnlyMap.of("pageName", "LockAlbum", "params", JavaOnlyMap.of("type", 2)))
            album = Robolectric.buildActivity(LockAlbumActivity::class.java, started(LockAlbumActivity::class.java)).setup().get()
            var list: AlbumListFragment? = null
            // the tab shown: the message's
            runUntil { list = fragments().filterIsInstance<AlbumListFragment>().firstOrNull { it.isResumed }; list?.view != null }
            rows = list!!.requireView().all().filterIsInstance<RecyclerView>().first()
        }

        /** A second later or earlier than [time], on its day. */
        private fun sameDay(time: Long): Long {
            fun day(t: Long) = Calendar.getInstance().apply { timeInMillis = t }.get(Calendar.DAY_OF_YEAR)
            return if (day(time + 1000) == day(time)) time + 1000 else time - 1000
        }

        fun fragments(): List<Fragment> = allFragments(album.supportFragmentManager.fragments)

        fun shown() = (rows.adapter as BaseQuickAdapter<*, *>).data.mapNotNull { ((it as? ItemEntity<*>)?.userData as? GalleryData)?.videoName }

        fun row(name: String): View {
            val index = (rows.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { ((it as? ItemEntity<*>)?.userData as? GalleryData)?.videoName == name }
            return rows.findViewHolderForAdapterPosition(index)!!.itemView
        }
    }

    @Test
    fun aLocksPageOpensItsAlbumListingItsVideos() {
        val tab = VideoTab()
        runUntil { tab.shown().isNotEmpty() }
        // the video tab lists the lock's videos, not its picture
        assertEquals(setOf(tab.video, tab.other), tab.shown().toSet())
        assertEquals(2, tab.shown().size)
    }

    @Test
    fun aVideoSelectedInTheLockAlbumIsDeleted() {
        val tab = VideoTab()
        runUntil { tab.shown().isNotEmpty() }
        val page = tab.fragments().filterIsInstance<ViewPagerWithTabFragment>().single().requireView()
        page.findViewById<View>(R.id.imgSelect).performClick()
        tab.row(tab.video).performClick()
        page.findViewById<View>(R.id.tvConfirmDelete).performClick()
        var confirm: View? = null
        runUntil { confirm = tab.fragments().filterIsInstance<SecondaryConfirmationDialog>().firstOrNull()?.view?.findViewById(com.drabevan.commonui.R.id.tv_confirm); confirm != null }
        confirm!!.performClick()

        runUntil { tab.shown() == listOf(tab.other) }
        assertEquals(listOf(tab.other), tab.shown())
        // the cloud keeps the lock's other video and its picture
        assertEquals(setOf(tab.other, tab.picture), AlbumHandlers.clipsOf(server, tab.lock.did).map { it.get("videoName").asString }.toSet())
    }

    @Test
    fun aVideoTappedInTheLockAlbumPlaysInTheClipPlayer() {
        val tab = VideoTab()
        runUntil { tab.shown().isNotEmpty() }
        // the phone's player knows the video once fetched from the cloud's store (where the album keeps it)
        val local = File(RuntimeEnvironment.getApplication().cacheDir, "cameraGallery/${tab.lock.did}/${tab.video}")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.absolutePath), ShadowMediaPlayer.MediaInfo(10_000, 0))
        tab.row(tab.video).performClick()

        var player: AlbumGalleryPlayFragment? = null
        runUntil { player = tab.fragments().filterIsInstance<AlbumGalleryPlayFragment>().firstOrNull(); player?.currentPlayer?.isPlaying == true }
        assertEquals(tab.video, player!!.currentPlayer.curData.videoName)
        assertEquals(64L, local.length())
    }
}
