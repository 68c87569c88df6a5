/*
 * Base for P2P callbacks that turn an incoming packet into a typed response, filter it and hand it
 * to onSuccess. The returned flag tells whether the callback is finished.
 */
package com.drabevan.module.lock.callback

import com.drabevan.module.lock.entity.LockCameraDataPacket

/**
 * 帧回调基类，在P2P回调的基础上进行了二次过滤分发。
 * 只有转换后的数据符合当前回调时才会回调成功；非持续性回调在成功后即结束。
 * [ILockP2pCallback]
 */
abstract class LockCameraBaseCallback<RSP> : ILockP2pCallback {

    /**
     * P2P成功回调
     */
    override fun callback(data: Any): Boolean {
        // Any data that is not a LockCameraDataPacket is ignored and reports not finished.
        val packet = data as? LockCameraDataPacket ?: return false

        try {
            val rsp = getRspFromDataPacket(packet)

            if (!isCurrentRsp(rsp)) return false

            onSuccess(rsp)

            // Returns true only when a matching response was delivered to a non-continual
            // callback. Stream callbacks return false here and keep receiving.
            return !isContinual()
        } catch (e: IllegalArgumentException) {
            onError(e)
        }

        return false
    }


    /**
     * 从数据包中获取本次对应的具体实体
     */
    abstract fun getRspFromDataPacket(packet: LockCameraDataPacket): RSP

    /**
     * 最终业务回调
     */
    abstract fun onSuccess(rsp: RSP)

    /**
     * 过滤当前rsp，判断是否为本回调需要处理的数据
     */
    abstract fun isCurrentRsp(rsp: RSP): Boolean

    /**
     * 是否是持续性回调，视频或者音频流是需要持续性回调的
     */
    abstract fun isContinual(): Boolean

    override fun onError(e: Exception) {
        // 异常 一般不需要处理
    }

    override fun onP2pError(errorCode: Int) {
        // P2P异常 一般不需要处理
    }
}
