/*
 * Wraps a java.nio SocketChannel in non-blocking mode behind the IClient calls: connect opens the
 * channel and waits until the TCP connection completes, receiver waits on a fresh Selector until
 * one chunk of up to 1024 bytes arrives, and sender loops until every byte is written. The
 * socketChannel field is the state all methods share, so connect must run first; before it,
 * receiver returns null and sender returns false. Errors in connect, disconnect and sender are
 * printed rather than thrown.
 */
package com.drabevan.module.smart_connect.model.wifi.net

import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.SocketChannel

/**
 *  非阻塞的TCP客户端
 */
class NonBlockingTcpClient : IClient {
    // 与服务器通信的通道
    private var socketChannel: SocketChannel? = null

    // 通道管理器
    private var selector: Selector? = null

    override fun connect(serverIp: String, port: Int) {
        try {
            // 打开一个SocketChannel
            socketChannel = SocketChannel.open()
            socketChannel?.configureBlocking(false)

            selector = Selector.open()
            socketChannel?.register(selector, SelectionKey.OP_CONNECT)
            // The connect call may return before the handshake ends, so the loop that follows
            // spins on finishConnect until it reports true or throws into the catch.
            socketChannel?.connect(InetSocketAddress(serverIp, port))

            // 完成连接
            while (socketChannel?.finishConnect() == false) {
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun disconnect() {
        try {
            socketChannel?.close()
            selector?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isConnected(): Boolean {
        return socketChannel?.isConnected ?: false
    }

    override fun receiver(): ByteArray? {
        socketChannel?.configureBlocking(false)
        val selector = Selector.open()
        try {
            socketChannel?.register(selector, SelectionKey.OP_READ)
            // A read of 0 bytes keeps this loop going; only data, end of stream or the channel
            // closing ends the wait.
            while (isConnected()) {
                if (selector.select() > 0) {
                    val iterator = selector.selectedKeys().iterator()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        iterator.remove()
                        if (key.isReadable) {
                            val socketChannel = key.channel() as SocketChannel
                            val buffer: ByteBuffer = ByteBuffer.allocate(1024)
                            val len: Int = socketChannel.read(buffer)
                            // -1 means the peer closed its side, so the channel is closed here and
                            // isConnected turns false.
                            if (len == -1) {
                                socketChannel.close()
                                return null
                            }
                            if (len > 0) {
                                buffer.flip()
                                val bytes = ByteArray(buffer.remaining())
                                buffer.get(bytes)
                                return bytes
                            }
                        }
                    }
                }
            }
        } finally {
            selector.close()
        }
        return null
    }

    override fun sender(data: ByteArray): Boolean {
        try {
            val channel = socketChannel ?: return false
            val buf = ByteBuffer.wrap(data)
            // In non-blocking mode write may take only part of the buffer, or none of it, so this
            // repeats until the buffer is drained.
            while (buf.hasRemaining()) {
                channel.write(buf)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
