/*
 * Splits one command payload into BLE write frames and stores them in order for the caller to
 * fetch by index through chunk. The init block does all the work. It builds a fixed 20-byte first
 * frame with the command, fragment id, length and CRC16. It then builds as many data frames as the
 * payload needs, each holding a header byte, an index byte and up to mtu - 2 payload bytes. When
 * encrypted is set, encryptBlock transforms both the first frame's tail and the whole payload
 * before it is split.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.model.ble.callback.decodeStr
import com.drabevan.module.smart_connect.utils.BitUtils
import com.drabevan.module.smart_connect.utils.ByteUtil
import com.drabevan.module.smart_connect.utils.CRC16

class WriteRegPackage(
    val header: Byte,
    val data : ByteArray,
    val cmd: ByteArray,
    val encrypted: Boolean = false,
    val fragmentId: ByteArray = "FFFF".decodeStr(),
    val mtu: Int = 20,
    val useRealSize : Boolean = false, // 使用真实的数据长度传输
    var encryptBlock:((ByteArray) -> ByteArray)? = null // 数据加密方法
){
    /**
     * Holds the frames in send order; it is filled only during init.
     */
    private val dataList  = ArrayList<ByteArray>()
    private val MAX_FRAGMENT_COUNT = 4*1024
    /**
     * Each data frame spends two bytes on header and index, which leaves mtu - 2 for payload.
     */
    private val dataMtu =  mtu - 2          // mtu 是20个字节 可以通过MTU 指定
    /**
     * The CRC is taken over the plain data before any encryption. It must be declared above init,
     * because Kotlin runs initialisers in textual order.
     */
    private val crc16 = CRC16.getCRC16(data)

    init {
        if(data.size > MAX_FRAGMENT_COUNT) throw Exception(" ble data size > 4 * 1024")
        if (data.isEmpty()) {
            // An empty payload yields one first frame with index 0xFF, length 0 and no data
            // frames.
            getFirstData(cmd, 0, encrypted = encrypted, lockerId = fragmentId, index = 0xFF)
        } else {
            // The last data frame gets index 0xFF when fragmentId reads as 0xFFFF through
            // ByteUtil.bytesToInt, as with the default; otherwise it gets 0xFE.
            sendFragment(data, ByteUtil.bytesToInt(fragmentId) == 0xFFFF)
        }
    }

    /**
     * 获取连包中第一个包
     *
     *  header[1] + packageIndex[1] + encrypted[1] + cmd + lockerId + length[2] + crc16 + Other...
     *  加密时第 3 个字节之后的内容整体加密，不足 20 字节补 0
     */
    private fun getFirstData(
        cmd:ByteArray,
        lengthAddition:Int = 0,
        encrypted: Boolean,
        lockerId: ByteArray,
        index: Int = 0
    ): ByteArray {
        var byteArray = mutableListOf<Byte>().apply {
            add(header)
            add(index.toByte())
            add((if (encrypted) 1 else 0).toByte().let {
                BitUtils.setBit(0,7,it)
            })
            addAll(cmd.toList())
            addAll(lockerId.toList())
            addAll(ByteUtil.intToBytesLittle2(lengthAddition).toList())
            if(header == 0xDA.toByte()){
                // header 为 0xDA 时补 0x00
                add(0x00)
            }
            addAll(crc16.toList())
        }
        // When encrypted, everything after the first three bytes is replaced by encryptBlock's
        // output, or dropped if encryptBlock is null. Otherwise four zero bytes are appended.
        if(encrypted){
            val encryptedBytes = byteArray.subList(3,byteArray.size).toByteArray().let {
                encryptBlock?.invoke(it) ?: byteArrayOf()
            }
            byteArray = byteArray.subList(0,3).apply {
                addAll(encryptedBytes.toList())
            }
        }else{
            byteArray.addAll(listOf(0x00, 0x00, 0x00, 0x00))
        }
        // Pads the frame to 20 bytes whatever the mtu. With a 2-byte cmd, lockerId and CRC, an
        // unencrypted frame is 3+2+2+2+2+4 = 15 bytes plus 5 zeros. Anything over 20 bytes gives a
        // negative array size and throws.
        val ret = ByteArray(20-byteArray.size)    // fill zero
        byteArray.addAll(ret.toList())
        val list = byteArray.toByteArray()
        writeBleData(list)
        return list
    }
    /**
     * 拼接发送后续数据  header[1] + packageIndex[1] + data
     */
    private fun nextData( index: Int = 0xFF,  cache:ByteArray): ByteArray {
        val byteArray = mutableListOf<Byte>().apply {
            add(header)
            add(index.toByte())
            if(cache.isNotEmpty()){
                addAll(cache.toList())
            }
        }
        val list = byteArray.toByteArray()
        writeBleData(list)
        return list
    }



    /**
     * 分包
     */
    private fun sendFragment(data: ByteArray,isBleLock:Boolean = false) {
        val encryptArrays = if(encrypted){
            encryptBlock?.invoke(data) ?:ByteArray(0)
        }else data
        // 发送第一个包
        getFirstData(cmd,if(useRealSize) data.size else encryptArrays.size, encrypted = encrypted,lockerId = fragmentId)
        var block = 1
        // With mtu 20 and 40 bytes, frames 1 and 2 carry bytes 0-18 and 18-36. The loop then stops
        // because 40 > 54 fails, and the final frame carries 36-40. At exactly 36 bytes the final
        // frame takes 18-36, so for non-empty data it holds 1 to dataMtu bytes.
        while (encryptArrays.size > block * dataMtu){
            nextData(index = block, cache = encryptArrays.copyOfRange((block-1)* dataMtu,block * dataMtu))
            block ++
        }
        nextData(if(isBleLock) 0xFF else 0xFE, cache = encryptArrays.copyOfRange((block-1)* dataMtu,encryptArrays.size))
    }


    private fun writeBleData(byteArray: ByteArray) {
        dataList.add(byteArray)
    }

    /**
     * Returns null once index passes the last frame.
     */
    fun chunk(index: Int) = dataList.getOrNull(index)


}
