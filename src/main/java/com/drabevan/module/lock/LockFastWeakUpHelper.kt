/*
 * Sends a UDP wake-up to a lock at the last IP address saved for a device. The address is stored
 * per device id in a private preferences file obtained through ShadowMMKV. fastWeakUp reads the
 * saved IP and does nothing if none is stored. Otherwise, on a new thread, it binds a local socket
 * and sends three packets to the fixed wake port. On any failure it tries again from a higher
 * local port, up to 16 retries. saveRemoteIp must run for a device before any wake-up can be sent.
 */
package com.drabevan.module.lock

import android.content.Context
import android.util.Log
import com.didiglobal.booster.instrument.ShadowMMKV
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

object LockFastWeakUpHelper {
    private const val TAG = "LockFastWeakUpHelper"

    /**
     * 门锁网络唤醒端口
     */
    private const val WEAK_UP_PORT = 12307

    private const val SP_FILE_NAME = "lock_camera_cache"
    private const val SP_KEY_LAST_REMOTE_IP = "_last_remote_ip"

    /**
     * Starts with the wake port as the local bind port and no retries used.
     */
    fun fastWeakUp(context: Context, deviceId: String) {
        fastWeakUp(context, deviceId, WEAK_UP_PORT, 0)
    }

    fun fastWeakUp(context: Context, deviceId: String, port : Int, retryCount: Int){
        val remoteIp = LockFastWeakUpHelper.getRemoteIp(context, deviceId)
        Log.d(TAG, "get remote ip : $remoteIp:$port")

        // 远端地址
        if(remoteIp.isEmpty()){
            return
        }

        // 快速唤醒
        Thread{
            try{
                val ip = InetAddress.getByName(remoteIp)
                // 本地socket绑定到指定端口
                // 如果未bind，则会默认通过系统分配的端口
                val clientSocket = DatagramSocket(port)
                //发送UDP
                val buffer = "abcdef".toByteArray()
                // The destination port is always WEAK_UP_PORT; the port parameter only sets the
                // local bind port, so each retry changes just the source port.
                val packet = DatagramPacket(buffer, buffer.size, ip, WEAK_UP_PORT)

                Log.d(TAG, "fast weak up $remoteIp")

                //发送3个数据，保证到达
                try {
                    for (i in 0..2) {
                        clientSocket.send(packet)
                    }
                } finally {
                    clientSocket.close()
                }

                Log.d(TAG, "fast weak up finished")

            }catch (e: Exception){
                e.printStackTrace()
                // Any failure ends up here, including name resolution, a local port already in use
                // and a send error.
                Log.d(TAG, "fast weak up error: ${e.message}")
                //有错误，尝试另外一个端口
                val retryTime = retryCount + 1
                // Each retry adds the new count to the port that just failed. Starting at 12307,
                // the tries are 12308 (count 1), 12310 (count 2) and 12313 (count 3). Once the
                // count would reach 17 the thread ends, so at most 16 retries follow the first
                // try.
                if(retryTime > 16){
                    return@Thread
                }
                // The recursive call starts another thread and reads the saved IP again.
                fastWeakUp(context, deviceId, port + retryTime, retryTime)
            }
        }.start()
    }

    /**
     * 远程ip的存储key
     */
    private fun getRemoteIpKey(deviceId: String) = deviceId + SP_KEY_LAST_REMOTE_IP

    /**
     * 获取保存的远程ip
     */
    fun getRemoteIp(context: Context, deviceId: String): String {
        val remoteIpKey = getRemoteIpKey(deviceId)
        // A missing key returns an empty string, which fastWeakUp treats as no known address.
        return ShadowMMKV.getSharedPreferences(context, SP_FILE_NAME, Context.MODE_PRIVATE).getString(remoteIpKey, "") ?: ""
    }

    /**
     * 保存远程ip
     */
    fun saveRemoteIp(context: Context, deviceId: String, remoteIp: String) {
        val remoteIpKey = getRemoteIpKey(deviceId)
        // The key is the device id plus a fixed suffix, so each device keeps one IP and a new save
        // overwrites it.
        ShadowMMKV.getSharedPreferences(context, SP_FILE_NAME, Context.MODE_PRIVATE).edit().putString(remoteIpKey, remoteIp).apply()

        Log.d(TAG, "save remote ip : $remoteIp")
    }
}
