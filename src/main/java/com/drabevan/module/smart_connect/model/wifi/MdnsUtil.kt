/*
 * Runs DNS-SD service discovery through Android's NsdManager as one shared instance, and holds a
 * Wi-Fi multicast lock while it runs. startNsdDiscovery clears earlier results and registers a
 * discovery listener. Each found service is queued and resolved one at a time, because
 * tryResolveNext keeps the single resolveLock permit until that resolve's callback returns it and
 * takes the next entry. Resolved services go to serviceInfoMap and onServiceFoundListener, and
 * failed ones are re-queued up to a retry limit. stopDiscovery clears state and bumps
 * resolveGeneration, so callbacks from an earlier resolve cannot return the permit a second time.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.util.Log
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class MdnsUtil private constructor() {

    companion object : SingletonHolder<MdnsUtil>(::MdnsUtil)

    private var nsdManager: NsdManager? = null
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    private var multicastLock: WifiManager.MulticastLock? = null
    /**
     * Called from onServiceResolved with each resolved service, and replaced on each
     * startNsdDiscovery call that gets past the isStarted guard.
     */
    var onServiceFoundListener: ((NsdServiceInfo) -> Unit)? = null
    /**
     * Set by stopDiscovery and called with true when discovery stops, or with false when
     * stopServiceDiscovery throws inside stopDiscovery.
     */
    var onServiceStopListener: ((Boolean) -> Unit)? = null

    // 是否在运行中
    @Volatile
    var isStarted = false
        private set

    private val TAG = "MdnsUtil"

    // 发现结果队列（串行 resolve）
    private val resolveQueue = Collections.synchronizedList(mutableListOf<NsdServiceInfo>())

    // 存储已解析的服务（线程安全）
    private val serviceInfoMap = ConcurrentHashMap<String, NsdServiceInfo>()

    // 添加重试计数器
    private val retryCountMap = ConcurrentHashMap<String, Int>()

    // 防重入锁（防止多次 startDiscovery）
    private val discoveryLock = Semaphore(1)
    /**
     * Has one permit, so at most one resolveService call is outstanding; its monitor also guards
     * resolveGeneration, so the generation check and the release happen together.
     */
    private val resolveLock = Semaphore(1)
    /**
     * Incremented by stopDiscovery when it frees the permit; a resolve callback returns the permit
     * only if the generation it captured still matches.
     */
    private var resolveGeneration = 0

    // 最大重试次数
    private val MAX_RETRY_COUNT = 3

    /**
     * Builds a fresh listener on each start; stopDiscovery and safeStopDiscovery pass this stored
     * instance to stopServiceDiscovery.
     */
    private fun createDiscoveryListener() {
        discoveryListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(regType: String?) {
                logd(TAG, "Discovery started for $regType")
                // isStarted becomes true only here, once NSD confirms, not when startNsdDiscovery
                // returns, so a second start call in between passes the guard and waits on
                // discoveryLock.
                isStarted = true
            }

            override fun onDiscoveryStopped(regType: String?) {
                logd(TAG, "Discovery stopped")
                isStarted = false
                onServiceStopListener?.invoke(true)
            }

            override fun onServiceFound(info: NsdServiceInfo?) {
                logd(TAG, "Service found: $info")
                info?.let {
                    // Queued instead of resolved directly; tryResolveNext returns at once if a
                    // resolve is running, and that resolve picks this entry up when it finishes.
                    resolveQueue.add(it) // 加入队列串行 resolve
                    tryResolveNext()
                }
            }

            override fun onServiceLost(info: NsdServiceInfo?) {
                logd(TAG, "Service lost: ${info?.serviceName}")
                serviceInfoMap.remove(info?.serviceName)
            }

            override fun onStartDiscoveryFailed(regType: String?, errorCode: Int) {
                loge(TAG, "Start discovery failed: $errorCode")
                safeStopDiscovery()
            }

            override fun onStopDiscoveryFailed(regType: String?, errorCode: Int) {
                loge(TAG, "Stop discovery failed: $errorCode")
                safeStopDiscovery()
            }
        }
    }

    /**
     * If the lock is already held, this call does nothing, so repeated starts do not stack
     * acquisitions on the reference-counted lock.
     */
    fun acquireMulticastLock(context: Context) {
        if (multicastLock?.isHeld == true) {
            logd(TAG, "MulticastLock already held")
            return
        }

        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        if (wifiManager != null) {
            multicastLock = wifiManager.createMulticastLock("mdns_lock")
            multicastLock?.setReferenceCounted(true)
            multicastLock?.acquire()
            logd(TAG, "MulticastLock acquired")
        } else {
            loge(TAG, "WifiManager is null")
        }
    }

    /**
     * Returns a copy taken at call time, so later finds and losses do not change a map already
     * handed out.
     */
    val serviceMap: Map<String, NsdServiceInfo>
        get() = serviceInfoMap.toMap()

    fun releaseMulticastLock() {
        if (multicastLock?.isHeld == true) {
            multicastLock?.release()
            logd(TAG, "MulticastLock released")
        }
        multicastLock = null
    }

    fun startNsdDiscovery(
        context: Context,
        serviceType: String,
        onFound: (NsdServiceInfo) -> Unit
    ) {
        // Returns silently once discovery is confirmed as running, and the new onFound callback is
        // not installed in that case.
        if (isStarted) return
        logd(TAG, "Starting NSD discovery")
        onServiceFoundListener = onFound
        acquireMulticastLock(context)
        try {
            // Waits up to five seconds for the single permit, which stays taken while discovery
            // runs until stopDiscovery gives it back.
            if (!discoveryLock.tryAcquire(5, TimeUnit.SECONDS)) {
                loge(TAG, "Discovery lock acquire timeout")
                return
            }

            nsdManager = context.getSystemService(Context.NSD_SERVICE) as? NsdManager
            if (nsdManager == null) {
                loge(TAG, "NsdManager is null")
                return
            }

            serviceInfoMap.clear()
            resolveQueue.clear()
            retryCountMap.clear()
            createDiscoveryListener()
            nsdManager?.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)

        } catch (e: Exception) {
            loge(TAG, "startDiscovery error: ${e.message}")
        }
    }

    /**
     * Starts at most one resolve: it removes and resolves the head of the queue, and each callback
     * path releases the permit with the captured generation and calls this again, so the queue
     * drains one entry per callback.
     */
    private fun tryResolveNext() {
        val generation = synchronized(resolveLock) {
            // synchronized is inline, so this return leaves tryResolveNext itself when another
            // resolve already holds the permit.
            if (!resolveLock.tryAcquire()) return
            resolveGeneration
        }
        val serviceInfo = try {
            resolveQueue.firstOrNull()
        } catch (e: Throwable) {
            null
        }
        // With an empty queue the permit goes straight back, and nothing more is resolved until
        // the next onServiceFound.
        if (serviceInfo == null) {
            releaseResolveLock(generation)
            return
        }
        // Removed before resolving, so a re-add on failure appends the entry at the back of the
        // queue.
        resolveQueue.remove(serviceInfo)

        val listener = object : NsdManager.ResolveListener {
            override fun onResolveFailed(info: NsdServiceInfo?, errorCode: Int) {
                if (info == null) {
                    loge(TAG, "serviceInfo is null")
                    return
                }
                val serviceName = info.serviceName ?: ""
                loge(TAG, "Resolve failed: $errorCode for $serviceName")

                // 获取当前重试次数
                val currentRetryCount = retryCountMap.getOrDefault(serviceName, 0)
                
                // 检查是否超过最大重试次数
                if (currentRetryCount < MAX_RETRY_COUNT) {
                    // 增加重试计数
                    retryCountMap[serviceName] = currentRetryCount + 1
                    // Retries are counted per service name. A service that fails at counts 0, 1
                    // and 2 is re-queued three times, and the fourth failure (count 3) takes the
                    // else branch, so it gets four attempts in all.
                    loge(TAG, "Resolve failed: re-add $serviceName (retry ${currentRetryCount + 1}/$MAX_RETRY_COUNT)")
                    resolveQueue.add(info)
                    releaseResolveLock(generation)
                    tryResolveNext()
                } else {
                    // Its counter is removed, so if the same name is found again it gets a full
                    // set of retries.
                    loge(TAG, "Resolve failed: max retry count reached for $serviceName, giving up")
                    // 清理重试计数
                    retryCountMap.remove(serviceName)
                    // 放弃后继续解析队列中的其他服务
                    releaseResolveLock(generation)
                    tryResolveNext()
                }
            }

            override fun onServiceResolved(info: NsdServiceInfo?) {
                logd(TAG, "Service resolved: $info")
                info?.let {
                    serviceInfoMap[it.serviceName] = it
                    // 清理重试计数（解析成功）
                    retryCountMap.remove(it.serviceName)
                    onServiceFoundListener?.invoke(it)
                }
                // Runs even when info is null, so a null result still frees the permit and moves
                // on to the next queued service.
                releaseResolveLock(generation)
                tryResolveNext()
            }
        }
        logd(TAG, "Resolving service: $serviceInfo")
        nsdManager?.resolveService(serviceInfo, listener)
    }

    fun stopDiscovery(onServiceStopListener: ((Boolean) -> Unit)? = null) {
        logd(TAG, "Stopping NSD discovery")
        this@MdnsUtil.onServiceStopListener = onServiceStopListener
        releaseMulticastLock()
        // If discovery was never confirmed, this frees the discovery permit only when it is taken
        // and reports success without calling NSD.
        if (!isStarted) {
            if (discoveryLock.availablePermits() == 0) {
                discoveryLock.release()
            }
            onServiceStopListener?.invoke(true)
            logd(TAG, "Stopping NSD isStarted :$isStarted")
            return
        }
        var stopFailed = false
        try {
            // Cleared before stopServiceDiscovery, so the results are gone even when that call
            // throws.
            resolveQueue.clear()
            serviceInfoMap.clear()
            retryCountMap.clear()
            discoveryListener?.let { nsdManager?.stopServiceDiscovery(it) }
            isStarted = false
            logd(TAG, "Stopping NSD isStarted success:$isStarted")
        } catch (e: Exception) {
            loge(TAG, "stopDiscovery error: ${e.message}")
            stopFailed = true
            onServiceStopListener?.invoke(false)
        } finally {
            logd(TAG, "Stopping NSD finally 1:$isStarted")

            // 只有Lock在持有状态时才释放
            synchronized(resolveLock) {
                // Releases only a permit that is taken, and the generation bump makes the
                // in-flight resolve's later release do nothing. Example: a resolve started under
                // generation 0 finishes after stop has moved it to 1, and since 0 != 1 no second
                // permit appears.
                if (resolveLock.availablePermits() == 0) {
                    resolveGeneration++
                    resolveLock.release()
                }
            }
            discoveryLock.release()

            // On failure the catch block has already reported false, so true is sent only when
            // stopServiceDiscovery did not throw.
            if (!stopFailed) {
                onServiceStopListener?.invoke(true)
            }
            logd(TAG, "Stopping NSD finally 2:$isStarted")
        }
    }

    /**
     * Uses android.util.Log when LumiConfigWrapper.getDebuggable() is true and Logs otherwise;
     * loge below does the same for errors.
     */
    private fun logd(tag: String, message: String) {
        if (LumiConfigWrapper.getDebuggable()) {
            Log.d(tag, message)
        } else {
            Logs.d(tag, message)
        }
    }


    private fun loge(tag: String, message: String) {
        if (LumiConfigWrapper.getDebuggable()) {
            Log.e(tag, message)
        } else {
            Logs.e(tag, message)
        }
    }

    /**
     * Only a callback of the current generation returns the permit; a stale callback after
     * stopDiscovery has released it leaves the semaphore unchanged.
     */
    private fun releaseResolveLock(generation: Int) {
        synchronized(resolveLock) {
            if (generation == resolveGeneration) {
                resolveLock.release()
            }
        }
    }

    /**
     * Called when NSD reports a start or stop failure; the finally block marks discovery stopped
     * and reports true even if stopServiceDiscovery throws.
     */
    private fun safeStopDiscovery() {
        try {
            discoveryListener?.let { nsdManager?.stopServiceDiscovery(it) }
        } catch (e: Exception) {
            loge(TAG, "Error stopping discovery: ${e.message}")
        } finally {
            isStarted = false
            onServiceStopListener?.invoke(true)
        }
    }
}
