package com.drabevan.module.permission.api

import android.content.Context

/**
 * Holds the [ICustomPermission] handlers by name and checks or requests a list of them.
 */
interface ICustomPermissionManager {
    fun register(iCustomPermission: ICustomPermission)

    fun isCustomPermission(permission: String): Boolean

    fun isGranted(context: Context, permissions: Array<String>): Boolean

    fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit
    )
}
