/*
 * Draws one of two states. With no result points, it dims a border around the square from getFrame
 * and outlines that square in white. Once setResultPoints supplies points, it dims the whole view
 * and draws a green circle at each point. Taps then hit-test those circles and pass the index of
 * the first one hit to the listener from setOnItemClickListener; reset returns to the frame state.
 * Each setter calls invalidate so the change is redrawn.
 */
package com.drabevan.module.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The scanner's overlay: a square frame in the middle of the preview, dimmed outside, and, when a picture holds
 * several codes, a marker on each code's centre that the user taps to pick one.
 */
class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val maskPaint = Paint().apply { color = 0x60000000 }
    private val framePaint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN }
    /**
     * Marker radius in pixels, 24 dp; onTouchEvent also uses it as the tap radius.
     */
    private val pointRadius = 24f * resources.displayMetrics.density
    private var resultPoints: List<Point> = emptyList()
    private var onItemClick: ((Int) -> Unit)? = null

    /** The scan frame: a centred square of seven tenths of the shorter side. */
    fun getFrame(): Rect {
        // Example: a 1080×1920 view gives size 756, left 162 and top 582.
        val size = minOf(width, height) * 7 / 10
        val left = (width - size) / 2
        val top = (height - size) / 2
        return Rect(left, top, left + size, top + size)
    }

    fun setResultPoints(points: List<Point>) {
        resultPoints = points
        invalidate()
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    /** Back to scanning: the markers go. */
    fun reset() {
        resultPoints = emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (resultPoints.isNotEmpty()) {
            // Points are drawn as given, in view coordinates; no frame is drawn while markers
            // show.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            resultPoints.forEach { canvas.drawCircle(it.x.toFloat(), it.y.toFloat(), pointRadius, pointPaint) }
            return
        }
        val frame = getFrame()
        // Four non-overlapping bands (above, below, left, right) dim everything except the frame.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), maskPaint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), maskPaint)
        canvas.drawRect(frame, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && resultPoints.isNotEmpty()) {
            // A tap within pointRadius of a centre selects that point; where circles overlap, the
            // earlier point in the list wins.
            val index = resultPoints.indexOfFirst {
                val dx = it.x - event.x
                val dy = it.y - event.y
                dx * dx + dy * dy <= pointRadius * pointRadius
            }
            if (index >= 0) {
                onItemClick?.invoke(index)
                return true
            }
        }
        // While markers show, every touch is consumed, including ACTION_DOWN, which is what lets
        // ACTION_UP reach this handler; taps that miss every marker then do nothing.
        return resultPoints.isNotEmpty() || super.onTouchEvent(event)
    }
}
