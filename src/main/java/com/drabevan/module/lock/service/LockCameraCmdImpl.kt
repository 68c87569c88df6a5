/*
 * Sends JSON commands to a lock's camera over a P2P session and sets up audio and video frame
 * listeners, all through one shared singleton. Each command method goes through cmdRequest.
 * cmdRequest wraps the JSON in a type-0 packet, writes it on channel 0 via sendRequestSync, polls
 * for the reply and decodes the first packet in it. sendRequestSync reports a failure as a
 * one-byte array holding a negative code, and cmdRequest turns that code into a response built
 * from the request. Talk audio is written on channel 2 without waiting for a reply, while incoming
 * frames arrive through P2pAsyncManager callbacks on channels 1 and 2. The synchronized methods
 * share the instance lock, so only one command exchange or talk write runs at a time.
 */
package com.drabevan.module.lock.service

import com.google.gson.Gson
import com.drabevan.module.lock.LockLogHelper
import com.drabevan.module.lock.callback.LockCameraAudioFrameCallback
import com.drabevan.module.lock.callback.LockCameraVideoFrameCallback
import com.drabevan.module.lock.entity.BaseCmdContent
import com.drabevan.module.lock.entity.LockCameraCmdBody
import com.drabevan.module.lock.entity.LockCameraDataPacket
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.manager.P2pAsyncManager
import com.drabevan.module.lock.utils.LockCameraDataUtils
import com.drabevan.module.lock.utils.LockDecryptUtils
import com.drabevan.module.p2p.DeviceP2pImpl
import com.drabevan.module.p2p.PwdKey
import kotlin.LazyThreadSafetyMode

class LockCameraCmdImpl private constructor() {
  companion object {
    /**
     * Created on first access; the synchronized lazy mode gives concurrent first callers the same
     * object.
     */
    val instance: LockCameraCmdImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
      LockCameraCmdImpl()
    }

    /**
     * Milliseconds that sendRequestSync keeps polling for reply bytes before it gives up.
     */
    private const val TIME_OUT = 3000L
    /**
     * Passed to DeviceP2pImpl.read as its timeout once bytes are known to be waiting.
     */
    private const val P2P_READ_TIME_OUT = 10000
  }

  @Synchronized
  private fun cmdRequest(sessionId: Int, method: String, content: BaseCmdContent?): LockCameraCmdBody {
    val reqBody = LockCameraCmdBody.getReqBody(method, content)

    val reqPkt = LockCameraDataPacket(0, Gson().toJson(reqBody).toByteArray(Charsets.UTF_8))
    val sendRequestSyncRspData = sendRequestSync(sessionId, 0, reqPkt.toByteArray(), TIME_OUT)

    // A single-byte response carries an error code instead of packet data
    if (sendRequestSyncRspData.size == 1) {
      return LockCameraCmdBody.getRspBody(reqBody, sendRequestSyncRspData[0].toInt())
    }

    // The reply may hold several framed packets; only the first decoded one is used, and if none
    // decodes, the request is answered with code -1.
    val ppList = LockCameraDataUtils.getPacketList(sendRequestSyncRspData)

    if (ppList.isNotEmpty()) {

      return LockCameraCmdBody.convert(ppList[0].bodyBytes)

    } else {
      return LockCameraCmdBody.getRspBody(reqBody, -1)
    }
  }

  /**
   * Polls every 100 ms, so with the 3000 ms timeout it gives up after 30 sleeps, about 3 s.
   */
  @Synchronized
  private fun sendRequestSync(sessionId: Int, channelIndex: Byte, msgContent: ByteArray, timeout: Long): ByteArray {
    val writeResult = DeviceP2pImpl.instance.write(sessionId, channelIndex, msgContent)

    var waitTime = 0
    if (writeResult < 0) {
      return byteArrayOf(writeResult.toByte())
    }

    // Poll until the device has data to read; -3 signals a timeout
    var p2pBufSizes = DeviceP2pImpl.instance.checkBufferSize(sessionId, channelIndex)
    // Only the first element is used, as the count of pending bytes.
    var p2pBufSize = p2pBufSizes[0]
    while (p2pBufSize == 0) {
      java.lang.Thread.sleep(100)
      waitTime += 100
      p2pBufSizes = DeviceP2pImpl.instance.checkBufferSize(sessionId, channelIndex)
      p2pBufSize = p2pBufSizes[0]
      if (waitTime >= timeout) {
        return byteArrayOf(-3)
      }
    }

    val bufBytes = ByteArray(p2pBufSize)
    val readResult = DeviceP2pImpl.instance.read(sessionId, channelIndex, bufBytes, P2P_READ_TIME_OUT)

    if (readResult < 0) {
      return byteArrayOf(readResult.toByte())
    }

    return bufBytes
  }

  /**
   * Talk frames use packet type 2 on channel 2, the channel that audio listeners are registered
   * on; the raw write result is returned and nothing is read back.
   */
  @Synchronized
  private fun sendTalkData(sessionId: Int, talkData: LockCameraFrameEntity): Int {
    return DeviceP2pImpl.instance.write(sessionId, 2, LockCameraDataPacket(2, talkData.toByteArray()).toByteArray())
  }

  fun addAudioFrameListener(sessionId: Int, callback: LockCameraAudioFrameCallback) {
    LockLogHelper.logLockD("addAudioFrameListener : $sessionId")
    P2pAsyncManager.instance.addReadCallback(sessionId, 2, callback)
  }

  fun addVideoFrameListener(sessionId: Int, callback: LockCameraVideoFrameCallback) {
    LockLogHelper.logLockD("addVideoFrameListener : $sessionId")
    P2pAsyncManager.instance.addReadCallback(sessionId, 1, callback)
  }

  fun requestDG1Auth(sessionId: Int, pwdKey: PwdKey): LockCameraCmdBody {
    return cmdRequest(
        sessionId, "p2p_auth",
        BaseCmdContent.getAuthReqContent(pwdKey.timestamp, LockDecryptUtils.byteToString(pwdKey.publicKey), pwdKey.appSign)
    )
  }

  fun sendHeartPkg(sessionId: Int): LockCameraCmdBody {
    return cmdRequest(sessionId, "heartbeat", null)
  }

  fun sendTalkToCamera(sessionId: Int, data: LockCameraFrameEntity): Int {
    return sendTalkData(sessionId, data)
  }

  fun startAudio(sessionId: Int): LockCameraCmdBody {
    return cmdRequest(sessionId, "start_audio", BaseCmdContent.getStartAudioContent(2, "aac"))
  }

  fun startTalk(sessionId: Int): LockCameraCmdBody {
    return cmdRequest(sessionId, "start_talk", BaseCmdContent.getStartTalkContent(2, "aac"))
  }

  fun startVideo(sessionId: Int): LockCameraCmdBody {
    return cmdRequest(sessionId, "start_video", BaseCmdContent.getStartVideoContent(1))
  }

  fun stopAudio(sessionId: Int): LockCameraCmdBody {
    return cmdRequest(sessionId, "stop_audio", null)
  }

  fun stopTalk(sessionId: Int): LockCameraCmdBody {
    return cmdRequest(sessionId, "stop_talk", null)
  }

  fun stopVideo(sessionId: Int): LockCameraCmdBody {
    return cmdRequest(sessionId, "stop_video", null)
  }

}
