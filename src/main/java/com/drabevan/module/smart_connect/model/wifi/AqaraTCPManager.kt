/*
 * Keeps one TCP client connection and reports results on the main thread. connect and sentData
 * both run on one background executor, so a send submitted during connect waits until all connect
 * tries finish. Once connected, a RevThread reads the socket and hands each non-empty read to the
 * main-thread handler, which passes it to the block set by receiverData. disconnect empties the
 * queue, closes the socket, interrupts the reader and clears the receive block, so receiverData
 * must be called again before data is delivered after a new connect.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

class AqaraTCPManager {
    private var clientSocket: Socket? = null
    /**
     * Runs on the main looper and passes the ByteArray in a KET_RECEIVER_DATA message to
     * receiverBlock; it returns true for every message, including one with a non-array payload or
     * no block set.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper()) {
            when (it.what) {
                KET_RECEIVER_DATA -> {
                    receiverBlock?.let { block ->
                        if (it.obj !is ByteArray){
                            return@Handler true
                        }
                        block(it.obj as ByteArray)
                    }
                }
            }
            true
        }
    }
    /**
     * One worker thread runs connect and send tasks strictly in the order they were submitted.
     */
    private val singleThread by lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * Holds messages waiting to be written; sentData adds one and drains the queue, and disconnect
     * empties it.
     */
    private val linkedBlockingQueue = LinkedBlockingQueue<ByteArray>()
    private var mRevThread: Thread? = null
    private var receiverBlock: ((ByteArray) -> Unit)? = null

    fun connect(
        address: String,
        port: Int,
        success: () -> Unit,
        fail: (code: Int) -> Unit
    ) {
        singleThread.execute {
            // Each failed try is followed by a 500 ms sleep, so three failed tries add 1.5 s
            // before fail(-1) is posted.
            for (attempt in 0 until 3) {
                try {
                    val socket = Socket()
                    socket.keepAlive = true
                    // Reads block for at most 10 s; RevThread catches the timeout and reads again,
                    // so an idle link stays open.
                    socket.soTimeout = 10000
                    socket.connect(InetSocketAddress(address, port))
                    clientSocket = socket
                    if (isConnected()) {
                        // The reader thread is started only after a connected socket, and the loop
                        // ends there.
                        mRevThread = RevThread(clientSocket!!, handler)
                        mRevThread?.start()
                        break
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }

            // The result comes from isConnected at posting time, not from the outcome of the last
            // try.
            handler.post {
                if (isConnected()) {
                    success()
                } else {
                    fail(-1)
                }
            }
        }
    }

    fun disconnect() {
        try {
            linkedBlockingQueue.clear()
            // Output is shut down and both streams are closed before the socket; if any of these
            // throws, the finally block still closes the socket and resets every field.
            clientSocket?.shutdownOutput()
            clientSocket?.getOutputStream()?.close()
            clientSocket?.getInputStream()?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                clientSocket?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Socket.isConnected stays true after close, so nulling the field is what makes
            // isConnected return false.
            clientSocket = null
            // The reader's loop checks interrupted() between reads and stops at its next check.
            mRevThread?.interrupt()
            mRevThread = null
            receiverBlock = null
        }

    }

    fun isConnected(): Boolean {
        return clientSocket?.isConnected ?: false
    }

    fun receiverData(receiverBlock: (ByteArray) -> Unit) {
        this.receiverBlock = receiverBlock
    }

    /**
     * When not connected, fail(-1) is posted at once; otherwise msg is queued and the whole queue
     * is drained on the worker thread.
     */
    fun sentData(msg: ByteArray, success: () -> Unit, fail: (code: Int) -> Unit) {
        singleThread.execute {
            if (!isConnected()) {
                handler.post {
                    fail(-1)
                }
                return@execute
            }
            linkedBlockingQueue.offer(msg)
            // The stream is fetched once and reused for every message drained in this task.
            val outputStream = clientSocket?.getOutputStream()
            while (isConnected() && !linkedBlockingQueue.isEmpty()) {
                val data = linkedBlockingQueue.poll() ?: break
                // Up to three write tries per message; success is posted once for each message
                // written, and a message whose tries all throw is dropped while the loop moves on.
                for (attempt in 0 until 3) {
                    try {
                        outputStream?.write(data)
                        outputStream?.flush()
                        handler.post {
                            success()
                        }
                        break
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    class RevThread(
        val clientSocket: Socket,
        val handler: Handler
    ) : Thread() {

        override fun run() {
            super.run()
            val rev = ByteArray(1024)
            val inputStream: InputStream? = clientSocket.getInputStream()

            // Ends when the thread is interrupted or the stream ends. Read timeouts are ignored, so
            // the loop just polls again.
            while (clientSocket.isConnected && !interrupted()) {
                try {
                    val len = inputStream?.read(rev) ?: -1
                    // A read of -1 means the peer closed its end, which ends the thread.
                    if (len < 0) {
                        break
                    }
                    if (len > 0) {
                        handler.sendMessage(handler.obtainMessage(KET_RECEIVER_DATA, rev))
                    }
                } catch (e: SocketTimeoutException) {

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * Message code that routes received bytes to receiverBlock.
         */
        private const val KET_RECEIVER_DATA = 500
    }
}
