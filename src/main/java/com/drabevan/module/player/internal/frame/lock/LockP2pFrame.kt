/*
 * Adapts a lock camera frame entity to the player's Frame interface. Every getter reads straight
 * from the entity's header or data, so subclasses only add typed header access.
 */
package com.drabevan.module.player.internal.frame.lock

import android.media.MediaFormat
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.player.internal.frame.Frame
import java.nio.ByteBuffer

open class LockP2pFrame(frameEntity: LockCameraFrameEntity) : Frame {
    var entity: LockCameraFrameEntity = frameEntity

    override fun duplicate(): Frame {
        return LockP2pFrame(entity.clone())
    }

    override fun getFlag(): Int {
        return 0
    }

    fun getFrameEntity(): LockCameraFrameEntity {
        return entity
    }

    override fun getFrameNo(): Int {
        return entity.header.getFrmNo()
    }

    override fun getMimeType(): String {
        // Codec names map to Android MIME types; any other codec, including null, takes the else
        // branch.
        return when (entity.header.codec) {
            "h264" -> MediaFormat.MIMETYPE_VIDEO_AVC
            "h265" -> MediaFormat.MIMETYPE_VIDEO_HEVC
            "aac" -> MediaFormat.MIMETYPE_AUDIO_AAC
            else -> ""
        }
    }

    override fun getPresentationTimeUs(): Long {
        return entity.header.getPresentationTimeUs()
    }

    override fun getSampleData(): ByteBuffer {
        // ByteBuffer.wrap shares the entity's byte array instead of copying it, so writes through
        // the buffer show in the entity.
        return ByteBuffer.wrap(entity.data)
    }

    /**
     * Video is tested first, so an entity reporting both kinds yields 1; one reporting neither
     * yields 0.
     */
    override fun getType(): Int {
        return when {
            entity.isVideoFrame() -> 1
            entity.isAudioFrame() -> 2
            else -> 0
        }
    }

    override fun recycle() {

    }
}
