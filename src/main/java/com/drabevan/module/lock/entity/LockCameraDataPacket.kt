/*
 * Frames a binary packet as a 4-byte start flag, a 4-byte type, a 4-byte total length, the body
 * and a 2-byte end marker, all written big-endian through ByteBuffer. toByteArray assembles this
 * layout from the stored type and body. convert parses one packet back and returns null when the
 * start flag, the length field or the end marker does not match.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer

@Keep
class LockCameraDataPacket(val type: Int, _body: ByteArray) {
    /**
     * 数据格式为：flag + type + length + body + retcode。
     * int flag 起始标识
     * int type 消息类型
     * int length 总长：14 + body 的长度
     * byte[] body 数据
     * short retcode 结束标识
     */
    val bodyBytes = _body
    private val startBytes = FLAG_START
    private val endBytes = FLAG_END
    /**
     * The length counts the 14 fixed bytes plus the body; for example, a 10-byte body gives 24.
     */
    val length = bodyBytes.size + FIXED_LENGTH //长度为body_length + 14

    companion object {

        const val FLAG_START_LENGTH = 4  //flag 长度
        val FLAG_START = ByteBuffer.allocate(4).putInt(-1515863101).array() //flag 内容

        const val FLAG_TYPE_LENGTH = 4//type 长度

        const val FLAG_LENGTH_LENGTH = 4//length 长度


        const val FLAG_END_LENGTH = 2 //retcode长度
        val FLAG_END = ByteBuffer.allocate(2).putShort(0x3c5a.toShort()).array() //retcode内容

        const val FIXED_LENGTH = FLAG_START_LENGTH + FLAG_LENGTH_LENGTH + FLAG_TYPE_LENGTH + FLAG_END_LENGTH//固定长度包含 flag ，type，length，retcode

        fun convert(byteArray: ByteArray): LockCameraDataPacket? {
            val inputStream = ByteArrayInputStream(byteArray)
            try {
//                read flag
                var bytes = ByteArray(FLAG_START_LENGTH)
                inputStream.read(bytes)
                if (!bytes.contentEquals(FLAG_START)) {
                    return null
                }
//                read type
                bytes = ByteArray(FLAG_TYPE_LENGTH)
                inputStream.read(bytes)
                val type = ByteBuffer.wrap(bytes).int

//                read length
                bytes = ByteArray(FLAG_LENGTH_LENGTH)
                inputStream.read(bytes)
                val length = ByteBuffer.wrap(bytes).int
                // Rejects a declared length that is shorter than the fixed part, which would make
                // the body size negative, or longer than the input. For example, a 30-byte input
                // that declares 24 yields a 10-byte body and leaves 6 trailing bytes unread.
                if (length < FIXED_LENGTH || length > byteArray.size) {
                    return null
                }

//                read body
                bytes = ByteArray(length - FIXED_LENGTH)
                inputStream.read(bytes)
                val body = bytes.clone()

//          read retcode
                bytes = ByteArray(FLAG_END_LENGTH)
                inputStream.read(bytes)
                // A packet is accepted only if the two bytes right after the declared body equal
                // the end marker.
                if (!bytes.contentEquals(FLAG_END)) {
                    return null
                }

                if (length != body.size + FIXED_LENGTH) {
                    return null
                }

                return LockCameraDataPacket(type, body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    fun toByteArray(): ByteArray {
        // ByteBuffer writes big-endian by default, which matches how convert reads the type and
        // length back.
        val argsType = ByteBuffer.allocate(4).putInt(type).array()//type占4位
        val argsLength = ByteBuffer.allocate(4).putInt(length).array()//length占4位
        return startBytes + argsType + argsLength + bodyBytes + endBytes
    }

    /** 始终返回 true */
    open fun isSuccess(): Boolean {
        return true
    }
}
