/*
 * Turns the device's current position into a `Location` and hands it to a registered listener.
 * `initLocation` asks for location permission, then takes a fix from `LMLocationManager` and sends
 * each fix through `getLocByGeocoder` for reverse geocoding. A resolved address is mapped by
 * `convertToLocation`; when no address comes back, the raw coordinates are used instead. The
 * `listener` field is the only state the coroutines share, and it is read each time a result
 * arrives. Private helpers also read the last known fix from `LocationManager`, and produce the
 * device IP address as flows for the cellular or Wi-Fi transport.
 */
package com.drabevan.module.position.model

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import androidx.core.content.ContextCompat
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.location.Location
import com.drabevan.external.utils.location.LocationStrategy
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.position.location.LMLocationManager
import com.drabevan.module.position.model.repository.AddressRepository
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every coroutine here is launched in the supplied scope, so cancelling that scope ends any
 * geocoding still in progress.
 */
class NativeLocationStrategy(private val scope: CoroutineScope) : LocationStrategy {
    /**
     * Null means results are computed but dropped.
     */
    private var listener: LocationStrategy.OnLocationChangedListener? = null
    private val locationAddressRepository: AddressRepository by lazy {
        AddressRepository()
    }

    /**
     * Picks an IP source from the active network. Cellular goes to `phoneIp` and Wi-Fi to
     * `getWIFIIp`, with cellular winning when a network reports both. The method returns an empty
     * flow when there is no active network, no capabilities, no internet capability, or another
     * transport such as ethernet.
     */
    private fun checkCurrentNetworkType(): Flow<String> {
        val connectivityManager =
            app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var currentIp: Flow<String> = emptyFlow()
        val currentNetwork = connectivityManager.activeNetwork
        currentNetwork?.let {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(it)
            networkCapabilities?.let { capabilities ->
                if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        currentIp = phoneIp()
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        currentIp = getWIFIIp()
                    }
                }
            }
        }
        return currentIp
    }

    override fun initLocation(context: Context) {
        // Work starts only in `onGranted`; this method itself does nothing else on denial.
        context.requestLocationPermission(onGranted = {
            scope.launch {
                withContext(Dispatchers.IO) {
                    // The fix may be null. Each callback launches its own coroutine so that
                    // geocoding and collection do not run inside the callback.
                    LMLocationManager.getInstance().getLocation(app) {
                        Logs.d("current location:$it")
                        scope.launch {
                            // A null fix yields an empty flow here, so nothing reaches the
                            // listener for that callback.
                            getLocByGeocoder(app, it)
                                .flowOn(Dispatchers.IO)
                                .map { address ->
                                    address?.let { addr -> convertToLocation(addr) }
                                }
                                .flatMapConcat { res ->
                                    // Fall back to the raw coordinates when no address was resolved
                                    if (res == null && it != null) {
                                        // Only latitude and longitude are set; the other fields
                                        // keep whatever defaults `Location()` gives them.
                                        return@flatMapConcat flow {
                                            val location = Location()
                                            location.longitude = it.longitude
                                            location.latitude = it.latitude
                                            emit(location)
                                        }
                                    } else {
                                        return@flatMapConcat flow { emit(res) }
                                    }
                                }.collectLatest { res ->
                                    Logs.d("current location:$res")
                                    // The listener is looked up at delivery time, so one set after
                                    // `initLocation` still gets later results.
                                    listener?.locationChanged(res)
                                }
                        }
                    }
                }
            }
        })
    }

    /**
     * Copies coordinates and place names, replacing null names with "". District comes from
     * `thoroughfare`, the street, not from a sub-locality field.
     */
    private fun convertToLocation(address: Address): Location {
        val location = Location()
        location.longitude = address.longitude
        location.latitude = address.latitude
        location.province = address.adminArea ?: ""
        location.country = address.countryName ?: ""
        location.countryCode = address.countryCode ?: ""
        location.city = address.locality ?: ""
        location.district = address.thoroughfare ?: ""
        return location
    }

    private fun getLocByGeocoder(
        context: Context,
        location: android.location.Location?
    ): Flow<Address?> {
        // With no fix there is nothing to geocode, and the empty flow completes at once.
        location ?: return emptyFlow()
        return callbackFlow {
            val geocoder = Geocoder(context, Locale.getDefault())
            val locations = arrayListOf<Address>()
            // This is set when the asynchronous API is used. The code after the try block then
            // skips sending null, because that API's callback sends its own result later.
            var requested = false
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Asks for up to 5 results but forwards only the first, or null for an empty
                    // list.
                    @SuppressLint("NewApi") geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        5
                    ) { list ->
                        list.forEach {
                            Logs.d("locations:$it")
                        }
                        trySend(list.firstOrNull())
                    }
                    requested = true
                } else {
                    // This is a blocking call on older versions; results are copied into
                    // `locations` for the check below.
                    @Suppress("DEPRECATION") val addresses = geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        5
                    )
                    addresses?.run {
                        this@callbackFlow.let { locations.addAll(addresses) }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                Logs.e("getLocByGeocoder error:${t.message}")
                // On failure the listener gets null directly. With `locations` empty and
                // `requested` false, null is also sent below, and `initLocation` then falls back
                // to the raw coordinates, so the listener can see null followed by a
                // coordinate-only `Location`.
                listener?.locationChanged(null)
            }
            if (locations.isNotEmpty()) {
                val first = locations[0]
                Logs.d("current location:$first")
                trySend(first)
            } else if (!requested) {
                trySend(null)
                Logs.e("location list is empty")
            }
            // Suspends until the collector cancels; the channel is never closed from inside, so
            // the flow does not complete by itself.
            this.awaitClose {
                Logs.d("finished get loc by geocoder")
            }
        }
    }

    /**
     * Reads a cached fix instead of requesting a new one. It returns an empty flow when neither
     * fine nor coarse permission is granted, or when no cached fix exists; otherwise the fix is
     * reverse-geocoded.
     */
    private fun getLocationManagerLoc(context: Context): Flow<Address?> {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return emptyFlow()
        }
        val criteria = Criteria()
        criteria.bearingAccuracy = Criteria.ACCURACY_MEDIUM //设置方向精确度
        criteria.accuracy = Criteria.ACCURACY_FINE // 设置水平位置精度
        criteria.isAltitudeRequired = false // 设置是否要求海拔
        criteria.isBearingRequired = false // 设置是否要求方位
        criteria.isCostAllowed = true // 设置是否允许运营商收费
        criteria.powerRequirement = Criteria.POWER_LOW // 设置对电源的需求
        // With `enabledOnly` set to true, only providers that are currently enabled are
        // considered, so the result may be null.
        val provider = locationManager.getBestProvider(criteria, true) // 获取最佳定位提供者
        var location =
            locationManager.getLastKnownLocation(provider ?: "") // 通过最佳提供者获取位置
        // Falls back to GPS and then to the network provider when the chosen provider has no
        // cached fix.
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        return if (location == null) {
            emptyFlow()
        } else getLocByGeocoder(context, location)
    }

    /**
     * Passing null stops delivery without stopping location updates.
     */
    override fun setLocationChangedListener(listener: LocationStrategy.OnLocationChangedListener?) {
        this.listener = listener
    }


    /**
     * Does nothing; updates begin in `initLocation`.
     */
    override fun startLocation() {

    }

    override fun stopLocation() {
        // Stops the updates started through the shared `LMLocationManager` instance.
        LMLocationManager.getInstance().stopGPS()
    }

    /**
     * Below Android Q the IP comes from `WifiManager.connectionInfo`; on Q and later it comes from
     * the `WifiInfo` that the active network exposes as its transport info.
     * `Formatter.formatIpAddress` turns the int into dotted IPv4 text. If no `WifiInfo` is
     * available, nothing is emitted.
     */
    private fun getWIFIIp(): Flow<String> {
        return callbackFlow {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val wifimanager =
                    app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                trySend(Formatter.formatIpAddress(wifimanager.connectionInfo.ipAddress))
            } else {
                val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.activeNetwork?.let {
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(it)?.transportInfo as? WifiInfo
                    capabilities?.let { res ->
                        trySend(Formatter.formatIpAddress(res.ipAddress))
                    }
                }
            }
            // Keeps the flow open after the single emission until the collector cancels.
            awaitClose {}
        }.flowOn(Dispatchers.IO)
    }

    // Sends the first address that is neither loopback nor link-local
    private fun phoneIp(): Flow<String> = callbackFlow {
        // Interfaces and their addresses are scanned in enumeration order, so the first match may
        // be IPv4 or IPv6. If nothing matches, nothing is emitted.
        val addresses = Collections.list(NetworkInterface.getNetworkInterfaces())
            .asSequence()
            .flatMap {
                Collections.list(it.inetAddresses).asSequence()
            }.firstOrNull {
                !it.isLoopbackAddress && !it.isLinkLocalAddress
            }
        addresses?.let {
            trySend(it.hostAddress)
        }
        // As in `getWIFIIp`, the flow stays open after the single emission until the collector
        // cancels.
        awaitClose {}
    }.flowOn(Dispatchers.IO)


}
