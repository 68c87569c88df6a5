/*
 * Smooth scroller whose speed is tied to the ruler's key-tick spacing and which reports the end of
 * each scroll through an optional listener.
 */
package com.drabevan.module.camera.widget.eventruler

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import com.drabevan.module.camera.R

open class CustomSmoothScroller constructor(val context: Context) : LinearSmoothScroller(context) {
    var onScrollStopListener: OnScrollStopListener? = null
    private var keyTickSpace: Float = context.resources.getDimension(R.dimen.aqh_event_ruler_key_space)

    /**
     * 计算每像素滑动毫秒数
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel: one tick spacing takes 1000 ms, so a 50 px spacing gives 20 ms
        // per pixel; displayMetrics is not used.
        return 1000.0F / (keyTickSpace * 1.0F)
    }

    override fun onStop() {
        super.onStop()
        if (onScrollStopListener != null) {
            onScrollStopListener!!.onScrollStopped()
        }
    }

    interface OnScrollStopListener {
        fun onScrollStopped()
    }
}
