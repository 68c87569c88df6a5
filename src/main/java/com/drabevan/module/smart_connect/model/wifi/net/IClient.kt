package com.drabevan.module.smart_connect.model.wifi.net

/** A byte channel to a device on the network (TCP or UDP). */
interface IClient {
    fun connect(serverIp: String, port: Int)
    fun isConnected(): Boolean
    fun disconnect()
    fun receiver(): ByteArray?
    fun sender(data: ByteArray): Boolean
}
