/*
 * Exchanges UDP datagrams with one peer through a single DatagramSocket fixed to that peer by
 * connect. connect replaces any socket already open, and receiver and sender return null or false
 * until it has run. A UDP connect sends nothing on the wire, so isConnected only shows that a peer
 * address was set, not that the peer answers.
 */
package com.drabevan.module.smart_connect.model.wifi.net

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException

/**
 * Udp 封包格式要求开发者不断的封包，解包
 */
class UDPClient : IClient {

    private var mDatagramSocket: DatagramSocket? = null

    override fun connect(serverIp: String, port: Int) {
        try {
            mDatagramSocket?.close()
            mDatagramSocket = DatagramSocket()
            // 默认设置10秒接受超时
            mDatagramSocket!!.soTimeout = 10000
            mDatagramSocket!!.connect(InetSocketAddress(serverIp, port))
        } catch (e: SocketException) {
            e.printStackTrace()
        }
    }

    override fun disconnect() {
        mDatagramSocket?.close()
        mDatagramSocket = null
    }

    override fun isConnected(): Boolean {
        return mDatagramSocket?.isConnected ?: false
    }

    override fun receiver(): ByteArray? {
        try {
            val data = ByteArray(4096)
            val packet = DatagramPacket(data, data.size)
            val socket = mDatagramSocket ?: return null
            // Blocks up to the 10-second timeout; a datagram longer than 4096 bytes is cut to
            // 4096, and copyOf trims the array to packet.length.
            socket.receive(packet)
            return data.copyOf(packet.length)
        } catch (e: SocketTimeoutException) {
            // 接收超时
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun sender(data: ByteArray): Boolean {
        try {
            // No address is given because the connected socket sends to the peer set in connect.
            val packet = DatagramPacket(data, data.size)
            val socket = mDatagramSocket ?: return false
            socket.send(packet)
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
