package com.drabevan.module.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import cloud.CloudServer
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * settings" dialog comes and the page closes.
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

    @Test
    fun grantedPermissionReachesOnGranted() {
        var granted = false
        activity.requestPermission(Manifest.permission.CAMERA, onGranted = { granted = true }, onDenied = { throw AssertionError("denied") })
        val popup = shadowOf(app).latestPopupWindow
        assertTrue("explanation pop-up not shown", popup != null && popup.isShowing)

        assertEquals(listOf(Manifest.permission.CAMERA), answer(grant = true))
        assertTrue(granted)
        assertTrue("pop-up left open", !popup.isShowing)
        assertTrue(activity.isGranted(Manifest.permission.CAMERA))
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
