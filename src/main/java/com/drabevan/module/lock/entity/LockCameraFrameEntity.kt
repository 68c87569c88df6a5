/*
 * Represents a media frame as a JSON header and a raw payload joined by a one-byte separator.
 * convert splits the input at the first position where LockCameraDataUtils.isBytePosition matches
 * the separator. It then lets LockCameraFrameHeader.convert pick an audio, video or plain header
 * subtype, and it sets the header length to the payload size. toByteArray rebuilds the same
 * header, separator and payload layout.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep
import com.drabevan.module.lock.utils.LockCameraDataUtils

@Keep
open class LockCameraFrameEntity(var header: LockCameraFrameHeader, var data: ByteArray) {
    companion object {
        private val FLAG_HEADER_END: ByteArray = "\u0000".toByteArray()
        fun convert(byteArray: ByteArray): LockCameraFrameEntity? {
            val headerByteList = mutableListOf<Byte>()
            val bodyByteList = mutableListOf<Byte>()
            var isHeader = true
            byteArray.forEachIndexed { index, b ->
                if (isHeader) {
                    // The byte at the matched index is dropped, and every later byte goes to the
                    // body, including further separator bytes.
                    if (LockCameraDataUtils.isBytePosition(byteArray, index, FLAG_HEADER_END)) {
                        isHeader = false
                    } else {
                        headerByteList.add(b)
                    }
                } else {
                    bodyByteList.add(b)
                }

            }
            val header = LockCameraFrameHeader.convert(headerByteList.toByteArray())
            val body = bodyByteList.toByteArray()
            // The length is overwritten from the actual payload, so any length in the header JSON
            // is not kept.
            header.length = body.size
            return LockCameraFrameEntity(header, body)
        }
    }

    fun toByteArray(): ByteArray = header.toByteArray() + FLAG_HEADER_END + data
    fun clone(): LockCameraFrameEntity {
        return LockCameraFrameEntity(header = header.clone(), data = data.clone())
    }

    fun isAudioFrame() = header is LockCameraAudioFrameHeader
    fun isVideoFrame() = header is LockCameraVideoFrameHeader

}
