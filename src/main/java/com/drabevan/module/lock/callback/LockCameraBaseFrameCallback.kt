/*
 * Converts a packet body into a frame entity and decrypts its payload with a key the subclass
 * supplies. It then sets the header length to the decrypted size. A failed conversion or
 * decryption throws IllegalArgumentException, which the base callback sends to onError. Frame
 * callbacks are continual, so they never report finished.
 */
package com.drabevan.module.lock.callback

import com.drabevan.module.lock.entity.LockCameraDataPacket
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.utils.LockDecryptUtils

abstract class LockCameraBaseFrameCallback : LockCameraBaseCallback<LockCameraFrameEntity>() {

    override fun getRspFromDataPacket(packet: LockCameraDataPacket): LockCameraFrameEntity {
        // 转成正式数据
        val bodyBytes = packet.bodyBytes
        // 流转换
        val frameEntity = LockCameraFrameEntity.convert(bodyBytes)
            ?: throw IllegalArgumentException("流转换失败")

        // 解密和长度处理
        val decryptStreamRsp = decryptStreamAndChangeLength(frameEntity)
            ?: throw IllegalArgumentException("流解密失败")

        return decryptStreamRsp
    }

    /**
     * 音视频流解密
     */
    private fun decryptStreamAndChangeLength(entity: LockCameraFrameEntity
    ): LockCameraFrameEntity? {
        // The key is requested again for every frame.
        val shareKey = getShareKey()

        // A frame without a codec yields null, which the caller reports as a decryption failure.
        val codec = entity.header.codec ?: return null

        // Only h264 and h265 use video decryption and only aac uses audio decryption. Any other
        // codec, or a null decrypt result, drops the frame.
        val decryptData = when (codec) {
            // 视频解密
            "h264", "h265" -> LockDecryptUtils.decryptVideo(entity, shareKey)
            // 音频解密
            "aac" -> LockDecryptUtils.decryptAudio(entity, shareKey)
            else -> return null
        }

        if (decryptData == null) return null

        entity.data = decryptData
        // The header length must describe the decrypted payload, whose size may differ from the
        // received one.
        entity.header.length = entity.data.size

        return entity
    }

    /**
     * 获取密钥
     */
    abstract fun getShareKey(): ByteArray

    /**
     * 是持续回调，流式回调
     */
    override fun isContinual() = true

}
