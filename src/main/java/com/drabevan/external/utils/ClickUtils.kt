package com.drabevan.external.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Touch helpers.
 */
object ClickUtils {
    /** Lets touches up to expandPx pixels around the view reach it (through its parent's touch delegate). */
    @JvmStatic
    fun expandClickArea(view: View, expandPx: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.inset(-expandPx, -expandPx)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
