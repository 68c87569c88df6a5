/*
 * Describes a frame header carried as JSON. convert parses the text once to read codec. For a
 * known audio or video codec it parses the text again as LockCameraAudioFrameHeader or
 * LockCameraVideoFrameHeader; otherwise it keeps the plain header. The subtype chosen here is what
 * getFrmNo, isIFrame, isAudioFrame and isVideoFrame test.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
open class LockCameraFrameHeader(var codec: String? = null, var timestamp: Int? = null, var nonce: String? = null, var frameno: Int? = null, var length: Int? = null) {
    companion object {
        fun convert(byteArray: ByteArray): LockCameraFrameHeader {
            // String(byteArray) decodes with UTF-8, Kotlin's default charset.
            val content = String(byteArray)
            Gson().fromJson(content, LockCameraFrameHeader::class.java).apply {
                when (codec) {
                    CODEC_AUDIO_G711A, CODEC_AUDIO_AAC, CODEC_AUDIO_LPCM -> {
                        return Gson().fromJson(content, LockCameraAudioFrameHeader::class.java)
                    }
                    CODEC_VIDEO_H264, CODEC_VIDEO_H265, CODEC_VIDEO_MJPEG -> {
                        return Gson().fromJson(content, LockCameraVideoFrameHeader::class.java)
                    }
                    else -> {
                        // An unknown or null codec returns the first parse as a base header, so
                        // isAudioFrame and isVideoFrame both report false for it.
                        return this
                    }
                }
            }
        }

        const val CODEC_AUDIO_AAC = "aac"
        const val CODEC_AUDIO_LPCM = "lpcm"
        const val CODEC_AUDIO_G711A = "g711a"
        const val CODEC_VIDEO_H264 = "h264"
        const val CODEC_VIDEO_H265 = "h265"
        const val CODEC_VIDEO_MJPEG = "mjpeg"
    }

    fun toByteArray(): ByteArray = Gson().toJson(this).toByteArray()

    open fun clone(): LockCameraFrameHeader {
        return LockCameraFrameHeader(codec = codec, timestamp = timestamp, nonce = nonce, frameno = frameno, length = length)
    }

    fun getPresentationTimeMs(): Long = timestamp?.toLong() ?: 0//转 Long
    /**
     * Treats the timestamp as milliseconds; for example, 40 gives 40 ms and 40,000 µs, and a null
     * timestamp gives 0.
     */
    fun getPresentationTimeUs(): Long = getPresentationTimeMs() * 1_000//转 Long 后 * 1000
    fun getFrmNo(): Int {
        return if (this is LockCameraVideoFrameHeader) {
            // Non-video headers and a null frameno both give 0.
            frameno?.toInt() ?: 0
        } else {
            0
        }
    }

    fun isIFrame(): Boolean {
        // True only for video headers whose frame_type is exactly "I".
        return this is LockCameraVideoFrameHeader && (this as? LockCameraVideoFrameHeader)?.frame_type == "I"
    }
}
