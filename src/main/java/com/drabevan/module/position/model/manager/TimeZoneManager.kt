/*
 * Resolves a device country code and supplies a region time zone list read from a bundled JSON
 * asset. getLocation starts from getLocationManagerLoc, which checks location permission, takes
 * the last known fix from the best matching provider with GPS and network fallbacks, and reverse
 * geocodes it through getLocByGeocoder inside a deferred Single. An empty result falls back to the
 * locale country when it agrees with the SIM country. updateGpsInfo separately registers a live
 * listener on the main looper. getTimezoneList parses the asset into a companion list shared by
 * every caller and serves later calls from it.
 */
package com.drabevan.module.position.model.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.result.RegionTimeZoneEntity
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

/**
 * The private constructor means instances come only from the companion SingletonHolder.
 */
class TimeZoneManager private constructor() {
    companion object : SingletonHolder<TimeZoneManager>({ TimeZoneManager() }) {
        // getLocation treats these codes the same as an empty result and applies its locale and
        // SIM fallback to them.
        const val ERR_CODE_NO_PERMISSION = "e101"
        const val ERR_CODE_GPS_INFO_NULL = "e102"

        // Shared cache filled by getTimezoneList. An empty list counts as not loaded, so an asset
        // that parses to nothing is read again on every call.
        private val timeZones = mutableListOf<RegionTimeZoneEntity>()

    }

    /**
     * Any exception from opening or parsing propagates to the caller, and only a failure to close
     * is swallowed. getTimezoneList catches it with runCatching.
     */
    private fun generateTimezoneListFormDb (
        context: Context,
        filePath: String
    ): MutableList<RegionTimeZoneEntity> {
        val timeZones = mutableListOf<RegionTimeZoneEntity>()
        var br: BufferedReader? = null
        val results: MutableList<RegionTimeZoneEntity>
        try {
            //只能以流的方式读取assets中的文件
            val inputStream = context.assets.open(filePath)
            //包装一个缓冲区
            br = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            // 读到文件末尾或空行为止
            do {
                // readLine returns null at end of file, and TextUtils.isEmpty treats null and an
                // empty line alike, so a blank line in the middle also stops reading and drops
                // every later line.
                val msg = br.readLine()
                if (!TextUtils.isEmpty(msg)) {
                    // Lines are joined without separators, so "[{...}," followed by "{...}]"
                    // becomes "[{...},{...}]", which parses the same because line breaks in JSON
                    // are only whitespace.
                    stringBuilder.append(msg)
                } else {
                    break
                }
            } while (true)

            val content = stringBuilder.toString()
            results = content.toList<RegionTimeZoneEntity>(RegionTimeZoneEntity::class.java).toMutableList()
        } finally {
            try {
                br?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return results
    }

    /**
     * 国家时区配置文件路径
     */
    private fun getCountryTimezoneFile(): String {
        return "json/region_timezone.json"
    }

    private fun getTelephoneLoc(context: Context): String {
        // Returns the ISO country of the SIM provider, which the platform gives in lowercase, for
        // example "us". The value can be empty when no SIM is present.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
    }

    private fun getLocationManagerLoc(context: Context): Single<String> {
        // 这里采用系统服务的方式
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Either fine or coarse permission is enough. With neither, an empty string is emitted
        // instead of an error, and getLocation then applies its locale fallback.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) { // 没有权限
            return Single.just("")
        }

        // 系统服务_查找所有可用的位置提供了
        val criteria = Criteria()
        criteria.bearingAccuracy = Criteria.ACCURACY_MEDIUM // 中等方向精度
        criteria.accuracy = Criteria.ACCURACY_FINE // 最高精度
        criteria.isAltitudeRequired = false // 不要求海拔
        criteria.isBearingRequired = false // 不要求方向
        criteria.isCostAllowed = true // 允许有花费
        criteria.powerRequirement = Criteria.POWER_LOW // 低功耗
        // 找出符合上面条件的定位提供器
        val bestProvider = locationManager.getBestProvider(criteria, true)

        // Only cached fixes are read and no new request is made. A device that never got a
        // location therefore gets null from all three lookups, and the result is an empty string.
        var location = locationManager.getLastKnownLocation(bestProvider ?: "")
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }

        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        // 拿不到位置时返回空串
        return if (location == null) {
            Single.just("")
        } else getLocByGeocoder(context, location)
    }

    /**
     * 添加监听，位置变化后回调
     */
    @SuppressLint("MissingPermission")
    fun updateGpsInfo(
        context: Context,
        update: (newLocation: Location) -> Unit,
        disable: () -> Unit,
    ): Boolean {
        // 1.获取位置管理器
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有权限
            return false
        }

        locationManager.allProviders.forEach {
            Logs.d("~~~~~~~lalala???~~~~~~~~~~~~$it")
        }

        // 2.获取定位方式
        // 获取位置提供器，GPS或是NetWork（GPS在室外，NetWork在室内或者有遮挡物的地方）
        // 参数2为：每个几秒上报一次
        // 参数3为：每移动多少米上报一次
        var provider = ""
        if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)
            && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        ) {
            provider = LocationManager.GPS_PROVIDER
        } else if (locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)
            && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            provider = LocationManager.NETWORK_PROVIDER // use network provider
        }

        // GPS is preferred when it exists and is enabled, with network second. With neither, no
        // listener is registered and false is returned.
        return if (provider.isNotEmpty()) {
            // 如果GPS或者网络定位开启，绑定定位服务，监听位置变化
            locationManager.requestLocationUpdates(
                provider,
                0,
                0f,
                object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        update(location)
                    }

                    override fun onProviderDisabled(provider: String) {
                        //移除监听器
                        disable()
                        // The listener unregisters itself when its provider is disabled, so
                        // getting updates again needs a new updateGpsInfo call.
                        locationManager.removeUpdates(this)
                    }

                    override fun onProviderEnabled(provider: String) {
                        // When a provider is re-enabled, its cached fix, if any, is pushed at
                        // once, before fresh updates arrive.
                        val location = locationManager.getLastKnownLocation(provider)
                        if (location != null) update(location)
                    }

                    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
                        // do nothing
                    }

                },
                Looper.getMainLooper()
            )
            true
        } else {
            false
        }
    }


    fun getLocation(context: Context): Single<String> {
        return getLocationManagerLoc(context).map {
            var countryCode: String = it
            // With locale country "US" and SIM "us", the check passes and "US" is emitted. With
            // locale "US" and SIM "cn", they differ and the original empty string is emitted.
            if (TextUtils.isEmpty(it) || it === ERR_CODE_NO_PERMISSION || it === ERR_CODE_GPS_INFO_NULL) {
                val systemLoc = Locale.getDefault().country
                val simLoc = getTelephoneLoc(context)
                if (!TextUtils.isEmpty(systemLoc) && !TextUtils.isEmpty(simLoc) &&
                    systemLoc.equals(simLoc, ignoreCase = true)
                ) {
                    return@map systemLoc
                }
            }
            // A geocoded code passes through unchanged, and so does an empty one whose fallback
            // failed.
            countryCode
        }
    }

    /**
     * 获取地区时区列表，读取后缓存
     */
    fun getTimezoneList(result: (list: List<RegionTimeZoneEntity>) -> Unit) {
        // The callback runs on the caller's thread in every case, so the first call also reads and
        // parses the asset on that thread.
        if (timeZones.isNotEmpty()) {
            result(timeZones)
            return
        }
        val countryTimezoneFile = getCountryTimezoneFile()
        runCatching {
            timeZones.clear()
            // The asset is read through the application context from getApp, not through a
            // caller's context.
            timeZones.addAll(generateTimezoneListFormDb(getApp(), countryTimezoneFile))
            timeZones
        }.onSuccess {
            result(it)
        }.onFailure {
            it.printStackTrace()
            // Any failure, such as a missing asset or bad JSON, gives the callback an empty list
            // and leaves the cache empty, so the next call tries again.
            result(arrayListOf())
        }
    }

    fun getLocByGeocoder(context: Context?, location: Location?): Single<String> {
        // 从坐标获取地址的
        return Single.fromCallable<String> {
            // With a null context or location the callable returns null, which RxJava reports to
            // subscribers as an error rather than as a value.
            if (context != null && location != null) {
                // 实例化一个Geocoder
                val geocoder = Geocoder(context, Locale.getDefault())
                // 调用逆地理编码
                val addressList: MutableList<Address> = ArrayList()
                try {
                    val fromLocation =
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    if (fromLocation != null) {
                        addressList.addAll(fromLocation)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A geocoder I/O failure emits an empty string, which getLocation treats as
                    // having no location.
                    return@fromCallable ""
                }

                // When the lookup succeeds but finds no address, the fixed code "CN" is emitted,
                // so getLocation skips its locale fallback.
                if (addressList.isNotEmpty()) {
                    val address = addressList[0]
                    address.countryCode
                } else "CN"
            } else null
        }
    }

}
