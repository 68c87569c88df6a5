/*
 * Keeps one cursor time and maps every drawn time to a y through the current zoom level's pixels
 * per ms, so scrolling means moving cursorTimeValue. Touches go first to the pinch detector, which
 * steps one zoom level per gesture, and otherwise to the gesture detector. Its drags move the
 * cursor directly, and its flings drive an OverScroller that computeScroll reads back each frame.
 * setCursorTimeValue clamps every move to [minTime, maxTime]. Subclasses draw in drawContent,
 * beneath the ticks and the cursor line.
 */
package com.drabevan.module.camera.widget.scheduletimeruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.OverScroller
import com.drabevan.module.camera.utils.dpToPx
import com.drabevan.module.camera.utils.spToPx
import kotlin.math.roundToLong

/**
 * A vertical time ruler: the newest time is at the top, the cursor line sits in the middle and
 * the ruler moves under it when dragged or flung (status 2 and 3, 0 when idle). Zoom levels come
 * from [setLevelTimeValues] and change with a pinch. Times are ms; the range is [setRange].
 */
open class TimeRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    /**
     * onScrollStateChanged receives the STATUS values; onScrolled receives dx 0 and the pixel
     * delta of a move that changed the cursor.
     */
    interface OnScrollListener {
        fun onScrollStateChanged(newState: Int)
        fun onScrolled(dx: Int, dy: Int)
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_DRAGGING = 2
        const val STATUS_FLING = 3
    }

    /** The time under the cursor line. */
    var cursorTimeValue: Long = System.currentTimeMillis()
        private set

    /** While true the ruler ignores touches (the player is busy). */
    var disable = false

    var status = STATUS_IDLE
        /**
         * Listeners hear only real changes, so a drag's many onScroll calls report DRAGGING once.
         */
        private set(value) {
            if (field != value) {
                field = value
                onScrollListener?.onScrollStateChanged(value)
            }
        }

    protected var maxTime = Long.MAX_VALUE
    protected var minTime = Long.MIN_VALUE
    /**
     * The default is one level of 10 minutes per 60 dp; setLevelTimeValues replaces it.
     */
    private var levels: LinkedHashMap<Int, ScaleTimeRulerEntity> = linkedMapOf(
        1 to ScaleTimeRulerEntity(sectionDuration = 10 * 60_000L, scaleX = dpToPx(context, 60f).toInt())
    )
    private var level = 1
    private var onScrollListener: OnScrollListener? = null
    private val scroller = OverScroller(context)
    /**
     * The last OverScroller y read, so each frame moves the cursor by the difference only.
     */
    private var lastFlingY = 0

    protected val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = dpToPx(context, 1f)
    }
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = spToPx(context, 11f)
    }
    protected val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4660FF")
        strokeWidth = dpToPx(context, 2f)
    }

    /** The ruler covers [startTime, endTime]; the cursor is kept inside. */
    fun setRange(endTime: Long, startTime: Long) {
        // Arguments come end first, and endTime must not be below startTime: the re-clamp calls
        // coerceIn, which throws when its minimum exceeds its maximum.
        maxTime = endTime
        minTime = startTime
        setCursorTimeValue(cursorTimeValue)
    }

    fun setCursorTimeValue(time: Long) {
        // E.g. with the range [1000, 5000], a time of 7000 becomes 5000.
        cursorTimeValue = time.coerceIn(minTime, maxTime)
        invalidate()
    }

    fun setLevelTimeValues(values: LinkedHashMap<Int, ScaleTimeRulerEntity>) {
        if (values.isEmpty()) return
        levels = values
        // The current level stays when the new map has its key; otherwise the first key in
        // insertion order is used.
        if (!levels.containsKey(level)) level = levels.keys.first()
        invalidate()
    }

    /** Picks the zoom level with this key, when there is one. */
    fun setScaleLevelMinutes(level: Int) {
        if (levels.containsKey(level)) {
            this.level = level
            invalidate()
        }
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScrollListener = listener
    }

    /**
     * Falls back to the first level when level is missing from the map.
     */
    protected val currentLevel: ScaleTimeRulerEntity get() = levels[level] ?: levels.values.first()

    /** Pixels per ms at the current zoom level. */
    protected val pxPerMs: Float get() = currentLevel.scaleX.toFloat() / currentLevel.sectionDuration

    /** The y of a time: the cursor is in the middle, later times above it. */
    protected fun timeToY(time: Long): Float = height / 2f - (time - cursorTimeValue) * pxPerMs

    private fun scrollByPixels(dy: Float) {
        // Pixels become ms through pxPerMs: at 0.0003 px/ms, a dy of +30 px moves the cursor 100
        // 000 ms later. The clamp can shorten or cancel the move, and onScrolled fires only when
        // the cursor actually changed, with dy truncated to Int.
        val before = cursorTimeValue
        // dragging down (dy > 0) shows earlier times under the cursor
        setCursorTimeValue(cursorTimeValue + (dy / pxPerMs).roundToLong())
        if (cursorTimeValue != before) onScrollListener?.onScrolled(0, dy.toInt())
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Stops a running fling when a finger lands. Returning true lets the detector deliver
            // the scroll and fling that follow.
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            status = STATUS_DRAGGING
            // distanceY is the previous y minus the current one, so it is negated to get the
            // finger's movement.
            scrollByPixels(-distanceY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            status = STATUS_FLING
            lastFlingY = 0
            // The fling starts at y 0 with unbounded limits. computeScroll turns each new y into a
            // delta, and the cursor clamp is what stops the ruler at the range ends.
            scroller.fling(0, 0, 0, velocityY.toInt(), 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
            postInvalidateOnAnimation()
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Levels are stepped in the map's insertion order: a spread takes the previous key and
            // a pinch the next one, and at either end the level stays. Only the gesture's end
            // counts, so one pinch moves at most one level.
            val keys = levels.keys.toList()
            val index = keys.indexOf(level)
            // spreading the fingers zooms in (a finer level), pinching zooms out
            val next = if (detector.scaleFactor > 1f) index - 1 else index + 1
            if (next in keys.indices) setScaleLevelMinutes(keys[next])
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while disabled leaves the touch to the views below.
        if (disable) return false
        scaleDetector.onTouchEvent(event)
        // While a pinch is in progress, one-finger drag and fling handling is skipped.
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        // Only a drag ends here. On the same ACTION_UP, the gesture detector has just set FLING
        // for a fling, which computeScroll returns to idle once the scroller finishes.
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL)
            && status == STATUS_DRAGGING) {
            status = STATUS_IDLE
        }
        return true
    }

    override fun computeScroll() {
        if (status != STATUS_FLING) return
        // computeScrollOffset turns false once the fling is over or onDown has stopped it.
        if (scroller.computeScrollOffset()) {
            val y = scroller.currY
            scrollByPixels((y - lastFlingY).toFloat())
            lastFlingY = y
            postInvalidateOnAnimation()
        } else {
            status = STATUS_IDLE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Content first, then the ticks over it, then the cursor line and its time label on top.
        drawContent(canvas)
        drawTicks(canvas)
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, cursorPaint)
        // The cursor's time is drawn 8 dp from the left, just above the line.
        canvas.drawText(simpleDateFormat2.format(cursorTimeValue), dpToPx(context, 8f), height / 2f - dpToPx(context, 4f), textPaint)
    }

    /** What lies under the ticks (the schedule's cards). */
    protected open fun drawContent(canvas: Canvas) {}

    private fun drawTicks(canvas: Canvas) {
        val entity = currentLevel
        // E.g. a 600 000 ms section with 5 subdivisions gives a 120 000 ms step; a subdivision or
        // step of 0 is raised to 1.
        val step = (entity.sectionDuration / entity.levelSubdivision.coerceAtLeast(1)).coerceAtLeast(1)
        val topTime = cursorTimeValue + ((height / 2f) / pxPerMs).toLong()
        val bottomTime = cursorTimeValue - ((height / 2f) / pxPerMs).toLong()
        // Rounds down to a multiple of step: a top time of 1 000 250 000 with step 120 000 starts
        // at 1 000 200 000, then walks down past the bottom edge.
        var t = topTime - topTime % step
        val right = width.toFloat()
        while (t >= bottomTime) {
            val y = timeToY(t)
            // Key ticks fall on multiples of sectionDuration counted from the epoch; they get the
            // longer 12 dp line and an HH:mm label.
            val isKey = t % entity.sectionDuration == 0L
            val len = dpToPx(context, if (isKey) 12f else 6f)
            canvas.drawLine(right - len, y, right, y, tickPaint)
            // The label sits left of the tick, with its room measured from "00:00" plus 4 dp, and
            // is shifted down a third of the text size to centre it on the line.
            if (isKey) canvas.drawText(simpleDateFormat.format(t), right - len - textPaint.measureText("00:00") - dpToPx(context, 4f), y + textPaint.textSize / 3, textPaint)
            t -= step
        }
    }
}
