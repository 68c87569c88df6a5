/*
 * Audio stream callback that accepts only frames whose entity reports isAudioFrame. Its success
 * and error hooks are empty synchronized overrides for subclasses to replace. getShareKey stays
 * abstract.
 */
package com.drabevan.module.lock.callback

import com.drabevan.module.lock.entity.LockCameraFrameEntity

abstract class LockCameraAudioFrameCallback : LockCameraBaseFrameCallback() {

    @Synchronized
    override fun onSuccess(rsp: LockCameraFrameEntity) {
        // 帧最终回调 处理需要自行处理

    }

    override fun isCurrentRsp(rsp: LockCameraFrameEntity) =
        rsp.isAudioFrame()

    @Synchronized
    override fun onError(e: Exception) {
        // 异常 一般不需要处理

    }

    @Synchronized
    override fun onP2pError(errorCode: Int) {
        // P2P异常 一般不需要处理
    }

}
