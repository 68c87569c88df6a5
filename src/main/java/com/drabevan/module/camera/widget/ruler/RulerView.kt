package com.drabevan.module.camera.widget.ruler

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.widget.ruler.bean.OnTimeBarDragListener
import com.drabevan.module.camera.widget.ruler.bean.ScaleMode
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.p2p.entity.TimeSlot

/**
 * The playback time ruler: a horizontal strip of [RulerItemView] ticks (one item per [timePerItem] seconds, built by
 * [RulerAdapter] around the recorded slots) whose horizontal centre is the current time. Dragging it reports the time
 * under the centre to the [OnTimeBarDragListener]; [currentTimeSecond] scrolls it.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val rulerAdapter = RulerAdapter(context)
    private val timePerItem = 600L
    private val itemWidth = 60f * resources.displayMetrics.density
    private var dragListener: OnTimeBarDragListener? = null
    private var dragging = false

    /** Seconds stepped back before snapping when the previous event is looked for, so the same event is not found again. */
    var timeOffset: Long = 2L

    /** The time (UTC seconds) under the centre of the ruler. */
    var currentTimeSecond: Long = System.currentTimeMillis() / 1000
        get() = if (width == 0 || !isLaidOut) field else rulerAdapter.rangeStart + (computeHorizontalScrollOffset() * timePerItem / itemWidth).toLong()
        set(value) {
            field = value
            scrollToTime(value)
        }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rulerAdapter.setTimePerSecond(timePerItem)
        rulerAdapter.setScaleMode(ScaleMode.KEY_MINUTE)
        rulerAdapter.setRulerSpacing(itemWidth)
        rulerAdapter.setVideoTimeSlots(emptyList())
        adapter = rulerAdapter
        clipToPadding = false
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dragging) dragListener?.onDragTimeBar(true, currentTimeSecond)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE && dragging) {
                    dragging = false
                    dragListener?.onDragTimeBarFinish(currentTimeSecond)
                }
            }
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half a width of padding on each side lets both ends of the range reach the centre. The centre pixel itself
        // stays inside the padding, so the scroll offset can still be read when the centre falls on a tick's edge.
        setPadding(w / 2, 0, w - w / 2 - 1, 0)
        val time = currentTimeSecond
        post { scrollToTime(time) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragListener?.onTimeBarActionDown()
            MotionEvent.ACTION_MOVE -> dragging = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragListener?.onTimeBarActionUp()
                if (!dragging) dragListener?.onTimeBarClick(currentTimeSecond)
                else if (scrollState == SCROLL_STATE_IDLE) {
                    dragging = false
                    dragListener?.onDragTimeBarFinish(currentTimeSecond)
                }
            }
        }
        return super.onTouchEvent(e)
    }

    private fun scrollToTime(time: Long) {
        if (width == 0) return
        val target = ((time - rulerAdapter.rangeStart) * itemWidth / timePerItem).toInt()
        scrollBy(target - computeHorizontalScrollOffset(), 0)
    }

    fun setOnTimeBarDragListener(listener: OnTimeBarDragListener?) {
        dragListener = listener
    }

    /** The recorded slots (UTC seconds) drawn on the ruler; the ruler's range follows them. */
    fun setVideoTimeSlot(slots: List<TimeSlot>?) {
        val time = currentTimeSecond
        rulerAdapter.setVideoTimeSlots(slots)
        currentTimeSecond = time
    }

    /** The events marked on the ruler. */
    fun setEventLine(events: List<TimelineEventInfo>) {
        rulerAdapter.setTimelineEvents(events)
    }

    /**
     * [time] itself when it lies in a recorded slot, else the nearest slot edge; -1 when nothing is recorded.
     */
    fun snapToNearest(time: Long): Long {
        var best = -1L
        var bestDistance = Long.MAX_VALUE
        for (slot in rulerAdapter.timeSlots) {
            if (slot == null) continue
            if (time >= slot.startTimeSecond && time <= slot.endTimeSecond) return time
            val edge = if (time < slot.startTimeSecond) slot.startTimeSecond else slot.endTimeSecond
            val distance = Math.abs(edge - time)
            if (distance < bestDistance) {
                bestDistance = distance
                best = edge
            }
        }
        return best
    }
}
