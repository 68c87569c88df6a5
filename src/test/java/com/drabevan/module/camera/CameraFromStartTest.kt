package com.drabevan.module.camera

import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cloud.CameraHandlers
import cloud.CameraUiHandlers
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.aqara.settingpage.GalleryManageFragment
import com.drabevan.module.camera.component.CruiseListDialogFragment
import com.drabevan.module.camera.component.adapter.AssociateCardListAdapter
import com.drabevan.module.camera.component.adapter.G5ModeAdapter
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownView
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.module.p2p.entity.PpcsIotType
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.player.PlayerContext
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ppcs.device.StandInCamera

/**
 * The camera pages from the app's start (log-in, Main, the home page's monitoring card): the camera list
 * shows the home's cameras; a camera's card opens its camera page, whose live stream comes from the stand-in
 * camera; the PTZ pad turns a pan-tilt camera; a mode is switched on from the mode grid; the mode grid's Album tile opens
 * the camera's albums; its associate-device tile links a device of the home to the camera and unlinks it; an offline
 * camera's page shows it offline; full screen opens the landscape live view.
 */
@RunWith(RobolectricTestRunner::class)
class CameraFromStartTest {
    /**
     * The server is started once for the class and shared by every test; nothing here resets it
     * between tests, so each test works in a home of its own.
     */
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * Set before each test; tests that add rooms or devices need the user id as well as the home
     * id.
     */
    private lateinit var user: String
    private lateinit var home: String
    /**
     * The yard camera serves the PTZ pad, human tracking and cruise tests, the door camera the
     * white light, album, event record and full screen tests.
     */
    private val door = Camera("lumi.cam.door", "lumi.camera.agl003", "Front door")
    private val yard = Camera("lumi.cam.yard", "lumi.camera.gwpagl01", "Yard")

    @Before
    fun logInWithAHome() {
        // Each test logs in again, so user and home are new for every test.
        user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        // Selects the new home by id and name before any page opens, so the dashboard's panels
        // belong to this test's home.
        choose(home, "House")
    }

    /**
     * Runs after every test, whatever page the test ended on.
     */
    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun theCameraListShowsTheHomesCameras() {
        val list = CameraFromMain.openList(server, home, door, yard)
        // The expected list follows the order the cameras were passed to openList.
        assertEquals(listOf("Front door", "Yard"), CameraFromMain.cardNames(list))
    }

    @Test
    fun aCameraCardOpensItsLiveView() {
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, door), "Front door")
        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(door.did))
        runUntil { PpcsIotType.PPCS_IOTYPE_STREAM_START_REQ in camera.commands }
        // Authentication must come first and stream start second; take(2) ignores any commands
        // sent after them.
        assertEquals(listOf(PpcsIotType.PPCS_IOTYPE_AUTH_REQ, PpcsIotType.PPCS_IOTYPE_STREAM_START_REQ), camera.commands.take(2))
        // The player's video sits in the page's video area, with no error over it.
        val player = page.playerContext!!
        // assertSame checks identity: the video view must be a direct child of the page's surface
        // container, not just somewhere inside the page.
        assertSame(page.requireView().findViewById<View>(R.id.layout_surfaceView_contain), player.videoView.parent)
        assertEquals(PlayerContext.NO_ERROR.errorCode, player.error.errorCode)
    }

    @Test
    fun thePtzPadTurnsTheCamera() {
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        var pad: DLRoundMenuView? = null
        // The pad is taken only once it is shown and laid out with a width, since the tap
        // coordinates below derive from its size.
        runUntil { pad = page.requireView().all().firstOrNull { it is DLRoundMenuView && it.isShown && it.width > 0 } as DLRoundMenuView?; pad != null }
        // A tap on the pad's left quarter.
        val x = pad!!.width * 0.1f
        // For a 400 by 400 pad, the tap lands at (40, 200), one tenth across and halfway down.
        val y = pad!!.height / 2f
        val now = SystemClock.uptimeMillis()
        pad!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // Down and up at the same point 50 ms apart form a tap, not a drag.
        pad!!.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        val operations = CameraUiHandlers.operationsOf(server, yard.did)
        runUntil { operations.isNotEmpty() }
        assertEquals("ctrl_ptz", operations[0]["method"].asString)
        // The direction travels in params.action; a tap at the left side is expected to send
        // "left".
        assertEquals("left", operations[0]["params"].asJsonObject["action"].asString)
    }

    @Test
    fun aModeIsSwitchedOnFromTheModeGrid() {
        // Seeds the white light as off in the cloud before the page loads.
        CameraHandlers.resourcesOf(server, door.did)["white_light_enable"] = "0"
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, door), "Front door")
        var light: View? = null
        // The tap waits until the view model holds false, so it is a switch from a known off state
        // to on.
        runUntil { light = modeTile(page, "white_light_enable"); light != null && page.modeViewModel.currentWhiteLightSwitch.value == false }
        // The white light, off, is switched on.
        light!!.findViewById<View>(R.id.btn_mode).performClick()
        // Polls until the cloud resource has flipped from "0" to "1".
        runUntil { CameraHandlers.resourcesOf(server, door.did)["white_light_enable"] == "1" }
        assertEquals("1", CameraHandlers.resourcesOf(server, door.did)["white_light_enable"])
    }

    @Test
    fun humanTrackingTappedBeforeTheCameraReportsItsStateChangesNothing() {
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        var tile: View? = null
        runUntil {
            tile = modeTile(page, "humans_track_enable")
            // Scrolling happens inside the loop because a RecyclerView has view holders only for
            // shown rows, so modeTile finds nothing for an off-screen tile.
            page.requireView().all().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is G5ModeAdapter }?.scrollToPosition(5)
            tile != null
        }
        // The first tap shows the guide; once it is confirmed, a tap before the camera has reported whether it
        // tracks people writes nothing (and does not crash the page).
        tile!!.findViewById<View>(R.id.btn_mode).performClick()
        shownView(R.id.btn_confirm).performClick()
        tile!!.findViewById<View>(R.id.btn_mode).performClick()
        // Runs everything queued on the main looper, so any write the second tap started has
        // reached the cloud before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Null means no value for humans_track_enable was written at all, not even the seeded one
        // of another test.
        assertNull(CameraHandlers.resourcesOf(server, yard.did)["humans_track_enable"])
    }

    @Test
    fun theCruiseTileTappedTwiceQuicklyOpensOneList() {
        // The cruise guide was seen before, so a tap opens the cruise list at once.
        Prefer.putBoolean("camera_cruise_list_guide", false, "camera_device_sp")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        var tile: View? = null
        runUntil {
            tile = modeTile(page, "ptz_cruise_enable")
            // Position 4 brings the cruise tile into view, as position 5 does for the tracking
            // tile.
            page.requireView().all().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is G5ModeAdapter }?.scrollToPosition(4)
            tile != null
        }
        tile!!.findViewById<View>(R.id.btn_mode).performClick()
        // The second click follows with no looper run in between, the quick double tap this test
        // is named for.
        tile!!.findViewById<View>(R.id.btn_mode).performClick()
        // Walks child fragment managers at every depth, since the cruise list need not sit
        // directly under the page.
        fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
        runUntil { fragments(page.childFragmentManager.fragments).any { it is CruiseListDialogFragment && it.isResumed } }
        // Counting over the whole tree makes any second list, wherever it is nested, give 2.
        assertEquals(1, fragments(page.childFragmentManager.fragments).count { it is CruiseListDialogFragment })
    }

    /** The tile of the mode [type] in [page]'s mode grid, once the grid shows it. */
    private fun modeTile(page: CameraFragment, type: String): View? {
        // The grid is the RecyclerView whose adapter data holds a CameraModeEntity of this type;
        // other lists on the page are skipped.
        val grid = page.requireView().all().filterIsInstance<RecyclerView>().firstOrNull { list ->
            (list.adapter as? BaseQuickAdapter<*, *>)?.data?.any { (it as? CameraModeEntity)?.type == type } == true
        }
        // index is -1 only when no grid matched, in which case grid is null and so is the result.
        val index = (grid?.adapter as BaseQuickAdapter<*, *>?)?.data?.indexOfFirst { (it as? CameraModeEntity)?.type == type } ?: -1
        // Null until the tile's row is laid out, which callers inside runUntil treat as not yet.
        return grid?.findViewHolderForAdapterPosition(index)?.itemView
    }

    @Test
    fun theAlbumTileOpensTheCamerasAlbums() {
        // Media permissions are granted up front, so opening the albums needs no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.PERMISSIONS_MEDIA_GROUP)
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, door), "Front door")
        var tile: View? = null
        runUntil { tile = modeTile(page, "mode_local_album_key"); tile != null }
        tile!!.findViewById<View>(R.id.btn_mode).performClick()
        fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
        fun shown() = fragments(page.requireActivity().supportFragmentManager.fragments)
        // The albums' page lists the camera's albums once each is loaded, the phone's saved files first; that row opens them.
        var first: View? = null
        // Waits for the first row and for every album to have dismissed its loading state, so the
        // row checked is the settled first row.
        runUntil {
            val albums = shown().filterIsInstance<GalleryManageFragment>().firstOrNull()
            first = albums?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
            first != null && albums!!.managerItems.values.all { it.isLoadingDismissed }
        }
        assertEquals(page.getString(R.string.video_manager_thumbnail), first!!.findViewById<TextView>(R.id.tvIconName).text.toString())
        first!!.performClick()
        // The album page must be resumed, not only added, to count as opened.
        runUntil { shown().any { it is AlbumFragment && it.isResumed } }
        assertTrue(shown().any { it is AlbumFragment && it.isResumed })
    }

    @Test
    fun theAssociateDeviceTileLinksAHomeDeviceToTheCamera() {
        // A room named Yard with two devices; only Porch Light's id is kept, because the link
        // checks are about it.
        val room = SpaceHandlers.addRoom(server, user, home, "Yard")
        val porch = DeviceHandlers.addDevice(server, user, room, "Porch Light", "Light")
        DeviceHandlers.addDevice(server, user, room, "Gate Sensor", "ContactSensor")
        // Used only by this test; the associate-device tile is looked up on this camera's page.
        val step = Camera("lumi.cam.step", "lumi.camera.agl013", "Front Step")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, step), "Front Step")
        var tile: View? = null
        runUntil { tile = modeTile(page, "mode_local_associate_device_key"); tile != null }
        tile!!.findViewById<View>(R.id.btn_mode).performClick()
        // The edit page lists the home's devices, linked as [linked] says; Porch Light's switch flips it, then back.
        fun switchPorchLight(vararg linked: Int) {
            var rows: RecyclerView? = null
            // Looks the list up again on each poll and checks both each row's isRelated flag and
            // that two rows are laid out.
            fun shows(related: List<Int>): Boolean {
                rows = page.requireActivity().window.decorView.all().firstOrNull { it is RecyclerView && it.isShown && it.adapter is AssociateCardListAdapter } as RecyclerView?
                return (rows?.adapter as AssociateCardListAdapter?)?.data?.map { (it.userData as DeviceCardEntity).subjects[0].isRelated } == related && rows!!.childCount == 2
            }
            // linked gives each device's flag in row order, Porch Light first: (0, 0) means
            // neither device is linked.
            runUntil { shows(linked.toList()) }
            // Each row shows the device name, then its room and name joined by "|".
            assertEquals(listOf("Porch Light", "Yard|Porch Light", "Gate Sensor", "Yard|Gate Sensor"), rows!!.texts())
            // Row 0 is Porch Light, as the texts above confirm.
            rows!!.getChildAt(0).findViewById<View>(R.id.iv_switch).performClick()
            // Only Porch Light's flag flips: from (0, 0) the list must show (1, 0), and from (1,
            // 0) it must show (0, 0); Gate Sensor keeps its flag.
            runUntil { shows(listOf(1 - linked[0], linked[1])) }
            // Leaves the edit page for the associate page behind it.
            page.requireActivity().onBackPressed()
        }
        // The page opens on its empty state, whose link opens the edit page; Porch Light linked, its card shows on the page.
        shownView(R.id.btn_edit).performClick()
        switchPorchLight(0, 0)
        assertTrue(CameraHandlers.related(server, step.did, porch, 2))
        runUntil { page.requireView().findViewById<View>(R.id.mFlContent).texts().contains("Porch Light") }
        // The scroll view is the empty state, hidden once a linked device's card is shown.
        assertFalse(page.requireView().findViewById<View>(R.id.scroll).isShown)
        // Unlinked from the edit page, the page shows its empty state again.
        shownView(R.id.tv_edit).performClick()
        // Porch Light now starts linked, so the same helper flips it back off.
        switchPorchLight(1, 0)
        assertFalse(CameraHandlers.related(server, step.did, porch, 2))
        runUntil { page.requireView().findViewById<View>(R.id.scroll).isShown }
    }

    @Test
    fun theCardTimelinesEventRecordEntranceOpensTheEventRecords() {
        val list = CameraFromMain.openList(server, home, door)
        // The camera card's timeline, on a phone in portrait: its event-record entrance tapped.
        var entrance: View? = null
        // The entrance sits on the camera's card in the list itself, so no camera page is opened
        // here.
        runUntil { entrance = list.window.decorView.all().firstOrNull { it.id == R.id.iv_entrance }; entrance != null }
        entrance!!.performClick()
        var records: Fragment? = null
        // Waits until the records fragment is in the list activity's own fragment manager and has
        // a view.
        runUntil { records = list.supportFragmentManager.fragments.firstOrNull { it is ConnectEventRecordFragment }; records?.view != null }
        assertTrue(records!!.isAdded)
    }

    @Test
    fun anOfflineCameraShowsItsOfflineState() {
        val porch = Camera("lumi.cam.porch", "lumi.camera.agl003", "Porch")
        // Marked offline before the list and page are opened, so the page meets an offline camera
        // from its first connection.
        StandInCamera.get(CameraHandlers.p2pIdOf(porch.did)).isOnline = false
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, porch), "Porch")
        val abnormal = page.requireView().findViewById<View>(R.id.rl_abnormal_layout)
        // The view is looked up once; runUntil then waits until it is shown.
        runUntil { abnormal.isShown }
        // Compared against the string resource, so the check holds in whatever locale the test
        // runs.
        assertEquals(page.getString(R.string.camera_offline), page.requireView().findViewById<TextView>(R.id.tv_abnormal).text.toString())
    }

    @Test
    fun fullScreenOpensTheLandscapeLiveView() {
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, door), "Front door")
        page.requireView().findViewById<View>(R.id.iv_fullscreen).performClick()
        val landscape = DashboardFromMain.next(CameraLandscapeActivity::class.java)
        var shown: CameraFragment? = null
        // The camera page may sit directly in the landscape activity or one level down in a child
        // manager; both levels are searched.
        runUntil { shown = landscape.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<CameraFragment>().firstOrNull(); shown?.view != null }
        // The landscape page shows the same camera as the portrait page it was opened from.
        assertEquals(door.did, shown!!.cameraEntity!!.did)
        // Checked through the activity's requested orientation, the value the landscape activity
        // sets for itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.requestedOrientation)
    }
}
