/*
 * Wraps the platform acoustic echo canceler for one audio session and also offers a byte-array
 * path that checks PCM buffers before copying processed output into them. The singleton holds one
 * canceler instance, an enabled flag and the session id it was last bound to. enableSystemAec
 * replaces any earlier instance, and the getters report what the most recent enable call achieved.
 */
package com.drabevan.module.player.utils

import android.media.audiofx.AcousticEchoCanceler
import android.util.Log

object AecHelper {

    private var isSystemAecEnable: Boolean = false

    // system session id
    private var systemSessionId: Int = 0

    /**
     * custom AEC
     */
    private fun aecForPCMData(data: ByteArray): ByteArray {
        return ByteArray(0)
    }

    private var isSystemAvailable: Boolean = false

    /**
     * use custom AEC
     * @param pcmRate support 8 and 16
     * @param sourceData origin data
     * @param resultData destination data
     */
    fun customAec(pcmRate: Int, channelCount: Int, sourceData: ByteArray, resultData: ByteArray) {
        // check param
        if (sourceData.size != resultData.size) {
            Log.e("AGC", "byte array size error")
            return
        }
        // Only rates 8 and 16 pass; any other value logs and returns with resultData left
        // untouched.
        if (pcmRate != 8 && pcmRate != 16) {
            Log.e("AGC", "pcm rate is not fit")
            return
        }

        // process
        val byteArray: ByteArray = aecForPCMData(sourceData)
        // Bytes are copied only when the processed buffer has exactly the destination length;
        // otherwise resultData keeps its previous contents.
        if (byteArray.size != resultData.size) {
            Log.e("AGC", "result data error")
            return
        }

        // assign result data
        for (i in resultData.indices) {
            resultData[i] = byteArray[i]
        }
    }

    private var automaticGainControl: AcousticEchoCanceler? = null

    /**
     * AEC is available
     */
    fun isSystemAvailable() = AcousticEchoCanceler.isAvailable()

    /**
     * enable AEC
     */
    fun enableSystemAec(sessionId: Int) {
        if (isSystemAvailable()) {
            // The previous canceler is released before a new one is created, so switching sessions
            // does not leave the old effect attached.
            automaticGainControl?.release()
            automaticGainControl = AcousticEchoCanceler.create(sessionId)
            // create can return null even when the effect type is available; then the flag is
            // cleared, but systemSessionId keeps its last successful value.
            if (automaticGainControl != null) {
                isSystemAecEnable = true
                automaticGainControl?.enabled = true
                systemSessionId = sessionId
            } else {
                isSystemAecEnable = false
            }
        } else {
            isSystemAecEnable = false
        }
    }

    fun release() {
        automaticGainControl?.release()
    }

    /**
     * enable
     */
    fun isSystemAecEnable() = isSystemAecEnable

    /**
     * session id
     */
    fun getSystemSessionId() = systemSessionId

}
