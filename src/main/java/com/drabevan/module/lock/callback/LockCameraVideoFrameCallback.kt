/*
 * Video stream callback that accepts only frames whose entity reports isVideoFrame. Its success
 * and error hooks are empty, unsynchronized overrides. getShareKey stays abstract.
 */
package com.drabevan.module.lock.callback

import com.drabevan.module.lock.entity.LockCameraFrameEntity

abstract class LockCameraVideoFrameCallback : LockCameraBaseFrameCallback() {

    override fun onSuccess(rsp: LockCameraFrameEntity) {
        // 帧最终回调 处理需要自行处理

    }

    override fun isCurrentRsp(rsp: LockCameraFrameEntity) =
        rsp.isVideoFrame()

    override fun onError(e: Exception) {
        // P2P视频异常 一般不需要处理

    }

    override fun onP2pError(errorCode: Int) {
        // P2P视频异常 一般不需要处理
    }

}
