/*
 * Adapts a lock camera frame entity with an audio header to the player's AudioFrame, taking all
 * data access from LockP2pFrame.
 */
package com.drabevan.module.player.internal.frame.lock

import com.drabevan.module.lock.entity.LockCameraAudioFrameHeader
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.player.internal.frame.AudioFrame
import com.drabevan.module.player.internal.frame.Frame

class LockP2pAudioFrame(frameEntity: LockCameraFrameEntity) : LockP2pFrame(frameEntity), AudioFrame {
    /**
     * The cast runs at construction, so an entity carrying any other header type throws
     * ClassCastException here.
     */
    private var header: LockCameraAudioFrameHeader = entity.header as LockCameraAudioFrameHeader
    override fun duplicate(): Frame {
        return LockP2pAudioFrame(entity.clone())
    }

    override fun getFlag(): Int {
        return 0
    }
}
