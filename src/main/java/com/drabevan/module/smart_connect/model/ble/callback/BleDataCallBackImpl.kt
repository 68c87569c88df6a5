/*
 * Adds packet framing on top of the retry logic in BleDataCallBack. Outgoing messages are
 * encrypted and cut into fragments by an AccessDataSplitter, and incoming fragments are decrypted
 * and joined by an AccessDataMerger. Each joined message is split into its fields and, depending
 * on the status byte, handled, resent, rejected as invalid, or dropped as a repeat. Messages
 * starting with 0x5A are answered by a write that carries their status.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.model.ble.join.AccessDataMerger
import com.drabevan.module.smart_connect.model.ble.join.AccessDataSplitter
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.BleData
import com.drabevan.module.smart_connect.model.ble.join.StateData
import com.drabevan.module.smart_connect.utils.ByteUtil
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataStream

/**
 * blue tooth data communication callbacks
 *
 */
abstract class BleDataCallBackImpl : BleDataCallBack() {

    /**
     * Read once, when writerMerger is first created, so a subclass override must be in place
     * before the first chunk or setMaxFragmentSize call.
     */
    open val useRealSize = false

    /**
     * enable mtu size
     */
    open var useMtu = false

    /**
     * fragment repeat
     */
    open var supportsFragmentRepeat = false

    val bleData = BleData()


    private val readerMerger by lazy {
        // A null input is replaced by an empty array before decrypting.
        AccessDataMerger({ decrypt(it ?: ByteArray(0)) })
    }

    private val writerMerger by lazy {
        AccessDataSplitter(useRealSize) { encrypt(it ?: ByteArray(0)) }
    }

    private val minMtu = 20

    override fun chunk(message: ByteArray, index: Int, mtu: Int): ByteArray? {
        if (delay > 0) {
            // Blocks the calling thread for each fragment.
            Thread.sleep(delay)
        }
        // Uses 20 bytes per fragment unless useMtu is set; for example, with an mtu of 185 and
        // useMtu false, fragments are 20 bytes.
        return writerMerger.chunk(message, index, if (!useMtu) minMtu else mtu)
    }

    private var delay = 0L

    /**
     * set fragmentSend delay
     *
     * @param delay default delay
     */
    fun setChunkDelay(delay: Long = 0) {
        this.delay = delay
    }

    /**
     * set max fragment size
     *
     * @param maxFragmentSize default size 4k
     */
    fun setMaxFragmentSize(maxFragmentSize: Int = 4 * 1024) {
        // Creates writerMerger if it does not exist yet, which fixes useRealSize from then on.
        writerMerger.maxFragmentSize = maxFragmentSize
    }

    /**
     * encrypt data
     *
     * @param unEncrypt unEncrypt data
     */
    open fun encrypt(unEncrypt: ByteArray) = bleData.encrypt(unEncrypt)

    /**
     * decrypt data
     *
     * @param encrypt encrypted data
     */
    open fun decrypt(encrypt: ByteArray) = bleData.decrypt(encrypt)


    override fun merge(output: DataStream, bytes: ByteArray?, index: Int): Boolean {
        // Each incoming fragment stops the resend timer, even before the whole message is merged.
        stopTimeout()
        return readerMerger.merge(output, bytes, index)
    }


    /**
     * Holds the fragment id of the last accepted 0x5A message; -1 means none, so the next id is
     * always accepted.
     */
    private var remoteFragmentId = -1
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        super.onDataReceived(device, data)
        data.value?.also { it ->
            if (it.size < 7) {
                onInvalidDataReceived(device, data)
                return
            }

            val header = it[0]
            val cmd = it.copyOfRange(1, 3)
            val encrypted = it[3]
            val fragmentId = it.copyOfRange(4, 6)
            val code = it[6]
            val body = it.copyOfRange(7, it.size)

            if (header == 0x5A.toByte()) {
                val remoteId = ByteUtil.bytesToInt(fragmentId)
                if (supportsFragmentRepeat) {
                    // Ids 0xFFFF and 0x0000 are always accepted. Any other id equal to the
                    // previous one is dropped without handling or an answer; for example, with ids
                    // 1, 2, 2 the second 2 is dropped.
                    if (remoteId == 0xffff || remoteId == 0x0000) {
                        remoteFragmentId = remoteId
                    } else {
                        if (remoteFragmentId != remoteId) {
                            remoteFragmentId = remoteId
                        } else {
                            Logs.w("处理设备丢包重发的重复数据:$data")
                            return
                        }
                    }
                } else {
                    remoteFragmentId = remoteId
                }
            }

            if (code == 0x00.toByte()) {
                handleData(cmd, body, device)
            } else if (code == 0x04.toByte() || code == 0x06.toByte() || code == 0x02.toByte()) {
                // For these error codes, the retry timer is re-armed so the stored packet is
                // written again after TIMEOUT. The fragment id is cleared so the resent reply is
                // not treated as a repeat, and no answer is written.
                if (header == 0x5A.toByte() || BleCommand.getCommand(cmd) == BleCommand.RE_SEND) {
                    Logs.d("验证包失败,延时重发 code:${code.toInt()} ${StateData.parseError(code.toInt())}")
                    sendTimeout()
                    remoteFragmentId = -1
                    return
                } else {
                    onInvalidDataReceived(device, data)
                }
            } else if (code == 0x10.toByte() || code == 0x18.toByte()) {
                // Passes a body of 0x01 followed by the two fragment-id bytes.
                handleData(cmd, byteArrayOf(0x1) + fragmentId, device)
            } else {
                onInvalidDataReceived(device, data)
            }

            // Every 0x5A message that reaches this point is answered, even one reported as
            // invalid. The answer carries the same cmd, the status as one byte, the encrypted
            // flag, the fragment id and 0xDA.
            if (header == 0x5A.toByte()) {
                write(cmd, byteArrayOf(code), encrypted != 0.toByte(), ByteUtil.bytesToInt(fragmentId), 0xDA.toByte())
            }
        }
    }

    final override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {
        super.onInvalidDataReceived(device, data)
        // Reads the status at offset 6; data too short to have it gives null from getIntValue,
        // which becomes 0.
        val errorCode = data.getIntValue(Data.FORMAT_UINT8, 6) ?: 0
        Logs.d("【BleDataCallBackImpl】----errorCode:$errorCode errorMessage", StateData.parseError(errorCode))
        bleError(BleOptionException(errorCode, StateData.parseError(errorCode), data))
    }
}
