package com.drabevan.module.permission.api

import android.content.Context

/**
 * A permission that is not a runtime permission (Bluetooth switched on, location service on):
 * checked and requested by its own handler, registered with [ICustomPermissionManager] under [permissionName].
 */
interface ICustomPermission {
    fun isGranted(context: Context): Boolean

    fun permissionName(): String

    fun requestPermission(context: Context, onGranted: (List<String>) -> Unit, onDenied: (List<String>) -> Unit)
}
