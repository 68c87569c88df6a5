/*
 * progress is the slider's only state. A touch-down or move turns the finger's x into a fraction
 * of the view width, stores it, redraws and tells the listener. onDraw puts the thumb at progress
 * times width. setProgressSilently lets calling code move the thumb without a callback coming back
 * to it.
 */
package com.drabevan.module.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The slider under a panorama picture: a thumb on a track whose progress (0..1) follows the finger and
 * is reported to the listener; setProgressSilently moves it without telling the listener.
 */
class PanoramaProgressSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnProgressChangeListener {
        fun onProgressChanged(slider: PanoramaProgressSlider, progress: Float)
    }

    var progress = 0f
        private set
    private var listener: OnProgressChangeListener? = null
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        this.listener = listener
    }

    fun setProgressSilently(value: Float) {
        // Clamped like touch input, so 1.3 becomes 1 and -0.2 becomes 0.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: with a width of 400, x = 100 gives 0.25, and a finger dragged out to x
                // = 500 gives 1. A view not yet laid out (width 0) gives 0 instead of dividing by
                // zero.
                progress = if (width > 0) (event.x / width).coerceIn(0f, 1f) else 0f
                invalidate()
                // Called on every down and move, even when the value has not changed.
                listener?.onProgressChanged(this, progress)
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view. UP and CANCEL
        // change nothing.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        canvas.drawRect(0f, cy - 2, width.toFloat(), cy + 2, trackPaint)
        // The thumb's radius is a third of the height. At progress 0 or 1, half the thumb lies
        // outside the view.
        canvas.drawCircle(progress * width, cy, height / 3f, thumbPaint)
    }
}
