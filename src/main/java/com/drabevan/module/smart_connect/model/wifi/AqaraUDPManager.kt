/*
 * Exchanges datagrams with one connected UDP peer through the IDataCallBack operations. connect,
 * disconnected and writeByteArray all submit work to one worker thread, and results are posted
 * through a main-thread handler. Outgoing byte arrays are queued, loaded into aqaraDataManager,
 * and sent as the chunks its getData(mtu) returns, with notifyPacketSent after each. A RevThread
 * receives datagrams and passes each to aqaraDataManager.notifyValueChanged, so both directions
 * share that manager. connect stores the target address, which reconnect reuses.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.os.Handler
import android.os.Looper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack
import no.nordicsemi.android.ble.data.Data
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

class AqaraUDPManager : IDataCallBack {
    /**
     * Main-looper handler, shared with aqaraDataManager and used to post connect and write
     * results.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val singleThread by lazy {
        // A pool of one thread, so connect, disconnect and write tasks run one after another in
        // submission order.
        Executors.newFixedThreadPool(1)
    }

    private val aqaraDataManager = AqaraDataManager(handler)
    /**
     * Size limit passed to getData for each outgoing chunk.
     */
    private val mtu = 517

    private val linkedBlockingQueue = LinkedBlockingQueue<ByteArray>()
    private var mDatagramSocket: DatagramSocket? = null
    private var inetAddress: InetSocketAddress? = null
    private var mRevThread: Thread? = null

    fun connect(
        address: String,
        port: Int,
        success: () -> Unit,
        fail: (code: Int) -> Unit
    ) {
        // Stored before the worker runs, so reconnect can rebuild the same target later.
        inetAddress = InetSocketAddress(address, port)
        singleThread.execute {
            for (attempt in 0 until 3) {
                try {
                    // Each try makes a new DatagramSocket; connecting it sends nothing and only
                    // fixes the peer that send and receive use.
                    mDatagramSocket = DatagramSocket()
                    // receive gives up after 10 s, and RevThread treats that timeout as a cue to
                    // wait again.
                    mDatagramSocket!!.soTimeout = 10000
                    mDatagramSocket!!.connect(inetAddress)

                    if (isConnected()) {
                        Logs.d("UDP 连接成功")
                        mRevThread = RevThread(mDatagramSocket!!,aqaraDataManager)
                        mRevThread?.start()
                        break
                    }
                } catch (e: SocketException) {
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

    override fun disconnected() {
        // Queued on the worker, so it runs after any connect or write already submitted; when
        // writeByteArray calls it, it waits for that write task to end.
        singleThread.execute {
            try {
                if (isConnected()) {
                    Logs.d("UDP 断开连接")
                }
                linkedBlockingQueue.clear()
                mRevThread?.interrupt()
                mRevThread = null
                // The reader is interrupted before the socket closes, and the field is nulled so
                // isConnected returns false.
                mDatagramSocket?.close()
                mDatagramSocket = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun isConnected(): Boolean {
        return mDatagramSocket?.isConnected ?: false
    }

    /**
     * Returns false without connecting if connect was never called; otherwise it starts a new
     * connect to the stored host and port and returns true before that connect finishes.
     */
    override fun reconnect(success: () -> Unit, fail: (code: Int) -> Unit): Boolean {
        val inetAddress = this.inetAddress
        return if (inetAddress != null) {
            val address = inetAddress.address
            connect(address?.hostAddress ?: "", inetAddress.port, success, fail)
            true
        } else {
            false
        }
    }

    override fun writeByteArray(callBack: BleDataCallBack, byteArray: ByteArray,function:((code: Int) -> Unit)?) {
        // Queued on the caller's thread and drained on the worker, so one task may also send
        // messages queued by other calls.
        linkedBlockingQueue.offer(byteArray)
        singleThread.execute {
            sendLoop@ while (isConnected() && !linkedBlockingQueue.isEmpty()) {
                // Taken once, so each attempt sends the same message again from its start.
                val data = linkedBlockingQueue.take()
                for (attempt in 0 until 3) {
                    aqaraDataManager.writeByteArray(callBack, data)
                    //发送ble得到的byteArray，可能需要拆分
                    var isSendSuccess = true
                    // isSendSuccess ends the chunk loop after the first failed send, and the next
                    // attempt reloads the whole message.
                    while (aqaraDataManager.hasMore() && isSendSuccess) {
                        try {
                            val sendData = aqaraDataManager.getData(mtu)

                            // A null or empty chunk abandons this message and goes back to the
                            // queue check.
                            if (sendData == null || sendData.isEmpty()) {
                                continue@sendLoop
                            }

                            val datagramPacket =
                                DatagramPacket(sendData, sendData.size)
                            println("send：" + mDatagramSocket?.inetAddress + ":" + mDatagramSocket?.port + Data(sendData))
                            mDatagramSocket?.send(datagramPacket)
                            aqaraDataManager.notifyPacketSent(sendData)
                        } catch (e: IOException) {
                            isSendSuccess = false
                            // disconnected only queues its work behind this task, so isConnected
                            // still returns true and the remaining attempts still run.
                            disconnected()
                            callBack.disconnect()
                        } catch (e: Exception) {
                            isSendSuccess = false
                            e.printStackTrace()
                            callBack.disconnect()
                        }
                    }

                    // hasMore being false after a pass means every chunk was taken, so no further
                    // attempt is made.
                    if (!aqaraDataManager.hasMore()) {
                        break
                    }
                }
            }

            // function is called only with -1 when the socket is gone after the queue is drained;
            // nothing is reported on success.
            if (!isConnected()) {
                handler.post {
                    function?.invoke(-1)
                }
            }
        }
    }

    class RevThread(
        val mDatagramSocket: DatagramSocket,
        val aqaraDataManager: AqaraDataManager
    ) : Thread() {

        @Throws(IOException::class)
        private fun receiveDataBySocket(): ByteArray {
            val receiveData = ByteArray(1024)

            val receivePacket = DatagramPacket(receiveData, receiveData.size)
            mDatagramSocket.receive(receivePacket)
            // receive cuts a datagram longer than 1024 bytes to that size, and copyOf keeps only
            // the received length: a 20-byte datagram yields a 20-byte array.
            return receiveData.copyOf(receivePacket.length)
        }

        override fun run() {
            super.run()

            // A receive timeout is ignored and the loop waits again; interrupted() is checked
            // between receives.
            while (mDatagramSocket.isConnected && !interrupted()) {
                try {
                    val it = receiveDataBySocket()
                    println("rev：" + mDatagramSocket.inetAddress + ":" + mDatagramSocket.port + Data(it))
                    aqaraDataManager.notifyValueChanged(it)

                } catch (e: SocketTimeoutException) {

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
