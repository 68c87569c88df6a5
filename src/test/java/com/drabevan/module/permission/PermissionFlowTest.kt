package com.drabevan.module.permission

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** A screen asks for a runtime permission: the explanation pop-up shows, and the system answer reaches the callbacks. */
@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Answers the pending system request as the user would, and returns the permissions it asked for. */
    private fun answer(grant: Boolean): List<String> {
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull("no system permission request was made", request)
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        ShadowLooper.idleMainLooper()
        return request.requestedPermissions.toList()
    }

    @Test
    fun grantedPermissionReachesOnGranted() {
        var granted = false
        activity.requestPermission(Manifest.permission.CAMERA, onGranted = { granted = true }, onDenied = { throw AssertionError("denied") })
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue("explanation pop-up not shown", popup != null && popup.isShowing)

        assertEquals(listOf(Manifest.permission.CAMERA), answer(grant = true))
        assertTrue(granted)
        assertTrue("pop-up left open", !popup.isShowing)
        assertTrue(activity.isGranted(Manifest.permission.CAMERA))
    }

    @Test
    fun deniedPermissionShowsSettingDialogThenReachesOnDenied() {
        var denied: List<String?>? = null
        activity.requestPermission(Manifest.permission.RECORD_AUDIO, onGranted = { throw AssertionError("granted") }, onDenied = { denied = it })
        answer(grant = false)

        // The system will not ask again, so the "open settings" dialog comes first; cancelling it reports the denial.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), denied)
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
