/*
 * Runs one local-network session to a device: AqaraChannelManager carries the raw connection, a
 * Tunnel sits on top of it, and JSON LANEntity messages pass through that tunnel. The order is
 * connect, then Tunnel start, which yields a linker, then talk, then a ready status at
 * onTunnelEvent, which sends checkin. A successful checkin starts a one-minute heartbeat and
 * reports the session ready. Replies are matched to callbacks by command name in blockMap, which
 * every write and listener shares. Each failure path reports an error code to lanConnectListener
 * and tears the session down through disconnect.
 */
package com.drabevan.module.lanlink.impl

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.aqara.lanlink.Tunnel
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.module.lanlink.api.ILanConnectApi
import com.drabevan.module.lanlink.api.ILanControlApi
import com.drabevan.module.lanlink.api.LanConnectListener
import com.drabevan.module.lanlink.beans.LANEntity
import com.drabevan.module.smart_connect.model.wifi.AqaraChannelManager
import com.drabevan.module.smart_connect.model.wifi.net.IClient

/**
 * @Description:   局域网连接设备
 */
class LanDeviceManager(private val client: IClient, val lanConnectListener: LanConnectListener) :
    ILanConnectApi, ILanControlApi {

    private val mChannelManager: AqaraChannelManager by lazy {
        AqaraChannelManager(client)
    }

    private val mTunnel: Tunnel by lazy {
        Tunnel()
    }

    private var did = ""
    /**
     * Set only by onTunnelEvent, and only for status 0; writer sends nothing while it is false, so
     * it must be true before checkin can go out.
     */
    private var isReady = false
    /**
     * Set on a successful checkin and cleared by disconnectInternal and talk; no code shown here
     * reads it.
     */
    private var isCheckIn = false

    private var seq = 0

    private var userId: String? = null
    private var token: String? = null
    /**
     * Tunnel handle returned by start; 0 means there is no tunnel, which disconnectInternal checks
     * before stopping it.
     */
    private var linker: Long = 0L

    private var heartbeatErrorMaxCount = 3 // 心跳最大失败次数
    private var heartbeatErrorCount = 0 // 心跳失败次数，超过后断开
    private var POLLING_TIME = 60 * 1000L // 1min

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Each tick counts one more unanswered heartbeat before it sends keepAlive, and a keepalive
     * reply or any incoming message resets the count. With a maximum of 3 and no traffic, the
     * count reaches 1, 2 and 3 at 60, 120 and 180 s, and the tick at 240 s disconnects with error
     * 5.
     */
    private val pollingRunnable = object : Runnable {
        override fun run() {
            if (heartbeatErrorCount >= heartbeatErrorMaxCount) {
                disconnect()
                lanConnectListener.onConnectError(
                    5,
                    "heartbeat fail"
                )
            } else {
                heartbeatErrorCount++
                keepAlive()
                handler.postDelayed(this, POLLING_TIME)
            }
        }
    }

    /**
     * Pending callbacks keyed by command name. A later write with the same cmd replaces the
     * earlier callback, and entries are never removed, so the topology and report handlers
     * persist.
     */
    private val blockMap: HashMap<String, (LANEntity) -> Unit> by lazy {
        HashMap()
    }

    override fun isLANConnected(): Boolean {
        return mChannelManager.isConnected()
    }

    override fun connect(device: LANDeviceEntity) {
        connect(device.ipAddress, device.ipPort, device.did)
    }

    override fun disconnect() {
        disconnectInternal()
        // Code 7 is reported after cleanup every time, including when disconnect is reached from
        // the other error paths.
        lanConnectListener.onConnectError(7, "user disconnect")
    }

    override fun connect(address: String, port: Int, did: String) {
        mChannelManager.connect(address, port,
            {
                lanConnectListener.onConnectSuccess(did)
                Logs.d("连接成功：")
                // The tunnel receives this manager and hands back a linker id, which talk needs
                // before any data can flow.
                mTunnel.start(this) {
                    this.linker = it.toLong()
                    talk(did)
                }
            },
            {
                Logs.d("连接失败")
                lanConnectListener.onConnectError(1, "connect failed")
                disconnect()
            }
        )
    }

    fun init(did: String, userId: String, token: String) {
        this.did = did
        this.userId = userId
        this.token = token
    }

    private fun disconnectInternal() {
        // Readiness is cleared first so that writer refuses new messages while the tunnel, the
        // heartbeat timer and the channel are shut down.
        isReady = false
        isCheckIn = false
        if (linker != 0L) {
            mTunnel.stop(linker)
            linker = 0L
        }
        stopHeartbeatPolling()
        mChannelManager.disconnected()
    }

    private fun checkIn(user: String, aid: String, did: String) {
        val data = mapOf("user" to user, "did" to did, "aid" to aid)
        // The reply's data must hold a code field. Code 0 starts the heartbeat and reports ready;
        // any other code, missing data or a parse failure reports error 4 and disconnects.
        writer(LANEntity(getSeq(), "session", "checkin", data)) { entity ->
            try {
                val resData = entity.data!!
                val code = toBean(toJson(resData), JSONObject::class.java).getIntValue("code")
                if (code == 0) {
                    isCheckIn = true
                    startHeartbeatPolling() // 开启心跳
                    lanConnectListener.onLanReady(did)
                } else {
                    Logs.d("checkIn fail")
                    lanConnectListener.onConnectError(
                        4,
                        "checkIn fail"
                    )
                    disconnect()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Logs.d("checkIn fail")
                lanConnectListener.onConnectError(4, "checkIn fail")
                disconnect()
            }
        }
    }

    /**
     * 心跳数据
     */
    private fun keepAlive() {
        val data = mapOf("timestamp" to System.currentTimeMillis())
        // Only a reply resets the failure count; an unanswered keepalive leaves the count for the
        // next tick to compare with the maximum.
        writer(LANEntity(getSeq(), "session", "keepalive", data)) {
            heartbeatErrorCount = 0
        }
    }

    private fun startHeartbeatPolling() {
        Logs.d("开始心跳 : 心跳周期：$POLLING_TIME")
        heartbeatErrorCount = 0
        // Removing the runnable first keeps a single pending tick, so repeated calls from
        // onTunnelRead push the next heartbeat a full minute out instead of stacking ticks.
        handler.removeCallbacks(pollingRunnable)
        handler.postDelayed(pollingRunnable, POLLING_TIME)
    }

    private fun stopHeartbeatPolling() {
        heartbeatErrorCount = 0
        handler.removeCallbacks(pollingRunnable)
    }

    private fun talk(did: String) {
        isReady = false
        isCheckIn = false
        this.did = did
        Logs.d("Talk:linker:$linker  id:$did")
        mTunnel.talk(linker, did)
        // Bytes that arrive on the channel are fed into the tunnel under the current linker.
        mChannelManager.receiverData { data ->
            mTunnel.incoming(linker, data)
        }
    }

    fun getSeq(): Int {
        // Post-increment, so the first message carries 0.
        return seq++
    }

    fun setSeq(seq: Int) {
        this.seq = seq
    }

    fun onTunnelWrite(data: ByteArray) {
        mChannelManager.sentData(data, { }, {
            lanConnectListener.onConnectError(
                8,
                "write fail"
            )
            disconnect()
        })
    }

    fun onTunnelRead(data: ByteArray) {
        // Parses the bytes as UTF-8 JSON into a LANEntity; any incoming message counts as a sign
        // of life and restarts the heartbeat timer.
        val reader = toBean(String(data, Charsets.UTF_8), LANEntity::class.java)
        Logs.d("reader is $reader")
        startHeartbeatPolling()
        // A reply with cmd "checkin_done" goes to the callback stored under "checkin". Pushes such
        // as "report" match their key directly, and messages with an unknown or null cmd are
        // dropped.
        val block: ((LANEntity) -> Unit)? = reader.cmd?.let { blockMap[it.replace("_done", "")] }
        block?.invoke(reader) // asyncCallback 回调
    }

    fun onTunnelEvent(status: Int) {
        // Only status 0 counts as ready. Checkin is sent after isReady is set because writer
        // rejects messages until then.
        isReady = status == 0
        Logs.d("isReady:$isReady")
        if (!isReady) {
            lanConnectListener.onConnectError(6, "transmit not ready")
            disconnect()
        } else {
            // 开始鉴权
            checkIn(userId ?: "", token ?: "", did)
        }
    }

    override fun topology(block: (LANEntity) -> Unit) {
        blockMap["topology"] = block
    }

    override fun report(block: (LANEntity) -> Unit) {
        blockMap["report"] = block
    }

    override fun writer(entity: LANEntity, block: (LANEntity) -> Unit) {
        // When the session is not ready the message is dropped and block is never called.
        if (isReady) {
            blockMap[entity.cmd ?: ""] = block
            Logs.d("writer is $entity")
            mTunnel.outgoing(linker, toJson(entity).toByteArray(Charsets.UTF_8))
        } else {
            Logs.d("isReady is false")
        }
    }

}
