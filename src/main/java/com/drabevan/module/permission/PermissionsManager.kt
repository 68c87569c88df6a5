/*
 * Extension functions on Context, Activity and Fragment check and request Android permissions by
 * handing the work to the shared PermissionProxy.INSTANCE singleton. Each public entry point
 * reaches assembleDefaultPermissionProxy before it uses the proxy, so an XXPermissionImpl is
 * installed lazily unless another proxy was set first. Nullable permission inputs are handled in
 * two ways: requireNoNulls throws on any null element, while the vararg requestPermission
 * overloads quietly drop nulls with filterNotNull. The group helpers take their permission arrays
 * from PermissionUtils, and the floating-window and location helpers can show a settings dialog
 * before they request anything.
 */
package com.drabevan.module.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.drabevan.module.permission.impl.XXPermissionImpl
import com.drabevan.module.permission.proxy.PermissionProxy
import com.drabevan.commonui.R
import com.drabevan.module.permission.utils.PermissionUtils

const val REQUEST_CODE_PERMISSION = 1
const val PERMISSION_TAG = "requestPermissionKt"
/**
 * Top-level var that defaults to PopupType; any caller can reassign it at runtime, and the change
 * applies to the whole process.
 */
var globalUseNewDescriptionDialog: PermissionDescType = PermissionDescType.PopupType

/**
 * Installs the default permission implementation when no proxy has been set yet.
 */
private fun assembleDefaultPermissionProxy() {
    // The proxy is installed only when none exists, so a custom proxy set before the first call
    // here is never replaced.
    if (PermissionProxy.INSTANCE.iPermission == null) {
        PermissionProxy.INSTANCE.setProxy(XXPermissionImpl())
    }
}

/**
 * requireNoNulls throws IllegalArgumentException if any element is null, so callers must not pass
 * lists that contain null entries.
 */
fun Context.getDenied(permissions: List<String?>): List<String?> {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.getDenied(this, permissions.requireNoNulls())
}

fun Context.getDenied(permissions: Array<String?>): List<String?> {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.getDenied(this, permissions.requireNoNulls())
}

fun Context.isGranted(permissions: List<String?>): Boolean {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isGranted(this, permissions.requireNoNulls())
}

fun Context.isGranted(permissions: Array<String?>): Boolean {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isGranted(this, permissions.requireNoNulls())
}

/**
 * A single permission name goes to the proxy as is, with no null check or conversion.
 */
fun Context.isGranted(permissions: String): Boolean {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isGranted(this, permissions)
}

/**
 * The Array form is declared on Context, but the List and String forms below are declared on
 * Activity, so those two need an Activity receiver.
 */
fun Context.isPermanentDenied(permissions: Array<String?>): Boolean {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isPermanentDenied(this, permissions.requireNoNulls())
}

fun Activity.isPermanentDenied(permissions: List<String?>): Boolean {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isPermanentDenied(this, permissions.requireNoNulls())
}

fun Activity.isPermanentDenied(permission: String): Boolean {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isPermanentDenied(this, permission)
}

/**
 * All three receiver overloads share the JVM name requestPermissionKt; their parameter types
 * differ, so the JVM signatures do not clash. Because this overload uses filterNotNull, ("a",
 * null) is requested as ["a"] without an error.
 */
@JvmName("requestPermissionKt")
fun Context.requestPermission(
    vararg permissions: String?,
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    onCancel: () -> Unit = {},
    preDialogUIStrategy: DialogUIStrategy? = null,
    deniedDialogUIStrategy: DialogUIStrategy? = null,
) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.requestPermission(
        this,
        permissions.filterNotNull().toTypedArray(),
        onGranted,
        onDenied,
        onCancel,
        preDialogUIStrategy,
        deniedDialogUIStrategy
    )
}

/**
 * This variant passes autoCheck through to the proxy instead of the cancel callback and the dialog
 * strategies.
 */
@JvmName("requestPermissionKt")
fun Context.requestPermission(
    vararg permissions: String?,
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    autoCheck: Boolean = true
) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.requestPermission(this, permissions.filterNotNull().toTypedArray(), onGranted, onDenied, autoCheck)
}

/**
 * Unlike the vararg overloads, this one calls requireNoNulls, so a null element throws; both
 * dialog strategies are required here.
 */
@JvmName("requestPermissionKt")
fun Context.requestPermission(
    permissions: Array<String?>,
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    preDialogUIStrategy: DialogUIStrategy,
    deniedDialogUIStrategy: DialogUIStrategy,
) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.requestPermission(
        this,
        permissions.requireNoNulls(),
        onGranted,
        onDenied,
        preDialogUIStrategy,
        deniedDialogUIStrategy
    )
}

/**
 * The Fragment and Activity overloads pass the same permission names to the proxy; the array forms
 * throw on a null element.
 */
fun Fragment.startPermissionActivity(permissions: String) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.startPermissionActivity(this, permissions)
}

fun Fragment.startPermissionActivity(permissions: Array<String?>) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.startPermissionActivity(this, permissions.requireNoNulls())
}

fun Activity.startPermissionActivity(permissions: String) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.startPermissionActivity(this, permissions)
}

fun Activity.startPermissionActivity(permissions: Array<String?>) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.startPermissionActivity(this, permissions.requireNoNulls())
}

/**
 * Spreading the array into the vararg overload means that null entries are dropped instead of
 * causing an exception.
 */
fun requestPermission(
    context: Context,
    permissions: Array<String?>,
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
) {
    context.requestPermission(*permissions, onGranted = {
        onGranted.invoke(it)
    }, onDenied = {
        onDenied.invoke(it)
    })
}

/**
 * Each user callback is wrapped in a lambda and forwarded with its arguments unchanged, and the
 * strategies may stay null.
 */
fun requestPermission(
    context: Context,
    permissions: Array<String?>,
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    onCancel: () -> Unit = {},
    preDialogUIStrategy: DialogUIStrategy? = null,
    deniedDialogUIStrategy: DialogUIStrategy? = null,
) {
    context.requestPermission(
        *permissions,
        onGranted = {
            onGranted.invoke(it)
        },
        onDenied = {
            onDenied.invoke(it)
        },
        onCancel = {
            onCancel.invoke()
        },
        preDialogUIStrategy = preDialogUIStrategy,
        deniedDialogUIStrategy = deniedDialogUIStrategy
    )
}

@JvmName("requestPermissionKt")
fun Fragment.requestPermission(
    permissions: Array<String?>,
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    autoCheck: Boolean = true
) {
    // requireContext throws when the fragment is not attached, so the function returns early, and
    // then no callback fires at all.
    if (!isAdded) {
        return
    }
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.requestPermission(requireContext(),
        permissions.requireNoNulls(),
        {
            // The result can arrive after the fragment has been detached, so each callback checks
            // isAdded again and drops the result if it is false.
            if (isAdded) {
                onGranted.invoke(it)
            }
        },
        {
            if (isAdded) {
                onDenied.invoke(it)
            }
        },
        autoCheck)
}

@JvmName("requestPermissionKt")
fun Fragment.requestPermission(
    permissions: Array<String?>,
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    onCancel: () -> Unit = {},
    preDialogUIStrategy: DialogUIStrategy? = null,
    deniedDialogUIStrategy: DialogUIStrategy? = null,
) {
    // Same early exit as the autoCheck variant: a detached fragment gets no request and no
    // callback.
    if (!isAdded) {
        return
    }
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.requestPermission(
        requireContext(),
        permissions.requireNoNulls(),
        {
            if (isAdded) {
                onGranted.invoke(it)
            }
        },
        {
            if (isAdded) {
                onDenied.invoke(it)
            }
        },
        {
            // Cancel is guarded in the same way, so a detached fragment never sees onCancel.
            if (isAdded) {
                onCancel.invoke()
            }
        },
        preDialogUIStrategy,
        deniedDialogUIStrategy
    )
}

fun isSpecial(permission: String): Boolean {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isSpecial(permission)
}

fun Context.requestBluetoothPermission(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {}
) {
    assembleDefaultPermissionProxy()
    // The group array is spread into the vararg overload, so any null entries in
    // PERMISSIONS_BLE_GROUP are filtered out.
    requestPermission(*PermissionUtils.PERMISSIONS_BLE_GROUP, onGranted = {
        onGranted.invoke(it)
    }, onDenied = {
        onDenied.invoke(it)
    })
}

fun Context.requestRecordPermission(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
) {
    assembleDefaultPermissionProxy()
    requestPermission(*PermissionUtils.PERMISSIONS_AUDIO_GROUP, onGranted = {
        onGranted.invoke(it)
    }, onDenied = {
        onDenied.invoke(it)
    })
}

@JvmName("requestAudioPermissionsKt")
fun Context.requestAudioPermissions(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    autoCheck: Boolean = true
) {
    assembleDefaultPermissionProxy()
    // This call goes straight to the proxy's autoCheck overload with the array from
    // PermissionUtils, without a null check.
    PermissionProxy.INSTANCE.requestPermission(
        this,
        PermissionUtils.PERMISSIONS_AUDIO,
        onGranted,
        onDenied,
        autoCheck
    )
}

fun Context.requestCameraPermission(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
) {
    assembleDefaultPermissionProxy()
    requestPermission(*PermissionUtils.PERMISSIONS_CAMERA_GROUP, onGranted = {
        onGranted.invoke(it)
    }, onDenied = {
        onDenied.invoke(it)
    })
}

fun Context.requestFloatingWindowsPermission(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
) {
    assembleDefaultPermissionProxy()
    val permissions = arrayOf<String?>("android.permission.SYSTEM_ALERT_WINDOW")
    // If the permission is already granted, onGranted receives the single-element list at once and
    // no dialog is shown.
    if (isGranted(permissions)) {
        onGranted.invoke(permissions.toList())
        return
    }
    // transformText supplies the title in pair.first.first and the content in pair.first.second;
    // if it returns null, the function returns and neither callback fires.
    val pair = PermissionUtils.transformText(
        this,
        permissions
    ) ?: return
    // The first callback reports denial with the requested list; the second starts the real
    // request, whose result then reaches onGranted or onDenied.
    PermissionUtils.showSettingDialog(this, permissions.toList(), {
        onDenied.invoke(permissions.toList())
    }, {
        this.requestPermission(*permissions, onGranted = {
            onGranted.invoke(it)
        }, onDenied = {
            onDenied.invoke(it)
        })
    }, DialogUIStrategy.Builder
        .title(pair.first.first)
        .content(pair.first.second)
        .ifShow(true)
        .positiveTxt(getString(R.string.open_window))
        .build())
}

fun Context.requestWifiServicePermission(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
) {
    assembleDefaultPermissionProxy()
    // This is a plain string request through the vararg overload, so it is handled like any other
    // permission name.
    requestPermission("android.permission.WIFI_SERVICE", onGranted = {
        onGranted.invoke(it)
    }, onDenied = {
        onDenied.invoke(it)
    })
}

fun Context.requestLocationPermission(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
) {
    // When debounce("GPS") returns true, the call is dropped silently and no callback is invoked.
    if (PermissionUtils.debounce("GPS")) {
        return
    }
    assembleDefaultPermissionProxy()
    //Verify the switch first
    if (!PermissionUtils.isGPSEnabled(this)) {
        // If the location switch is off, LOCATION_SERVICE is requested first through a settings
        // dialog that uses the same text source and button label as the floating-window flow.
        val gpsService = arrayListOf(PermissionUtils.LOCATION_SERVICE)
        val pair = PermissionUtils.transformText(
            this,
            gpsService
        ) ?: return
        PermissionUtils.showSettingDialog(this, gpsService, {
            onDenied.invoke(gpsService)
        }, {
            // The runtime location permissions are requested only after the service entry is
            // granted, so onGranted fires once, with the result of the second request.
            requestPermission(*gpsService.toTypedArray(), onGranted = {
                requestPermission(
                    *PermissionUtils.PERMISSIONS_GPS_GROUP.filter {
                        // LOCATION_SERVICE is removed from the GPS group so it is not requested a
                        // second time as a runtime permission.
                        it != PermissionUtils.LOCATION_SERVICE
                    }.toTypedArray(),
                    onGranted = {
                        onGranted.invoke(it)
                    },
                    onDenied = { data ->
                        onDenied.invoke(data)
                    }
                )
            }, onDenied = {
                onDenied.invoke(it)
            })
        }, DialogUIStrategy.Builder
            .title(pair.first.first)
            .content(pair.first.second)
            .ifShow(true)
            .positiveTxt(getString(R.string.open_window))
            .build())
    } else {
        // With the switch already on, the dialog is skipped and only the filtered GPS group is
        // requested.
        this.requestPermission(*PermissionUtils.PERMISSIONS_GPS_GROUP.filter {
            it != PermissionUtils.LOCATION_SERVICE
        }.toTypedArray(), onGranted = {
            onGranted.invoke(it)
        }, onDenied = {
            onDenied.invoke(it)
        })
    }
}

@JvmName("requestImagePermissionsKt")
fun Context.requestImagePermissions(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    autoCheck: Boolean = true
) {
    assembleDefaultPermissionProxy()
    // The image, media and video helpers differ only in which PermissionUtils array they pass to
    // the autoCheck overload.
    PermissionProxy.INSTANCE.requestPermission(
        this,
        PermissionUtils.PERMISSIONS_IMAGE,
        onGranted,
        onDenied,
        autoCheck
    )
}

@JvmName("requestMediaPermissionKt")
fun Context.requestMediaPermissions(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    autoCheck: Boolean = true
) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.requestPermission(
        this,
        PermissionUtils.PERMISSIONS_MEDIA_GROUP,
        onGranted,
        onDenied,
        autoCheck
    )
}

@JvmName("requestVideoPermissionsKt")
fun Context.requestVideoPermissions(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
    autoCheck: Boolean = true
) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.requestPermission(
        this,
        PermissionUtils.PERMISSIONS_VIDEO,
        onGranted,
        onDenied,
        autoCheck
    )
}

@Deprecated("Get pictures, videos, audios use requestImagePermission or requestAudioPermission or requestAudioPermission")
fun Context.requestStoragePermission(
    onGranted: (List<String?>) -> Unit,
    onDenied: (List<String?>) -> Unit = {},
) {
    assembleDefaultPermissionProxy()
    // Kept for existing callers; it requests the combined read-and-write group through the vararg
    // path.
    requestPermission(*PermissionUtils.PERMISSIONS_WRITE_AND_READ_GROUP, onGranted = {
        onGranted.invoke(it)
    }, onDenied = {
        onDenied.invoke(it)
    })
}

/**
 * This private helper opens the proxy's permission activity for a plain Context and throws if the
 * list contains a null element.
 */
private fun setPermission(context: Context, permissionList: List<String?>) {
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.startPermissionActivity(context, permissionList.requireNoNulls())
}
