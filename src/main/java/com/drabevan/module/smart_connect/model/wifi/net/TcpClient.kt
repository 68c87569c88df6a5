/*
 * Talks TCP through a blocking java.net.Socket: connect sets keep-alive, a 5-second read timeout
 * and no Nagle delay, then wraps the input in an 8K BufferedInputStream that receiver reads from.
 * clientSocket and bufferedInput are set together and cleared together on failure or disconnect.
 * While they are null, receiver returns null and sender returns false. Each receiver call returns
 * the bytes of a single read, at most 8192.
 */
package com.drabevan.module.smart_connect.model.wifi.net

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * TCP握手是在连接过程中发生的，属于连接建立的一部分
 * TCP挥手是在连接释放时发生的，是连接终止的过程
 */
class TcpClient : IClient {

    private var clientSocket: Socket? = null
    private var bufferedInput: BufferedInputStream? = null
    /**
     * Reused by every receiver call; callers get a trimmed copy, so later reads never change what
     * they hold.
     */
    private val recvBuffer = ByteArray(BUFFER_SIZE)

    companion object {
        private const val BUFFER_SIZE = 8192 // 8K
    }

    override fun connect(serverIp: String, port: Int) {
        try {
            clientSocket = Socket().apply {
                keepAlive = true
                soTimeout = 5000
                tcpNoDelay = true // Disable Nagle's algorithm
                connect(InetSocketAddress(serverIp, port))
            }
            bufferedInput = BufferedInputStream(clientSocket?.getInputStream(), BUFFER_SIZE)
        } catch (e: IOException) {
            e.printStackTrace()
            // 确保资源被正确释放
            clientSocket = null
            bufferedInput = null
        }
    }

    override fun disconnect() {
        try {
            // 首先关闭输入流
            bufferedInput?.close()

            // 然后尝试关闭Socket，仅当Socket未关闭时才执行关闭操作
            clientSocket?.takeUnless { it.isClosed }?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // 清理资源
            clientSocket = null
            bufferedInput = null
        }
    }

    override fun isConnected(): Boolean {
        // Socket.isConnected stays true after close, so isClosed is checked as well.
        return clientSocket?.isConnected == true && clientSocket?.isClosed == false
    }

    override fun receiver(): ByteArray? {
        val inputStream: InputStream = bufferedInput ?: return null
        try {
            val bytesRead = inputStream.read(recvBuffer)
            // End of stream (-1) and a read timeout both end in null, the same as no data.
            if (bytesRead > 0) {
                return recvBuffer.copyOf(bytesRead) // 返回实际接收到的数据，避免额外的空字节
            }
        } catch (e: SocketTimeoutException) {
            // 读取超时视为无数据
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null // 无数据或发生错误
    }

    override fun sender(data: ByteArray): Boolean {
        try {
            clientSocket?.getOutputStream()?.apply {
                write(data)
                flush()
            } ?: return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
