/*
 * Reassembles packets built by AccessDataSplitter into one message for the Nordic BLE library,
 * which calls merge once per packet and treats true as a finished message in output. A header
 * packet resets the state and stores the length, CRC, status and encryption flag in fields that
 * later calls reuse, so it must arrive before its continuation packets. The packet whose second
 * byte is 0xFF closes the message.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.google.crypto.tink.subtle.Hex
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.utils.BitUtils
import com.drabevan.module.smart_connect.utils.ByteUtil
import com.drabevan.module.smart_connect.utils.CRC16
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataMerger
import no.nordicsemi.android.ble.data.DataStream

class AccessDataMerger(
    val decrypt: (ByteArray?) -> ByteArray,
) : DataMerger {


    private var dataList: MutableList<Byte> = mutableListOf()
    private val  crc16 = ByteArray(2)
    private var encrypted  = false
    private var fragmentSize = 0
    private var status : Byte = 0

    override fun merge(output: DataStream, data: ByteArray?, startOffset: Int): Boolean {
        if (data ==  null) return true
        // A header is a packet with step byte 0x00, or a lone 0xFF packet when nothing has been
        // written yet, which is how the splitter sends an empty payload.
        if (data[1] == 0x00.toByte() || output.toByteArray().isEmpty() && data[1] == 0xFF.toByte() ){
            ///清除旧的list
            dataList.clear()
            // 12 bytes is type, step and flag plus the 0xDA header fields of 2+2+2+1+2 bytes; a
            // shorter packet ends the message with nothing written.
            if (data.size<12) return true

            encrypted =  BitUtils.getBit(data[2], 7) == 1
            val decryptData = if (encrypted) {
                decrypt(data.copyOfRange(3, data.size))
            } else {
                data.copyOfRange(3, data.size)
            }
            val sn  = byteArrayOf(decryptData[0],decryptData[1])
            val ecdh  = byteArrayOf(decryptData[2],decryptData[3])
            // This is the payload length sent by the splitter, and continuation bytes beyond it
            // are cut off before decryption.
            fragmentSize = ByteUtil.bytesToInt(byteArrayOf(decryptData[4],decryptData[5]))
            if (data[0] == 0xDA.toByte()) {
                status  = decryptData.getOrElse(6){ 0.toByte() }
                crc16[0] = decryptData.getOrElse(7){ 0.toByte() }
                crc16[1] = decryptData.getOrElse(8){ 0.toByte() }
            }else{
                status  = 0x00
                crc16[0] = decryptData.getOrElse(6){ 0.toByte() }
                crc16[1] = decryptData.getOrElse(7){ 0.toByte() }
            }
            output.write(byteArrayOf(data[0]))
            output.write(sn)
            output.write(byteArrayOf(if (encrypted) 1 else 0))
            if (encrypted) {
                Logs.i("解密的包头信息：${Data(decryptData)}${Data(data)}")
            }
            output.write(ecdh)
            // An empty payload needs no further packets, so the message ends here with only the
            // status after the header fields.
            if (fragmentSize == 0) {
                output.write(byteArrayOf(status))
                return true
            }
        }else {
            //数据需要拼包
            dataList.addAll(data.takeLast(data.size - 2))
        }
        // 0xFF 为最后一包
        if (data[1] != 0xFF.toByte()) return false
        if(fragmentSize <=dataList.size) {
            dataList = dataList.subList(0,fragmentSize)
        }
        if (encrypted){
            dataList = decrypt(dataList.toByteArray()).toMutableList()
        }

        // The CRC covers the decrypted payload, as the splitter computes it before encrypting; a
        // mismatch sets the status to 0x02, but the payload is still written.
        val localCRC16 = CRC16.calculate(dataList.toByteArray())
        if (!crc16.contentEquals(localCRC16)) {

            val hexData = Hex.encode(dataList.toByteArray())
            Logs.d(
                "remoteCRC:${Data(crc16)} localCRC:${Data(localCRC16)}  dataList: $hexData"
            )
            status = 0x02
        }
        output.write(byteArrayOf(status))
        output.write(dataList.toByteArray())

        if (encrypted) {
            Logs.i(Data(dataList.toByteArray()).toString())
        }
        return true
    }
}
