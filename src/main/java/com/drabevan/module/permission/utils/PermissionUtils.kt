/*
 * Holds the permission groups the app requests and a table of explanation texts, and shows the
 * explanation pop-up and the two permission dialogs. Each UI entry point turns a permission list
 * into a title and text through transformText, and returns false without showing anything when no
 * entry is known. The entry points also return false when the strategy switches display off or
 * when no Activity can be found behind the context. The object keeps at most one pop-up and one
 * dialog, and each new one dismisses the previous one. debounce keeps per-key call times in shared
 * state.
 */
package com.drabevan.module.permission.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.drabevan.commonui.R
import com.drabevan.module.permission.DialogUIStrategy
import com.drabevan.module.permission.permissions.XXPermissions

/**
 * Permission groups the app asks for, the texts that explain them, and the explanation pop-up,
 * the "ask first" dialog and the "open settings" dialog of the permission flow.
 */
object PermissionUtils {
    /**
     * Neither of these names is a manifest permission string. They appear in the groups next to
     * real permissions and have their own entries in TEXTS.
     */
    const val LOCATION_SERVICE = "android.permission.LOCATION_SERVICE"
    const val BLE_ENABLE = "permission_ble_enable"
    private const val DEBOUNCE_MS = 500L

    @JvmField val PERMISSIONS_CAMERA_GROUP: Array<String> = arrayOf(Manifest.permission.CAMERA)
    @JvmField val PERMISSIONS_AUDIO_GROUP: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * LOCATION_SERVICE comes first. transformText keeps input order, so the location-service title
     * comes before the location title.
     */
    @JvmField val PERMISSIONS_GPS_GROUP: Array<String> =
        arrayOf(LOCATION_SERVICE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Chosen once, when the object is initialised. From S onwards the group uses the Bluetooth
     * scan and connect permissions; before S it uses fine location. BLE_ENABLE is in both.
     */
    @JvmField val PERMISSIONS_BLE_GROUP: Array<String> = if (isAtLeastSKt()) {
        arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, BLE_ENABLE)
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, BLE_ENABLE)
    }
    @JvmField val PERMISSIONS_WRITE_AND_READ_GROUP: Array<String> =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * From T onwards the three media groups use the media-specific permissions. Before T all three
     * fall back to READ_EXTERNAL_STORAGE.
     */
    @JvmField val PERMISSIONS_IMAGE: Array<String> =
        if (isAtLeastTKt()) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    @JvmField val PERMISSIONS_VIDEO: Array<String> =
        if (isAtLeastTKt()) arrayOf(Manifest.permission.READ_MEDIA_VIDEO) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    @JvmField val PERMISSIONS_AUDIO: Array<String> =
        if (isAtLeastTKt()) arrayOf(Manifest.permission.READ_MEDIA_AUDIO) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * distinct matters before T, where images and video are both READ_EXTERNAL_STORAGE: the group
     * then has one entry instead of two.
     */
    @JvmField val PERMISSIONS_MEDIA_GROUP: Array<String> = (PERMISSIONS_IMAGE + PERMISSIONS_VIDEO).distinct().toTypedArray()

    @JvmStatic fun getPERMISSIONS_CAMERA_GROUP() = PERMISSIONS_CAMERA_GROUP
    @JvmStatic fun getPERMISSIONS_AUDIO_GROUP() = PERMISSIONS_AUDIO_GROUP
    @JvmStatic fun getPERMISSIONS_GPS_GROUP() = PERMISSIONS_GPS_GROUP
    @JvmStatic fun getPERMISSIONS_BLE_GROUP() = PERMISSIONS_BLE_GROUP
    @JvmStatic fun getPERMISSIONS_IMAGE() = PERMISSIONS_IMAGE
    @JvmStatic fun getPERMISSIONS_WRITE_AND_READ_GROUP() = PERMISSIONS_WRITE_AND_READ_GROUP

    /** Title and text string ids per permission; a group shows the text of its first known member. */
    private val TEXTS = mapOf(
        Manifest.permission.CAMERA to (R.string.permission_camera_title to R.string.permission_camera_content),
        Manifest.permission.RECORD_AUDIO to (R.string.permission_audio_title to R.string.permission_audio_content),
        Manifest.permission.ACCESS_FINE_LOCATION to (R.string.permission_location_title to R.string.permission_location_content),
        Manifest.permission.ACCESS_COARSE_LOCATION to (R.string.permission_location_title to R.string.permission_location_content),
        LOCATION_SERVICE to (R.string.permission_location_service_title to R.string.permission_location_service_content),
        Manifest.permission.BLUETOOTH_SCAN to (R.string.permission_bluetooth_title to R.string.permission_bluetooth_content),
        Manifest.permission.BLUETOOTH_CONNECT to (R.string.permission_bluetooth_title to R.string.permission_bluetooth_content),
        BLE_ENABLE to (R.string.permission_bluetooth_enable_title to R.string.permission_bluetooth_enable_content),
        Manifest.permission.READ_EXTERNAL_STORAGE to (R.string.permission_storage_title to R.string.permission_storage_content),
        Manifest.permission.WRITE_EXTERNAL_STORAGE to (R.string.permission_storage_title to R.string.permission_storage_content),
        Manifest.permission.READ_MEDIA_IMAGES to (R.string.permission_storage_title to R.string.permission_storage_content),
        Manifest.permission.READ_MEDIA_VIDEO to (R.string.permission_storage_title to R.string.permission_storage_content),
        Manifest.permission.READ_MEDIA_AUDIO to (R.string.permission_storage_title to R.string.permission_storage_content),
        Manifest.permission.SYSTEM_ALERT_WINDOW to (R.string.permission_window_title to R.string.permission_window_content),
    )

    /**
     * Time of the latest call for each key passed to debounce, whether or not that call was
     * dropped.
     */
    private val lastCalls = HashMap<String, Long>()
    private var requesting = false
    /**
     * Replaced and dismissed by each new pop-up, and cleared by dismissPopupWindow.
     */
    private var popupWindow: PopupWindow? = null
    private var dialog: Dialog? = null

    /** True when the same key came less than half a second ago: the repeated call is to be dropped. */
    @JvmStatic
    fun debounce(key: String): Boolean {
        // elapsedRealtime does not jump when the wall clock is changed, so the gap between two
        // calls stays correct.
        val now = SystemClock.elapsedRealtime()
        val last = lastCalls[key]
        // The time is stored even for dropped calls, so each call is measured from the previous
        // call. For calls at 0, 300 and 600 ms, the first passes and the other two are dropped.
        lastCalls[key] = now
        // The first call for a key finds no entry and is never dropped.
        return last != null && now - last < DEBOUNCE_MS
    }

    @JvmStatic
    fun setRequestingFlag(requesting: Boolean) {
        this.requesting = requesting
    }

    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean {
        // A context without a LocationManager counts as location off.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // Either the GPS provider or the network provider being on counts as enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Title and text that explain the permissions, with the permissions they cover; null when none is known. */
    @JvmStatic
    fun transformText(context: Context, permissions: Array<out String?>): Pair<Pair<String, String>, List<String>>? =
        transformText(context, permissions.toList())

    @JvmStatic
    fun transformText(context: Context, permissions: List<String?>): Pair<Pair<String, String>, List<String>>? {
        // Nulls and names missing from TEXTS are dropped. Input order is kept, and so are
        // duplicates.
        val known = permissions.filterNotNull().filter { TEXTS.containsKey(it) }
        // Permissions that share a text pair merge into one. For example, fine and coarse location
        // give a single location title.
        val texts = known.map { TEXTS.getValue(it) }.distinct()
        if (texts.isEmpty()) return null
        // Titles are joined with an ideographic comma; contents are joined with line breaks.
        val title = texts.joinToString("、") { context.getString(it.first) }
        val content = texts.joinToString("\n") { context.getString(it.second) }
        // The second half lists only the known permissions, not the whole input.
        return (title to content) to known
    }

    /** The pop-up at the top of the screen that says why the permissions being asked for are needed. */
    @JvmStatic
    fun showPermissionDescriptionPop(context: Context, permissions: List<String>, uiStrategy: DialogUIStrategy?): Boolean {
        // Only an explicit false from the strategy hides the pop-up. A null strategy or a null
        // answer shows it.
        if (uiStrategy?.getIfShow() == false) return false
        // The pop-up needs an Activity window, so a context with no Activity in its wrapper chain
        // gives false.
        val activity = findActivity(context) ?: return false
        val text = transformText(context, permissions)?.first ?: return false
        // Closes any pop-up still showing, so only the newest one stays on screen.
        dismissPopupWindow()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, so the padding's visible size depends on screen
            // density.
            setPadding(40, 30, 40, 30)
            setBackgroundColor(Color.WHITE)
            // The strategy can override the title and the content separately; whichever it leaves
            // null falls back to the computed text.
            addView(TextView(activity).apply { this.text = uiStrategy?.getTitle() ?: text.first; setTextColor(Color.BLACK) })
            addView(TextView(activity).apply { this.text = uiStrategy?.getContent() ?: text.second; setTextColor(Color.DKGRAY) })
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full width, anchored to the top of the activity's decor view.
        popup.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        popupWindow = popup
        return true
    }

    /** The dialog that explains the permissions before they are asked for: confirm asks, cancel gives up. */
    @JvmStatic
    fun showPermissionDialog(
        context: Context,
        permissions: List<String>,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        uiStrategy: DialogUIStrategy?
    ): Boolean {
        // With no known permission, this returns false and neither callback runs, so the caller
        // must handle false itself.
        val text = transformText(context, permissions)?.first ?: return false
        return showDialog(context, text, uiStrategy, R.string.permission_allow, { onConfirm() }, { onCancel() })
    }

    /**
     * The dialog for denied permissions that the system no longer asks for: confirm runs [onConfirm], or opens
     * the app's settings page when there is none; cancel reports the permissions as denied.
     */
    @JvmStatic
    fun showSettingDialog(
        context: Context,
        permissions: List<String?>?,
        onDenied: (List<String>) -> Unit,
        onConfirm: (() -> Unit)? = null,
        uiStrategy: DialogUIStrategy? = null
    ): Boolean {
        // A null list becomes empty, and an empty list ends in false with no dialog.
        val list = permissions?.filterNotNull() ?: emptyList()
        val text = transformText(context, list)?.first ?: return false
        return showDialog(context, text, uiStrategy, R.string.open_window, {
            // The settings page receives the list with nulls removed, the same list onDenied gets.
            if (onConfirm != null) onConfirm() else XXPermissions.startPermissionActivity(context, list)
        }, { onDenied(list) })
    }

    /** The same dialog where the caller only says what confirm does. */
    @JvmStatic
    fun showSettingDialog(context: Context, permissions: List<String?>?, onDenied: (List<String>) -> Unit, onConfirm: () -> Unit): Boolean =
        showSettingDialog(context, permissions, onDenied, onConfirm, null)

    @JvmStatic
    fun showPermissionSettingPage(context: Context) = XXPermissions.startPermissionActivity(context, emptyList())

    @JvmStatic
    fun dismissPopupWindow() {
        // Dismisses only a pop-up that is still showing, but clears the reference in every case.
        popupWindow?.takeIf { it.isShowing }?.dismiss()
        popupWindow = null
    }

    private fun showDialog(
        context: Context,
        text: Pair<String, String>,
        uiStrategy: DialogUIStrategy?,
        positive: Int,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ): Boolean {
        // Same rule as the pop-up: only an explicit false from the strategy suppresses the dialog.
        if (uiStrategy?.getIfShow() == false) return false
        val activity = findActivity(context) ?: return false
        // Skips an Activity that is finishing, so no dialog is attached to a window that is going
        // away.
        if (activity.isFinishing) return false
        // At most one dialog: the previous one is dismissed before the new one is built.
        dialog?.dismiss()
        // The negative button calls onCancel directly. Cancelling a cancelable dialog, for example
        // with the back key, reaches onCancel through the cancel listener. Cancelable defaults to
        // true when the strategy gives no value.
        dialog = AlertDialog.Builder(activity)
            .setTitle(uiStrategy?.getTitle() ?: text.first)
            .setMessage(uiStrategy?.getContent() ?: text.second)
            .setPositiveButton(uiStrategy?.getPositiveTxt() ?: activity.getString(positive)) { _, _ -> onConfirm() }
            .setNegativeButton(uiStrategy?.getNegativeTxt() ?: activity.getString(R.string.permission_cancel)) { _, _ -> onCancel() }
            .setCancelable(uiStrategy?.getCanceledOnTouchOutside() ?: true)
            .setOnCancelListener { onCancel() }
            .show()
        return true
    }

    /**
     * Unwraps ContextWrapper layers recursively until it reaches an Activity. A chain that ends in
     * a non-wrapper context without finding one gives null.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
