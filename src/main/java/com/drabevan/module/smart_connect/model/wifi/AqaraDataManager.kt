/*
 * Splits one outgoing byte array into MTU-sized chunks and reassembles incoming packets, reporting
 * both through the callback given to writeByteArray, posted on handler. writeByteArray resets
 * state and installs that callback as splitter, merger, sent listener and received listener. The
 * caller then alternates getData(mtu) and notifyPacketSent while hasMore() is true; after the last
 * chunk, onDataSent receives the whole array. Incoming values go to notifyValueChanged, which
 * merges them into a DataStream until the merger reports a full message. Both callbacks name the
 * device from remoteDevice.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataMerger
import no.nordicsemi.android.ble.data.DataSplitter
import no.nordicsemi.android.ble.data.DataStream
import org.jetbrains.anko.bluetoothManager

class AqaraDataManager(val handler: Handler = Handler(Looper.getMainLooper())) {
    /**
     * Resolved on first use from the app's Bluetooth adapter and used only as the device argument
     * of the callbacks.
     */
    private val remoteDevice:BluetoothDevice by lazy {
        LumiConfigWrapper.getApp().bluetoothManager.adapter.getRemoteDevice("00:00:5E:00:53:01")
    }
    private var data: ByteArray = ByteArray(0)
    private var valueSentCallback: DataSentCallback? = null
    private var valueReceivedCallback: DataReceivedCallback? = null
    private var dataSplitter: DataSplitter? = null
    private var dataMerger: DataMerger? = null
    private var buffer: DataStream? = null
    /**
     * The chunk getData last returned; notifyPacketSent compares the reported chunk against it.
     */
    private var currentChunk: ByteArray? = ByteArray(0)
    /**
     * Look-ahead chunk that lets getData tell whether the current chunk is the last.
     */
    private var nextChunk: ByteArray? = null

    private var countSplit = 0
    private var countMerge = 0

    private var complete = false

    /**
     * Called by writeByteArray so a new payload starts at chunk index 0 with no look-ahead.
     */
    private fun free() {
        dataSplitter = null
        valueSentCallback = null
        valueReceivedCallback = null
        dataMerger = null
        data = ByteArray(0)
        currentChunk = null
        nextChunk = null
        countSplit = 0
        complete = false
    }

    fun getData(mtu: Int): ByteArray? {
        // With no splitter, the whole array is returned as one chunk and the transfer is marked
        // complete.
        if (dataSplitter == null || data == null) {
            complete = true
            currentChunk = data
            return currentChunk
        }

        // Uses the look-ahead if one exists. With three chunks: the first call returns chunk(0)
        // and looks ahead to chunk(1); after notifyPacketSent (countSplit 1), the next call
        // returns chunk(1) and looks ahead to chunk(2); the third call's look-ahead, chunk(3), is
        // null, which marks the transfer complete.
        val chunk: ByteArray? = nextChunk ?: if (dataSplitter != null) dataSplitter!!.chunk(
            data, countSplit,
            mtu
        ) else null
        nextChunk =
            if (chunk != null) if (dataSplitter != null) dataSplitter!!.chunk(
                data, countSplit + 1,
                mtu
            ) else null else null
        if (nextChunk == null) complete = true
        currentChunk = chunk
        return currentChunk
    }

    fun hasMore(): Boolean {
        return !complete
    }

    fun notifyPacketSent(chunk: ByteArray?): Boolean {
        // Advances the index that getData's look-ahead uses, so this must run once per chunk
        // before the next getData.
        countSplit++
        if (complete) {
            handler.post { valueSentCallback?.onDataSent(remoteDevice,Data(data)) }
        }
        // True when the reported chunk has the same content as the one getData last returned.
        return chunk.contentEquals(currentChunk)
    }

    fun notifyValueChanged(value: ByteArray?): Boolean {
        // Returns true when a value was delivered or no listener is set, and false while the
        // merger still needs more packets.
        val valueReceivedCallback = valueReceivedCallback ?: return true
        if (dataMerger == null) {
            val data = Data(value)
            handler.post { valueReceivedCallback.onDataReceived(remoteDevice, data) }
            return true
        }
        if (buffer == null) {
            buffer = DataStream()
        }
        // Packets are numbered from 0 for the merger; the buffer and counter reset after each full
        // message.
        if (dataMerger!!.merge(buffer!!, value, countMerge++)) {
            val data = buffer!!.toData()
            handler.post { valueReceivedCallback.onDataReceived(remoteDevice, data) }
            buffer = null
            countMerge = 0
            return true
        }
        return false
    }

    fun writeByteArray(callBack: BleDataCallBack,data: ByteArray) {
        // Any transfer in progress is discarded before the new payload and callback are installed.
        free()
        this.data = data
        this.dataSplitter = callBack
        this.dataMerger = callBack
        this.valueSentCallback = callBack
        this.valueReceivedCallback = callBack
    }
}
