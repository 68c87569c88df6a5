package com.drabevan.module.player.utils

import android.media.audiofx.NoiseSuppressor
import android.util.Log

/**
 * Wraps the platform noise suppressor for a single audio session, alongside a byte-array path that
 * validates PCM input before writing processed bytes into a caller-owned buffer. The singleton
 * keeps one suppressor, an enabled flag and the session id of the last successful enable. Callers
 * enable with a session id, query the flag or id afterwards, and call release when done.
 */
object NsHelper {
    private var isSystemAvailable = false
    private var isSystemNsEnable = false
    private var systemSessionId = 0

    /**
     * custom NS
     */
    private fun nsForPCMData(data: ByteArray): ByteArray {
        return ByteArray(0)
    }

    /**
     * use custom NS
     * @param pcmRate support 8 and 16
     * @param sourceData origin data
     * @param resultData destination data
     */
    fun customNS(pcmRate: Int, channelCount: Int, sourceData: ByteArray, resultData: ByteArray) {
        // check param
        if (sourceData.size != resultData.size) {
            Log.e("AGC", "byte array size error")
            return
        }
        // Rates other than 8 or 16 are rejected with a log entry, and the destination buffer is
        // not modified.
        if (pcmRate != 8 && pcmRate != 16) {
            Log.e("AGC", "pcm rate is not fit")
            return
        }

        // process
        val byteArray = nsForPCMData(sourceData)
        // A processed result whose length differs from resultData is discarded rather than
        // partially copied.
        if (byteArray.size != resultData.size) {
            Log.e("AGC", "result data error")
            return
        }

        // assign result data
        for (i in resultData.indices) {
            resultData[i] = byteArray[i]
        }
    }

    private var noiseSuppressor: NoiseSuppressor? = null

    /**
     * Noise suppressor is available
     */
    fun isSystemAvailable() = NoiseSuppressor.isAvailable()

    /**
     * enable Noise suppressor
     */
    fun enableSystemNS(sessionId: Int) {
        if (NoiseSuppressor.isAvailable()) {
            // Any suppressor from an earlier session is released first, so repeated calls hold at
            // most one instance here.
            noiseSuppressor?.release()
            noiseSuppressor = NoiseSuppressor.create(sessionId)
            // A null from create clears the enabled flag, while systemSessionId still reports the
            // previously bound session.
            if (noiseSuppressor != null) {
                isSystemNsEnable = true
                noiseSuppressor?.enabled = true
                systemSessionId = sessionId
            } else {
                isSystemNsEnable = false
            }
        } else {
            isSystemNsEnable = false
        }
    }

    fun release() {
        noiseSuppressor?.release()
    }


    /**
     * enable
     */
    fun isSystemNsEnable() = isSystemNsEnable

    /**
     * session id
     */
    fun getSystemSessionId() = systemSessionId
}
