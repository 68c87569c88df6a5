package com.drabevan.module.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.barView
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shown
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelBoardManagerFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * A screen asks for a runtime permission: the explanation pop-up shows, and the system answer reaches the callbacks.
 * The scan page as a user opens it (Main, Plugin tab, the scan icon) asks for the camera: denied, the "open
 * settings" dialog comes and the page closes. A panel's wallpaper page asks for the photos: granted, the picker opens.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    private val app get() = RuntimeEnvironment.getApplication()
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** Answers the pending system request of [screen] as the user would, and returns the permissions it asked for. */
    private fun answer(grant: Boolean, screen: Activity = activity): List<String> {
        val request = shadowOf(screen).lastRequestedPermission
        assertNotNull("no system permission request was made", request)
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        ShadowLooper.idleMainLooper()
        return request.requestedPermissions.toList()
    }

    /** Logged in, Main on its Plugin tab, the scan icon tapped: the scan page it starts. */
    private fun scanPage(): PluginContainerActivity {
        AppSession.logIn(server)
        AppSession.routerOnThisApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_scan_entry).performClick()
        var intent: Intent? = null
        runUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(PluginContainerActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(PluginContainerActivity::class.java, intent).setup().get()
    }

    /**
     * Granted: the wallpaper page of a panel's editor (home page, add button, panel manager, the panel's row, cover
     * setting) asks for the photos when its add tile is tapped; granted, it opens the system photo picker.
     */
    @Test
    fun grantedTheWallpaperPageOpensThePhotoPicker() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        createPanel("Living room", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        val page = DashboardFromMain.open()
        runUntil { page.childFragmentManager.fragments.isNotEmpty() }
        page.barView(R.id.fl_iv_plus).performClick()
        page.requireActivity().tapPopupRow(page.getString(R.string.homepage_board_edit_management))
        val rows = page.shown(HomePanelBoardManagerFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerview)
        var row: View? = null
        runUntil { row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Living room" in it.texts() }; row != null }
        row!!.findViewById<View>(R.id.iv_home_panel_closeable).performClick()
        val editor = DashboardFromMain.next(HomeMainActivity::class.java)
        DashboardFromMain.shownView(R.id.mTvCoverSetting).performClick()

        // The grid starts with the add tile: its guide is confirmed, then the pop-up explains the request.
        val grid = DashboardFromMain.shownView(R.id.rv_bg_layout) as RecyclerView
        var add: View? = null
        runUntil { add = grid.findViewHolderForAdapterPosition(0)?.itemView; add != null }
        add!!.performClick()
        DashboardFromMain.shownView(R.id.tv_confirm).performClick()
        runUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow
        assertTrue("explanation pop-up not shown", popup != null && popup.isShowing)

        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), answer(grant = true, screen = editor))
        assertTrue("pop-up left open", !popup.isShowing)
        var picker: Intent? = null
        runUntil { picker = shadowOf(editor).nextStartedActivity; picker?.action == MediaStore.ACTION_PICK_IMAGES }
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker?.action)
    }

    @Test
    fun deniedTheScanPageShowsTheSettingDialogThenCloses() {
        val page = scanPage()
        answer(grant = false, screen = page)

        // The system will not ask again, so the "open settings" dialog comes first; cancelling it reports the denial.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        runUntil { page.isFinishing }
        assertTrue(page.isFinishing)
    }

    @Test
    fun alreadyGrantedPermissionAsksNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        var granted: List<String?>? = null
        activity.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, onGranted = { granted = it })
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), granted)
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun bluetoothOffIsAskedToBeSwitchedOnAfterTheRuntimePermissions() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        activity.requestBluetoothPermission(onGranted = { throw AssertionError("granted while Bluetooth is off") })
        // The runtime part (nearby devices) goes to the system; the "Bluetooth on" part is the custom handler's.
        assertEquals(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), answer(grant = true))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started.intent.action)
    }
}
