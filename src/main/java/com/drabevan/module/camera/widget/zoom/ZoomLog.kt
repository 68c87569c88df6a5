package com.drabevan.module.camera.widget.zoom

import android.util.Log

/** Log of the zoom views' touch handling. */
object ZoomLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
