/*
 * Cuts an outgoing message into BLE packets for the Nordic library, which calls chunk with a
 * rising index until it returns null. Index 0 parses the message (type, two port bytes, encrypt
 * flag, two ecdh bytes, payload) and builds every packet into dataList at once. Later indexes only
 * read that shared list, so each message must start at index 0.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.utils.BitUtils
import com.drabevan.module.smart_connect.utils.ByteUtil
import com.drabevan.module.smart_connect.utils.CRC16
import no.nordicsemi.android.ble.data.DataSplitter

class AccessDataSplitter(
    private val useRealSize: Boolean = false,
    var maxFragmentSize: Int = 0x1000,
    private var encryptBlock: ((ByteArray?) -> ByteArray)? = null
) : DataSplitter {


    private val dataList = mutableListOf<ByteArray>()
    /**
     * Builds the 20-byte first packet: type, step, flag byte with bit 7 set when encrypted, port,
     * ecdh, little-endian length, a zero status byte only for 0xDA, then the CRC. Zero padding
     * fills the rest, so an unencrypted non-0xDA header is 11 bytes, then 4 zeros, then 5 padding
     * bytes.
     */
    private fun getFirstData(
        datatype: Byte,
        portNumberByte: ByteArray,
        dataSize: Int = 0,
        encrypted: Boolean,
        ecdh: ByteArray,
        circleStep: Int = 0,
        crc: ByteArray
    ): ByteArray {
        var firstPackPrefix =
            if (datatype == 0xDA.toByte()) {
                mutableListOf<Byte>(
                    datatype, circleStep.toByte(),
                    BitUtils.setBit(0.toByte(), 7, if (encrypted) 1.toByte() else 0.toByte()),
                    *portNumberByte.toList().toTypedArray()
                )
            } else {
                mutableListOf<Byte>(
                    datatype, circleStep.toByte(),
                    BitUtils.setBit(0.toByte(), 7, if (encrypted) 1.toByte() else 0.toByte()),
                    *portNumberByte.toList().toTypedArray()
                )
            }

        firstPackPrefix.addAll(ecdh.toList())

        //加上包头的实际数据长度
        val packPrefixLength = ByteUtil.intToBytesLittle2(dataSize).toList()


        firstPackPrefix.addAll(packPrefixLength)

        //DA 指令加上应答状态位
        if (datatype == 0xDA.toByte()) {
            firstPackPrefix.add(0x00.toByte())
        }

        //加上crc16
        firstPackPrefix.addAll(crc.toList())

        // Only the bytes after the first three go through encryptBlock, and its output takes their
        // place; with no encryptBlock those bytes are dropped and zero padding follows.
        if (encrypted) {
            // 前 3 字节不加密
            val headBytes = firstPackPrefix.subList(3, firstPackPrefix.size).toByteArray()
            val headChipher = encryptBlock?.invoke(headBytes) ?: ByteArray(0)

            firstPackPrefix =
                firstPackPrefix.subList(0, 3).apply {
                    addAll(headChipher.toList())
                }

        } else {
            firstPackPrefix.addAll(
                byteArrayOf(
                    0x00,
                    0x00,
                    0x00,
                    0x00
                ).toList()
            ) //不加密的数据，补4位0

        }
        val bytea = ByteArray(20 - firstPackPrefix.size)
        firstPackPrefix.addAll(bytea.toList())
        return firstPackPrefix.toByteArray()
    }

    private fun initData(message: ByteArray, mtu: Int) {
        val packType = message.copyOfRange(0, 1).first()
        val portNumber = message.copyOfRange(1, 3)
        val encrypt = message[3] == 0x01.toByte()
        val ecdh = message.copyOfRange(4, 6)
        val data = message.copyOfRange(6, message.size)
        // Each continuation packet spends two bytes on type and step, so slices of mtu-2 keep
        // every packet within mtu.
        val packSize = (mtu - 2)
        val crc16 = CRC16.calculate(data)
        if (data.size > maxFragmentSize) {
            throw Exception("data size > $maxFragmentSize")
        }
        if (data.isNotEmpty()) {

            val encryptData = if (encrypt && encryptBlock !=null){
                encryptBlock?.invoke(data)?:data

            }else{
                data
            }
            // The length field holds the encrypted size unless useRealSize asks for the plain
            // size; the CRC is always over the plaintext.
            val firstData = getFirstData(
                packType,
                portNumber,
                if (useRealSize) data.size else encryptData.size,
                encrypt,
                ecdh,
                0,
                crc16
            )
            dataList.add(firstData)
            var i = 1
            // With mtu 23 (slices of 21) and 50 bytes, steps 1 and 2 carry bytes 0-20 and 21-41,
            // and the last packet carries 42-49.
            while (encryptData.size > i * packSize) {
                val firstData = nextData(
                    packType,
                    i,
                    encryptData.copyOfRange((i - 1) * packSize, i * packSize)
                )
                dataList.add(firstData)
                i++
            }
            // The last packet gets step 0xFF, which the merger treats as the end, when ecdh reads
            // 0xFFFF or the payload is below maxFragmentSize; otherwise it gets 0xFE.
            val lastData = nextData(
                packType,
                if (ByteUtil.bytesToInt(ecdh) == 0xFFFF
                    || encryptData.size < maxFragmentSize
                )
                    0xFF else 0xFE,
                encryptData.copyOfRange((i - 1) * packSize, encryptData.size)
            )
            dataList.add(lastData)
        } else {
            // An empty payload goes out as a single header with step 0xFF and length 0.
            val firstData = getFirstData(
                packType,
                portNumber,
                0x00,
                encrypt,
                ecdh,
                0xFF,
                crc16
            )
            dataList.add(firstData)
        }
    }

    private fun nextData(datatype: Byte, circleStep: Int = 0xFF, pack: ByteArray): ByteArray {
        val firstPackPrefix =
            mutableListOf<Byte>(
                datatype, circleStep.toByte()
            )

        if (pack.isNotEmpty()) {
            firstPackPrefix.addAll(pack.toList())
        }
        return firstPackPrefix.toByteArray()

    }

    override fun chunk(message: ByteArray, index: Int, mtu: Int): ByteArray? {
        if (index == 0) {
            dataList.clear()
            initData(message, mtu)
        }
        // Once index runs past the built packets, the list is cleared and null is returned, which
        // ends the split.
        dataList.getOrNull(index) ?: run {
            dataList.clear()
        }
        return dataList.getOrNull(index)
    }
}
