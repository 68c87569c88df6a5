/*
 * Connects a lock camera's peer-to-peer session to the rest of the app. It owns a background
 * HandlerThread and a LockCameraP2pHandler, and it turns start and stop calls into messages for
 * that handler. It also relays the handler's connection, stream and frame callbacks to the
 * registered listener sets. startVideo must run first, because only it creates the handler; every
 * other start, stop or send call does nothing while handler is null. Outgoing talk audio is
 * encrypted with the shared key and a fresh nonce, given a header and posted as a talk-frame
 * message. forceCloseHandlerThread clears the session and key and tears the thread down, so the
 * next startVideo builds a new pair.
 */
package com.drabevan.module.lock.entity

import android.media.AudioFormat
import android.media.AudioRecord
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.module.lock.LockCameraP2pHandler
import com.drabevan.module.lock.LockLogHelper
import com.drabevan.module.lock.utils.LockDecryptUtils
import com.drabevan.module.p2p.IP2pConnector
import com.drabevan.module.p2p.PwdKey
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.player.internal.datasource.BufferPools

class LockCameraP2pConnector(
    var did: String = "",
    var devPwd: String = ""
) : LockCameraP2pHandler.ConnectStateListener,
    IP2pConnector,
    LockCameraP2pHandler.StreamStateListener, LockCameraP2pHandler.FrameDataListener {
    /**
     * Base time for talk-frame timestamps, set by startSendRecordAudio; while it is still zero,
     * timestamps count from device boot.
     */
    private var sTime = 0L
    private var handler: LockCameraP2pHandler? = null
    private var handlerThread: HandlerThread? = null
    var key: PwdKey = PwdKey()
    /**
     * This class only ever resets it, to INVALID_SESSION_ID in forceCloseHandlerThread.
     */
    var session = INVALID_SESSION_ID

    /**
     * Each set is guarded by its own monitor, and add, remove and dispatch all lock the same set,
     * so a listener added during a dispatch waits until that loop ends; being a HashSet, a
     * repeated add of the same listener is ignored.
     */
    private val connectStateListener = HashSet<LockCameraP2pHandler.ConnectStateListener>()
    private val streamStateListener = HashSet<LockCameraP2pHandler.StreamStateListener>()
    private val frameStateListener = HashSet<LockCameraP2pHandler.FrameDataListener>()

    @Synchronized
    private fun checkHandler() {
        if (handlerThread == null) {
            handlerThread = HandlerThread("${"MediaCodecPlayer"}_${did}")
            handlerThread?.start()
            handler = LockCameraP2pHandler(handlerThread?.looper!!, this)
        }

    }

    /**
     * Despite its name, it encrypts: it calls encryptAACData with the shared key and the given
     * nonce. An empty array is used when no key is available.
     */
    private fun createDecryptData(nonce: ByteArray, data: ByteArray): ByteArray {
        val sharedKey = getP2pShareKey()
        val videoMessageBuilder =
            LockDecryptUtils.encryptAACData(sharedKey, nonce, data)
        return videoMessageBuilder
    }

    /**
     * The timestamp is elapsed-realtime milliseconds since startSendRecordAudio set sTime; for example,
     * sTime 1000 and a current 1640 give 640. length is the plain PCM size, taken before
     * encryption.
     */
    private fun createFrameHeader(nonce: ByteArray, dataSize: Int): LockCameraAudioFrameHeader {
        // The fixed fields describe 16-bit mono AAC at SAMPLE_RATE. sampleperframe is
        // AudioRecord's minimum buffer size in bytes for that format, recomputed on each call, not
        // the size of this frame; the nonce is stored as a string via byteToString.
        val videoFrameHeader = LockCameraAudioFrameHeader(
            codec = "aac",
            databit = 16,
            channels = "mono",
            samplerate = SAMPLE_RATE,
            sampleperframe = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                CHANNEL_TYPE,
                PCM_RATE
            ),
            timestamp = (SystemClock.elapsedRealtime() - sTime).toInt(),
            nonce = LockDecryptUtils.byteToString(nonce),
            length = dataSize
        )
        return videoFrameHeader
    }

    fun addConnectStateListener(listener: LockCameraP2pHandler.ConnectStateListener) {
        synchronized(connectStateListener) {
            LockLogHelper.logLockD("addConnectStateListener")
            connectStateListener.add(listener)
        }

    }

    fun addFrameDataListener(listener: LockCameraP2pHandler.FrameDataListener) {
        synchronized(frameStateListener) {
            LockLogHelper.logLockD("addFrameDataListener")
            frameStateListener.add(listener)
        }
    }

    fun addStreamStateListener(listener: LockCameraP2pHandler.StreamStateListener) {
        synchronized(streamStateListener) {
            LockLogHelper.logLockD("addStreamStateListener")
            streamStateListener.add(listener)
        }
    }

    /**
     * Runs on the caller's thread. It clears session and key first, then closes the handler and
     * quits the looper, which drops any messages still queued. Nulling handlerThread lets
     * checkHandler build a fresh pair later.
     */
    fun forceCloseHandlerThread() {
        LockLogHelper.logLockD("forceCloseHandlerThread()")
        session = INVALID_SESSION_ID
        key = PwdKey()
        handler?.closeHandler()
        handler = null
        handlerThread?.quit()
        handlerThread = null
    }

    /**
     * Returns the key's encrypted sign, or a logged empty array when that is null, so callers
     * never receive null.
     */
    fun getP2pShareKey(): ByteArray {
        return key.getEncryptedSign() ?: ByteArray(0).also {
            LockLogHelper.logLockD("shareKey is null")
        }
    }

    /**
     * Each call returns a new LiveData holding an empty list.
     */
    override fun getRecordDateWrapperList(): LiveData<List<RecordBeanDateWrapper>> {
        return MutableLiveData<List<RecordBeanDateWrapper>>(arrayListOf())
    }

    /**
     * These overrides pass each handler event to every listener in the matching set while holding
     * that set's lock; onError goes to the connection listeners.
     */
    override fun onConnectStateChange(state: Int) {
        synchronized(connectStateListener) {
            connectStateListener.forEach {
                it.onConnectStateChange(state)
            }
        }
    }

    override fun onConnected() {
        synchronized(connectStateListener) {
            connectStateListener.forEach {
                it.onConnected()
            }
        }
    }

    override fun onDataAdd(frame: LockCameraFrameEntity) {
        synchronized(frameStateListener) {
            frameStateListener.forEach {
                it.onDataAdd(frame)
            }
        }
    }

    override fun onDataClear() {
        synchronized(frameStateListener) {
            frameStateListener.forEach {
                it.onDataClear()
            }
        }
    }

    override fun onError(error: Int) {
        synchronized(connectStateListener) {
            connectStateListener.forEach {
                it.onError(error)
            }
        }
    }

    override fun onStreamStateChange(state: Int) {
        synchronized(streamStateListener) {
            streamStateListener.forEach {
                it.onStreamStateChange(state)
            }
        }
    }

    fun removeConnectStateListener(listener: LockCameraP2pHandler.ConnectStateListener) {
        synchronized(connectStateListener) {
            LockLogHelper.logLockD("removeConnectStateListener")
            connectStateListener.remove(listener)
        }

    }

    fun removeFrameDataListener(listener: LockCameraP2pHandler.FrameDataListener) {
        synchronized(frameStateListener) {
            LockLogHelper.logLockD("removeFrameDataListener")
            frameStateListener.remove(listener)
        }
    }

    fun removeStreamStateListener(listener: LockCameraP2pHandler.StreamStateListener) {
        synchronized(streamStateListener) {
            LockLogHelper.logLockD("removeStreamStateListener")
            streamStateListener.remove(listener)
        }
    }

    /**
     * Reads all remaining bytes, which moves the buffer's position to its limit. The header
     * carries the same nonce as the encryption and the plain size: 640 remaining bytes give length
     * 640 whatever the encrypted size. The message is queued asynchronously.
     */
    override fun sendRecordVoiceData(buffer: BufferPools.Item) {
        val remaining = buffer.buffer.remaining()
        val dataPack = ByteArray(remaining)
        buffer.buffer.get(dataPack)
        val encryptNonce = LockDecryptUtils.getEncryptNonce()
        val decryptData = createDecryptData(encryptNonce, dataPack)
        val frameHead = createFrameHeader(encryptNonce, remaining)

        // message codes are handled by LockCameraP2pHandler
        val message = Message()
        message.what = LockCameraP2pHandler.MSG_TALK_FRAME
        message.obj = LockCameraFrameEntity(frameHead, decryptData)
        handler?.sendMessage(message)
    }

    /**
     * Each start/stop pair first removes the opposite pending message and then queues its own, so
     * with rapid toggling the last request wins.
     */
    fun startAudio(pwd: String) {
        handler?.removeMessages(LockCameraP2pHandler.MSG_STOP_AUDIO)
        handler?.sendEmptyMessage(LockCameraP2pHandler.MSG_START_AUDIO)
    }

    /**
     * Resetting sTime here makes talk timestamps relative to this call. The callback reports
     * success right away, before the handler processes MSG_START_TALK.
     */
    override fun startSendRecordAudio(respondCallback: IP2pConnector.RespondCallback?) {
        sTime = SystemClock.elapsedRealtime()
        handler?.removeMessages(LockCameraP2pHandler.MSG_STOP_TALK)
        handler?.sendEmptyMessage(LockCameraP2pHandler.MSG_START_TALK)
        respondCallback?.onSuccess()
    }

    /**
     * This is the only call that creates the handler, and devPwd is stored before the start
     * message is queued.
     */
    fun startVideo(pwd: String) {
        checkHandler()
        devPwd = pwd
        handler?.removeMessages(LockCameraP2pHandler.MSG_STOP_VIDEO)
        handler?.sendEmptyMessage(LockCameraP2pHandler.MSG_START_VIDEO)
    }

    fun stopAudio() {
        handler?.removeMessages(LockCameraP2pHandler.MSG_START_AUDIO)
        handler?.sendEmptyMessage(LockCameraP2pHandler.MSG_STOP_AUDIO)
    }

    override fun stopSendRecordAudio(respondCallback: IP2pConnector.RespondCallback?) {
        handler?.removeMessages(LockCameraP2pHandler.MSG_START_TALK)
        handler?.sendEmptyMessage(LockCameraP2pHandler.MSG_STOP_TALK)
        respondCallback?.onSuccess()
    }

    /**
     * The auto-disconnect time reaches the handler synchronously, before MSG_STOP_VIDEO is queued.
     */
    fun stopVideo(stopAutoDisconnectTime: Long) {
        handler?.setStopAutoDisconnectTime(stopAutoDisconnectTime)
        handler?.removeMessages(LockCameraP2pHandler.MSG_START_VIDEO)
        handler?.sendEmptyMessage(LockCameraP2pHandler.MSG_STOP_VIDEO)
    }

    companion object {
        private const val INVALID_SESSION_ID = -1
        /**
         * SAMPLE_RATE, CHANNEL_TYPE and PCM_RATE feed the talk-frame header.
         */
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL_TYPE = AudioFormat.CHANNEL_IN_MONO
        private const val BIT_RATE = 32000
        private const val CHANNEL_COUNT = 1
        private const val PCM_RATE = AudioFormat.ENCODING_PCM_16BIT
        private const val SAMPLE_RATE_INDEX = 8
    }
}
