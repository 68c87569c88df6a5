/*
 * Polls one channel of a P2P session with two loops run on a shared pool. ReadThread checks the
 * channel buffer every 100 ms, reads what is available and feeds it to the delegate's addBytes.
 * CallbackThread asks the delegate every 100 ms to deliver data to the callback through readBytes.
 * Both loops watch the volatile isStop flag, which start clears and cancel sets, so one cancel
 * ends both.
 */
package com.drabevan.module.lock.manager

import android.util.Log
import com.drabevan.module.lock.callback.ILockP2pCallback
import com.drabevan.module.lock.callback.delegate.ICallbackDelegate
import com.drabevan.module.p2p.DeviceP2pImpl
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class P2pAsyncStreamThread(val session: Int, val channelType: Byte, val delegate: ICallbackDelegate,
                           val callback: ILockP2pCallback) {

    private val p2pImpl = DeviceP2pImpl.instance

    /**
     * Starts true, so a new object reports isCancel until start runs.
     */
    @Volatile
    private var isStop = true

    val isCancel: Boolean
        get() = isStop

    fun cancel() {
        this.isStop = true
    }

    fun start() {
        isStop = false
        threadPoolExecutor.execute(ReadThread())
        threadPoolExecutor.execute(CallbackThread())
    }

    inner class ReadThread : Runnable {
        override fun run() {
            while (!isStop) {
                Thread.sleep(STREAM_READ_DURATION)
                // Index 2 holds an error code; a negative one is reported and the pass ends
                // without reading. Index 0 gives the bytes to read.
                val bufferSizes = p2pImpl.checkBufferSize(session, channelType)
                var errorCode = 0
                // Once stopped, errors are no longer reported.
                if (bufferSizes[2].also { errorCode = it } < 0 && !isStop) {
                    callback.onP2pError(errorCode)
                    continue
                }
                val available = bufferSizes[0]
                if (available > 0) {
                    // The array is sized to the available count; any non-negative readSize passes
                    // the whole array to addBytes, and a negative one drops it.
                    val buffer = ByteArray(available)
                    val readSize = p2pImpl.read(session, channelType, buffer, P2P_READ_TIMEOUT)
                    if (readSize >= 0) {
                        delegate.addBytes(buffer)
                    }
                }
            }
        }
    }

    inner class CallbackThread : Runnable {
        override fun run() {
            while (!isStop) {
                Thread.sleep(STREAM_READ_DURATION)
                // A true result ends this loop only; ReadThread keeps polling until cancel.
                if (delegate.readBytes(callback)) {
                    break
                }
            }
        }
    }

    companion object {
        private const val TAG = "P2pAsyncReadThread"
        private const val P2P_READ_TIMEOUT = 10000
        private const val STREAM_READ_DURATION: Long = 100
        private const val STREAM_WRITE_DURATION: Long = 100

        /**
         * Shared by every instance. With four core threads and an unbounded queue, the pool never
         * grows past four, so each started stream holds two workers and loops beyond two streams
         * wait queued.
         */
        val threadPoolExecutor = SimpleThreadPool()

        class SimpleThreadPool : ThreadPoolExecutor(4, Int.MAX_VALUE, 1, TimeUnit.HOURS, LinkedBlockingDeque<Runnable>()) {

            override fun execute(command: Runnable?) {
                super.execute(command)
                // activeCount is approximate and is read after the task is handed over.
                Log.d(TAG, "SimpleThreadPool count : $activeCount")
            }


        }
    }

}
