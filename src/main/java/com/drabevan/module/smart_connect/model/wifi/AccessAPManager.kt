/*
 * Puts a device onto a network through its own access-point hotspot or, in the ethernet modes,
 * through the current network. startAccess checks its inputs and then either sends right away or
 * joins the device hotspot. On API 29 and later the hotspot is joined with requestNetwork; on
 * older versions WifiManager switches to it and a timer polls until the switch holds.
 * LmNetworkCallback records each usable network, binds the process to it, and calls sendAccessInfo
 * the first time the device hotspot appears. sendAccessInfo posts a JSON payload over HTTP, TCP or
 * UDP. Either result goes through successListener or failListener, which undo the binding, drop
 * the callback, rejoin the target Wi-Fi and report on the main thread. The isStartAccessing and
 * isStartConnected flags, the single disposable and the callback are shared by all of these steps,
 * and onDestroy tears them down.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.icallback.IAccessCallBack
import com.drabevan.module.smart_connect.icallback.IAccessListener
import com.drabevan.module.smart_connect.utils.AccessRetryWithDelaySingle
import com.drabevan.module.smart_connect.utils.LumiLog
import com.drabevan.module.smart_connect.utils.WifiUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Only WifiAccessBuilder.build can create an instance, because the constructor is private; the
 * builder's values are copied into the fields below when the object is made.
 */
class AccessAPManager private constructor(val builder: WifiAccessBuilder) : IAccessCallBack {

    private val TAG: String = "AccessAPManager"
    /**
     * Holds the Rx subscription that was started last. switchWifi, pollSwitchWifi,
     * sendMsg2GatewayByUDP and sendAccessInfo each replace it, and onDestroy disposes whatever it
     * holds at that moment.
     */
    private var disposable: Disposable? = null

    /**
     * Set by sendAccessInfo and cleared by takeAccessing, so it is true only while a reply to the
     * access info is still unclaimed.
     */
    private var isStartAccessing = false
    /**
     * Set once the device hotspot is first seen in onAvailable; it stops a second send and also
     * ends pollSwitchWifi.
     */
    private var isStartConnected = false

    /**
     * Reads the flag and clears it under one lock, so only the first of the reply handler, the
     * error handler and the onAvailable fallback gets true. For example, if onAvailable claims it
     * first, a UDP reply that arrives later finds false and is dropped, so only one result is ever
     * reported.
     */
    private fun takeAccessing(): Boolean = synchronized(this) {
        val wasAccessing = isStartAccessing
        isStartAccessing = false
        wasAccessing
    }

    /**
     * build always sets builder.context before it calls the constructor, so the assertion holds
     * for instances made through the builder.
     */
    private val context: Context by lazy {
        builder.context!!
    }
    /**
     * deviceAp is a var because startAccess may fill it from the current Wi-Fi name in the
     * ethernet modes.
     */
    private var deviceAp: String? = builder.deviceAp
    private var deviceIp: String? = builder.deviceIp
    private var accessMode: WifiAccessMode? = builder.accessMode
    private var accessListener: IAccessListener? = builder.accessListener
    private var accessInfo: AccessConfigBean? = builder.accessInfo

    /**
     * Is null whenever no callback is registered; releaseNetworkCallback resets it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Holds the last network passed to onAvailable. sendAccessInfo and sendMsg2GatewayByUDP send
     * through it and fail with 10003 while it is still null.
     */
    private var mWifiNetwork: Network? = null
    private val mConnectivityManager by lazy {
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    private val mWifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    /**
     * This value, in milliseconds, is the timeout given to requestNetwork on API 29 and later.
     * When it runs out, onUnavailable fires.
     */
    private var findDeviceApTimeOutMiss = builder.findDeviceApTimeOutMill
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val language by lazy {
        Locale.getDefault().language
    }


    /**
     * The request drops the cellular transport and the internet capability, so a device hotspot
     * that has no internet access can still match.
     */
    private fun bind2WifiChannel() {
        try {
            val requestBuilder = NetworkRequest.Builder()
                .removeTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) //移除蜂窝网络
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) //接入无网络
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI) //接入wifi网络

            networkCallback = LmNetworkCallback()
            // This request is built before any specifier is set, so the register paths match any
            // Wi-Fi network; only the requestNetwork path is tied to the deviceAp SSID.
            val request = requestBuilder.build()
            networkCallback?.let { callback ->
                if (isMoreThanVersionQ) {//Api29以上，使用WifiNetworkSpecifier请求连接设备AP热点
                    // The specifier request is made only while the device hotspot is not already
                    // joined. If it is already joined, the plain registration is enough to get
                    // onAvailable for it.
                    if (!WifiUtil.checkCurrentWIFIIs(WifiUtil.getCurrentWifiInfo(context), deviceAp)) {
                        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
                            .setSsid(deviceAp!!)

                        requestBuilder.setNetworkSpecifier(wifiNetworkSpecifier.build())
                        //请求指定Wifi网络，超时没有找到设备热点回调onUnavailable
                        mConnectivityManager.requestNetwork(requestBuilder.build(), callback, mainHandler, findDeviceApTimeOutMiss)
                    } else {
                        mConnectivityManager.registerNetworkCallback(request, callback)
                    }
                } else {
                    mConnectivityManager.registerNetworkCallback(request, callback, mainHandler)
                }
            }

        } catch (e: SecurityException) {
            e.printStackTrace()
            // A SecurityException thrown by the connectivity calls ends the attempt with code
            // 10001, through the full teardown.
            failListener(10001, e.message)
        }
    }

    /**
     * 将数据流量绑定到指定的无线网络Wifi
     */
    private fun bindDataTraffic2WIFI(network: Network) {
        // Sends the whole process's sockets through this network until unbindDataTraffic2WIFI
        // passes null.
        mConnectivityManager.bindProcessToNetwork(network)
    }

    /**
     * 解除绑定无线数据流量，还原数据走向
     */
    private fun unbindDataTraffic2WIFI() {
        mConnectivityManager.bindProcessToNetwork(null)
    }

    private fun checkPermission(context: Context, permission: String): Boolean {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The callback is registered first, so onAvailable fires however the hotspot ends up joined.
     * On API 29 and later requestNetwork does the switch itself, so the code returns. Below that,
     * the code switches through WifiManager and then polls. A failed switch reports 10002 straight
     * to the listener, without the unbind and reconnect of failListener.
     */
    private fun connectDeviceAp(deviceAp: String) {
        // bind 2 set mWifiNetwork
        bind2WifiChannel()

        if (WifiUtil.checkCurrentWIFIIs(WifiUtil.getCurrentWifiInfo(context), deviceAp)) {//设备Ap已经连上，无需切换
            return
        }

        if (isMoreThanVersionQ) {
            return
        }

        switchWifi(deviceAp, null, {
            pollSwitchWifi(deviceAp, null)
        }, {
            accessListener?.accessFail(10002, "Need to switch wifi by user wifiName:$deviceAp")
        })
    }

    /**
     * 切换到指定Wifi
     *
     * @param ssid 目标wifi名称
     * @param password 目标wifi密码
     * @param onSuccess 切换成功回调
     * @param onFail 切换失败回调
     */
    private fun switchWifi(ssid: String?, password: String?, onSuccess: (() -> Unit)? = null, onFail: (() -> Unit)? = null) {
        // Returns without calling either callback when ssid is blank or already joined. So a blank
        // ssid from successListener or failListener means no reconnect takes place.
        if (ssid.isNullOrBlank() || WifiUtil.checkCurrentWIFIIs(WifiUtil.getCurrentWifiInfo(context), ssid)) {
            return
        }

        // A false result from connectWifi is turned into AccessTryException so that retryWhen
        // repeats the attempt; once the retries run out, the error calls onFail.
        disposable = Single.just(ssid).onTerminateDetach()
            .map { ssid ->
                val result = WifiUtil.connectWifi(mWifiManager, ssid, password)
                LumiLog.info(TAG, "switch wifi :$result")
                if (!result) {
                    throw AccessTryException()
                }
                result
            }
            .retryWhen(AccessRetryWithDelaySingle(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onSuccess?.invoke()
            }, { e ->
                onFail?.invoke()
                e.printStackTrace()
            })
    }

    /**
     * pwd is typed Nothing?, so the only value it can take is null. The timer is started again on
     * each retry, while pollCount lives outside the chain and keeps counting.
     */
    private fun pollSwitchWifi(ssid: String, pwd: Nothing?) {
        var pollCount = 0L
        disposable = Single.timer(1, TimeUnit.SECONDS)
            .map {
                var state = WifiUtil.checkCurrentWIFIIs(WifiUtil.getCurrentWifiInfo(context), ssid)
                // isStartConnected counts as success because onAvailable may already have seen the
                // hotspot while WifiUtil does not yet report it.
                if (state || isStartConnected) {                               //是否切换成功
                    state = true
                }
                LumiLog.info(TAG, "check Wifi: $ssid  state：$state")

                if (!state) {
                    // connectWifi is asked again on every fifth failed check; for example, at
                    // counts 5, 10 and 15.
                    if (++pollCount % 5 == 0L) {
                        WifiUtil.connectWifi(mWifiManager, ssid, pwd)     //定时切换Wifi 使其连上设备AP
                    }
                    throw AccessTryException()
                }
                state
            }.retryWhen(AccessRetryWithDelaySingle(30, 1000))//轮询30次，每次1s
            .onTerminateDetach()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                // The message uses the deviceAp field, not the ssid parameter.
                accessListener?.accessFail(10002, "Need to switch wifi by user wifiName:$deviceAp")
            })
    }

    /**
     * The process is unbound before the reconnect, so later traffic does not keep using the device
     * network. The callback is removed so that no further onAvailable calls can start another send
     * or report another result.
     */
    private fun successListener(response: String) {
        unbindDataTraffic2WIFI()
        releaseNetworkCallback()

        //reconnect to the configured wifi
        val ssid = accessInfo?.ssid ?: ""
        val password = accessInfo?.password
        switchWifi(ssid, password)

        mainHandler.post {
            accessListener?.accessResult(response)
        }
    }

    /**
     * Does the same teardown as successListener, but reports the given code and message instead.
     */
    private fun failListener(errorCode: Int, message: String?) {
        unbindDataTraffic2WIFI()
        releaseNetworkCallback()

        //reconnect to the configured wifi
        val ssid = accessInfo?.ssid ?: ""
        val password = accessInfo?.password
        switchWifi(ssid, password)

        mainHandler.post {
            accessListener?.accessFail(errorCode, message)
        }
    }

    /**
     * Binds the process to mWifiNetwork and leaves it bound after the send. A blank reply counts
     * as a failure and is retried. When the retries run out, an AccessTryException passes on its
     * errorCode; any other error passes -1.
     */
    fun sendMsg2GatewayByUDP(data: String, success: (String) -> Unit, failBack: ((Int, String) -> Unit)? = null) {
        if (mWifiNetwork == null) {
            failBack?.invoke(10003, "mWifiNetwork not null")
            return
        }

        bindDataTraffic2WIFI(mWifiNetwork!!)

        disposable = FastLinkHelper.sendMsg2GatewayByUDP(data, network = mWifiNetwork!!)
            .map {
                if (it.isBlank()) {
                    throw AccessTryException()
                }
                return@map it
            }
            .retryWhen(AccessRetryWithDelaySingle(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LumiLog.debug(TAG, "切换环境返回: $it")
                success(it)
            }) { e ->
                if (e is AccessTryException) {
                    failBack?.invoke(e.errorCode, "send fail")
                } else {
                    failBack?.invoke(-1, e.message ?: "")
                }
            }
    }

    /**
     * Is true only in RJ45 mode, where the device may not reply at all; sendAccessInfo then turns
     * a failed send into "{}".
     */
    private fun notResponseAccess() = accessMode == WifiAccessMode.ACCESS_MODE_TETHERNET_RJ45

    @SuppressLint("CheckResult")
    fun sendAccessInfo() {
        var deviceNetwork: Network? = null
        if (accessMode == WifiAccessMode.ACCESS_MODE_TETHERNET_NOT_WIFI_CHECK) {
            deviceNetwork = mConnectivityManager.activeNetwork
        } else {
            deviceNetwork = mWifiNetwork
        }

        if (deviceNetwork == null) {
            failListener(10003, "network not null")
            return
        }

        // Set before sending, so that takeAccessing can claim the reply, and so that onAvailable
        // can treat the hotspot vanishing from the scan results as success.
        isStartAccessing = true

        val deviceResult: Single<String>
        // The HTTP payload uses the keys wifi and pwd and always writes them, even when they are
        // empty; the TCP and UDP payloads use ssid and passwd, and only when those values are not
        // blank.
        if (accessMode == WifiAccessMode.ACCESS_MODE_HTTP) {
            val jsonObject = JSONObject()
            jsonObject.put("bindKey", accessInfo?.bindKey)
            jsonObject.put("wifi", accessInfo?.ssid)
            jsonObject.put("pwd", accessInfo?.password)
            jsonObject.put("country_domain", accessInfo?.fastLinkUrl)

            jsonObject.put("cid", " ")
            var customAccessInfo = builder.customAccessInfo
            if (customAccessInfo != null) {
                // Custom entries are written last, so each one replaces any built-in key of the
                // same name, such as bindKey.
                for ((k, v) in customAccessInfo) {
                    jsonObject.put(k, v)
                }
            }

            val body = jsonObject.toString()

            // 日志中隐藏wifi密码
            val logObject = JSONObject(body)
            if (logObject.has("pwd")) logObject.put("pwd", "***")
            LumiLog.info(TAG, "发送入网信息Http：$logObject")
            deviceResult = FastLinkHelper.sendMsg2GatewayByHttp(body)
        } else if(accessMode == WifiAccessMode.ACCESS_MODE_TCP){
            val jsonObject = JSONObject()
            jsonObject.put("bindKey", accessInfo?.bindKey)
            if (!accessInfo?.ssid.isNullOrBlank()){
                jsonObject.put("ssid", accessInfo?.ssid)
            }
            if (!accessInfo?.password.isNullOrBlank()){
                jsonObject.put("passwd", accessInfo?.password)
            }

            var customAccessInfo = builder.customAccessInfo
            if (customAccessInfo != null) {
                for ((k, v) in customAccessInfo) {
                    jsonObject.put(k, v)
                }
            }

            val body = jsonObject
            // 日志中隐藏wifi密码
            val logObject = JSONObject(body.toString())
            if (logObject.has("passwd")) logObject.put("passwd", "***")
            LumiLog.info(TAG, "发送入网信息Tcp：$logObject")
            deviceResult = FastLinkHelper.sendMsg2GatewayByTcp(body)
        } else {
            // This branch covers every mode other than HTTP and TCP, which means UDP and all the
            // ethernet modes.
            val jsonObject = JSONObject()
            jsonObject.put("bindKey", accessInfo?.bindKey)
            if (!accessInfo?.ssid.isNullOrBlank()){
                jsonObject.put("ssid", accessInfo?.ssid)
            }
            if (!accessInfo?.password.isNullOrBlank()){
                jsonObject.put("passwd", accessInfo?.password)
            }
            jsonObject.put("country_domain", accessInfo?.fastLinkUrl)
            jsonObject.put("cid", " ")
            jsonObject.put("lang", language)
            // positionId and uid are both filled with bindKey.
            jsonObject.put("positionId", accessInfo?.bindKey)
            jsonObject.put("uid", accessInfo?.bindKey)
            jsonObject.put("timeZone", accessInfo?.timezone)
            if (!accessInfo?.countryCode.isNullOrBlank()){
                jsonObject.put("countryCode", accessInfo?.countryCode)
            }

            if (accessMode == WifiAccessMode.ACCESS_MODE_TETHERNET_RJ45) {
                jsonObject.put("longitude", " ")
                jsonObject.put("latitude", " ")
            }

            var customAccessInfo = builder.customAccessInfo
            if (customAccessInfo != null) {
                for ((k, v) in customAccessInfo) {
                    jsonObject.put(k, v)
                }
            }

            val body = jsonObject
            // 日志中隐藏wifi密码
            val logObject = JSONObject(body.toString())
            if (logObject.has("passwd")) logObject.put("passwd", "***")
            LumiLog.info(TAG, "发送入网信息Udp：$logObject\n AccessApManager:$this ")
            // A deviceIp that is not blank is used as the target; when it is blank, the helper's
            // default target is used.
            deviceResult = if (!deviceIp.isNullOrBlank()) {
                FastLinkHelper.sendMsg2GatewayByUDP(body.toString(), deviceIp!!, deviceNetwork)
            } else {
                FastLinkHelper.sendMsg2GatewayByUDP(body.toString(), network = deviceNetwork)
            }
        }

        // onErrorReturn sits before retryWhen, so an error becomes "" (or "{}" for an
        // AccessTryException in RJ45 mode). A blank value then throws in map, and retryWhen
        // subscribes to deviceResult again. For example, in RJ45 mode a send that gets no reply
        // yields "{}", which is not blank and so reaches success.
        disposable = deviceResult
            .onErrorReturn { if (it is AccessTryException && notResponseAccess()) "{}" else "" }
            .map {
                if (it.isBlank()) {
                    throw AccessTryException()
                }
                return@map it
            }
            .retryWhen(AccessRetryWithDelaySingle(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->

                if (!takeAccessing()) return@subscribe
                LumiLog.info(TAG, "入网结果：$response")
                // A reply that contains iotError is a refusal from the device; its code and
                // errorMessage go to failListener. Any other reply, including "{}", counts as
                // success.
                if (response.isNotBlank()) {
                    val resultObject = JSONObject(response)
                    if (resultObject.has("iotError")) {                   //设备返回错误码，入网失败
                        val errorCode = resultObject.getInt("iotError")
                        val message = resultObject.getString("errorMessage")

                        failListener(errorCode, message)
                        return@subscribe
                    }
                }
                successListener(response)
            }, {
                it.printStackTrace()
                LumiLog.debug(TAG, "发送异常:" + isStartAccessing + it.message)
                // Only reports the failure, with code 10004, if the accessing flag had not already
                // been claimed by another path.
                if (takeAccessing()) {
                    failListener(10004, it.message)
                }
            })
    }

    /**
     * No failBack is passed, so a failed send here produces no callback at all.
     */
    fun switchToAIot(callback: (String) -> Unit) {
        val switchConfig = "{\"method\":\"switch_to_aiot\", \"params\":{}}"
        sendMsg2GatewayByUDP(switchConfig, callback)
    }

    /**
     * Both flags are reset, so that a new attempt can send and claim again.
     */
    override fun startAccess() {
        Logs.d(TAG, "开始入网：startAccess----$this ----入网信息：${accessInfo?.toString()}")

        isStartAccessing = false
        isStartConnected = false

        // Any mode whose model string contains "ethernet" falls back to the name of the current
        // Wi-Fi when no deviceAp was given.
        if (accessMode?.model?.contains("ethernet") == true && deviceAp.isNullOrBlank()) {             //以太网模式下使用当前连接的wifi名称作为设备AP
            deviceAp = WifiUtil.getWifiName(WifiUtil.getCurrentWifiInfo(context.applicationContext))
        }

        // Each check below reports straight to the listener and returns, without any teardown.
        if (this.deviceAp.isNullOrBlank() && this.accessMode != WifiAccessMode.ACCESS_MODE_TETHERNET_NOT_WIFI_CHECK) {
            accessListener?.accessFail(10003, "deviceAP is illegal")
            return
        }

        if (accessInfo == null) {
            accessListener?.accessFail(10003, "accessInfo is illegal")
            return
        }

        // A null accessMode, including an unknown string passed to setAccessMode, fails this check
        // with 10005.
        if (!WifiAccessMode.values().contains(accessMode)) {
            accessListener?.accessFail(10005, " access mode is not support")
            return
        }

        if (!checkPermission(context, Manifest.permission.CHANGE_WIFI_STATE) ||
            !checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
        ) {
            accessListener?.accessFail(10001,
                "wifi permission ${Manifest.permission.CHANGE_WIFI_STATE},${Manifest.permission.ACCESS_WIFI_STATE} is not Grant")
            return
        }

        if (accessMode == WifiAccessMode.ACCESS_MODE_TETHERNET_NOT_WIFI_CHECK) {                      //以太网模式直接发送入网信息
            sendAccessInfo()
        } else {//wifi模式，需要先连接设备Ap热点
            connectDeviceAp(deviceAp!!)
        }
    }

    /**
     * The listener is cleared, so runnables already posted to mainHandler do nothing when they
     * run, because each reads accessListener at run time.
     */
    override fun onDestroy() {
        LumiLog.info(TAG, "onDestroy")

        isStartAccessing = false
        isStartConnected = false

        disposable?.dispose()
        unbindDataTraffic2WIFI()
        accessListener = null
        releaseNetworkCallback()
    }

    /**
     * 释放网络回调
     */
    fun releaseNetworkCallback() {
        networkCallback?.let {
            try {
                mConnectivityManager.unregisterNetworkCallback(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        networkCallback = null
    }

    private val isMoreThanVersionQ: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * onAvailable may run for the target Wi-Fi, the device hotspot or any other Wi-Fi network. It
     * binds the process only for the first two, but it records every network it is given.
     */
    inner class LmNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            val currentWifiInfo = WifiUtil.getWifiInfo(context, network)

            if (WifiUtil.checkCurrentWIFIIs(currentWifiInfo, accessInfo?.ssid)) {
                bindDataTraffic2WIFI(network)//绑定当前入网信息对应的wifi
            } else if (WifiUtil.checkCurrentWIFIIs(currentWifiInfo, deviceAp)) {//绑定设备Ap对应的wifi
                bindDataTraffic2WIFI(network)
            }

            Logs.d(
                TAG,
                "网络状态变更：networkCallback----$this  ",
                "currentWifiName:${WifiUtil.getWifiName(currentWifiInfo)}\"",
                "\nAccessApManager:${this@AccessAPManager}  ",
                "\n----入网信息：${accessInfo?.toString()}",
                "\nisStartConnected:$isStartConnected"
            )

            mWifiNetwork = network//记录当前可用的网络

            // Together with isStartConnected, this makes connectSuccess and the send happen once
            // per startAccess, the first time the hotspot is available.
            if (WifiUtil.checkCurrentWIFIIs(currentWifiInfo, deviceAp) && !isStartConnected) {
                isStartConnected = true

                LumiLog.info(TAG, "onAvailable: isStartConnected:$isStartConnected\n----入网信息：${accessInfo?.toString()}")

                mainHandler.post {
                    accessListener?.connectSuccess()
                }

                sendAccessInfo()
            } else if (isStartAccessing) {//入网过程中设备热点已不在wifi列表中，视为入网成功

                // If some other network becomes available while a reply is pending and the device
                // SSID is missing from the last scan, that counts as success with an empty
                // response. takeAccessing keeps it from also firing alongside the normal reply.
                val scanResults = mWifiManager.scanResults
                val isNotFindSmartDevice = scanResults.map { it.SSID }.any { it == deviceAp }.not()
                LumiLog.debug(TAG, "wifi列表是否有设备热点：${isNotFindSmartDevice.not()}")

                if (isNotFindSmartDevice && takeAccessing()) {
                    LumiLog.log("onAvailable: isStartAccessing:$isStartAccessing")
                    successListener("")
                }
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            Logs.d("当前wifi信息：network:$network\nnetworkCapabilities:$networkCapabilities")
        }

        /**
         * This is reached when requestNetwork times out without finding the hotspot; the failure
         * goes straight to the listener.
         */
        override fun onUnavailable() {
            super.onUnavailable()
            if (isMoreThanVersionQ) {
                mainHandler.post {
                    accessListener?.accessFail(10002, "Need to switch wifi by user wifiName:$deviceAp")
                }
            }
        }
    }


    /**
     * None of these values are checked here. startAccess checks deviceAp, accessInfo, accessMode
     * and the permissions.
     */
    class WifiAccessBuilder {
        internal var deviceIp: String? = null

        internal var deviceAp: String? = null

        internal var context: Context? = null

        internal var accessMode: WifiAccessMode? = null            // 入网模式

        internal var accessInfo: AccessConfigBean? = null            //入网信息

        internal var customAccessInfo: Map<String, String>? = null    //自定义入网信息

        /**
         * The timeout in milliseconds for finding the device hotspot.
         */
        internal var findDeviceApTimeOutMill = 30 * 1000             // 查找Ap超时时间

        internal var accessListener: IAccessListener? = null


        /**
         * Looks the mode up by its model string through getEnum. An unknown string leaves
         * accessMode null, which makes startAccess fail with 10005.
         */
        fun setAccessMode(accessMode: String): WifiAccessBuilder {
            this.accessMode = WifiAccessMode.getEnum(accessMode)
            return this
        }

        fun setAccessMode(accessMode: WifiAccessMode): WifiAccessBuilder {
            this.accessMode = accessMode
            return this
        }

        fun build(context: Context): AccessAPManager {
            this.context = context
            return AccessAPManager(this)
        }

        fun setAccessInfo(accessInfo: AccessConfigBean): WifiAccessBuilder {
            this.accessInfo = accessInfo
            return this
        }

        fun setAccessListener(accessListener: IAccessListener?): WifiAccessBuilder {
            this.accessListener = accessListener
            return this
        }

        fun setCustomAccessData(customAccessInfo: Map<String, String>): WifiAccessBuilder {
            this.customAccessInfo = customAccessInfo
            return this
        }

        fun setDeviceAp(deviceAp: String): WifiAccessBuilder {
            this.deviceAp = deviceAp
            return this
        }

        fun setDeviceIp(deviceIp: String?): WifiAccessBuilder {
            this.deviceIp = deviceIp
            return this
        }

        fun setFindDeviceApTimeOutMiss(miss: Int): WifiAccessBuilder {
            this.findDeviceApTimeOutMill = miss
            return this
        }
    }

    /**
     * startAccess looks for the substring "ethernet" in model, so all four TETHERNET constants are
     * treated as ethernet modes.
     */
    enum class WifiAccessMode(val model: String) {
        ACCESS_MODE_UDP("ap_udp"),
        ACCESS_MODE_HTTP("ap_http"),
        ACCESS_MODE_TCP("ap_tcp"),

        ACCESS_MODE_TETHERNET("ethernet"),
        ACCESS_MODE_TETHERNET_NOT_WIFI_CHECK("ethernet_not_wifi_check"),
        ACCESS_MODE_TETHERNET_RJ45("ethernet_RJ45"),
        ACCESS_MODE_TETHERNET_MAGIC_PAIR("ethernet_magic_pair");

        companion object {

            /**
             * This matches the enum constant name, not the model string, and is false for an
             * unknown name.
             */
            operator fun contains(model: String) = values().any { it.name == model }

            /**
             * Returns the first constant whose model string equals the argument exactly, case
             * included, or null when none does.
             */
            fun getEnum(model: String): WifiAccessMode? {
                values().forEach {
                    if (it.model contentEquals model) {
                        return it
                    }
                }
                return null
            }
        }
    }
}
