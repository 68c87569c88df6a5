/*
 * Shows toasts on the main thread, keeping one cached Toast so each new message replaces the text
 * and duration of the previous one.
 */
package com.evririo.aqara.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 *  toast。
 */
object RNToastUtil {

    private var mToast: Toast? = null

    private val handler = Handler(Looper.getMainLooper())

    @JvmOverloads
    fun showToast(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        // Posting to the main-looper handler lets callers on any thread use this method.
        handler.post {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, duration)
            } else {
                mToast!!.setText(message)
                mToast!!.duration = duration
            }


            mToast!!.show()
        }
    }
}
