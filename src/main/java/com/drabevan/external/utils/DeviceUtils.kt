package com.drabevan.external.utils

import android.content.Context
import android.location.LocationManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.DeviceUtilsKt

/** Whether the app runs in tablet layout (the stored flag, else the system property). */
fun isTablet(): Boolean = DeviceUtilsKt.isTablet(app)

/** "pad" or "phone", as sent in the Phone-Model header. */
fun getDeviceType(context: Context): String = if (DeviceUtilsKt.isTablet(context)) "pad" else "phone"

/** The phone id kept by ContextEX (deviceId). */
fun getDeviceId(): String = deviceId

fun Context.isGpsOpen(): Boolean {
    val lm = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

fun isNetworkAvailable_2(context: Context?): Boolean = isNetworkAvailable(context) != NET_NOCONNECT
