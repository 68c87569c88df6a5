/*
 * Implements VideoFrame from just a timestamp, size and key-frame flag. The remaining accessors
 * return fixed values, and no real encoded sample is held.
 */
package com.drabevan.module.player.transcoder

import android.media.MediaFormat
import com.drabevan.module.player.internal.frame.Frame
import com.drabevan.module.player.internal.frame.VideoFrame
import java.nio.ByteBuffer

class SimpleVideoFrame(
    private val presentationTimeUs: Long,
    private val width: Int,
    private val height: Int,
    private val isKeyFrame: Boolean
) : VideoFrame {

    override fun duplicate(): Frame {
        // The copy is a new instance with the same four fields, and no sample data is shared.
        return SimpleVideoFrame(presentationTimeUs, width, height, isKeyFrame)
    }

    override fun getFlag(): Int {
        // 1 equals MediaCodec.BUFFER_FLAG_KEY_FRAME, and non-key frames report no flags.
        return if (isKeyFrame) 1 else 0 // MediaCodec.BUFFER_FLAG_KEY_FRAME
    }

    override fun getFps(): Int {
        return 20
    }

    override fun getFrameNo(): Int {
        return 0
    }

    override fun getMimeType(): String {
        return MediaFormat.MIMETYPE_VIDEO_AVC
    }

    override fun getSampleData(): ByteBuffer {
        // Each call allocates a new zero-filled 1 MiB buffer, so repeated calls return different,
        // empty buffers.
        return ByteBuffer.allocate(1024 * 1024)
    }

    override fun getType(): Int {
        return 1
    }

    override fun getVideoHeight(): Int {
        return height
    }

    override fun getVideoWidth(): Int {
        return width
    }

    override fun isIFrame(): Boolean {
        return isKeyFrame
    }

    override fun getPresentationTimeUs(): Long {
        return presentationTimeUs
    }

    override fun isSameGop(frame: VideoFrame?): Boolean {
        // No frame is ever reported as part of the same GOP, even a frame compared with itself.
        return false
    }

    /**
     * No pooled resources are held, so there is nothing to release.
     */
    override fun recycle() {
    }
}
