/*
 * Treats the Bluetooth adapter being switched on as a custom permission named
 * PermissionUtils.BLE_ENABLE. The check reads the adapter state. Depending on the platform level
 * helpers, a request either sends the user to the setting dialog, asks the system to turn the
 * adapter on, or enables it directly.
 */
package com.drabevan.module.permission.impl

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.drabevan.module.permission.api.ICustomPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.permission.utils.isAtLeastSKt
import com.drabevan.module.permission.utils.isAtLeastTKt

class BlueToothCustomPermission : ICustomPermission {
    override fun isGranted(context: Context): Boolean {
        // Prefers the adapter from BluetoothManager and falls back to the default adapter; with
        // neither, the state counts as not granted.
        val bluetoothAdapter =
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
                ?: (BluetoothAdapter.getDefaultAdapter())
        return bluetoothAdapter?.isEnabled ?: false
    }

    override fun permissionName(): String {
        return PermissionUtils.BLE_ENABLE
    }

    override fun requestPermission(
        context: Context,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        // When isAtLeastSKt() holds and BLUETOOTH_CONNECT is missing, no enable is tried. The setting
        // dialog takes onDenied instead.
        if (isAtLeastSKt() && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionUtils.showSettingDialog(context, listOf(permissionName()), onDenied)
            return
        }
        // On this branch the enable request goes out as an activity result with code 0x401, so
        // neither callback is called here; the outcome arrives in the Activity's onActivityResult.
        if (isAtLeastTKt()) {
            if (context is Activity) {
                context.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0x401)
            } else {
                Log.e("BlueTooth", "context is not activity")
            }
        } else {
            // Null means there is no default adapter, and false means the enable call was refused.
            // Both go to the setting dialog; only true reaches onGranted.
            val enable = BluetoothAdapter.getDefaultAdapter()?.enable()
            if (null == enable) {
                PermissionUtils.showSettingDialog(context, listOf(permissionName()), onDenied)
            } else {
                if (enable) {
                    onGranted.invoke(listOf(permissionName()))
                } else {
                    PermissionUtils.showSettingDialog(context, listOf(permissionName()), onDenied)
                }
            }
        }
    }
}
