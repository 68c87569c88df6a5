/*
 * Sends a payload to a gateway over one of four transports and reports the reply. The HTTP and UDP
 * paths wrap blocking work in RxJava Singles subscribed on the io scheduler, and after a reply
 * both send a follow-up JSON {"ack":1} to the same endpoint. The multicast path blocks the caller:
 * it encrypts the payload through LumiDevSDK, collects every decrypted reply until a receive times
 * out, and returns them through a CallBack as a bracketed list. The TCP path hands the payload to
 * HopoTCPMessager and turns its result code into success or an AccessException.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.net.Network
import android.text.TextUtils

import com.drabevan.lumidevsdk.LumiDevSDK
import com.drabevan.module.smart_connect.exception.AccessException
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.icallback.CallBack
import com.drabevan.module.smart_connect.utils.LumiLog
import com.drabevan.module.smart_connect.utils.WifiUtil

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.SocketTimeoutException

import org.json.JSONObject

/**
 * 快速联网Helper
 */
object FastLinkHelper {

    /**
     * 发送数据给网关 by http
     */
    var SEND_WIFI_TO_GATEWAY_API = ""

    /**
     * The default url is SEND_WIFI_TO_GATEWAY_API as it is at call time, so that field must be set
     * before this is called without an explicit url.
     */
    fun sendMsg2GatewayByHttp(
        para: String,
        url: String = SEND_WIFI_TO_GATEWAY_API
    ): Single<String> {
        // requestPost runs synchronously and invokes the callback before returning, so the emitter
        // is completed inside this block; a non-200 status becomes an AccessException carrying the
        // HTTP code.
        return Single.create<String> { emitter ->
            HttpHelper.requestPost(url, para, object : CallBack {
                override fun onFail(code: Long, message: String?) {
                    emitter.onError(AccessException(code.toInt(), message ?: ""))
                }

                override fun onSuccess(message: String?) {
                    emitter.onSuccess(message ?: "")
                }
            })
        }.map { message ->

            val msg = JSONObject()
            msg.put("ack",1)
            // The acknowledgement is posted without a callback, so its outcome is ignored and the
            // first reply passes on unchanged.
            HttpHelper.requestPost(url, msg.toString())

            message
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 发送数据给网关 by multicast
     */
    fun sendMsg2GatewayByMulticast(
        //原始的局域网IP地址
        currentIpAddress: String = "",
        //组播地址
        multicastIpAddress: String = "",
        //超时时间
        timeout: Long = 2 * 1000,
        //返回的参数（数组）格式例如 [msg1,msg2,msg3]
        back: CallBack? = null,
        //发送给网关的指令
        para: String = JSONObject().apply {
            put("command", "whois")
            put("address", currentIpAddress.split(":").getOrNull(0))
            put("port", currentIpAddress.split(":").getOrNull(1))
        }.toString(),
    ) {
        if (multicastIpAddress.isNullOrBlank()) {
            back?.onFail(-1, "multicastIpAddress $multicastIpAddress is illegal")
            return
        }
        //取得组播地址ip和端口
        val split = multicastIpAddress.split(":")
        val multicastIp = split[0]
        val multicastPort = split[1].toInt()
        //组播
        val multicastSocket = MulticastSocket(multicastPort)
        var list = mutableListOf<String>()
        try {
            val address: InetAddress = InetAddress.getByName(multicastIp)
            multicastSocket.joinGroup(address)
            // A TTL of 2 keeps the multicast close to the local network; soTimeout bounds each
            // single receive, not the whole collection, so each reply restarts the wait.
            multicastSocket.timeToLive = 2
            multicastSocket.soTimeout = timeout.toInt()

            if (!address.isMulticastAddress) {
                back?.onFail(-1, "multicastIpAddress is not MulticastAddress")
                return
            }

            //发送指令
            val data: ByteArray = LumiDevSDK.getEncryptedInfo(para.toString())
            val dpSend = DatagramPacket(
                data,
                data.size,
                address,
                multicastPort
            )
            multicastSocket.send(dpSend)

            //接收网关发送的返回指令
            while (true) {
                val buffer = ByteArray(1024 * 100)
                val dpRecv = DatagramPacket(buffer, buffer.size)
                multicastSocket.receive(dpRecv)
                val info: String? = LumiDevSDK.getDecryptedInfo(dpRecv.data, dpRecv.length)
                LumiLog.log("data:$info")

                //添加信息
                val jsonObject = JSONObject(info)
                jsonObject.put(
                    "address",
                    dpRecv.address.hostAddress + ":" + dpRecv.port
                )

                list.add(jsonObject.toString())
            }
        } catch (timeoutException: SocketTimeoutException) {
            //这里接收网关返回指令超时，不认为是异常
            LumiLog.log("timeoutException:${timeoutException.message}")
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other error, including a reply that is not valid JSON, discards every reply
            // collected so far and reports failure instead.
            back?.onFail(-1, e.message)
            return
        } finally {
            multicastSocket.close()
        }

        // Replies are joined as "[{...},{...}]"; if none arrived before the timeout the result is
        // "[]".
        val result = list.joinToString(
            separator = ",",
            prefix = "[",
            postfix = "]",
        )
        back?.onSuccess(result)
    }


    /**
     * 发送数据给网关 by tcp
     */
    fun sendMsg2GatewayByTcp(
        para: JSONObject,
        serverIp: String = WifiUtil.getDeviceGatewayIPAddress()
    ): Single<String> {

        // A result code of 0 is success and any other code becomes an AccessException; the
        // messager is released after either outcome. With no subscribeOn here, connect() runs on
        // the subscribing thread.
        return Single.create<String> { emitter ->
            var hopoTCPMessager = HopoTCPMessager(serverIp, para)
            hopoTCPMessager.setResultCallback {
                if (it == 0) {
                    emitter.onSuccess("success")
                } else {
                    emitter.onError(AccessException(it, ""))
                }
                hopoTCPMessager.release()
            }
            hopoTCPMessager.connect()
        }
    }

    /**
     * 发送数据给网关 by udp
     */
    fun sendMsg2GatewayByUDP(
        para: String,
        deviceIPAddressPort: String = WifiUtil.getDeviceGatewayIPAddress() + ":10008",
        network: Network
    ): Single<String> {

        return Single.create<String> { emitter ->
            var serviceResponse = ""
            //取得设备地址ip和端口
            val split = deviceIPAddressPort.split(":")
            val deviceIP = split[0]
            LumiLog.info("FastLinkHelper", "deviceIP:${deviceIPAddressPort}para:$para")

            // An empty IP, as in ":10008" when no gateway address is found, fails with code 1003
            // before any socket is created.
            if (TextUtils.equals(deviceIP, "")) {
                emitter.onError(
                    AccessException(
                        1003,
                        "deviceIP is empty"
                    )
                )
                return@create
            }
            val devicePort = split[1].toInt()
            val ip = java.net.InetAddress.getByName(deviceIP)
            val dstAddress: ByteArray = LumiDevSDK.getEncryptedInfo(para)
            val ds = DatagramSocket()
            ds.soTimeout = 5000

            try {
                val sendPak = DatagramPacket(dstAddress, dstAddress.size, ip, devicePort)
                // bindSocket sends this socket's traffic through the given Network rather than the
                // device's default network.
                network.bindSocket(ds)
                ds.send(sendPak)
                // A single datagram of up to 100 KiB is read; if nothing arrives within the 5000
                // ms soTimeout, receive throws.
                val recPacket = DatagramPacket(ByteArray(1024 * 100), 100 * 1024)

                ds.receive(recPacket) // 获取服务器的应答数据包
                serviceResponse =
                    LumiDevSDK.getDecryptedInfo(recPacket.data, recPacket.length)

                //确认消息
                val msg = JSONObject()
                msg.put("ack",1)
                val encryptedInfo = LumiDevSDK.getEncryptedInfo(msg.toString())
                ds.send(DatagramPacket(encryptedInfo, encryptedInfo.size, ip, devicePort))

            } catch (e: Exception) {
                e.printStackTrace()
                // If the reply was already decrypted, for example when only the ack send failed,
                // the error is ignored and the reply is still emitted; otherwise an
                // AccessTryException is raised.
                if (serviceResponse.isEmpty()){
                    emitter.onError(AccessTryException())
                }
            } finally {
                ds.close()
            }
            emitter.onSuccess(serviceResponse)

        }.subscribeOn(Schedulers.io())
    }
}
