/*
 * Draws a ring sized to the smaller side of the view. setState stores the state and requests a
 * redraw. In the loading state each onDraw moves the arc's start angle on and asks for the next
 * animation frame, so the arc keeps turning until the state is set back to idle.
 */
package com.drabevan.module.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The panorama dialog's state view: idle (a still ring) or loading (a turning arc while the camera
 * turns and the panorama is stitched).
 */
class PanoramaLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    enum class LoadingState { IDLE, LOADING }

    /**
     * Readable from outside but changed only through setState and its two shortcuts, each of which
     * redraws.
     */
    var state = LoadingState.IDLE
        private set
    private var sweepStart = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = 4 * resources.displayMetrics.density; color = Color.WHITE
    }

    fun setState(newState: LoadingState) {
        state = newState
        invalidate()
    }

    fun setIdleState() = setState(LoadingState.IDLE)

    fun setLoadingState() = setState(LoadingState.LOADING)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius takes the full stroke width off half the smaller side, so the ring stays
        // inside the bounds. Example: a 100x60 view at density 2 has a stroke of 8, so r = 30 - 8
        // = 22.
        val r = minOf(width, height) / 2f - paint.strokeWidth
        // A view too small for the stroke draws nothing. In the loading state this also ends the
        // frame loop, because the next frame is never requested.
        if (r <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        if (state == LoadingState.IDLE) {
            canvas.drawCircle(cx, cy, r, paint)
        } else {
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, sweepStart, 270f, false, paint)
            // Moves 10 degrees each frame and wraps at 360, so 355 becomes 5.
            sweepStart = (sweepStart + 10f) % 360f
            // Each loading frame schedules the next one. The idle branch schedules nothing, so
            // switching to idle stops the loop after one redraw.
            postInvalidateOnAnimation()
        }
    }
}
