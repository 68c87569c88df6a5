package com.drabevan.camera.log

import android.util.Log

/**
 * AppLog.d and AppLog.w reach Logcat through here, under the CAMERA tag rather than AppLog's own
 * tag.
 */
object LogFilesUtils {

    // Tag for Logcat
    val TAG = "CAMERA"

    // Flag to indicate whether to write logs to a file or Logcat
    val isWriteFile = false

    /**
     * Log an INFO level message.
     * @param message The message to log.
     */
    fun logInfo(message: String) {
        // isWriteFile is false, so every level here always logs to Logcat under TAG.
        if (isWriteFile) {
            write2File()
        } else {
            Log.i(TAG, message)
        }
    }

    /**
     * Log an ERROR level message.
     * @param message The message to log.
     */
    fun logError(message: String) {
        if (isWriteFile) {
            write2File()
        } else {
            Log.e(TAG, message)
        }
    }

    /**
     * Log a WARNING level message.
     * @param message The message to log.
     */
    fun logWarn(message: String) {
        if (isWriteFile) {
            write2File()
        } else {
            Log.w(TAG, message)
        }
    }

    /**
     * Log a DEBUG level message.
     * @param message The message to log.
     */
    fun logDebug(message: String) {
        if (isWriteFile) {
            write2File()
        } else {
            Log.d(TAG, message)
        }
    }

    /**
     * Placeholder function for writing logs to a file.
     * Currently unimplemented.
     */
    fun write2File() {
    }
}
