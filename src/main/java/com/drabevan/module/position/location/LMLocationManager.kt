package com.drabevan.module.position.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * The device's position from the platform LocationManager: the newest last-known fix of the enabled
 * providers at once, else the next update of the first one; stopGPS ends that wait.
 */
class LMLocationManager private constructor() {
    companion object {
        private val shared by lazy { LMLocationManager() }

        @JvmStatic
        fun getInstance(): LMLocationManager = shared
    }

    private var manager: LocationManager? = null
    private var listener: LocationListener? = null

    /** Callers hold the location permission (NativeLocationStrategy asks for it first). */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, callback: (Location?) -> Unit) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager = locationManager
        val providers = locationManager.getProviders(true)
        val last = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null || providers.isEmpty()) {
            callback(last)
            return
        }
        stopGPS()
        val update = LocationListener {
            stopGPS()
            callback(it)
        }
        listener = update
        val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER } ?: providers.first()
        locationManager.requestLocationUpdates(provider, 0L, 0f, update, Looper.getMainLooper())
    }

    fun stopGPS() {
        listener?.let { manager?.removeUpdates(it) }
        listener = null
    }
}
