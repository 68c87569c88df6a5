/*
 * Gives a caller one location per getCurrentLocation call. Each call builds its own
 * NativeLocationStrategy on this service's scope, registers a listener and only then starts
 * locating. The first locationChanged stops the strategy and removes the listener before it calls
 * onResult.
 */
package com.drabevan.module.position

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.position.ILocation
import com.drabevan.external.utils.location.Location
import com.drabevan.external.utils.location.LocationStrategy
import com.drabevan.module.position.model.NativeLocationStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The device's current position (asked for with the location permission, resolved to an address
 * where the geocoder can), delivered once; locating stops after that.
 */
@Route(path = "/location/LocationService")
class LocationService : ILocation {
    /**
     * Main dispatcher with a SupervisorJob, so a child that fails does not cancel the scope that
     * later calls share.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getCurrentLocation(context: Context, onResult: (Location?) -> Unit) {
        val strategy = NativeLocationStrategy(scope)
        strategy.setLocationChangedListener(object : LocationStrategy.OnLocationChangedListener {
            override fun locationChanged(location: Location?) {
                strategy.stopLocation()
                strategy.setLocationChangedListener(null)
                onResult(location)
            }
        })
        strategy.initLocation(context)
    }

    /**
     * Nothing is prepared here; ILocation requires the method.
     */
    override fun init(context: Context?) {
    }
}
