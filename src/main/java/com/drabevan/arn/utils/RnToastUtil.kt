/*
 * Shows toast messages on the main thread with one shared Toast: the first call creates it, and
 * later calls update its text and duration and show it again.
 */
package com.drabevan.arn.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toast弹窗
 */
object RnToastUtil {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only read and written inside blocks posted to the main looper, so it is never accessed from
     * two threads at once.
     */
    private var mToast: Toast? = null

    @JvmOverloads
    fun showToast(
        context: Context?,
        content: String?,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        // Posting to the main looper lets any thread call this.
        handler.post {
            if (mToast == null) {
                mToast = Toast.makeText(context?.applicationContext ?: context, content, duration)
            } else {
                mToast!!.setText(content)
                mToast!!.duration = duration
            }
            mToast!!.show()
        }
    }
}
