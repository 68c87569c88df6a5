/*
 * Audio frame header that adds sample-format fields to the codec, timestamp, nonce, frameno and
 * length held by LockCameraFrameHeader.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep

/**
 * 声音
 */
@Keep
class LockCameraAudioFrameHeader(
    codec: String? = null,
    var databit: Int? = null,
    frameno: Int? = null,
    var channels: String? = null,
    var samplerate: Int? = null,
    var sampleperframe: Int? = null,
    timestamp: Int? = null,
    nonce: String? = null,
    length: Int? = null
) : LockCameraFrameHeader(codec, timestamp, nonce, frameno, length) {


    /**
     * Arguments follow this class's own constructor order, so a new field must be added to both.
     */
    override fun clone(): LockCameraAudioFrameHeader {
        return LockCameraAudioFrameHeader(
            codec, databit, frameno, channels,
            samplerate, sampleperframe, timestamp, nonce, length
        )
    }

    /**
     * One-line summary for logs, where databit is printed under the label PCMType.
     */
    fun info(): String {
        return "Timestamp:$timestamp,PCMType:$databit,Codec:$codec,SampleRate:$samplerate"
    }

}
