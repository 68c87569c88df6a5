/*
 * Sends and receives byte arrays over an IClient, running connect, send and one-off reads one at a
 * time on a single background executor. A separate reader thread polls the client and hands each
 * received ByteArray to the main thread, where it goes to the block set by receiverData. connect
 * makes up to three attempts and starts that reader once the client reports connected. sentData
 * queues its message, then retries it on the executor. The results of connect, sentData and
 * receiverSingleData are posted back to the main thread. disconnected clears the queue, closes the
 * client, interrupts the reader and drops the receive block.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.drabevan.module.smart_connect.model.wifi.net.IClient
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class AqaraChannelManager(private val client: IClient) {
    /**
     * Runs on the main looper. A KET_RECEIVER_DATA message whose obj is a ByteArray is passed to
     * receiverBlock. Any other message, or a non-ByteArray obj, is marked handled and dropped.
     */
    private val handler: Handler by lazy {
        val hand = Handler(Looper.getMainLooper()) {
            when (it.what) {
                KET_RECEIVER_DATA->{

                    receiverBlock?.invoke((it.obj as? ByteArray)?:return@Handler true)

                }
                else -> return@Handler true
            }

            return@Handler true
        }
        hand
    }
    /**
     * Because there is only one thread, tasks from connect, sentData and receiverSingleData run in
     * submission order, so a send queued during connect waits for it.
     */
    private val singleThread: ExecutorService by lazy {
        val single = Executors.newSingleThreadExecutor()
        single
    }
    /**
     * Holds messages still to be sent. sentData keeps retrying only while its message is here, so
     * disconnected clearing the queue ends a send loop at its next check.
     */
    private val linkedBlockingQueue = LinkedBlockingQueue<ByteArray>()
    private var mRevThread:Thread? = null

    fun connect(address:String,port:Int, success: () -> Unit, fail: (Int) -> Unit) {
        singleThread.execute {
            val maxInt = 3
            // Up to three attempts with a 500 ms pause after each failure. For example, if the
            // second attempt connects, the reader starts after one pause and the loop breaks.
            for (c in 0 until maxInt) {
                client.connect(address, port)
                if (client.isConnected()) {
                    RevThread(this.client,this.handler).also {
                        this.mRevThread = it
                    }.start()
                    break
                }
                try {
                    Thread.sleep(500)
                }catch (e:InterruptedException) {
                    e.printStackTrace()
                }
            }
            // The result is read from client state when the posted block runs, so a connection
            // lost in between reports fail(-1).
            handler.post {
                if (this@AqaraChannelManager.isConnected()) {
                    success()
                }else{
                    fail(-1)
                }
            }
        }
    }
    fun disconnected() {
        try {
            // Clearing the queue first makes any running sentData loop stop before its next pass.
            linkedBlockingQueue.clear()
            client.disconnect()
            mRevThread?.apply {
                interrupt()
            }
            mRevThread = null
            this.receiverBlock = null
        }catch (e:IOException){
            e.printStackTrace()
        }
    }
    fun isConnected():Boolean {
        return client.isConnected()
    }

    /**
     * Set by receiverData and read on the main thread; while it is null, received bytes are
     * discarded.
     */
    private var receiverBlock:((ByteArray) -> Unit)? = null
    fun receiverData(receiverBlock:(ByteArray)->Unit) {
        this.receiverBlock = receiverBlock
    }
    /**
     * Waits behind any pending connect or send on the executor; a null read posts nothing, so the
     * callback is not called.
     */
    fun receiverSingleData(receiverBlock: (ByteArray) -> Unit){
        this.singleThread.submit {
            val receiverData = client.receiver()
            receiverData?.also {
                handler.post {
                    receiverBlock(it)
                }
            }
        }

    }
    fun sentData(msg:ByteArray,success: () -> Unit, fail: (Int) -> Unit) {
        // ByteArray equality is by reference, so contains and remove in the loop match only this
        // exact array instance.
        linkedBlockingQueue.offer(msg)
        singleThread.execute {
            //最多发送3次
            var count = 0
            val maxCount = 3
            val isSend = AtomicBoolean(false)
            // Each pass sends msg while it is still queued. It stops at the first true from sender,
            // msg leaving the queue, a lost connection, or 3 passes.
            while (this.isConnected() && linkedBlockingQueue.contains(msg) && !isSend.get() && count < maxCount) {
                count++
                try {
                    isSend.set(client.sender(msg))
                } catch (e: IOException) {
                    e.printStackTrace()
                }catch (e:Exception) {
                    e.printStackTrace()
                }
            }
            // Removed whatever the outcome, so finished messages do not stay queued.
            linkedBlockingQueue.remove(msg)
            if (isSend.get()) {
                handler.post {
                    success()
                }
            }else{
                handler.post {
                    fail(-1)
                }
            }
        }
    }

    /**
     * Loops until the client disconnects or the thread is interrupted. Thread.interrupted clears
     * the flag as it checks it. Null reads are skipped, and exceptions are swallowed so polling
     * continues.
     */
    class RevThread(val clientSocket: IClient,val handler: Handler) : Thread() {
        override fun run() {
            super.run()
            while (clientSocket.isConnected() && !Thread.interrupted()) {
                try {
                    val receiverData = clientSocket.receiver()
                    receiverData?.also {
                        handler.sendMessage(handler.obtainMessage(KET_RECEIVER_DATA, it))
                    }
                }catch (e:Exception) {
                    //done nothing
                }
            }
            // Logs only when the loop ended because of a disconnect, not an interrupt.
            if (!clientSocket.isConnected()) {
                Log.d("TAG","clientSocket is disconnected or closed")
            }
        }
    }
    companion object {
        private const val KET_RECEIVER_DATA = 500
    }
}
