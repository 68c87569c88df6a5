/*
 * Describes one video frame: the base LockCameraFrameHeader fields plus frame type, sequence,
 * frame rate, dimensions and a nalu array. @Keep stops code shrinkers from removing or renaming
 * it.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep

@Keep
class LockCameraVideoFrameHeader(
    codec: String?=null,
    var frame_type: String?=null,
    var seqno: Int?=null,
    frameno: Int?=null,
    var fps: Int?=null,
    var width: Int?=null,
    var height: Int?=null,
    timeStamp: Int?=null,
    length: Int?=null,
    nounce: String?=null,
    var nalu: Array<NaluObj>?
) : LockCameraFrameHeader(codec, timeStamp,nounce,frameno, length) {

    /**
     * Copies every field into a new header, but nalu refers to the same array, so edits to its
     * elements show in both headers.
     */
    override fun clone(): LockCameraVideoFrameHeader {
        return LockCameraVideoFrameHeader(
            codec = codec,
            frame_type = frame_type,
            seqno = seqno,
            frameno = frameno,
            fps = fps,
            width = width,
            height = height,
            timeStamp = timestamp,
            length = length,
            nounce = nonce,
            nalu = nalu
        )
    }

    fun info(): String {
        return "Timestamp:$timestamp,FrameNumber:$frameno,Codec:$codec,Type:$frame_type"
    }
}
