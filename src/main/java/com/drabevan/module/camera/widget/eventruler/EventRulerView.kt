/*
 * Shows a vertical, scrollable ruler of timeline and event items in a RecyclerView, with a cursor
 * line drawn over it, and turns the item under the cursor into a timestamp. Touch, fling,
 * mouse-wheel and smooth auto-scroll each set a flag. updateSeeking folds these flags into
 * isManualSeeking and isSeeking. While isSeeking is true, the scroll listener reports the cursor's
 * timestamp and item to OnEventTimeBarDragListener. Outside seeks go the other way: seekByOuter
 * and updateTimelineByTs binary-search the item that holds a timestamp and scroll so that time
 * sits under the cursor. They leave pending values that onLayoutCompleted checks and clears once
 * the new layout is done.
 */
package com.drabevan.module.camera.widget.eventruler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.utils.DebugConfig
import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity
import com.drabevan.module.camera.widget.eventruler.itemdecoration.TopFadeDecoration
import com.drabevan.module.camera.widget.eventruler.view.CursorLineView
import com.drabevan.module.camera.widget.eventruler.viewholder.EventViewHolder
import com.drabevan.module.camera.widget.eventruler.viewholder.TimelineViewHolder
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

/**
 * Hosts two full-size children: the RecyclerView first and the CursorLineView added after it, so
 * the cursor is drawn on top. The ruler's own style attribute is passed on to the FrameLayout, the
 * inner RecyclerView and the cursor view alike.
 */
@SuppressLint("ClickableViewAccessibility")
class EventRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.event_ruler_view_style
) :
    FrameLayout(context, attrs, defStyle) {
    companion object {
        val TAG = EventRulerView::class.java.simpleName
    }

    /**
     * Read once when the view is built; every Log.d in this class is guarded by it, while the
     * AppLog and Log.e calls always run.
     */
    val DEBUG = DebugConfig.isTimelineDebug()

    val recyclerView: RecyclerView
    val cursorLineView: CursorLineView
    val adapter: RulerAdapter<RulerItemEntity<*>>

    /**
     * Index last reported through onDragTimeBar. onScrolled compares against it to decide whether
     * to report the previous item instead. seekByOuter sets it to -1 so no current index can match
     * it.
     */
    var lastScrollIndex:Int = 0

    var onEventTimeBarDragListener: OnEventTimeBarDragListener? = null
    private var onCurrentEventClickListener: OnCurrentEventClickListener? =null

    /**
     * Duration in milliseconds that the area above the cursor line covers; set in onSizeChanged.
     */
    var cursorTopEmptyDuration =0L
        private set

    /**
     * Duration in milliseconds that the area below the cursor line covers; set in onSizeChanged.
     */
    var cursorBottomEmptyDuration =0L
        private set

    /**
     * Pixel height of one hour on a timeline item, used to turn minutes into offsets when
     * scrolling to a timestamp.
     */
    private var oneHourSpace = 0f
    /**
     * Pending values hold a scroll request until the next onLayoutCompleted. -1, Int.MIN_VALUE and
     * Long.MIN_VALUE mean that nothing is pending, and clearPendingValue restores them.
     */
    private var pendingSeek = false
    private var pendingSeekTs = Long.MIN_VALUE
    private var pendingSeekData: Any? = null
    private var pendingUpdateTs = Long.MIN_VALUE
    private var pendingScrollPosition = -1
    private var pendingScrollPositionOffset = Int.MIN_VALUE
    // [时间轴回调]手动进度条拖动
    var onIsManualSeekingChangeListener: OnChangeListener<Boolean>? = null;
    // [时间轴回调]自动播放/手动拖动
    var onIsSeekingChangeListener: OnChangeListener<Boolean>? = null
    // [时间轴回调]自动惯性滑动
    var onIsInTouchFlingChangeListener: OnChangeListener<Boolean>? = null


    /**
     * Height of the drawn part of an event item: the clip height less px16 padding at top and
     * bottom. scrollToPositionByTimestamp uses the same formula.
     */
    val realEventItemHeight: Float
    val eventTopPadding: Float
    /**
     * Fixed cursor position from a dimension, used only for the fade in updateEventInfoAlpha;
     * hit-testing uses cursorLineView.cursorLinePosition instead.
     */
    val cursorLinePos: Float
    val rangePx: Float

    /**
     * Reports the cursor's item while a seek is in progress, and ends the touch lifecycle when
     * scrolling goes idle.
     */
    private var onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled(recyclerView, dx, dy, true)
        }

        // Reads the bottom item's time on every call. While isSeeking is true it also resolves the
        // item under the cursor, notifies the drag listener and moves the cursor label. force is
        // passed on to getCursorTime: true for real scroll deltas, false for the idle call.
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int,force:Boolean) {
            updateBottomTs(dx, dy)
            if (isSeeking) {
                getSelectionItem2(force) { timestamp: Long, selectionIndex: Int ->
                    val needNext:Boolean = scrollDeal(selectionIndex)
                    var data = adapter.data[selectionIndex]
                    // When scrollDeal matches and the cursor is still on the same index as last
                    // time (and it is not index 0), the item one index up is reported instead of
                    // the current one.
                    if (needNext){
                        AppLog.logE(EventRulerView::class.java,"GROUP_TEMP_TEST",
                            "onScrolled+++++  index=$selectionIndex  " +
                                    "lastScrollIndex=${lastScrollIndex}  data=$data")
                        if (lastScrollIndex == selectionIndex && selectionIndex > 0){
                            data = adapter.data[selectionIndex-1]
                        }
                    }
                    // Saved after every report, so a later call with the same index is recognised
                    // as a repeat.
                    lastScrollIndex = selectionIndex
                    onEventTimeBarDragListener?.onDragTimeBar(
                        timestamp, selectionIndex,
                        recyclerView.scrollState, data
                    )
                    cursorLineView.cursorTimeValue = timestamp
                }
            }
            updateEventInfoAlpha()
            checkIsScrollToTop()
        }

        // True only while no finger, drag lifecycle or manual seek is active, for an
        // EventItemEntity with itemType 1 whose ItemEntity carries GalleryData with videoType 12.
        // So during auto-scroll over such an item, onScrolled may substitute the previous entry.
        fun scrollDeal(index: Int): Boolean {
            val data = adapter.data[index]
            val adItemEntity = data.data
            val needNext: Boolean = if (
                !inTouch && !inTouchLifecycle && !isManualSeeking
                && data is EventItemEntity
                && adItemEntity is ItemEntity<*>
                && data.itemType == 1
                && adItemEntity.userData != null && adItemEntity.userData is GalleryData
                && (adItemEntity.userData as GalleryData).videoType == 12
            ) {
                true
            } else {
                false
            }
            return needNext
        }
        // Reacts to changes of scroll state; the string is built only for the debug log.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val stateString = when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> "SCROLL_STATE_IDLE"
                RecyclerView.SCROLL_STATE_DRAGGING -> "SCROLL_STATE_DRAGGING"
                RecyclerView.SCROLL_STATE_SETTLING -> "SCROLL_STATE_SETTLING"
                else -> ""
            }
            if (DEBUG) Log.d(TAG, "newState $stateString")
            // On idle, one last unforced onScrolled pass runs, then onDragTimeBarFinish gets the
            // settled item. After that the touch lifecycle ends, which makes updateSeeking drop
            // isSeeking unless auto-scroll or a mouse scroll is active.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScrolled(recyclerView, 0, 0,false)
                AppLog.w(EventRulerView::class.java,"GROUP_TEMP_TEST", "SCROLL_STATE_IDLE")
                this@EventRulerView.getSelectionItem(false){ timestamp: Long, selectionIndex: Int ->
                    onEventTimeBarDragListener?.onDragTimeBarFinish(
                        timestamp,
                        selectionIndex,
                        adapter.data[selectionIndex]
                    )
                }
                inTouchLifecycle = false
            } else if (inTouch && (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                inTouchLifecycle = true
            }
            // Run on every state change, because inTouchFling depends on both the lifecycle flag
            // and the current scroll state.
            updateInTouchFling()
        }
    }

    init {
        // Subclassed RecyclerView that feeds the raw touch and mouse events into the seeking flags
        // before default handling.
        recyclerView = object : RecyclerView(context, attrs, defStyle) {
            override fun onGenericMotionEvent(event: MotionEvent): Boolean {
                // The mouse-wheel flag is raised only for the duration of super's handling, so the
                // scroll it triggers sees isSeeking true in onScrolled; it is lowered again right
                // after.
                if (event.action == MotionEvent.ACTION_SCROLL) {
                    isMouseActionScroll = true
                }
                val superRes = super.onGenericMotionEvent(event)
                if (event.action == MotionEvent.ACTION_SCROLL) {
                    isMouseActionScroll = false
                }
                return superRes
            }

            override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
                this@EventRulerView.updateInTouchByEvent(e, "onInterceptTouchEvent")
                // A new press during a fling halts the fling at once, so the finger takes over
                // from the current position.
                if (e.actionMasked == MotionEvent.ACTION_DOWN
                    && scrollState == SCROLL_STATE_SETTLING) {
                    stopScroll()
                }
                return super.onInterceptTouchEvent(e)
            }

            override fun onTouchEvent(event: MotionEvent): Boolean {
                this@EventRulerView.updateInTouchByEvent(event, "onTouchEvent")
                return super.onTouchEvent(event)
            }
        }
        cursorLineView = CursorLineView(context, attrs, defStyle)
        adapter = RulerAdapter()
        recyclerView.layoutParams =
            generateLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        cursorLineView.layoutParams =
            generateLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        cursorLineView.visibility = GONE
        addView(recyclerView)
        addView(cursorLineView)

        recyclerView.apply {
            clipChildren = false
            clipToPadding = false
            layoutManager =
                object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    // Runs after each layout pass, so it sees where a scrollToPositionWithOffset
                    // request actually placed items. It then settles the cursor value, and the
                    // drag callback if a seek is pending.
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                        if (DEBUG) Log.d(TAG, "onLayoutCompleted. checkPosition")
                        var isMatch = false
                        // isMatch is true only if the target item's top ended at exactly the
                        // requested offset. If the data was too short to place it there, the
                        // fallback below reads the real cursor item instead.
                        if (pendingScrollPosition != -1) {
                            isMatch = findViewByPosition(pendingScrollPosition)?.top ==
                                    pendingScrollPositionOffset
                            // An outside seek that landed reports the timestamp asked for and the
                            // item found by time and data, not a value read back from the pixels.
                            if (pendingSeek) {
                                if (isMatch) {
                                    val targetIndex =
                                        getItemByTs(pendingSeekTs, pendingSeekData)
                                    if (DEBUG) Log.d(
                                        TAG,
                                        "onLayoutCompleted seekByOuter isMatch $isMatch, ${simpleDateFormat2.format(
                                            pendingSeekTs
                                        )}"
                                    )
                                    if (targetIndex != -1) {
                                        val itemEntity =
                                            this@EventRulerView.adapter.data[targetIndex]
                                        if (DEBUG) Log.d(
                                            TAG,
                                            "onLayoutCompleted seekByOuter isMatch $isMatch, $itemEntity"
                                        )
                                        lastScrollIndex = targetIndex
                                        Log.e("GROUP_TEMP_TEST", "targetIndex != -1  targetIndex=$targetIndex ")
                                        onEventTimeBarDragListener?.onDragTimeBar(
                                            pendingSeekTs,
                                            targetIndex,
                                            recyclerView.scrollState,
                                            itemEntity
                                        )
                                    }
                                    cursorLineView.cursorTimeValue = pendingSeekTs
                                }
                            } else {
                                // A plain timeline update that landed just shows the requested
                                // time, with no drag callback.
                                if (isMatch) {
                                    if (DEBUG) Log.d(
                                        TAG,
                                        "onLayoutCompleted updateTimeline isMatch $isMatch, pendingUpdateTs ${simpleDateFormat2.format(
                                            pendingUpdateTs
                                        )}"
                                    )
                                    cursorLineView.cursorTimeValue = pendingUpdateTs
                                }
                            }
                        }
                        // Also reached when nothing was pending: the time is then read back from
                        // the item under the cursor.
                        if (!isMatch) {
                            if (pendingSeek) {
                                getSelectionItem(false) { timestamp: Long, selectionIndex: Int ->
                                    if (DEBUG) Log.d(
                                        TAG,
                                        "onLayoutCompleted seekByOuter isMatch $isMatch, pendingSeekTs ${simpleDateFormat2.format(
                                            pendingSeekTs
                                        )} to ${simpleDateFormat2.format(timestamp)}"
                                    )
                                    Log.e("GROUP_TEMP_TEST", "pendingSeek  index=$selectionIndex ")
                                    onEventTimeBarDragListener?.onDragTimeBar(
                                        timestamp, selectionIndex, recyclerView.scrollState,
                                        this@EventRulerView.adapter.data[selectionIndex]
                                    )
                                    cursorLineView.cursorTimeValue = timestamp
                                }
                            } else {
                                getSelectionItem(false) { timestamp: Long, selectionIndex: Int ->
                                    if (DEBUG) Log.d(
                                        TAG,
                                        "onLayoutCompleted updateTimeline isMatch $isMatch, currentTime ${
                                            simpleDateFormat2.format(timestamp)
                                        }"
                                    )
                                    cursorLineView.cursorTimeValue = timestamp
                                }
                            }
                        }
                        updateEventInfoAlpha()
                        checkIsScrollToTop()
                        // Pending values last for one layout only; later layouts fall back to
                        // reading the cursor item.
                        clearPendingValue()
                    }
                }
            addItemDecoration(
                TopFadeDecoration(
                    resources.getDimensionPixelOffset(R.dimen.px130),
                    resources.getDimensionPixelOffset(R.dimen.px100),
                    Color.BLACK,
                    2
                )
            )
            adapter = this@EventRulerView.adapter
            addOnScrollListener(onScrollListener)
            // Tapping an event that is not under the cursor scrolls to its endTime with a forced
            // seek. Tapping the event already under the cursor goes to
            // onCurrentEventClickListener. Nothing happens if no item is under the cursor.
            this@EventRulerView.adapter.setOnEventItemClickListener(object : RulerAdapter.OnItemClickListener {
                override fun onViewClick(viewId: Int, position: Int) {
                    if (viewId == R.id.llItem){
                        val itemEntity = this@EventRulerView.adapter.data[position]
                        if (itemEntity is EventItemEntity){
                            getSelectionItem(false) { timestamp: Long, selectionIndex: Int ->
                                if (selectionIndex != position){
                                    seekByOuter(itemEntity.endTime,itemEntity.data, true)
                                }else{
                                    onCurrentEventClickListener?.click(itemEntity.data)
                                }
                            }
                        }
                    }
                }
            })
        }

        // Pending values start at their "none" sentinels; the dimensions below are cached in
        // pixels.
        oneHourSpace = context.resources.getDimension(R.dimen.one_hour_ruler_space)
        pendingSeekTs = Long.MIN_VALUE
        pendingUpdateTs = Long.MIN_VALUE
        pendingScrollPosition = -1
        pendingScrollPositionOffset = Int.MIN_VALUE
        realEventItemHeight = resources.getDimension(R.dimen.camera_event_clip_height) - 2 * resources.getDimension(
            R.dimen.px16
        )
        eventTopPadding =  resources.getDimension(R.dimen.px16)
        cursorLinePos =  resources.getDimension(R.dimen.px146)
        rangePx =  resources.getDimension(R.dimen.px112)
    }

    /**
     * Puts every pending seek and scroll value back to its sentinel and drops the held seek data.
     */
    private fun clearPendingValue() {
        pendingScrollPosition = -1
        pendingScrollPositionOffset = Int.MIN_VALUE
        pendingSeek = false
        pendingSeekTs = Long.MIN_VALUE
        pendingUpdateTs = Long.MIN_VALUE
        pendingSeekData = null
    }

    /**
     * Binary search that expects items whose startTime is at or above endTime, with later indices
     * holding earlier times. An item contains timestamp when endTime <= timestamp <= startTime. On
     * a hit it keeps searching higher indices, so it finds the highest containing index, then
     * walks back toward index 0 through items that still contain the timestamp. Returns -1 on an
     * empty list or no hit.
     */
    private fun getItemByTs(timestamp: Long, data: Any?): Int {
        var result = -1
        var i = 0
        var j = (adapter.data.size - 1)
        while (i <= j) {
            //二分法查找数据
            var m = (i + j) / 2
            val midVal = adapter.data[m]
            val startTs = midVal.startTime
            val endTs = midVal.endTime
            if (timestamp <= startTs && endTs <= timestamp) {
                result = m
                i = m + 1
            } else if (timestamp > midVal.endTime) {
                j = m - 1
            } else {
                i = m + 1
            }
        }
        // 在同样包含 timestamp 的条目中向前回溯，找到 data 相同的那一项
        if (result >= 0) {
            for (m in result downTo 0) {
                val itemVal = adapter.data[m]
                val startTs = itemVal.startTime
                val endTs =  itemVal.endTime
                if (timestamp > startTs || endTs > timestamp) break
                // With null data the first containing item is kept. If no item's data equals the
                // given data, the highest containing index found by the search is returned.
                if (data == null || itemVal.data == data) {
                    result = m
                    break
                }
            }
        }
        return result
    }

    /**
     * Reused on each call to avoid allocating; it is a zero-height line at the cursor position.
     */
    private val selectionRect: Rect = Rect()

    private fun getSelectionRect(): Rect {
        selectionRect.left = 0
        selectionRect.right = recyclerView.width
        selectionRect.top = cursorLineView.cursorLinePosition.toInt()
        selectionRect.bottom = cursorLineView.cursorLinePosition.toInt()
        return selectionRect
    }

    /**
     * Returns the first attached child whose decorated bounds include the cursor row. The check is
     * inclusive, so on a shared border the child laid out earlier wins. Returns null with no
     * layout manager or no child under the cursor.
     */
    private fun getSelectionView(): View? {
        val layoutManager: RecyclerView.LayoutManager = recyclerView.layoutManager ?: return null
        val clipRect = getSelectionRect()
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i)
            if (child != null) {
                val top: Int = layoutManager.getDecoratedTop(child)
                val bottom: Int = layoutManager.getDecoratedBottom(child)
                if (top <= clipRect.top && clipRect.top <= bottom) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * Public entry that runs the callback with the timestamp and adapter index under the cursor;
     * it silently does nothing when no child covers the cursor.
     */
    fun getSelectionItem(
        force: Boolean = false,
        function: ((time: Long, index: Int) -> Unit)?,
    ) {
        getSelectionView()?.also { view ->
            getSelectionItem(view, recyclerView, force, function)
        }
    }

    /**
     * Asks the item's ruler view for the time at the cursor's y position. The callback is skipped
     * when the holder is not an event or timeline holder, when getCursorTime returns null, or when
     * the position is -1.
     */
    private fun getSelectionItem(
        view: View,
        recyclerView: RecyclerView,
        force: Boolean = false,
        function: ((time: Long, index: Int) -> Unit)?,
    ) {
        val holder = recyclerView.getChildViewHolder(view)
        holder?.also {
            // 存在动画时, getAdapterPosition返回-1,
            // see:androidx.recyclerview.widget.RecyclerView.ViewHolder.getAdapterPosition
            val selectionPosition = it.absoluteAdapterPosition
            val itemView = when (it) {
                is EventViewHolder -> it.eventItemView
                is TimelineViewHolder -> it.rulerItemView
                else -> null
            }
            itemView?.also { view ->
                val time = view.getCursorTime(cursorLineView.cursorLinePosition.toInt(), force)
                time?.also {
                    val selectionTs = it.toLong()
                    if (selectionPosition >= 0 && function != null) function(selectionTs, selectionPosition)
                }
            }
        }

    }

    // 主动对时间轴进行 seek 操作
    fun seekByOuter(pendingSeekTs: Long, pendingSeekData: Any? = null, force: Boolean = false) {
        // Ignored while the user or auto-scroll is seeking, unless force is set, as it is for
        // event clicks.
        if (isSeeking && !force) return
        if (DEBUG) Log.d(
            TAG,
            "call seekByOuter ${simpleDateFormat2.format(pendingSeekTs)} $pendingSeekData"
        )
        // 重置 lastScrollIndex，使 onScrolled 不再沿用上一次的索引
        lastScrollIndex = -1
        // The pending seek is recorded only if a scroll was actually issued. onLayoutCompleted
        // then reports the target item through onDragTimeBar.
        if (scrollToPositionByTimestamp(pendingSeekTs, pendingSeekData, force)) {
            this.pendingSeek = true
            this.pendingSeekTs = pendingSeekTs
            this.pendingSeekData = pendingSeekData
        }
    }

    // 主动对时间轴进行update操作
    fun updateTimelineByTs(timestamp: Long, data: Any? = null) {
        if (DEBUG) Log.d(TAG, "updateTimeline ${simpleDateFormat2.format(timestamp)}")
        scrollToPositionByTimestamp(timestamp, data, false)
    }

    /**
     * Scrolls so that timestamp lands on the cursor line. Returns false if it was skipped while
     * seeking or pending, if no item holds the timestamp, or if the layout manager is not linear.
     */
    private fun scrollToPositionByTimestamp(
        timestamp: Long,
        data: Any? = null,
        force: Boolean = false
    ): Boolean {
        if ((!isSeeking && !pendingSeek) || force) {
            val index = getItemByTs(timestamp, data)
            if (index == -1) return false
            val item = adapter.data[index]
            val layoutManager = recyclerView.layoutManager
            val isEventItem = item is EventItemEntity
            // Pixels per millisecond: an event spreads its own span over its drawn height, while a
            // timeline item maps one hour to oneHourSpace.
            val itemHeight = if (isEventItem) resources.getDimension(R.dimen.camera_event_clip_height)-2 * resources.getDimension(
                R.dimen.px16
            ) else oneHourSpace
            val itemDiff = if (isEventItem) (item.endTime - item.startTime).absoluteValue else TimeUnit.MINUTES.toMillis(60)
            val itemScale = itemHeight / itemDiff
            // Distance from the item's top down to the timestamp. For example, with oneHourSpace
            // at 600 px, a timestamp 15 minutes below a timeline item's startTime gives 0.25 h ×
            // 600 = 150 px.
            var offset = ((item.startTime - timestamp) * itemScale).toInt()
            if (isEventItem) {
                // 活动item加上padding
                offset += resources.getDimension(R.dimen.px16).toInt()
            }
            if (layoutManager is LinearLayoutManager) {
                // Turns that distance into the item's top position. With the cursor at 400 px, the
                // 150 px example puts the item top at 250 px, so the timestamp sits on the cursor.
                offset = cursorLineView.cursorLinePosition.toInt() - offset
                if (DEBUG) Log.d(
                    TAG,
                    "scrollToPositionWithOffset ${
                        simpleDateFormat2.format(timestamp)
                    } $item "
                )
                // Stored before the scroll request so the coming onLayoutCompleted can check
                // whether the item landed at this exact offset.
                pendingScrollPosition = index
                pendingUpdateTs = timestamp
                pendingScrollPositionOffset = offset
                layoutManager.scrollToPositionWithOffset(
                    pendingScrollPosition,
                    pendingScrollPositionOffset,
                )
                return true
            }
        }
        return false
    }
    /**
     * Starts the smooth auto-scroll. It does nothing if one is already running or if the list is
     * already at its top offset (0 or less).
     */
    fun startScrolling() {
        if (DEBUG) Log.d(TAG, ">>into startScrolling()")
        if (isAutoScrolling || recyclerView.computeVerticalScrollOffset() <= 0) return
        if (DEBUG) Log.d(TAG, "startScrolling")
        with(CustomSmoothScroller(context)) {
            // The scroller's stop callback clears isAutoScrolling, which in turn drops isSeeking
            // through updateSeeking.
            onScrollStopListener = object : CustomSmoothScroller.OnScrollStopListener {
                override fun onScrollStopped() {
                    if (DEBUG) Log.d(TAG, "onScrollStopped")
                    isAutoScrolling = false
                }
            }
            targetPosition = Int.MIN_VALUE
            if (DEBUG) Log.d(TAG, "pre startSmoothScroll()")
            recyclerView.layoutManager?.startSmoothScroll(this@with)
            if (DEBUG) Log.d(
                TAG, "after startSmoothScroll() isSmoothScrolling ${
                    recyclerView.layoutManager?.isSmoothScrolling
                }"
            )
        }
        // Set after the scroll has started; its setter recomputes isSeeking so the scroll listener
        // begins reporting.
        isAutoScrolling = true
    }

    /**
     * Only stops the RecyclerView if this view started an auto-scroll, so a user fling is not cut
     * off by a stray call.
     */
    fun stopScrolling() {
        if (DEBUG) Log.d(TAG, ">>into stopScrolling()")
        if (!isAutoScrolling) return
        if (DEBUG) Log.d(TAG, "stopScrolling")
        recyclerView.stopScroll()
        isAutoScrolling = false
    }

    /**
     * Stops any running scroll before the data changes; the cursor line is hidden when the new
     * list is null or empty.
     */
    fun setDiffNewData(list: MutableList<RulerItemEntity<*>>?, commitCallback: Runnable? = null) {
        recyclerView.stopScroll()
        cursorLineView.visibility = if (list == null || list.isEmpty()) GONE else VISIBLE
        adapter.setDiffNewData(list, commitCallback)
    }

    fun setNewInstance(list: MutableList<RulerItemEntity<*>>?) {
        cursorLineView.visibility = if (list == null || list.isEmpty()) GONE else VISIBLE
        adapter.setNewInstance(list)
    }

    fun setOnCurrentEventClick(listener: OnCurrentEventClickListener) {
        onCurrentEventClickListener = listener
    }

    /**
     * Computes the diff from the given callback and dispatches it to the adapter, then hands the
     * new list to the adapter.
     */
    fun updateDataByDiff(list: List<RulerItemEntity<*>>, diff: DiffUtil.Callback) {
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diff)
        diffResult.dispatchUpdatesTo(adapter)
        adapter.setList(list)
    }

    /**
     * [simulate] 手动拖动时间轴
     */
    private var inTouch: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (DEBUG) Log.d(TAG, "inTouch $value")
                updateSeeking()
            }
        }

    /**
     * [simulate] 惯性滑动时间轴
     */
    var inTouchFling: Boolean = false
        /**
         * Set only by updateInTouchFling; listeners hear only real changes.
         */
        private set(value) {
            if (field != value) {
                field = value
                if (DEBUG) Log.d(TAG, "inTouchFling $value")
                onIsInTouchFlingChangeListener?.onChange(value)
            }
        }

    /**
     * [simulate] 控制拖动时间轴/惯性时间轴的传递
     */
    var inTouchLifecycle: Boolean = false
        /**
         * Stays true from a drag or settle that began under a finger until the list goes idle. A
         * change updates both seeking and fling state.
         */
        private set(value) {
            if (field != value) {
                field = value
                if (DEBUG) Log.d(TAG, "inTouchLifecycle $value")
                updateSeeking()
                updateInTouchFling()
            }
        }
    /**
     * [simulate] 自动播放
     */
    var isAutoScrolling: Boolean = false
        /**
         * Unlike the other flags, this setter recomputes seeking on every assignment, even when
         * the value is unchanged.
         */
        private set(value) {
            field = value
            if (DEBUG) Log.d(TAG, "isAutoScrolling $value")
            updateSeeking()
        }

    /**
     * [seek] 手动拖动
     */
    var isManualSeeking: Boolean = false
        /**
         * Set only by updateSeeking; listeners are told only when the value flips.
         */
        private set(value) {
            var isChanged =  false
            if (field != value) {
                isChanged =  true
            }
            field = value
            if (isChanged) {
                onIsManualSeekingChangeListener?.onChange(value)
            }
        }

    /**
     * [seek] 鼠标滚轮滚动
     */
    var isMouseActionScroll: Boolean = false
        /**
         * Raised and lowered around a single wheel event in onGenericMotionEvent.
         */
        private set(value) {
            field = value;
            if (DEBUG) Log.d(TAG, "isActionScroll $value")
            updateSeeking()
        }

    /**
     * 是否发生 seek 操作
     */
    var isSeeking: Boolean = false
        /**
         * Set only by updateSeeking; while true, onScrolled reports the cursor item and outside
         * seeks are skipped unless forced.
         */
        private set(value) {
            var isChanged =  false
            if (field != value) {
                isChanged =  true
            }
            field = value
            if (isChanged) {
                onIsSeekingChangeListener?.onChange(value)
            }
        }

    /**
     * Manual seeking covers finger, drag lifecycle and mouse wheel; seeking covers these plus
     * auto-scroll.
     */
    private fun updateSeeking() {
        val oldValue = isSeeking
        if (DEBUG) Log.d(
            TAG,
            "before update <<<isSeeking>>> $oldValue inTouch $inTouch inTouchLifecycle $inTouchLifecycle isAutoScrolling $isAutoScrolling"
        )
        isManualSeeking = inTouch || inTouchLifecycle || isMouseActionScroll
        isSeeking = inTouch || inTouchLifecycle || isAutoScrolling || isMouseActionScroll
        if (DEBUG) Log.d(TAG, "after update >>>isSeeking<<< $isSeeking")
    }

    /**
     * Called from both intercept and touch handling, so one gesture may arrive twice; the inTouch
     * setter ignores repeats. Down and up also notify the drag listener.
     */
    private fun updateInTouchByEvent(e: MotionEvent, trigger: String) {
        if (DEBUG) Log.d(TAG, "updateInTouchByEvent, source $trigger, $e")
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                inTouch = true
                onEventTimeBarDragListener?.onTimeBarActionDown()
            }
            MotionEvent.ACTION_MOVE -> {
                inTouch = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                inTouch = false
                onEventTimeBarDragListener?.onTimeBarActionUp()
            }
            else -> {
            }
        }
    }

    /**
     * hasScrollOffset records that the list has been away from the top, and triggerTopCallback
     * stops onScrollToTop from firing twice for one arrival.
     */
    private var hasScrollOffset = false
    private var triggerTopCallback = false

    // 检查是否滚动到顶部
    private fun checkIsScrollToTop() {
         // Posted so the check runs after the current scroll or layout pass, once
         // canScrollVertically reflects the new position. Nothing is checked when there is no
         // data.
         post {
        if(adapter.data.size>0){
             if (recyclerView.canScrollVertically(-1)) {
                 // 有向上滚动空间，说明还不在顶部
                 hasScrollOffset = true
                 triggerTopCallback = false
             } else {
                 if (DEBUG) Log.d("RecyclerView", "滚动到顶部")
                 if (!triggerTopCallback && hasScrollOffset) {
                     onEventTimeBarDragListener?.onScrollToTop()
                     triggerTopCallback = true
                 }
                 hasScrollOffset = false  // 保持在顶部时认为无偏移量
             }
          }
         }
    }

    /**
     * 更新底部item的ts
     */
    private fun updateBottomTs(dx:Int, dy:Int) {
        // Reports the time at the view's bottom edge, taken from the last visible item, along with
        // that item's index and the scroll delta dy. The time is 0 when that item has no ruler
        // view.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            // 记录当前滚动状态是否为smooth
            val isSmoothScrolling = (recyclerView.layoutManager as LinearLayoutManager).isSmoothScrolling
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // 找到最后一个可见项
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                // 没有可见项
            } else {
                // 获取该 item 对应的 View
                val view = layoutManager.findViewByPosition(lastVisibleItemPosition)

                // 确保该 view 不为 null
                if (view != null) {
                    val holder = recyclerView.getChildViewHolder(view)
                    val itemView = when (holder) {
                        is EventViewHolder -> holder.eventItemView
                        is TimelineViewHolder -> holder.rulerItemView
                        else -> null
                    }
                    // 如果 eventItemView 存在，则调用 getCursorTime
                    val time = itemView?.getCursorTime(height) ?: 0L
                    onEventTimeBarDragListener?.onScrolledTheBottomTs(time,lastVisibleItemPosition,dy)
                }
            }
            if (DEBUG) Log.d(
                TAG,
                "onScrolled. dx $dx dy $dy scrollState ${recyclerView.scrollState} isSmoothScrolling $isSmoothScrolling"
            )
        }
    }

    /**
     * Does the same lookup as getSelectionItem; the scroll listener uses this one while seeking.
     */
    fun getSelectionItem2(
        force: Boolean = false,
        function: ((time: Long, index: Int) -> Unit)?,
    ) {
        getSelectionView()?.also { view ->
            getSelectionItem(view, recyclerView, force, function)
        }
    }

    /**
     * A fling counts only while the touch lifecycle is active and the list is settling, so
     * programmatic smooth scrolls never count as one.
     */
    private fun updateInTouchFling() {
        inTouchFling =
            inTouchLifecycle && recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING
    }

    /**
     * Fades each visible event's icons, background and device text according to where the event's
     * top sits relative to the fixed cursor position. Example with cursor 500, range 100, height
     * 400: top 450 gives 0.5, top 300 gives 1, top 150 gives 0.5, top 520 gives 0.
     */
    private fun updateEventInfoAlpha() {
        val layoutManager: LinearLayoutManager =
            recyclerView.layoutManager as LinearLayoutManager? ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        var index = first
        while (index <= last) {
            val view = layoutManager.findViewByPosition(index)
            if (view != null) {
                val holder = recyclerView.getChildViewHolder(view)
                if (holder is EventViewHolder) {
                    val top = view.top + eventTopPadding
                    val startY = cursorLinePos
                    val rangePx = rangePx
                    val alpha = when {
                        // Fades in over the first range of pixels after the event's top rises
                        // above the cursor. This branch is tested first, so it wins wherever it
                        // overlaps the fade-out band.
                        top in (startY - rangePx)..(startY) -> {
                            (startY - top) / rangePx
                        }
                        // Fades out over the last range of pixels before the event's bottom edge
                        // passes the cursor.
                        top in (startY - realEventItemHeight)..(startY - realEventItemHeight + rangePx) -> {
                            (top - (startY - realEventItemHeight)) / rangePx
                        }
                        top <= startY - rangePx && top >= startY - realEventItemHeight + rangePx -> {
                             1f
                        }
                        else -> {
                             0f
                        }
                    }
                    holder.rvEventIcons.alpha = alpha
                    holder.infoBg.alpha = alpha
                    holder.tvPositionDevice.alpha = alpha
                }
            }
            // Stops after the last visible position.
            if (index == last) break
            index++
        }
    }


    /**
     * Turns the view height into time spans. For example, h 1200 with oneHourSpace 600 gives 2 h,
     * which is 7,200,000 ms. A cursor at 300 px takes 300/1200 of that, 1,800,000 ms, above the
     * line, leaving 5,400,000 ms below it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val viewHeightHour: Float = h.toFloat() / oneHourSpace.toFloat()

        cursorBottomEmptyDuration =
            (viewHeightHour * TimeUnit.HOURS.toMillis(1)).toLong()
        cursorTopEmptyDuration =
            (cursorLineView.cursorLinePosition / h.toFloat() * cursorBottomEmptyDuration).toLong()

        cursorBottomEmptyDuration -= cursorTopEmptyDuration
    }

    /**
     * Single-method listener used for the seeking, manual-seeking and fling flag changes.
     */
    interface OnChangeListener<T> {
        /**
         * Called by EventRulerView
         */
        fun onChange(isManualSeek: T)
    }
}
