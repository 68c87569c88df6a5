/*
 * Forwards each location call to one LocationStrategy held in a process-wide object. init must run
 * before any other call, since every other method reads the lateinit field.
 */
package com.drabevan.external.utils.location

import android.content.Context

object Loc {

    /**
     * Until init runs, reading this throws UninitializedPropertyAccessException.
     */
    private lateinit var locationStrategy: LocationStrategy

    @JvmStatic
    fun init(locationStrategy: LocationStrategy) {
        Loc.locationStrategy = locationStrategy
    }

    @JvmStatic
    fun initLocation(context: Context) {
        locationStrategy.initLocation(context)
    }

    @JvmStatic
    fun setLocationChangedListener(listener: LocationStrategy.OnLocationChangedListener?) {
        locationStrategy.setLocationChangedListener(listener)
    }

    @JvmStatic
    fun startLocation() {
        locationStrategy.startLocation()
    }

    @JvmStatic
    fun stopLocation() {
        locationStrategy.stopLocation()
    }
}
