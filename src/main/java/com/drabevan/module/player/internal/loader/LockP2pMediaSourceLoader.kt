/*
 * Feeds frames from a lock camera P2P connector into a player media source and reports connection,
 * stream and buffering changes through the event handler. startLoading registers three listeners
 * and starts video and audio. release only removes those listeners and calls neither stopVideo nor
 * stopAudio, so stopLoading is a separate step. Frames arrive in frameDataListener, which drops
 * them while pendingPositionQueue is non-empty, then wraps each as a video or audio frame and
 * pushes it.
 */
package com.drabevan.module.player.internal.loader

import com.drabevan.module.lock.LockCameraApi
import com.drabevan.module.lock.LockCameraP2pHandler
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.entity.LockCameraP2pConnector
import com.drabevan.module.p2p.IP2pConnector
import com.drabevan.module.p2p.entity.SeekParameter
import com.drabevan.module.player.KXMediaPlayer
import com.drabevan.module.player.internal.datasource.MediaSource
import com.drabevan.module.player.internal.frame.lock.LockP2pAudioFrame
import com.drabevan.module.player.internal.frame.lock.LockP2pFrame
import com.drabevan.module.player.internal.frame.lock.LockP2pVideoFrame
import java.util.LinkedList
import java.util.Queue
import kotlin.math.abs

class LockP2pMediaSourceLoader(val did: String?, val pwd: String?) : Loader {
    private var source: MediaSource? = null
    /**
     * The connector is fetched once at construction; a null did is passed as an empty string.
     */
    private var connector: LockCameraP2pConnector =
        LockCameraApi.instance.getP2pConnector(did ?: "")
    private var eventHandler: KXMediaPlayer.EventHandler? = null
    private var loadState: Int = 2
    /**
     * Holds -1 until the stream state listener first reports with a handler set, then 0 or 2.
     */
    private var streamType: Int = -1

    private var buffering: Boolean = false

    /**
     * While this queue is non-empty, every incoming frame is discarded in onDataAdd.
     */
    private val pendingPositionQueue: Queue<Long> = LinkedList()


    private val connectStateListener = object : LockCameraP2pHandler.ConnectStateListener {
        override fun onConnectStateChange(state: Int) {
            // States 0 to 3 pass through unchanged and any other value is sent as 0, as the third
            // argument of event 200/701.
            val lockState = when (state) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
            eventHandler?.sendEvent(
                200,
                701,
                lockState,
                null
            )
        }

        override fun onConnected() {

        }

        override fun onError(error: Int) {
            eventHandler!!.sendEvent(
                100,
                -2000,
                error,
                null
            )
        }

    }

    private val streamStateListener =
        object : LockCameraP2pHandler.StreamStateListener {
            override fun onStreamStateChange(state: Int) {
                eventHandler?.let {
                    // State 1 becomes type 2 and every other state becomes type 0.
                    val typeInfo = when (state) {
                        0 -> StreamTypeInfo(0)
                        1 -> StreamTypeInfo(2)
                        else -> StreamTypeInfo(0)
                    }
                    streamType = typeInfo.getType()
                    it.sendEvent(
                        200,
                        702,
                        typeInfo.getType(),
                        null
                    )
                }
            }

        }

    private val frameDataListener = object : LockCameraP2pHandler.FrameDataListener {
        override fun onDataAdd(frameEntity: LockCameraFrameEntity) {
            // 按顺序丢弃待处理的位置，直到与当前帧时间戳相同
            if (frameEntity.isVideoFrame() && frameEntity.header.getFrmNo() == 0) {
                var posValue = 0L
                while (!pendingPositionQueue.isEmpty() && pendingPositionQueue.poll()?.also { posValue = it } != null) {
                    val absDist = abs((frameEntity.header.timestamp?.toLong() ?: 0L) - posValue)
                    if (absDist == 0L) {
                        break
                    }
                }
            }
            if (!pendingPositionQueue.isEmpty()) {
                return
            }
            // The first accepted frame after startLoading ends buffering and sends event 708.
            // Later frames send nothing because the state no longer changes.
            setBuffering(false)
            if (mediaSource != null) {
                val frame: LockP2pFrame = if (frameEntity.isVideoFrame()) {
                    LockP2pVideoFrame(frameEntity)
                } else {
                    LockP2pAudioFrame(frameEntity)
                }

                mediaSource?.pushFrame(frame)
            }
        }

        override fun onDataClear() {
            mediaSource?.clearData()
        }

    }


    override fun getConnector(): IP2pConnector {
        return connector
    }

    override fun getLoaderState(): Int {
        return loadState
    }

    override fun getMediaSource(): MediaSource? {
        return source
    }

    override fun getStreamType(): Int {
        return streamType
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun release() {
        connector.removeConnectStateListener(connectStateListener)
        connector.removeStreamStateListener(streamStateListener)
        connector.removeFrameDataListener(frameDataListener)
    }

    override fun setEventHandler(eventHandler: KXMediaPlayer.EventHandler?) {
        this.eventHandler = eventHandler
    }

    override fun setMediaSource(source: MediaSource?) {
        this.source = source
        source?.setCapacity(50, 50)
    }

    override fun setPosition(position: SeekParameter) {
    }

    override fun startLoading() {
        // Listeners are added before the streams start so they are in place for the first
        // callbacks. Buffering is raised before that, so event 707 precedes any frame.
        connector.addConnectStateListener(connectStateListener)
        connector.addStreamStateListener(streamStateListener)
        connector.addFrameDataListener(frameDataListener)
        setBuffering(true)
        // A null pwd is passed as an empty string to both starts.
        connector.startVideo(pwd ?: "")
        connector.startAudio(pwd ?: "")
        mediaSource?.setState(2)
    }

    override fun stopLoading() {
        stopLoading(2000)
    }

    /**
     * The timeout applies only to stopVideo; the no-argument overload passes 2000 ms.
     */
    override fun stopLoading(timeoutMs: Long) {
        connector.stopVideo(timeoutMs)
        connector.stopAudio()
        mediaSource?.setState(2)
    }

    /**
     * Synchronized so the compare and the update happen as one step. An event fires only on a real
     * change: 707 when buffering starts and 708 when it ends.
     */
    @Synchronized
    fun setBuffering(buffering: Boolean) {
        if (this.buffering != buffering) {
            if (buffering) {
                eventHandler?.apply {
                    sendEvent(
                        200,
                        707,
                        0,
                        null
                    )
                }
            } else {
                eventHandler?.apply {
                    sendEvent(
                        200,
                        708,
                        0,
                        null
                    )
                }
            }
            this.buffering = buffering
        }
    }
}
