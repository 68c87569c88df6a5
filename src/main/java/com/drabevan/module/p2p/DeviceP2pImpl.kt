/*
 * Wraps the PPCS native calls in one lazily created singleton: init starts the library once, and
 * the other methods forward a session handle or p2pId to the matching PPCS_APIs call and return
 * its result code. init and the two private builders both pick the string format by comparing
 * PPCS_APIs.ms_verAPI with version thresholds. Newer versions get a JSON object, and older ones
 * get the plain trimmed string. The only shared state is hasInit, guarded by initLock. connect
 * does not check hasInit, so callers must run init first.
 */
package com.drabevan.module.p2p

import android.util.Log
import com.drabevan.external.utils.log.Logs
import com.p2p.pppp_api.PPCS_APIs
import com.p2p.pppp_api.st_PPCS_Session
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject

/**
 * @description:实现与pppp通信
 */
class DeviceP2pImpl private constructor() {

    companion object {

        private const val TAG = "DeviceP2pImpl"

    //------ CONNECT_P2P ------#
    //注：不用纠结这里几种连接模式的区别 !!!
    const val CONNECT_MODE_NORMAL = 1

    /*快速连接模式*/
    const val CONNECT_MODE_FAST = 7
    const val CONNECT_MODE_7A = 0x7A
    const val CONNECT_MODE_7D = 0x7D

    private const val SESSION_ALIVE_SEC = 0x06//单位为秒
    private const val MAX_SESSION = 0x200//单位为个

        /**
         * The private constructor makes this the only way to get an instance, and the SYNCHRONIZED
         * lazy mode builds it at most once across threads.
         */
        val instance : DeviceP2pImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            DeviceP2pImpl()
        }
    }

    /**
     * This is set to true only after a non-negative PPCS_Initialize result, so a failed init can
     * be retried.
     */
    private var hasInit = false
    private val initLock = Any()

    fun isInit():Boolean{
        return synchronized(initLock){ hasInit }
    }


    /**
     * 连接P2P服务器
     */
    fun fastConnect(p2pId: String, initString: String): Int {
        // This uses the same mode as connect(p2pId, initString), so the two calls behave the same.
        return connect(p2pId, CONNECT_MODE_7A, initString)
    }

    fun connect(p2pId: String, mode: Int, initString: String): Int {
        // The mode Int is narrowed to a Byte, so only its low 8 bits reach the native call.
        return PPCS_APIs.PPCS_ConnectByServer(p2pId, mode.toByte(),0,getServerString(initString))
    }

    fun connect(p2pId: String, initString: String): Int {
        return connect(p2pId, CONNECT_MODE_7A, initString)
    }

    fun read(handle: Int, channel: Byte, data: ByteArray, readTimeout: Int): Int {
        // This passes the buffer capacity as a one-element array, and whatever the call leaves in
        // it is discarded.
        val readSize = intArrayOf(data.size)
        return PPCS_APIs.PPCS_Read(handle, channel.toByte(), data, readSize, readTimeout)
    }

    fun write(handle: Int, channel: Byte, data: ByteArray): Int {
        return PPCS_APIs.PPCS_Write(handle, channel.toByte(), data, data.size)
    }

    fun disConnect(handle: Int, forceClose: Boolean): Int {
        return if (forceClose) PPCS_APIs.PPCS_ForceClose(handle) else PPCS_APIs.PPCS_Close(handle)
    }

    fun checkSession(handle: Int, sessionInfo: st_PPCS_Session): Int {
        return PPCS_APIs.PPCS_Check(handle,sessionInfo)
    }

    fun checkBufferSize(handle: Int, channel: Byte): IntArray {
        val writeSize = IntArray(1)
        val readSize = IntArray(1)
        val ret = PPCS_APIs.PPCS_Check_Buffer(handle, channel.toByte(), writeSize, readSize)
        // The order is reversed from the native out-parameters: index 0 is the read size, 1 is the
        // write size, and 2 is the result code.
        return intArrayOf(readSize[0], writeSize[0], ret)
    }

    fun init(initString:String) : Int{

        // This check skips the lock once init has succeeded, and the repeat inside the lock stops
        // two racing callers from both initializing.
        if (hasInit){
            return 0
        }
        synchronized(initLock){
            if (hasInit){
                return 0
            }
            val ret = PPCS_APIs.PPCS_Initialize(getP2PInitString(initString).toByteArray())
            hasInit = ret >= 0
            if (hasInit){
                Logs.d(TAG,"P2P initialization success")
            }else{
                Logs.e(TAG,"P2P initialization failed, ret=$ret")
            }
            // This returns the raw native code; an earlier success makes later calls return 0.
            return ret
        }

    }

    private fun getP2PInitString(initString: String): String {
        val isNewVersion = PPCS_APIs.ms_verAPI >= 0x04020000
        var initStr = initString.trim().trimEnd { it == '\u0000' }
        if (isNewVersion) {
            try {
                val initObject = JSONObject()
                initObject.put("InitString", initStr)
                initObject.put("SessAliveSec", SESSION_ALIVE_SEC)
                initObject.put("MaxNumSess", MAX_SESSION)
                if (PPCS_APIs.ms_verAPI >= 0x05050000) {
                    initObject.put("AllowARP2P", 1)
                }
                initStr = initObject.toString()
                // Removing every backslash undoes org.json's escaping of "/" as "\/", along with
                // any other escape in the string.
                initStr = initStr.trim().replace("\\", "")
            } catch (e: JSONException) {
                Log.e(TAG, "getP2PInitString error: ${e.message}")
            }
        } else {
            initStr += "\u0000"
        }
        return initStr
    }

    /**
     * This trims the same way as getP2PInitString but never appends a NUL, and it strips no
     * backslashes.
     */
    private fun getServerString(initString: String): String {
        val isNewVersion = PPCS_APIs.ms_verAPI >= 0x04050300
        var initStr = initString.trim().trimEnd { it == '\u0000' }
        if (isNewVersion) {
            val initObject = JSONObject()
            try {
                initObject.put("InitString", initStr)
                initObject.put("0x7X_Timeout", 15)
                if (PPCS_APIs.ms_verAPI >= 0x05050000) {
                    initObject.put("AllowARP2P", 1)
                }
                initStr = initObject.toString()
                initStr = initStr.trim()
            } catch (e: JSONException) {
                Log.e(TAG, "getServerString error: ${e.message}")
            }
        }
        return initStr
    }


}
