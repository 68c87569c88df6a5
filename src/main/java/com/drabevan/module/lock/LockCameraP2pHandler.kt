/*
 * handleMessage dispatches on msg.what. A connector session of zero or more counts as live, and −1
 * means none. Connecting is asynchronous through LockCameraApi: on success the session is stored
 * and the stream start is posted back onto this handler. The audio flag outlives a connection
 * attempt, so listening asked for before the connection begins once it succeeds. A stop of the
 * video schedules a delayed disconnect that a new start cancels.
 */
package com.drabevan.module.lock

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.drabevan.module.lock.callback.LockCameraAudioFrameCallback
import com.drabevan.module.lock.callback.LockCameraVideoFrameCallback
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.entity.LockCameraP2pConnector
import com.drabevan.module.lock.service.LockCameraCmdImpl

/**
 * Runs a lock camera's P2P work on the connector's thread. The connector queues: 3 start video
 * (connects first when there is no session), 4 stop video (disconnects after the stop-auto-
 * disconnect time), 5/6 start/stop listening, 7/9 start/stop talking and 8 one talk frame. Results
 * go back through the connector, which hands them to its listeners.
 */
class LockCameraP2pHandler(looper: Looper, private val connector: LockCameraP2pConnector) : Handler(looper) {

    /**
     * The connector's onConnectStateChange, onConnected and onError calls below carry the same
     * signatures.
     */
    interface ConnectStateListener {
        fun onConnectStateChange(state: Int)
        fun onConnected()
        fun onError(error: Int)
    }

    interface StreamStateListener {
        fun onStreamStateChange(state: Int)
    }

    interface FrameDataListener {
        fun onDataAdd(frame: LockCameraFrameEntity)
        fun onDataClear()
    }

    /**
     * This is read on every stop of the video, not only when the delay is queued.
     */
    private var stopAutoDisconnectTime = 0L

    /** Listening asked for (5, until 6): it starts once the session is connected if asked before. */
    private var audio = false

    /** How long (ms) after a stop of the video the session is closed; 0 closes it at once. */
    fun setStopAutoDisconnectTime(time: Long) {
        stopAutoDisconnectTime = time
    }

    override fun handleMessage(msg: Message) {
        val cmd = LockCameraCmdImpl.instance
        when (msg.what) {
            MSG_START_VIDEO -> {
                // A start within the stop-auto-disconnect window cancels the pending disconnect,
                // so the open session is reused.
                removeMessages(MSG_DISCONNECT)
                if (connector.session >= 0) startVideo(connector.session) else connect()
            }
            // The stream state and buffered frames are cleared even without a session, so the UI
            // resets either way.
            MSG_STOP_VIDEO -> {
                if (connector.session >= 0) cmd.stopVideo(connector.session)
                connector.onStreamStateChange(STREAM_STOPPED)
                connector.onDataClear()
                // coerceAtLeast(0) treats a negative time as immediate. For example, 30000 closes
                // the session 30 s later unless a start of the video arrives first.
                sendEmptyMessageDelayed(MSG_DISCONNECT, stopAutoDisconnectTime.coerceAtLeast(0))
            }
            MSG_START_AUDIO -> {
                // The flag is set before the session check, so connect()'s success can start
                // listening later.
                audio = true
                if (connector.session >= 0) startAudio(connector.session)
            }
            MSG_STOP_AUDIO -> {
                audio = false
                if (connector.session >= 0) cmd.stopAudio(connector.session)
            }
            // Talk commands without a session are dropped, not kept for later.
            MSG_START_TALK -> if (connector.session >= 0) cmd.startTalk(connector.session)
            // msg.obj must be a LockCameraFrameEntity, or the cast throws.
            MSG_TALK_FRAME -> if (connector.session >= 0) cmd.sendTalkToCamera(connector.session, msg.obj as LockCameraFrameEntity)
            MSG_STOP_TALK -> if (connector.session >= 0) cmd.stopTalk(connector.session)
            MSG_DISCONNECT -> {
                LockCameraApi.instance.release()
                // Setting the session back to −1 makes the next start of the video connect again.
                connector.session = -1
                connector.onConnectStateChange(LockCameraApi.STATE_NONE)
            }
        }
    }

    private fun connect() {
        LockCameraApi.instance.connect(connector, object : LockCameraApi.Companion.P2pConnectCallback() {
            override fun onSuccess(session: Int) {
                connector.session = session
                connector.onConnected()
                // post moves the stream start onto this handler's looper, whatever thread runs the
                // callback, so it is ordered with the queued commands.
                post {
                    startVideo(session)
                    // audio is read when the runnable runs, so a stop of listening handled before
                    // it prevents the start.
                    if (audio) startAudio(session)
                }
            }

            override fun onError(e: Throwable) {
                LockLogHelper.logLockD("lock camera connect error: $e")
                // The session is not set here, and only ERROR_CONNECT reaches the listeners.
                connector.onError(ERROR_CONNECT)
            }

            override fun onStateChange(status: Int) {
                connector.onConnectStateChange(status)
            }
        })
    }

    private fun startVideo(session: Int) {
        val body = LockCameraCmdImpl.instance.startVideo(session)
        // On a failed start the result code goes to the connector, and no frame listener is added.
        if (!body.isSuccess()) {
            connector.onError(body.getResultCode())
            return
        }
        // Each frame goes straight to the connector. The share key is asked of the connector on
        // each callback.
        LockCameraCmdImpl.instance.addVideoFrameListener(session, object : LockCameraVideoFrameCallback() {
            override fun getShareKey() = connector.getP2pShareKey()
            override fun onSuccess(rsp: LockCameraFrameEntity) = connector.onDataAdd(rsp)
        })
        connector.onStreamStateChange(STREAM_PLAYING)
    }

    private fun startAudio(session: Int) {
        // The start's result is not checked, unlike the video's.
        LockCameraCmdImpl.instance.startAudio(session)
        LockCameraCmdImpl.instance.addAudioFrameListener(session, object : LockCameraAudioFrameCallback() {
            override fun getShareKey() = connector.getP2pShareKey()
            override fun onSuccess(rsp: LockCameraFrameEntity) = connector.onDataAdd(rsp)
        })
    }

    /** Drops every queued command; the connector drops this handler afterwards. */
    fun closeHandler() {
        // A null token removes every message and runnable, including a delayed disconnect and a
        // posted stream start.
        removeCallbacksAndMessages(null)
    }

    companion object {
        const val MSG_START_VIDEO = 3
        const val MSG_STOP_VIDEO = 4
        const val MSG_START_AUDIO = 5
        const val MSG_STOP_AUDIO = 6
        const val MSG_START_TALK = 7
        const val MSG_TALK_FRAME = 8
        const val MSG_STOP_TALK = 9
        const val MSG_DISCONNECT = 10
        const val STREAM_STOPPED = 0
        const val STREAM_PLAYING = 1
        const val ERROR_CONNECT = -1
    }
}
