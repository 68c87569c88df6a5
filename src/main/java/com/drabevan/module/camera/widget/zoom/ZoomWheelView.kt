/*
 * Holds one zoom value in [1, 9] and maps horizontal finger travel to it, 12 px per 0.1 step. Each
 * drag is measured from its ACTION_DOWN point and starting value, not from the previous move. The
 * listener is called only when a move lands on a different value. onDraw places a tick every 0.1,
 * with the current value at the centre.
 */
package com.drabevan.module.camera.widget.zoom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A horizontal zoom wheel from 1x to 9x: dragging it sideways changes the zoom level in steps of 0.1
 * (the listener hears each new level), a tap without a drag dismisses it, and moveToZoomLevel moves it
 * without telling the listener.
 */
class ZoomWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnZoomChangeListener {
        fun onZoomChanged(zoomValue: Float)
    }

    private var zoomValue = MIN_ZOOM
    private var listener: OnZoomChangeListener? = null
    private var dismissListener: (() -> Unit)? = null
    private var downX = 0f
    private var downZoom = MIN_ZOOM
    private var dragged = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 3f; textSize = 32f }

    fun setOnZoomChangeListener(listener: OnZoomChangeListener) {
        this.listener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun getZoomValue(): Float = zoomValue

    /**
     * Values outside [1, 9] are clamped.
     */
    fun moveToZoomLevel(value: Float) {
        zoomValue = value.coerceIn(MIN_ZOOM, MAX_ZOOM)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downZoom = zoomValue
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // Half a step, more than 6 px of travel, marks the gesture as a drag. A shorter
                // wiggle still counts as a tap and dismisses on ACTION_UP.
                if (abs(dx) > STEP_PX / 2) dragged = true
                // E.g. starting at 2.0 and moving 30 px right gives 2.0 + 30 / 12 × 0.1 = 2.25.
                // That value is clamped to [1, 9] and then passed through roundTo1Decimal.
                val newValue = ZoomWheelViewKt.roundTo1Decimal((downZoom + dx / STEP_PX * 0.1f).coerceIn(MIN_ZOOM, MAX_ZOOM))
                if (newValue != zoomValue) {
                    zoomValue = newValue
                    invalidate()
                    listener?.onZoomChanged(zoomValue)
                }
            }
            MotionEvent.ACTION_UP -> if (!dragged) dismissListener?.invoke()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        var level = MIN_ZOOM
        while (level <= MAX_ZOOM) {
            // A tick's x is its distance from the current value in 0.1 steps, times 12 px: at zoom
            // 2.25, level 2.0 sits 30 px left of centre.
            val x = centerX + (level - zoomValue) / 0.1f * STEP_PX
            // Ticks within 0.01 of a whole level are drawn twice as tall, half the view's height.
            val h = if (abs(level - Math.round(level)) < 0.01f) height / 2f else height / 4f
            canvas.drawLine(x, height - h, x, height.toFloat(), paint)
            level += 0.1f
        }
        canvas.drawText("${zoomValue}x", centerX, paint.textSize, paint)
    }

    companion object {
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 9f
        private const val STEP_PX = 12f
    }
}
