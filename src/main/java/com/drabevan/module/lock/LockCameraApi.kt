/*
 * Runs one shared P2P connection attempt to a lock camera and reports progress to a single stored
 * callback. connect() first checks the network, then starts an Rx chain on an io thread. The chain
 * fetches P2P info and initialises the P2P library, fires a Zigbee wake-up write, and runs a
 * blocking P2P connect retry loop. It then fetches a password and authenticates the session,
 * restarting the whole chain whenever authentication is rejected. release() sets the flags that
 * end the retry loop, disconnects, disposes both subscriptions, clears the per-did connector cache
 * and drops the callback.
 */
package com.drabevan.module.lock

import com.google.gson.Gson
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.lock.callback.LockCameraCallbackDelegate
import com.drabevan.module.lock.entity.LockCameraP2pConnector
import com.drabevan.module.lock.manager.P2pAsyncManager
import com.drabevan.module.lock.service.LockCameraAuthImpl
import com.drabevan.module.lock.service.LockCameraCmdImpl
import com.drabevan.module.lock.utils.DeviceModelConstants
import com.drabevan.module.lock.utils.LockCameraTestUtils
import com.drabevan.module.p2p.DeviceP2pImpl
import com.drabevan.module.p2p.entity.P2pInfoEntity
import com.drabevan.module.p2p.entity.ResourceBean
import com.drabevan.module.p2p.model.api.P2pApi
import com.drabevan.module.player.utils.NetUtils
import com.p2p.pppp_api.st_PPCS_Session

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * p2p连接管理类
 */
class LockCameraApi private constructor() {

    companion object {

        // 状态
        const val STATE_NONE = 0        // 闲置
        const val STATE_WAKING_UP = 1   // 唤醒中
        const val STATE_CONNECTING = 2  // 连接中

        const val WAKEUP_TIME_DQ1 = 25      //DQ1 camera唤醒时间
        const val WAKEUP_TIME_DZ1 = 255     //非DQ1 camera唤醒时间
        const val PROP_WAKEUP_DQ1 = "camera_alive_time"     //DQ1 camera唤醒字段
        const val PROP_WAKEUP_DZ1 = "ctrl_camera"           //非DQ1 camera唤醒字段


        /**
         * Private constructor plus synchronized lazy init means every caller shares one session,
         * status, callback and connector map.
         */
        val instance: LockCameraApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LockCameraApi() }

        /**
         * Every method is an empty default, so callers override only what they need; onStateChange
         * receives the STATE_* values.
         */
        open class P2pConnectCallback {
            open fun onSuccess(session: Int) {}
            open fun onError(e: Throwable) {}
            open fun onStateChange(status: Int) {}
        }
    }

    /**
     * Used only by the Zigbee wake-up, to read device info and write the wake-up resource.
     */
    private val p2pApi: P2pApi = RepositoryUtils.repositoryManager(AppManager.instance.app)
        .obtainRetrofitService(P2pApi::class.java)

    /**
     * The last session that passed P2P connect; release() disconnects this value.
     */
    private var session: Int = -1       // camera session id
    @Volatile
    private var status = 0              // 当前状态，参照STATE_*常量
    /**
     * Guarded by synchronizing on the map itself in getP2pConnector and release.
     */
    private val didToConnectorMap = hashMapOf<String, LockCameraP2pConnector>()

    private var p2pConnectDisposable: Disposable? = null
    private var zigbeeWakeupDisposable: Disposable? = null
    @Volatile
    private var isZigbeeWeakUpSuccess = false

    /**
     * Both flags are polled by checkReleaseStatus on every retry of the connect loop.
     */
    private var isStopConnect = false   // 是否在连接状态中断
    private var isRelease = false       // 当前连接是否释放，释放后不会调用任何回调
    private var callback: P2pConnectCallback? = null

    init {
        // Runs once, when the singleton is first created.
        P2pAsyncManager.instance.setDelegate(LockCameraCallbackDelegate())
    }

    /**
     * 连接摄像头
     */
    fun connect(p2pConnector: LockCameraP2pConnector, callback: P2pConnectCallback) {
        // Flags left set by an earlier release() are cleared here, so the new attempt is not
        // aborted at once; a second connect replaces the earlier caller's callback.
        isStopConnect = false
        isRelease = false
        this.callback = callback
        // 判断网络是否连接
        if (NetUtils.getConnectedNetworkType(AppManager.instance.app) == 0) {
            LockLogHelper.logLockD("net state is not connect")
            this.callback?.onError(LockP2pException(1007))
            return
        }
        // Status goes WAKING_UP here, CONNECTING in wakeupByP2p, and back to NONE on success or
        // error.
        setStatus(STATE_WAKING_UP)
        LockCameraAuthImpl.instance.cacheP2pInfo(p2pConnector.did, p2pConnector.devPwd)
        /**
         * 1、获取P2P必须的参数
         * 2、PPPP初始化配置信息
         * 3、获取P2P加密所需的key（dg1版本）
         * 4、获取sessionid，用于发送数据
         */
        val observable = getP2pSession(p2pConnector)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
        // The blocking retry loop runs inside flatMap, so subscribeOn(io) keeps it off the
        // caller's thread; results and callbacks arrive on a new thread.
        p2pConnectDisposable = observable.subscribe({
            setStatus(STATE_NONE)
            this.callback?.onSuccess(it)
        }, {
            LockLogHelper.logLockD("get p2p session error(${it.message})")
            setStatus(STATE_NONE)
            // Clears the cached session so a failed attempt leaves no stale id on the shared
            // connector.
            p2pConnector.session = -1
            this.callback?.onError(it)

        })
    }

    /**
     * p2p 连接 建立连接
     *
     * @param entity : p2p信息
     * @return session, if < 0 then is p2p connect fail
     */
    private fun connect(entity: P2pInfoEntity, connector: LockCameraP2pConnector): Int {
        // Retries once per second until release or stop. A positive id must also pass
        // checkSession; on failure it is disconnected and the negative check code triggers another
        // retry. If fastConnect returns 0, that 0 is returned without a check. The method returns
        // -1 only when stopped.
        var session = -1
        while (!checkReleaseStatus()) {
            session = DeviceP2pImpl.instance.fastConnect(entity.p2pId, entity.initStringApp)
            if (session > 0) {
                val sess = st_PPCS_Session()
                val checkSession = DeviceP2pImpl.instance.checkSession(session, sess)
                LockLogHelper.logLockD("session info : ${Gson().toJson(sess)}")
                if (checkSession >= 0) {
                    LockFastWeakUpHelper.saveRemoteIp(AppManager.instance.applicationContext, connector.did, sess.remoteIP)
                } else {
                    DeviceP2pImpl.instance.disConnect(session, true)
                    session = checkSession
                }
            }
            if (session >= 0) {
                return session
            }

            Logs.e("p2p connect fail : $session, retrying...")
            Thread.sleep(1000)
        }
        return -1
    }

    /**
     * A null callback counts as released, so a loop still running after release() exits on its
     * next pass.
     */
    private fun checkReleaseStatus(): Boolean {
        if (isStopConnect) {
            LockLogHelper.logLockD("p2p connect timeout, stop connect")
            return true
        }
        if (isRelease || callback == null) {
            LockLogHelper.logLockD("p2p connect has released")
            return true
        }
        return false
    }

    /**
     * 获取p2p认证密码并进行认证
     */
    private fun getP2pDecryptKey(connector: LockCameraP2pConnector, entity: P2pInfoEntity): Single<Int> {
        // Authenticates with connector.session, which wakeupByP2p set. On success the key is
        // stored and the session emitted. On rejection the session is dropped and getP2pSession
        // restarts from the info fetch, including the wake-up.
        return LockCameraAuthImpl.instance.getDQ1P2pPwd(connector.did, connector.devPwd, entity)
            .flatMap {
                LockCameraTestUtils.get().onSession(false)
                val body = LockCameraCmdImpl.instance.requestDG1Auth(connector.session, it)
                if (body.isSuccess()) {
                    LockCameraTestUtils.get().onSession(true)
                    connector.key = it
                    Single.just(connector.session)
                } else {
                    LockLogHelper.logLockD("p2p session(${connector.session}) check pwd key error(${body.getResultCode()}), start reconnect")
                    DeviceP2pImpl.instance.disConnect(connector.session, true)
                    getP2pSession(connector)
                }
            }
    }

    /**
     * The Single is typed Any so the P2pInfoEntity passed on from wakeup and an init failure (code
     * 1008) share one type.
     */
    private fun getP2pInfo(connector: LockCameraP2pConnector): Single<Any> =
        LockCameraAuthImpl.instance.getDQ1P2pInfo(connector.did, connector.devPwd)
            .flatMap { p2pInfoEntity ->
                val ret = DeviceP2pImpl.instance.init(p2pInfoEntity.initStringApp)
                if (ret < 0) {
                    Logs.e("p2p init fail with did(${connector.did}) and initStringApp(${p2pInfoEntity.initStringApp}),error ret is $ret")
                    Single.error<Any>(LockP2pException(1008))
                } else {
                    wakeup(p2pInfoEntity, connector)
                }
            }

    /**
     * onErrorResumeNext maps every error to code 1007, so connect()'s onError never sees the 1008
     * raised by init or wakeupByP2p.
     */
    internal fun getP2pSession(connector: LockCameraP2pConnector): Single<Int> =
        getP2pInfo(connector)
            .flatMap {
                if (it is P2pInfoEntity) {
                    getP2pDecryptKey(connector, it)
                } else {
                    Single.error<Int>(LockP2pException(1007))
                }
            }
            .onErrorResumeNext {
                LockLogHelper.logLockD("getP2pSession onErrorResumeNext error(${it.message})")
                Single.error<Int>(LockP2pException(1007))
            }

    /**
     * The callback runs on whichever thread calls this, which is the io thread for the CONNECTING
     * change.
     */
    private fun setStatus(status: Int) {
        this.status = status
        this.callback?.onStateChange(status)
    }

    /**
     * The Zigbee request is only started, not awaited; its result matters only if the blocking P2P
     * connect fails.
     */
    internal fun wakeup(entity: P2pInfoEntity, connector: LockCameraP2pConnector): Single<Any> {
        wakeupByZigbee(connector.did)
        return wakeupByP2p(entity, connector)
    }

    /**
     * 唤醒p2p
     */
    private fun wakeupByP2p(entity: P2pInfoEntity, connector: LockCameraP2pConnector): Single<Any> {
        LockCameraTestUtils.get().onConnect(false)
        setStatus(STATE_CONNECTING)
        val connectSession = connect(entity, connector)
        // A release during a successful connect is also treated as failure; the Zigbee flag picks
        // code 1008 or 1007.
        return if (connectSession < 0 || checkReleaseStatus()) {
            if (isZigbeeWeakUpSuccess) {
                LockLogHelper.logLockD("wakeupByP2p fail,wakeupByZigbee success")
                Single.error<Any>(LockP2pException(connectSession, 1008, ""))
            } else {
                LockLogHelper.logLockD("wakeupByP2p fail,wakeupByZigbee fail")
                Single.error<Any>(LockP2pException(1007))
            }
        } else {
            LockLogHelper.logLockD("wakeupByP2p success")
            LockCameraTestUtils.get().onConnect(true)
            // Stored in both places: the auth step reads connector.session and release() reads
            // session.
            connector.session = connectSession
            session = connectSession
            Single.just<Any>(entity)
        }
    }

    /**
     * 在开始连接p2p的时候调用zigbee唤醒
     */
    private fun wakeupByZigbee(did: String) {
        // Reset before the async request so a success from an earlier attempt is not reused.
        isZigbeeWeakUpSuccess = false
        val observable =
            p2pApi.getDeviceInfo("[\"$did\"]")
                .flatMap {
                    // Only a device that has a parent device id gets the write; any other result
                    // errors and leaves the flag false.
                    if (it.data.size > 0 && it.data[0].parentDeviceId.isNotEmpty()) {
                        val model = it.data[0].model
                        val resource = hashMapOf<String, String>()
                        // DQ1 models get PROP_WAKEUP_DQ1 set to "25"; all others get
                        // PROP_WAKEUP_DZ1 set to "255".
                        val propName = if (DeviceModelConstants.isDQ1(model)) PROP_WAKEUP_DQ1 else PROP_WAKEUP_DZ1
                        resource[propName]
                        if (DeviceModelConstants.isDQ1(model)) {
                            resource[propName] = WAKEUP_TIME_DQ1.toString()
                        } else {
                            resource[propName] = WAKEUP_TIME_DZ1.toString()
                        }
                        val wakeupResourceBean = ResourceBean(it.data[0].did, resource)
                        // The response body is discarded; only success or failure feeds the flag.
                        p2pApi.writeResource(wakeupResourceBean).flatMap { Single.just("") }
                    } else {
                        Single.error<String>(Exception())
                    }
                }
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
        zigbeeWakeupDisposable = observable.subscribe({
            LockLogHelper.logLockD("wakeupByZigbee success")
            isZigbeeWeakUpSuccess = true
        }, {
            LockLogHelper.logLockD("wakeupByZigbee fail")
            isZigbeeWeakUpSuccess = false
        })
    }

    /**
     * Returns the same connector for a did until release() clears the map.
     */
    fun getP2pConnector(did: String): LockCameraP2pConnector {
        synchronized(didToConnectorMap) {
            return didToConnectorMap.getOrPut(did) {
                return@getOrPut LockCameraP2pConnector(did)
            }
        }
    }

    /**
     * 释放所有连接
     */
    fun release() {
        LockLogHelper.logLockD("connect($session) has bean release")
        // Set first so a running retry loop stops at its next check.
        isStopConnect = true
        DeviceP2pImpl.instance.disConnect(session, true)
        p2pConnectDisposable?.dispose()
        zigbeeWakeupDisposable?.dispose()
        isZigbeeWeakUpSuccess = false
        synchronized(didToConnectorMap) {
            didToConnectorMap.clear()
        }
        // With the callback null, checkReleaseStatus reports released and the callback?. calls in
        // the chain do nothing.
        isRelease = true
        callback = null
    }
}
