/*
 * Discovers nearby devices over Wi-Fi, with each approach returned as an RxJava Flowable. One
 * approach polls the system Wi-Fi scan and de-duplicates the results by SSID; another sends a
 * repeated multicast request and parses the JSON reply. The mDNS approaches map discovered
 * services into LANDeviceEntity objects, either in timed batches or one at a time. Every mDNS path
 * is built on findServiceByMDns, which starts discovery on the MdnsUtil singleton when subscribed
 * and stops it when its stream ends; stopScan stops that same singleton directly.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.content.Context
import android.net.nsd.NsdServiceInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.util.Log
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.module.smart_connect.exception.DeviceScanException
import com.drabevan.module.smart_connect.icallback.CallBack
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.utils.LumiLog
import com.drabevan.module.smart_connect.utils.WifiUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import java.util.concurrent.TimeUnit

class WifiScanner(val context: Context) {

    /**
     * Resolved on first use from the application context rather than the context passed in.
     */
    val mWifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * Scan Wifi by system api
     * 默认2秒刷新一次
     */
    fun findDeviceByWifi(timeout: Long = 2000): Flowable<MutableList<ScanResult>> {
        // The first tick fires at 0, so cached results are read at once. doAfterNext requests a
        // new scan only after flatMap has already read the results, so each tick reports the scan
        // requested one tick earlier: with timeout 2000, the tick at 2000 ms reads the scan
        // started at 0 ms.
        return Flowable.interval(0, timeout, TimeUnit.MILLISECONDS)
            .doAfterNext {
                if (mWifiManager.isWifiEnabled) {
                    LumiLog.log("startScan:${mWifiManager.startScan()}")
                }
            }
            .flatMap {
                // Emits at most one list per tick and then completes. While Wi-Fi is disabled,
                // the tick emits nothing.
                Flowable.create<MutableList<ScanResult>>({ emitter ->
                    if (mWifiManager.isWifiEnabled) {
                        val scanSampleLists = mWifiManager.scanResults

                        // Only the first result for each SSID is kept; later results with the same
                        // SSID, such as other access points, are dropped.
                        val hashSet = HashSet<String>()
                        val distinctList = ArrayList<ScanResult>()

                        for (result in scanSampleLists) {
                            if (hashSet.add(result.SSID)) {
                                distinctList.add(result)
                            }
                        }
                        // Emits a copy, so downstream code never holds the list built here.
                        emitter.onNext(distinctList.toMutableList())
                    }
                    emitter.onComplete()
                }, BackpressureStrategy.BUFFER)
            }
    }

    /**
     * MDNS
     */
    fun findDeviceByMDns(timeout:Long = 2000,serviceType:String = "_aqara._tcp."):Flowable<MutableList<LANDeviceEntity>>{
        // The filter drops services whose "pv" record is "true", so registered is always "yes"
        // here. take ends each discovery round after timeout ms, and doFinally stops discovery.
        // repeatWhen starts a new round 100 ms later, while buffer emits a list every timeout ms
        // on its own clock. A list can therefore mix two rounds or be empty.
        return findServiceByMDns(serviceType)
            .subscribeOn(AndroidSchedulers.mainThread())
            .filter{ nsdServiceInfo ->
                val txtRecords = nsdServiceInfo.txtRecords
                txtRecords["pv"] != "true"
            }
            .map{nsdServiceInfo ->
                val address = nsdServiceInfo.host?.hostAddress+":"+nsdServiceInfo.port
                val lanDeviceEntity = LANDeviceEntity()
                lanDeviceEntity.model = nsdServiceInfo.txtRecords["md"]
                lanDeviceEntity.address = address
                lanDeviceEntity.name = nsdServiceInfo.serviceName
                lanDeviceEntity.did = nsdServiceInfo.txtRecords["id"]
                lanDeviceEntity.ipAddress = nsdServiceInfo.host?.hostAddress
                lanDeviceEntity.ipPort = nsdServiceInfo.port
                lanDeviceEntity.registered = if (nsdServiceInfo.txtRecords["pv"] != "true") "yes" else "no"
                Log.d("【DeBugActivity】----MDS",nsdServiceInfo.toString())
                lanDeviceEntity
            }
            .take(timeout,TimeUnit.MILLISECONDS)
            .repeatWhen { it.delay(100, TimeUnit.MILLISECONDS) }
            .buffer(timeout,TimeUnit.MILLISECONDS)

    }


    /**
     * MDNS when found return
     */
    fun findDeviceByMDnsByTime(timeout: Long = 2000,serviceType: String = "_aqara._tcp."): Flowable<LANDeviceEntity> {
        // Nothing is filtered here, so registered can be "no". timeout errors with a
        // TimeoutException if no entity arrives within timeout ms of subscribing or of the
        // previous one, which ends the stream and stops discovery.
        return findServiceByMDns(serviceType)
            .subscribeOn(AndroidSchedulers.mainThread())
            .map{nsdServiceInfo ->
                val address = nsdServiceInfo.host?.hostAddress+":"+nsdServiceInfo.port
                val lanDeviceEntity = LANDeviceEntity()
                lanDeviceEntity.model = nsdServiceInfo.txtRecords["md"]
                lanDeviceEntity.address = address
                lanDeviceEntity.name = nsdServiceInfo.serviceName
                lanDeviceEntity.did = nsdServiceInfo.txtRecords["id"]
                lanDeviceEntity.ipAddress = nsdServiceInfo.host?.hostAddress
                lanDeviceEntity.ipPort = nsdServiceInfo.port
                lanDeviceEntity.registered = if (nsdServiceInfo.txtRecords["pv"] != "true") "yes" else "no"
                Log.d("【DeBugActivity】----MDS",nsdServiceInfo.toString())
                lanDeviceEntity
            }
            .timeout(timeout,TimeUnit.MILLISECONDS)
    }

    /**
     * Uses the same round and batch timing as findDeviceByMDns, but emits the raw services for the
     * default service type, without filtering.
     */
    fun findServiceListByMDns(timeout:Long = 2000):Flowable<MutableList<NsdServiceInfo>>{
        return findServiceByMDns()
            .take(timeout,TimeUnit.MILLISECONDS)
            .repeatWhen { it.delay(100, TimeUnit.MILLISECONDS) }
            .buffer(timeout,TimeUnit.MILLISECONDS)
    }

    fun findServiceByMDns(serviceType:String = "_aqara._tcp."): Flowable<NsdServiceInfo> {
        // The emitter never completes or errors, so this stream ends only when downstream cancels
        // it, for example through take or timeout. With DROP, services found while downstream has
        // no demand are discarded.
        return Flowable.create<NsdServiceInfo>({ emitter ->
            MdnsUtil.getInstance().startNsdDiscovery(context, serviceType) { serviceInfo ->
                if(serviceInfo!= null){
                    emitter.onNext(serviceInfo)
                }
            }
        }, BackpressureStrategy.DROP)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doFinally {
                // The stop is posted to the single scheduler instead of running on the thread that
                // ends the stream.
                Schedulers.single().scheduleDirect {
                    MdnsUtil.getInstance().stopDiscovery()
                }
            }
    }


    /**
     * find device by multicast
     */
    fun findDeviceByMulticast(
        timeout: Long = 2000,
        currentIpAddress: String = "${WifiUtil.getLocalIpAddress(mWifiManager)}:10008",
        multicastIpAddress: String = "230.0.0.1:10008"
    ): Flowable<MutableList<LANDeviceEntity>> {

        // Each subscription sends one multicast request. A success emits the reply, with null
        // treated as an empty array, and completes; repeat then resubscribes at once and sends
        // again. A failure errors the whole chain, and repeat does not retry after an error.
        return Flowable.create<String>({ emitter ->
            FastLinkHelper.sendMsg2GatewayByMulticast(
                currentIpAddress,
                multicastIpAddress,
                timeout,
                object : CallBack {
                    override fun onSuccess(p0: String?) {
                        emitter.onNext(p0 ?: "[]")
                        emitter.onComplete()
                    }

                    override fun onFail(p0: Long, p1: String?) {
                        // tryOnError does not deliver an error if the subscriber has already
                        // cancelled. The long code is narrowed with toInt.
                        emitter.tryOnError(DeviceScanException(p0.toInt(), p1))
                    }
                })
        }, BackpressureStrategy.BUFFER)
            .map {
                val deviceList: MutableList<LANDeviceEntity> = ArrayList()
                // Entries whose command is not "iam" are skipped. A missing key makes getString
                // throw, which errors the stream.
                val jsonArray = JSONArray(it)
                for (i in 0 until jsonArray.length()) {
                    val jsonObj = jsonArray.getJSONObject(i)
                    if (jsonObj.getString("command") != "iam") {
                        continue
                    }
                    val deviceBean = LANDeviceEntity()
                    deviceBean.address = jsonObj.getString("address")
                    // The device id is filled from the same "address" field.
                    deviceBean.did = jsonObj.getString("address")
                    deviceBean.model = jsonObj.getString("model")
                    deviceBean.name = jsonObj.getString("name")
                    deviceBean.registered = jsonObj.getString("registered")
                    deviceList.add(deviceBean)
                }
                deviceList
            }
            .repeat(Int.MAX_VALUE.toLong())
            .subscribeOn(Schedulers.single())
    }

    fun findMagicPairDeviceByMDNS(): Flowable<MagicPairMDNSBroadcastEntity> {
        return this.findServiceByMDns()
            .flatMap {
                // Services that parseData cannot turn into an entity are silently skipped.
                val entity = MagicPairMDNSBroadcastEntity.parseData(it)
                if (entity != null) {
                    Flowable.just(entity)
                } else {
                    Flowable.empty()
                }
            }
    }

    fun stopScan(){
        // Stops discovery without cancelling any Flowable returned above; their doFinally calls
        // stopDiscovery again when they end.
        MdnsUtil.getInstance().stopDiscovery()

    }

}
