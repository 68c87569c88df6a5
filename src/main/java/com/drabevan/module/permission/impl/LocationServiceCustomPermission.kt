/*
 * Treats device location services being on, as reported by PermissionUtils.isGPSEnabled, as a
 * custom permission named PermissionUtils.LOCATION_SERVICE.
 */
package com.drabevan.module.permission.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import com.drabevan.module.permission.api.ICustomPermission
import com.drabevan.module.permission.utils.PermissionUtils

class LocationServiceCustomPermission : ICustomPermission {
    override fun isGranted(context: Context): Boolean {
        return PermissionUtils.isGPSEnabled(context)
    }

    override fun permissionName(): String {
        return PermissionUtils.LOCATION_SERVICE
    }

    override fun requestPermission(
        context: Context,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        if (!isGranted(context)) {
            // Shows the setting dialog with onDenied. When the dialog runs the trailing action, it
            // opens the location source settings with request code 0x401, and the result then
            // reaches the Activity, not a callback here.
            PermissionUtils.showSettingDialog(
                context,
                listOf(permissionName()),
                onDenied
            ) {
                if (context is Activity) {
                    context.startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        0x401
                    )
                } else {
                    // A non-Activity context is only logged.
                    Log.e("BlueTooth", "context is not activity")
                }
            }
        } else {
            onGranted.invoke(listOf(permissionName()))
        }
    }
}
