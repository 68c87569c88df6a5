/*
 * Runs a send-and-retry scheme on top of the Nordic BLE callbacks. Sending a packet that starts
 * with 0x5A stores it and arms a timer. Receiving any data cancels that timer and restores the
 * retry budget. If the timer fires first, the stored packet is written again until the budget is
 * spent, and then writeTimeout reports an error.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.icallback.IDataTransmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataMerger
import no.nordicsemi.android.ble.data.DataSplitter
import no.nordicsemi.android.ble.data.DataStream

/**
 * blue tooth data communication callbacks
 *
 */
abstract class BleDataCallBack : DataSplitter, DataMerger, ProfileDataCallback, DataSentCallback,
    BleConnectState, IDataTransmitter {

    /* callback entity*/
    override var success: ((ByteArray) -> Unit)? = null

    /* callback error*/
    override var fail: ((Int) -> Unit)? = null

    /**
     * Returns null for every index, so splitting only happens in subclasses that override this,
     * such as BleDataCallBackImpl.
     */
    override fun chunk(message: ByteArray, index: Int, mtu: Int): ByteArray? = null

    /**
     * Writes each packet to the output and returns true, so each notification counts as one
     * complete message.
     */
    override fun merge(output: DataStream, bytes: ByteArray?, index: Int): Boolean {
        output.write(bytes)
        return true
    }

    override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {
        super.onInvalidDataReceived(device, data)
    }

    override fun connected() {}

    /**
     * Cancels any pending resend timer first, so a stale retry cannot fire after the link drops,
     * then reports error 10007.
     */
    override fun disconnect() {
        disposes?.dispose()
        bleError(BleOptionException(10007))
    }

    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        Logs.d("【接收数据】---- header(1)+cmd(2)+encrypted(1)+fragmentId(2)+status(1)+value(N) \n", data.toString())
        // An incoming reply counts as the answer to the last tracked packet, so its timer stops
        // and the retry budget goes back to 3.
        stopTimeout()
        retryCount = defaultRetryCount

    }


    override fun onDataSent(device: BluetoothDevice, data: Data) {
        // reset timeout
        stopTimeout()
        Logs.i("【发送数据】---- header(1)+cmd(2)+encrypted(1)+fragmentId(2)+value(N) \n", data.toString())
        val value = data.value
        // Only packets whose first byte is 0x5A are tracked for retry; other writes clear the
        // timer without arming it again.
        if (value != null && value.first() == 0x5A.toByte()) {
            currentSendData = data.value
            sendTimeout()
        }
    }


    private var currentSendData: ByteArray? = null
    open val TIMEOUT = 6 * 1000L
    private val defaultRetryCount = 3
    private var retryCount = defaultRetryCount
    /**
     * When the timer fires on the main thread, a budget of 3 gives three rewrites of the stored
     * packet; the firing after that resets the budget and calls writeTimeout.
     */
    fun sendTimeout(time: Long = TIMEOUT) {
        disposes =
            Single.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                val sendData = currentSendData
                if (retryCount > 0 && sendData != null) {
                    retryCount--
                    Logs.e("【发送数据超时】重试次数：$retryCount")
                    write(sendData)
                } else {
                    retryCount = defaultRetryCount
                    writeTimeout()
                    Logs.e("【发送数据超时】$time")
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Subclasses may override this to change how an exhausted retry is reported; by default it
     * raises error 10014.
     */
    open fun writeTimeout() {
        bleError(BleOptionException(10014))
    }


    /**
     * timeout of the data being sent
     */
    private var disposes: Disposable? = null

    fun stopTimeout() {
        disposes?.dispose()
    }

    override var cmdBytes = byteArrayOf()

    override var fragmentId: Int = -1

}
