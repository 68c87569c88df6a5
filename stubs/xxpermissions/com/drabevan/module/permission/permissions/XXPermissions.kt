// Stand-in for the permission library (XXPermissions, JitPack only) that the app repackaged under
// com.drabevan.module.permission.permissions. Checks go through ContextCompat; a request goes through
// the activity's result registry (RequestMultiplePermissions), so the system answer reaches the callback.
package com.drabevan.module.permission.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val context: Context) {

    private val permissions = ArrayList<String>()

    fun permission(permissions: List<String>): XXPermissions = apply { this.permissions.addAll(permissions) }

    fun request(callback: OnPermissionCallback) {
        val denied = getDenied(context, permissions)
        if (denied.isEmpty()) {
            callback.onGranted(ArrayList(permissions), true)
            return
        }
        val activity = findActivity(context) as? ComponentActivity
            ?: throw IllegalArgumentException("The context must be an activity to request permissions")
        val key = "XXPermissions#" + SEQUENCE.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val granted = permissions.filter { result[it] == true || !denied.contains(it) }.toMutableList()
            val refused = permissions.filterNot { granted.contains(it) }.toMutableList()
            if (refused.isNotEmpty()) {
                callback.onDenied(refused, isPermanentDenied(activity, refused))
            }
            if (granted.isNotEmpty()) {
                callback.onGranted(granted, refused.isEmpty())
            }
        }
        launcher.launch(denied.toTypedArray())
    }

    companion object {
        private val SEQUENCE = AtomicInteger()

        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context)

        /** Permissions granted on a settings page rather than by the runtime dialog. */
        @JvmStatic
        fun isSpecial(permission: String): Boolean = permission in setOf(
            "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.WRITE_SETTINGS",
            "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.SCHEDULE_EXACT_ALARM", "android.permission.PACKAGE_USAGE_STATS",
            "android.permission.ACCESS_NOTIFICATION_POLICY", "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
        )

        @JvmStatic
        fun isGranted(context: Context, permissions: List<String>): Boolean = getDenied(context, permissions).isEmpty()

        @JvmStatic
        fun getDenied(context: Context, permissions: List<String>): List<String> = permissions.filter {
            // Every permission, including those in isSpecial, is checked through
            // checkSelfPermission here and sent to the runtime request in request(), whereas
            // XXPermissions checks special permissions with their own APIs (such as
            // Settings.canDrawOverlays) and grants them through settings pages.
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

        /** Denied and the system will not ask again (no rationale to show). */
        @JvmStatic
        fun isPermanentDenied(activity: Activity, permissions: List<String>): Boolean = permissions.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

        @JvmStatic
        fun startPermissionActivity(context: Context, permission: String) = startPermissionActivity(context, listOf(permission))

        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: Array<out String>) = startPermissionActivity(context, permissions.toList())

        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) {
            // The permissions argument is ignored, so every overload opens the app's details page,
            // whereas XXPermissions opens a settings page chosen for the given permissions, such
            // as the overlay page for SYSTEM_ALERT_WINDOW.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            (findActivity(context) ?: context).startActivity(intent)
        }

        @JvmStatic
        fun startPermissionActivity(activity: Activity, permission: String) = startPermissionActivity(activity as Context, listOf(permission))

        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: Array<out String>) = startPermissionActivity(activity as Context, permissions.toList())

        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: List<String>) = startPermissionActivity(activity as Context, permissions)

        @JvmStatic
        fun startPermissionActivity(fragment: Fragment, permissions: List<String>) = startPermissionActivity(fragment.requireActivity(), permissions)

        private fun findActivity(context: Context?): Activity? = when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
}
