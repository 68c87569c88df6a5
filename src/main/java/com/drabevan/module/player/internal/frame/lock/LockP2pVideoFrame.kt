/*
 * Adapts a lock camera frame entity with a video header to the player's VideoFrame. Size and
 * key-frame state come from that header, while frame rate and GOP grouping are fixed values.
 */
package com.drabevan.module.player.internal.frame.lock

import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.entity.LockCameraVideoFrameHeader
import com.drabevan.module.player.internal.frame.Frame
import com.drabevan.module.player.internal.frame.VideoFrame

class LockP2pVideoFrame(frameEntity: LockCameraFrameEntity) : LockP2pFrame(frameEntity), VideoFrame {
    /**
     * Casting at construction means an entity with any other header type throws
     * ClassCastException.
     */
    private var header: LockCameraVideoFrameHeader = entity.header as LockCameraVideoFrameHeader

    override fun duplicate(): Frame {
        return LockP2pVideoFrame(entity.clone())
    }

    override fun getFlag(): Int {
        return 0
    }

    override fun getFps(): Int {
        return 20
    }

    override fun getVideoHeight(): Int {
        // A missing height or width is reported as 0.
        return header.height ?: 0
    }

    override fun getVideoWidth(): Int {
        return header.width ?: 0
    }

    override fun isIFrame(): Boolean {
        return header.isIFrame()
    }

    override fun isSameGop(frame: VideoFrame?): Boolean {
        return true
    }

}
