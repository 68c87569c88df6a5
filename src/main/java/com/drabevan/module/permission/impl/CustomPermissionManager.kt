/*
 * Keeps a registry of custom permissions keyed by their own names and answers checks and requests
 * for lists of names against it. Names with no registered handler are treated as granted. Requests
 * run one name at a time: the first registered, ungranted name is requested, and only its grant
 * callback continues with the rest, so a denial stops the chain at that name.
 */
package com.drabevan.module.permission.impl

import android.content.Context
import android.util.Log
import com.drabevan.module.permission.api.ICustomPermission
import com.drabevan.module.permission.api.ICustomPermissionManager
import java.util.concurrent.ConcurrentHashMap

class CustomPermissionManager : ICustomPermissionManager {
    val TAG = "CustomPermissionManager"
    private val map = ConcurrentHashMap<String, ICustomPermission>()
    override fun register(iCustomPermission: ICustomPermission) {
        // A second handler with the same name replaces the first.
        map[iCustomPermission.permissionName()] = iCustomPermission
    }

    override fun isCustomPermission(permission: String): Boolean {
        return map.keys.contains(permission)
    }

    override fun isGranted(context: Context, permissions: Array<String>): Boolean {
        if (permissions.isEmpty()) {
            return true
        }
        for (permission in permissions) {
            if (map[permission] != null) {
                if (map[permission]?.isGranted(context) != true) {
                    return false
                }
            }
        }
        return true
    }

    override fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        if (permissions.isEmpty()) {
            onGranted.invoke(permissions.toList())
            return
        }

        if (permissions.size == 1) {
            if (map[permissions[0]] != null) {
                if (map[permissions[0]]?.isGranted(context) != true) {
                    map[permissions[0]]?.requestPermission(context, onGranted, onDenied)
                    return
                }
            }
            onGranted.invoke(permissions.toList())
            return
        }
        // Copied so the first name can be removed while the rest are kept for the next round.
        val list = permissions.toMutableList()

        Log.i(TAG,"pre listSize:"+list.size)
        val firstPermission = list.removeFirstOrNull()
        Log.i(TAG,"after listSize:"+list.size)

        // Request the first permission, then continue with the remaining ones once it is granted
        firstPermission?.let {
            if (map[it] != null) {
                if (map[it]?.isGranted(context) != true) {
                    // The list handed to this grant callback is dropped. For example, with A and B
                    // both ungranted, granting A recurses on B, and the caller's onGranted finally
                    // receives only B's list, not both.
                    map[permissions[0]]?.requestPermission(context, {
                        requestPermission(
                            context, list.toMutableList().toTypedArray(),
                            onGranted,
                            onDenied
                        )
                    }, onDenied)
                    return
                }
            }
        }

        // The first name was unregistered or already granted, so the request goes straight on to
        // the rest.
        requestPermission(
            context, list.toTypedArray(),
            onGranted,
            onDenied
        )
    }
}
