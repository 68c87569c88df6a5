package com.drabevan.arn.utils

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

/**
 * Des   : WIFI 工具类，提供获取当前连接的 WIFI 和 WIFI 列表集合的方法
 */
object RnWifiUtils {
    /**
     * @param context
     * @return WifiManager
     */
    private fun getWifiManager(context: Context): WifiManager {
        // The application context keeps the returned manager from holding on to an Activity.
        context.applicationContext.apply {
            return getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
    }

    /**
     * @param context 获取当前的wifi 连接
     * @return WifiInfo 获取当前的已连接的 wifi 连接
     */
    @Throws(Exception::class)
    fun getCurrentWifi(context: Context): WifiInfo? {
        return getWifiManager(context).connectionInfo
    }


    /**
     * @param context wifi 列表
     * @return List<ScanResult> 扫描可用的wifi热点，返回一个列表，并进行去重和过滤空 SSID 的，以便后续的处理
     */
    @Throws(Exception::class)
    fun getWifiList(context: Context): List<ScanResult> {
        //从系统服务中获取 wifiManager
        //获取当前可用的 WIFI Hotspot 热点列表
        val results = ArrayList(getWifiManager(context).scanResults)
        //创建一个接收查询数据的列表
        val searchWifiList: MutableList<ScanResult> = ArrayList()
        if (results.size > 0) {
            //用于 wifi 去重
            val existSSID = HashMap<String, Int>()
            for (i in results.indices) {
                val scanResult = results[i]
                // Hidden networks report an empty SSID; they are skipped.
                if (scanResult.SSID.isNotEmpty()) {
                    // The same SSID with different capabilities stays as separate entries; for
                    // identical pairs only the first scan result is kept, in scan order.
                    val key = scanResult.SSID + " " + scanResult.capabilities
                    if (!existSSID.containsKey(key)) {
                        existSSID[key] = i
                        searchWifiList.add(scanResult)
                    }
                }
            }
        }
        // Returns an empty list, never null, when nothing is left after filtering.
        return searchWifiList
    }


}
