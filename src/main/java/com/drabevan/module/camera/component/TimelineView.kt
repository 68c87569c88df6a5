/*
 * Drives a camera playback timeline made of a horizontal list of recording days, a RulerView
 * showing recorded slots and event marks, and previous/next event buttons, all kept in step with
 * player state. The view is its own LifecycleOwner: it builds a fresh registry on each attach and
 * destroys it on detach, so the LiveData observers registered in onViewCreated live only while it
 * is attached. Record data from the player goes through updateTimeWidgetData into the date
 * adapter, timelineList and the ruler, and then triggers per-day event queries. Their results
 * return through cameraEventLiveData into dateTimelineMap, and addEventList filters them into
 * validEventInfoList and timeLineMap. Ruler drags and clicks, date taps, calendar picks and
 * previous/next taps all end in switchStreamTypeByTs, which either seeks the player to a recorded
 * second or restarts live playback, while a once-per-second runnable moves the ruler with the
 * player position.
 */
package com.drabevan.module.camera.component

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RecordDateViewBinder
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.popup.EventCardPopupWindow
import com.drabevan.module.camera.popup.EventDetailsPopupWindow
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.utils.ViewTreeViewModelStoreOwner
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.camera.widget.ruler.RulerView
import com.drabevan.module.camera.widget.ruler.bean.OnTimeBarDragListener
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.camera.widget.ruler.utils.DateUtils
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.SeekParameter
import com.drabevan.module.p2p.entity.TimeSlot
import com.drabevan.module.p2p.util.DateUtil
import com.drabevan.module.player.PlayerContext
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler
import com.drabevan.module.router.LumiRouterManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.SupportActivity
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Every child view field is lateinit and assigned in onViewCreated, which runs from
 * onAttachedToWindow. The public state setters (isLandscape, isVoiceCalling, isVideoRecording,
 * isVideoOff, rendering, seeking, isPlayerOnPause) all touch those views or the adapter, so none
 * of them may be set before the view is first attached.
 */
class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleOwner, SupportPlayback, View.OnClickListener,
    EventCardPopupWindow.OnMoreClickListener {
    /**
     * Replaced on every attach in onAttachedToWindow; getLifecycle returns whichever registry is
     * current, so the observers added in onViewCreated bind to the new one.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)

    var isLandscape = false
        set(value) {
            // Restyles both the date list and the ruler container on every assignment, even when
            // the value does not change.
            field = value
            updateDatelineStyle()
            updateTimeWidgetStyle()
        }

    /**
     * A constant 1, so every displayMode == 1 check in this class takes that branch: the ruler
     * background, the event button backgrounds, the hidden divideRuler, detail window type 2 and
     * the landscape observer, which always sets isLandscape to true.
     */
    private val displayMode = 1
    val TAG = TimelineView::class.java.simpleName

    private val timelineList = mutableListOf<TimeSlot>()
    /**
     * Valid events grouped by their time in whole seconds (time / 1000). showEventPop looks up the
     * exact second the playhead is on, so a card appears only when the playhead lands on that
     * second.
     */
    private val timeLineMap: ConcurrentHashMap<Long, MutableList<TimelineEventInfo>> =
        ConcurrentHashMap()

    /**
     * Per-day event cache keyed by the day string from FormatUtils.toDateStringWithoutHour. It is
     * filled from cameraEventLiveData and emptied by clearData on detach, and its size is compared
     * with the number of recording days in updateEventOperationViewStatus.
     */
    private val dateTimelineMap: ConcurrentHashMap<String, MutableList<TimelineEventInfo>> =
        ConcurrentHashMap()

    /**
     * Events of accepted alarm types that lie inside a recorded slot, kept sorted. The jump
     * buttons and binaryFindLatestEvent read it, and it is only mutated on the main thread.
     */
    private val validEventInfoList = mutableListOf<TimelineEventInfo>()

    /**
     * Recording days as last delivered to updateTimeWidgetData, without the live entry that method
     * may append to the adapter list; null until the first delivery.
     */
    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null

    /**
     * 对讲状态被改变
     */
    var isVoiceCalling = false
        set(value) {
            field = value
            updateTimeWidgetEnableState()
        }

    /**
     * 录制状态被改变
     */
    var isVideoRecording = false
        set(value) {
            field = value
            updateTimeWidgetEnableState()
        }

    //视频开启关闭状态
    var isVideoOff = false
        set(value) {
            field = value
            updateTimeWidgetVisibility()
        }

    /**
     * Taken from the camera view model in onViewCreated; all player state observers hang off it.
     */
    private var mediaCodecPlayer: PlayerContext? = null
    private lateinit var dialogFragment: CalendarDialogFragment
    override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry
    private lateinit var btnCalendar: ImageView

    private lateinit var recyclerViewDate: RecyclerView

    private lateinit var recordDateViewBinder: RecordDateViewBinder
    private lateinit var datelineAdapter: MultiTypeAdapter
    private lateinit var timelineView: RulerView

    private lateinit var timeWidgetLayout: RelativeLayout
    private lateinit var divideTimeShift: View
    private lateinit var divideRulerView: View
    private lateinit var viewDisableTimeWidget: View
    private lateinit var ivEntrance: ImageView
    private lateinit var ivPrevious: ImageView
    private lateinit var ivNext: ImageView

    //内层使用，滑动或拖动引起的 view变化
    var draggingTimeBar = false
        set(value) {
            // Mirrored into the playback view model. It is set true on every ruler drag callback
            // and false when the drag finishes or the ruler is clicked.
            field = value
            playbackViewModel?.draggingTimeBar = value
        }

    //内层使用，滑动或拖动引起的 view变化
    var touchingTimeBar = false
        set(value) {
            field = value
            playbackViewModel?.touchingTimeBar = value
        }

    /**
     * End second of the last recorded slot. Any later second is treated as live by
     * updateDatelineSelectedDate. It stays 0 until a record list with slots arrives.
     */
    private var lastRecordTs: Long = 0

    var rendering = false
        set(value) {
            // Together with seeking, this gates the progress runnable, which runs only while
            // rendering and not seeking, and the visibility of the ruler container.
            field = value
            updateProgressBarState()
            updateTimeWidgetVisibility()
        }

    var seeking = false
        set(value) {
            field = value
            updateProgressBarState()
            updateTimeWidgetVisibility()
        }

    /**
     * 播放状态被改变
     */
    var isPlayerOnPause: Boolean = false
        set(value) {
            field = value
            updateTimeWidgetVisibility()
        }
    /**
     * Follows the visibility of timeWidgetLayout; showEventPop does nothing while this is false.
     */
    private var timeShiftVisibleInScreen = false

    //updateDatelineSelectedDate方法更新,可能是推流状态,也有可能是录像状态(对应有轨道和无轨道)
    private var pendingStreamType = 2

    /**
     * Second at which the event buttons and popup were last refreshed for a recorded time; it
     * limits those refreshes to one per distinct second.
     */
    private var lastFrameTimeSeconds: Long = 0

    init {
        initView()
    }

    fun initView() {
        // Inflates straight into this FrameLayout; the child views are looked up later, in
        // onViewCreated.
        LayoutInflater.from(context).inflate(R.layout.lm_camera_view_timeline, this)
    }

    private fun updateDatelineSelectedDate(timestamp: Long, autoSlide: Boolean = false): Int {
        // Highlights the date chip for a ruler second and returns its adapter index, or -1 when no
        // chip matches. A second after lastRecordTs selects the last chip, which
        // updateTimeWidgetData makes the live entry, and marks the pending stream as 2. For
        // example, with lastRecordTs 1000, second 1001 picks the last chip. Otherwise the chip
        // whose MM.dd text equals the second's date is chosen and the stream is marked 1.
        val shortDate = DateUtil.formatMillis("MM.dd", timestamp * 1000)
        val items = datelineAdapter.items as List<RecordBeanDateWrapper?>
        var position = -1
        if (items.isNotEmpty() && timestamp > lastRecordTs) {
            position = items.size - 1
            recordDateViewBinder.selectDate(items[position])
            datelineAdapter.notifyDataSetChanged()

            updateEventOperationViewStatus(timestamp)
            setPendingStreamType(2)
        } else {
            //至少间隔1秒才刷新事件状态
            if (abs(timestamp - lastFrameTimeSeconds) >= 1) {
                lastFrameTimeSeconds = timestamp
                updateEventOperationViewStatus(timestamp)
                showEventPop(timestamp)
            }

            // Dates are compared as month and day text with no year, so the first chip matching
            // both wins.
            for (index in items.indices) {
                val item = items[index]!!
                if (item.shortDate == shortDate) {
                    recordDateViewBinder.selectDate(item)
                    datelineAdapter.notifyDataSetChanged()
                    setPendingStreamType(1)
                    position = index
                    break
                }
            }
        }
        // The list scrolls to the chip only while dragging or when autoSlide is set, so the
        // periodic progress updates never scroll it.
        if (position != -1 && (draggingTimeBar || autoSlide)) {
            recyclerViewDate.scrollToPosition(position)
        }
        return position
    }

    /**
     * Pending 400 ms timer for the previous/next buttons; together with clickTimes, the number of
     * taps seen while it runs, it tells a single tap from a double tap.
     */
    private var clickDisposable: Disposable? = null
    private var clickTimes = 0

    /**
     * Second last sent to the player for playback, or 0 after switching to live.
     */
    var playbackTimestamp = 0L


    // ruler上显示的轨道数据
    internal fun updateTimeWidgetData(recordBeanDateWrappers: List<RecordBeanDateWrapper>) {
        // Entry point for record data from recordDataLiveData. It keeps the raw list, builds the
        // adapter list, flattens the slots for the ruler, and then refreshes visibility, progress,
        // event queries and event marks. That order matters because queryEventData and
        // updateRecordEvent read the adapter items and timelineList set here.
        this.recordBeanDateWrappers = recordBeanDateWrappers
        val dateWrapperList = mutableListOf<RecordBeanDateWrapper>()
        this.recordBeanDateWrappers?.let {
            dateWrapperList.addAll(it)
        }
        if (dateWrapperList.isNotEmpty()) {
            val lastDate = dateWrapperList.last()
            // Appends a live entry (type 2) stamped with the current second whenever the last day
            // is not already live, so a non-empty date list always ends with a live chip. An empty
            // record list gets no live chip, and updateTimeWidgetVisibility then hides the widget.
            if (lastDate.type != 2) {
                val liveItem = RecordBeanDateWrapper(2).apply {
                    this.startDateSecond = System.currentTimeMillis() / 1000
                }
                dateWrapperList.add(liveItem)
            }
        }

        datelineAdapter.items = dateWrapperList
        datelineAdapter.notifyDataSetChanged()

        //tl 时间轴上显示的有视频轨道的时间片段
        timelineList.clear()
        // Holds the slots of all days in adapter order. lastRecordTs takes the end of the final
        // slot, so the last delivered slot is treated as the latest recording.
        dateWrapperList.forEach {
            this.timelineList.addAll(it.recordBeans)
        }

        if (timelineList.isNotEmpty()) {
            lastRecordTs = timelineList.last().endTimeSecond
            Log.d(TAG, "last record ts = $lastRecordTs")
        }
        // Only on the first delivery after construction. While the pending stream is live,
        // lastRecordTs + 1 falls past the last recording, so updateDatelineSelectedDate picks the
        // live chip and scrolls to it.
        if (firstUpdateRecordDate) {
            //外层首次定位到最新轨道
            if (pendingStreamType == 2) {
                //没有轨道才应该定位到最新
                updateDatelineSelectedDate(lastRecordTs + 1, true)
            }
            firstUpdateRecordDate = false
        }
        //刷新视频时间轴视图
        timelineView.setVideoTimeSlot(timelineList)
        updateTimeWidgetVisibility()
        updateProgressPosition()
        queryEventData(timelineView.currentTimeSecond)
        updateRecordEvent()
    }

    private var firstUpdateRecordDate = true

    private fun onViewCreatedClick(v: View) {
        // Date chip tap: the chip's tag holds its RecordBeanDateWrapper. The live chip restarts
        // live playback; any other day seeks to the first recording ending after the day's start
        // second, and then that day's events are requested.
        val bean = v.tag as RecordBeanDateWrapper
        if (bean.type == 2) {
            switchPushStreamToLive()
        } else {
            switchStreamTypeToPlayback(bean.startDateSecond)
        }
        queryEventData(bean.startDateSecond)
    }

    private val DELAY_IGNORE = 1

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCalendar -> {
                // Needs a record list, so before the first delivery the calendar button does
                // nothing. The highlighted chip decides which day the calendar opens on.
                recordBeanDateWrappers?.let {
                    val updateDate = recordDateViewBinder.selectedDate
                    showCalendarDialog(updateDate, it)
                }
            }

            R.id.iv_entrance -> {
                // Opens the event record screen for this device: a routed dialog container in
                // landscape on tablets, otherwise a fragment pushed on the hosting
                // SupportActivity. If the context is not a SupportActivity, nothing opens.
                val bundle = Bundle().apply {
                    putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel?.did)
                    putString(Constants.INTENT_KEY_DEVICE_MODEL, cameraViewModel?.model)
                }
                if (cameraViewModel?.isLandscape() == true && LumiRouterManager.instance.isTablet) {
                    ARouter.getInstance().build("/app/PadBaseDialogContainer")
                        .with(bundle)
                        .withString(
                            "router_fragment_target_path",
                            "/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT"
                        )
                        .navigation()
                } else {
                    ConnectEventRecordFragment().apply {
                        arguments = bundle
                        (this@TimelineView.context as? SupportActivity)?.start(this)
                    }
                }
            }

            R.id.iv_previous -> {
                // The first tap of a burst starts the 400 ms window and resets the count, which
                // the increment below makes 1; later taps inside the window only raise the count.
                // Example: two taps 200 ms apart leave clickTimes at 2 when the timer fires, which
                // counts as a double click.
                if (clickDisposable == null || clickDisposable?.isDisposed == true) {
                    clickTimes = 0
                    postDoubleClickEvent(true)
                }
                clickTimes++
            }

            R.id.iv_next -> {
                if (clickDisposable == null || clickDisposable?.isDisposed == true) {
                    clickTimes = 0
                    postDoubleClickEvent(false)
                }
                clickTimes++
            }
        }
    }

    override fun onMoreClick(eventList: List<TimelineEventInfo>) {
        // Closes the event card and any open details window, then opens a details window over the
        // given events. With displayMode fixed at 1, the window type is always 2.
        eventPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        eventDetailsPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // 根据不同的displayMode创建不同类型的弹窗
        eventDetailsPopupWindow = if (displayMode == 1) {
            context?.let {
                EventDetailsPopupWindow(it, eventList, 2)
            }
        } else {
            // 根据屏幕方向决定类型
            val windowType = if (cameraViewModel?.isLandscape() == true) {
                2
            } else {
                1
            }
            context?.let {
                EventDetailsPopupWindow(it, eventList, windowType)
            }
        }
        eventDetailsPopupWindow?.show()
    }

    private fun updateRecordEvent() {
        // Rebuilds the ruler event marks from cached day events. It walks the recording days in
        // order, skips entries with no start second and repeats of the previous day, and passes
        // the merged list to addEventList. Days not yet cached add nothing until their
        // cameraEventLiveData result arrives, which calls this again.
        val eventList = mutableListOf<TimelineEventInfo>()
        // Without the record list (set by updateTimeWidgetData) there are no record events yet.
        this.recordBeanDateWrappers?.let { wrappers ->
            var lastDateTime: String? = null
            wrappers.forEach { recordBeanDateWrapper ->
                if (recordBeanDateWrapper.startDateSecond == 0L) return@forEach
                val date = FormatUtils.toDateStringWithoutHour(recordBeanDateWrapper.startDateSecond * 1000)
                if (date != lastDateTime) {
                    lastDateTime = date
                    dateTimelineMap[date]?.let { list ->
                        eventList.addAll(list)
                    }
                }
            }
            addEventList(eventList)
        }
    }

    //更新有无录像轨道的状态，推流or播放
    private fun updateTimeWidgetVisibility() {
        // Shown only when video is on, at least one date chip exists, and the player is rendering,
        // seeking or paused; for example, a paused player with video on and days loaded keeps it
        // visible. Hiding it also marks the pending stream as 2.
        if (!isVideoOff && datelineAdapter.items.size > 0 && (rendering || seeking || (isPlayerOnPause && !isVideoOff))) {
            timeWidgetLayout.visibility = VISIBLE
            timeShiftVisibleInScreen = true
        } else {
            timeWidgetLayout.visibility = GONE
            timeShiftVisibleInScreen = false
            setPendingStreamType(2)
        }
    }

    //对讲或录制时禁用时间轴
    private fun updateTimeWidgetEnableState() {
        AppLog.d(
            AqaraCameraCardView::class.java,
            "GROUP_TEMP_TEST",
            " updateTimeWidgetEnableState  isVoiceCalling=${isVoiceCalling} isVideoRecording=$isVideoRecording"
        )
        // Shows the overlay view over the time widget while either a voice call or a recording is
        // active, and removes it once both have ended.
        if (isVoiceCalling || isVideoRecording) {
            viewDisableTimeWidget.visibility = VISIBLE
        } else {
            viewDisableTimeWidget.visibility = GONE

        }
    }

    private fun updateDatelineStyle() {
        // The binder takes the landscape flag, so the whole list is rebound to restyle the chips.
        recordDateViewBinder.setLandscape(isLandscape)
        datelineAdapter.notifyDataSetChanged()
    }

    private fun updateTimeWidgetStyle() {
        // divideTimeShift stays GONE in both orientations but is still the anchor for the event
        // card in showEventPop. Landscape clips the container to its background outline and hides
        // the calendar button.
        if (isLandscape) {
            timeWidgetLayout.clipToOutline = true
            timeWidgetLayout.setBackgroundResource(R.drawable.bg_ruler_layout_landscape)
            if (displayMode == 1) {
                timelineView.setBackgroundColor(Color.parseColor("#B3000000"))
            } else {
                timelineView.setBackgroundColor(Color.parseColor("#00000000"))
            }
            divideRulerView.visibility = GONE
            divideTimeShift.visibility = GONE
            btnCalendar.visibility = GONE
        } else {
            timeWidgetLayout.clipToOutline = false
            timeWidgetLayout.setBackgroundResource(R.drawable.bg_ruler_layout_portrait)
            if (displayMode == 1) {
                timelineView.setBackgroundColor(Color.parseColor("#B3000000"))
            } else {
                timelineView.setBackgroundColor(Color.parseColor("#00000000"))
            }
            divideRulerView.visibility = VISIBLE
            divideTimeShift.visibility = GONE
            btnCalendar.visibility = VISIBLE
        }
    }

    private fun updateProgressBarState() {
        // Progress ticks only while frames render and no seek is in flight; every other
        // combination stops them.
        if (this.rendering && !this.seeking) {
            startProgress()
        } else {
            stopProgress()
        }
    }

    private var eventPopupWindow: EventCardPopupWindow? = null
    private var eventDetailsPopupWindow: EventDetailsPopupWindow? = null

    /**
     * Repeating 3 s timer that closes the current event card; it is replaced each time a new card
     * opens.
     */
    private var eventPopDisposable: Disposable? = null

    /***
     * 事件按钮状态更新
     */
    private fun updateEventOperationViewStatus(timestamp: Long) {
        // Also records the playhead second that skipEventStep and binaryFindLatestEvent start
        // from, even when the buttons are then simply disabled.
        currentPlayTime = timestamp
        var hasPrevious = false
        var hasNext = false
        if (validEventInfoList.isEmpty()) {
            ivPrevious.isEnabled = hasPrevious
            ivNext.isEnabled = hasNext
            return
        }
        // start and end tell whether the playhead's day is the first or last recording day.
        // sizeEquals compares the cache size with the number of recording days minus one. A button
        // is enabled when its side is not the edge day and sizeEquals is false, or when an event
        // lies on that side of the playhead. Example: events at 100 and 300 with the playhead at
        // 200 enable both; with the playhead at 50 on the first day and sizeEquals true, only next
        // is enabled.
        Single.just(FormatUtils.toDateStringWithoutHour(timestamp * 1000))
            .flatMap { currentDateText ->
                val dateWrappers = this.recordBeanDateWrappers ?: emptyList()
                var start = false
                var end = false
                if (dateWrappers.isNotEmpty()) {
                    start = FormatUtils.toDateStringWithoutHour(dateWrappers.first().startDateSecond * 1000) == currentDateText
                    end = FormatUtils.toDateStringWithoutHour(dateWrappers.last().startDateSecond * 1000) == currentDateText
                }
                Single.just(Pair(start, end))
            }.flatMap { pair ->
                val dateWrappers = this.recordBeanDateWrappers ?: emptyList()
                val sizeEquals = dateTimelineMap.size ==
                        (if (this.recordBeanDateWrappers == null) 0 else dateWrappers.size - 1)
                hasPrevious = (!pair.first && !sizeEquals) || validEventInfoList.run {
                    size > 0 && this[0].time / 1000 <= timestamp
                }
                hasNext = (!pair.second && !sizeEquals) || validEventInfoList.run {
                    size > 0 && this[size - 1].time / 1000 >= timestamp
                }
                Single.just(Pair(hasPrevious, hasNext))
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                ivPrevious.isEnabled = it.first
                ivNext.isEnabled = it.second
            }, {
                Log.e(TAG, "update event buttons error", it)
            })
    }

    /**
     * Resolved from the view tree's ViewModelStoreOwner in onViewCreated. They stay null if no
     * owner is found, and every call made through them is then skipped.
     */
    private var cameraViewModel: CameraViewModel? = null
    private var playbackViewModel: PlaybackViewModel? = null

    /**
     * Wall-clock milliseconds of the last drag end or ruler click. updateProgressPosition leaves
     * the ruler alone for 2 s after it, so the ruler is not pulled back to the old player position
     * during that time.
     */
    private var lastDragFinishTs = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        // Each attach starts a new create cycle, paired with ON_DESTROY on detach, so LiveData
        // observers and ON_DESTROY-scoped subscriptions end at detach. A registry cannot leave
        // DESTROYED, so each cycle has a new one.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        // Runs on every attach: the views are looked up again, the adapter is rebuilt and all
        // observers are registered against the new registry. The progress runnable is then started
        // if the player is already rendering.
        onViewCreated(this, null)
        updateProgressBarState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) {
            return
        }
        // Stopping progress, clearing the caches and then destroying the registry ends the
        // observers and the ON_DESTROY-scoped subscriptions. The emptied day cache is filled again
        // by queries after the next attach.
        stopProgress()
        clearData()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)

        eventPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility counts. ON_STOP makes the LiveData observers inactive;
        // ON_RESUME makes them active again, and they then receive values they missed.
        if (changedView == this) {
            if (visibility == VISIBLE) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            } else {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the child views, the date adapter and the ruler listener, then subscribes to view
        // model and player LiveData. The observers use this view as owner, so they deliver only
        // between ON_RESUME and ON_STOP of the current registry.
        val manage = ViewTreeViewModelStoreOwner.getViewModelStoreOwner(this)
        if (manage != null) {
            cameraViewModel = ViewModelProvider(manage).get(CameraViewModel::class.java)
            playbackViewModel = ViewModelProvider(manage).get(PlaybackViewModel::class.java)
        }
        // 根据displayMode调整布局可见性
        if (displayMode == 1) {
            view.findViewById<View>(R.id.divideRuler).visibility = View.GONE
        }

        btnCalendar = view.findViewById(R.id.btnCalendar)
        recyclerViewDate = view.findViewById(R.id.recyclerViewDate)
        timelineView = view.findViewById(R.id.vewRuler)
        timeWidgetLayout = view.findViewById(R.id.timeWidgetLayout)
        divideTimeShift = view.findViewById(R.id.divideTimeShift)
        divideRulerView = view.findViewById(R.id.divideRulerView)
        viewDisableTimeWidget = view.findViewById(R.id.viewDisableTimeWidget)
        ivEntrance = view.findViewById(R.id.iv_entrance)
        ivPrevious = view.findViewById(R.id.iv_previous)
        ivNext = view.findViewById(R.id.iv_next)

        AppLog.d(
            timelineView.javaClass,
            "GROUP_CAMERA_PLAYER",
            "  vewRuler.visibility = ${playbackViewModel?.isSupportTimelineEvent.toString()}"
        )

        // Hides the entrance and both jump buttons only when the flag is false; a missing playback
        // view model leaves them shown. queryEventData returns early on the same false flag.
        if (playbackViewModel?.isSupportTimelineEvent == false) {
            ivEntrance.visibility = GONE
            ivPrevious.visibility = GONE
            ivNext.visibility = GONE
        } else {
            ivEntrance.visibility = VISIBLE
            ivPrevious.visibility = VISIBLE
            ivNext.visibility = VISIBLE
        }
        // The jump buttons start disabled; updateEventOperationViewStatus enables them once events
        // are known.
        ivPrevious.isEnabled = false
        ivNext.isEnabled = false
        btnCalendar.setOnClickListener(this)
        ivEntrance.setOnClickListener(this)
        if (cameraViewModel?.isShared == true) {
            // INVISIBLE hides the entrance but keeps its space in the layout when the camera view
            // model reports isShared.
            ivEntrance.visibility = INVISIBLE
        }
        ivPrevious.setOnClickListener(this)
        ivNext.setOnClickListener(this)
        // 根据displayMode设置按钮背景
        if (displayMode == 1) {
            ivPrevious.setBackgroundResource(R.drawable.selector_event_previous)
            ivNext.setBackgroundResource(R.drawable.selector_event_next)
        }

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerViewDate.layoutManager = linearLayoutManager

        datelineAdapter = MultiTypeAdapter()
        recordDateViewBinder = RecordDateViewBinder()
        recordDateViewBinder.setOnClickListener { onViewCreatedClick(it) }
        datelineAdapter.register(RecordBeanDateWrapper::class.java, recordDateViewBinder)

        recyclerViewDate.adapter = datelineAdapter

        timelineView.setOnTimeBarDragListener(object : OnTimeBarDragListener {
            //录像状态下，滑动时间轴
            override fun onDragTimeBar(isDragging: Boolean, timeMillis: Long) {
                // The ruler value is used as seconds, since updateDatelineSelectedDate multiplies
                // it by 1000. Only the date highlight and the pending start second follow the
                // drag; the player is not sought until the drag ends.
                updateDatelineSelectedDate(timeMillis)
                playbackViewModel?.pendingStartRecordTs = timeMillis
                draggingTimeBar = true
            }

            //录像状态下,拖动结束
            override fun onDragTimeBarFinish(timeMillis: Long) {
                // Passing false keeps the ruler where the user let go, even when playback starts
                // at the beginning of a later slot.
                lastDragFinishTs = System.currentTimeMillis()
                switchStreamTypeToPlayback(timeMillis, false)
                draggingTimeBar = false
                queryEventData(timeMillis)
            }

            override fun onTimeBarActionDown() {
                touchingTimeBar = true
            }

            override fun onTimeBarActionUp() {
                touchingTimeBar = false
            }

            //录像状态，时间轴点击
            override fun onTimeBarClick(timeMillis: Long) {

                // showEventPop runs before draggingTimeBar is cleared, so a click that arrives
                // while a drag is still flagged shows no card. After that it seeks exactly like a
                // drag end.
                showEventPop(timeMillis)

                lastDragFinishTs = System.currentTimeMillis()
                switchStreamTypeToPlayback(timeMillis, false)
                draggingTimeBar = false
                queryEventData(timeMillis)
            }
        })

        // On the first attach this hands the ruler an empty list. On later attaches it still holds
        // the previous slots, because clearData does not empty it.
        timelineView.setVideoTimeSlot(timelineList)

        cameraViewModel?.let {
            it.isLandscapeLiveData?.observe(this) { landscape ->
                // displayMode为1时固定按横屏处理
                val effectiveLandscape = if (displayMode == 1) true else landscape
                isLandscape = effectiveLandscape
            }
        }

        playbackViewModel?.cameraEventLiveData?.observe(this) { data ->
            val key = data.keys.iterator().next()
            val value = data[key]
            if (value != null) {
                dateTimelineMap[key] = value.toMutableList()
            }
            if (!this.recordBeanDateWrappers.isNullOrEmpty()) {
                updateRecordEvent()
            }
        }

        // The player state observers below are registered only if the camera view model already
        // has a player at this point.
        mediaCodecPlayer = cameraViewModel?.mediaCodecPlayer

        mediaCodecPlayer?.run {
            getErrorHandler(VideoOnOffPlayerErrorHandler::class.java)?.apply {
                sleepStateLiveData?.observe(this@TimelineView) {
                    // The sleep state drives isVideoOff, which hides the time widget when true.
                    this@TimelineView.isVideoOff = it
                }
            }

            //暂停状态
            playerState?.pausedLiveData()?.observe(this@TimelineView) {
                this@TimelineView.isPlayerOnPause = it
            }

            //对讲状态
            playerState?.voiceCallOpenLiveData()?.observe(this@TimelineView) {
                this@TimelineView.isVoiceCalling = it
            }

            //录制状态
            playerState?.recordingLiveData()?.observe(this@TimelineView) {
                this@TimelineView.isVideoRecording = it
            }

            //seek状态
            playerState?.seekingLiveData()?.observe(this@TimelineView) {
                this@TimelineView.seeking = it
            }

            //渲染状态
            playerState?.renderingLiveData()?.observe(this@TimelineView) {
                this@TimelineView.rendering = it
            }

            playerState?.recordDataLiveData()?.observe(this@TimelineView) {
                // Each delivery rebuilds the dates, slots and marks through updateTimeWidgetData.
                this@TimelineView.updateTimeWidgetData(it)
            }

            //录像切换视图状态
            playerState?.streamStatusLiveData()?.observe(this@TimelineView) {
                // Any stream status change rebuilds the event marks from the cache; the emitted
                // value itself is not read.
                updateRecordEvent()
            }
        }
    }

    private var addEventDisposable: Disposable? = null

    private fun addEventList(eventList: List<TimelineEventInfo>?) {
        // Cancels any earlier run before starting, so only one run fills validEventInfoList at a
        // time. An empty input clears the marks immediately.
        addEventDisposable?.dispose()
        if (eventList.isNullOrEmpty()) {
            validEventInfoList.clear()
            timelineView.setEventLine(validEventInfoList)
            return
        }


        validEventInfoList.clear()
        addEventDisposable = Observable.fromIterable(eventList)
            .filter {
                // Only these alarm types become ruler marks; every other type is dropped.
                val result = when (it.alarmType) {
                    TimelineEventInfo.EVENT_TYPE_PERSON -> true
                    TimelineEventInfo.EVENT_TYPE_MOTION -> true
                    TimelineEventInfo.EVENT_TYPE_VISITOR -> true
                    TimelineEventInfo.EVENT_TYPE_SOMEONE -> true
                    TimelineEventInfo.EVENT_TYPE_STRANGE -> true
                    TimelineEventInfo.EVENT_TYPE_ALL_EVENT -> true
                    TimelineEventInfo.EVENT_TYPE_HUMANOIDPOLYLINE -> true
                    else -> false
                }
                result
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap { event ->
                run {
                    // observeOn sits between filter and flatMap, so filtering runs on the io
                    // thread while this block, which mutates validEventInfoList and timeLineMap,
                    // runs on the main thread. An event is kept only if its second lies inside a
                    // recorded slot, bounds included, with slots scanned from the last one back.
                    // Example: with slots 100–200 and 300–400, an event at 350000 ms (350 s) is
                    // kept and one at 250000 ms is dropped.
                    for (i in timelineList.size - 1 downTo 0) {
                        val timelineInfo = timelineList[i]
                        if (event.time / 1000 >= timelineInfo.startTimeSecond && event.time / 1000 <= timelineInfo.endTimeSecond) {
                            validEventInfoList.add(event)
                            addToTimelineMap(event)
                            break
                        }
                    }

                    // Re-sorted after each event, so binaryFindLatestEvent always sees the list in
                    // its sorted order.
                    validEventInfoList.sort()
                    Observable.just(event)
                }
            }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ onAddEventListNext(it) },
                { onAddEventListError(it) },
                { onAddEventListComplete() })
    }

    private fun onAddEventListComplete() {
        // The ruler receives the new marks only after the whole input has passed through.
        Log.d(TAG, "event size valid ${validEventInfoList.size}")
        timelineView.setEventLine(validEventInfoList)
    }

    private fun addToTimelineMap(event: TimelineEventInfo) {
        // Appends to the list for that second, or starts a new one. timeLineMap is not cleared
        // between runs, so the same event can be added again; showEventPop passes the list through
        // a HashSet before showing it.
        var listEvent = timeLineMap[event.time / 1000]
        listEvent = listEvent?.apply {
            add(event)
        } ?: mutableListOf(event)
        timeLineMap[event.time / 1000] = listEvent
    }

    private var mIsStartProgress = false
    /**
     * Reposts itself every second while rendering and not seeking. Otherwise it stops and clears
     * the flag, so startProgress can start it again.
     */
    var mShowProgress: Runnable = object : Runnable {
        override fun run() {
            if (rendering && !seeking) {
                updateProgressPosition()
                handler?.postDelayed(this, 1000)
            } else {
                mIsStartProgress = false
            }
        }
    }

    fun startProgress() {
        // The flag stops a second chain from starting when rendering toggles repeatedly; post
        // queues the first tick on the view's message queue.
        if (mIsStartProgress) return
        post(mShowProgress)
        mIsStartProgress = true
    }

    fun stopProgress() {
        // Removing the callback cancels the next tick, and resetting the flag lets startProgress
        // start again.
        if (!mIsStartProgress) return
        handler?.removeCallbacks(mShowProgress)
        mIsStartProgress = false
    }

    /**
     * Playhead second last given to updateEventOperationViewStatus; previous/next searches start
     * from it.
     */
    private var currentPlayTime: Long = 0

    //400毫秒内区分单击和双击
    private fun postDoubleClickEvent(isBackward: Boolean) {
        // Waits 400 ms, then decides on the tap count at that moment: two or more taps jump two
        // events, one tap jumps one. The timer is bound to this view's lifecycle.
        clickDisposable = Single.timer(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                when {
                    clickTimes >= 2 -> {
                        clickTimes = 0
                        doubleClicked(isBackward)
                        clickDisposable?.let {
                            if (it.isDisposed.not()) {
                                it.dispose()
                            }
                        }
                    }
                    else -> {
                        singleClicked(isBackward)
                    }
                }
            }
    }

    private var latestRequestTime: Long = 0

    private fun queryEventData(timestamp: Long) {
        // Returns early when timeline events are not supported or there are no date chips yet.
        if (playbackViewModel?.isSupportTimelineEvent == false) {
            return
        }

        if (datelineAdapter.items.isEmpty()) {
            return
        }

        // date is in milliseconds, for formatting and for querySleepByDay; timestamp stays in
        // seconds.
        val date = timestamp * 1000
        val textDate = FormatUtils.toDateStringWithoutHour(date)

        val cacheList = dateTimelineMap[textDate]
        // A day with no cached events is requested at once. A cached day is requested again only
        // when the pending stream is 2 and at least EVENT_TIME_INTERVAL (60 playhead seconds) has
        // passed since latestRequestTime. Example: with latestRequestTime 1000, a call at 1070
        // refreshes while live but keeps the cache during playback.
        if (cacheList.isNullOrEmpty()) {
            Log.d(TAG, "request event")
            latestRequestTime = timestamp
            querySleepByDay(date)
        } else {
            //缓存时间有1分钟，轨道推流时不更新
            if (timestamp - latestRequestTime >= EVENT_TIME_INTERVAL && pendingStreamType == 2) {
                querySleepByDay(date)
                latestRequestTime = timestamp
            }
        }

        // The neighbouring recording days are prefetched when not cached; findDateNearby returns
        // -1 past either end, which skips that request.
        val nextDate = findDateNearby(timestamp, 1)
        val nextTextDate = FormatUtils.toDateStringWithoutHour(nextDate * 1000)
        val nextCacheList = dateTimelineMap[nextTextDate]
        if (nextDate != -1L && nextCacheList.isNullOrEmpty()) {
            Log.d(TAG, "request next event")
            querySleepByDay(nextDate * 1000)
        }

        val previousDate = findDateNearby(timestamp, -1)
        val previousTextDate = FormatUtils.toDateStringWithoutHour(previousDate * 1000)
        val previousCacheList = dateTimelineMap[previousTextDate]
        if (previousDate != -1L && previousCacheList.isNullOrEmpty()) {
            Log.d(TAG, "request previous event")
            querySleepByDay(previousDate * 1000)
        }
    }

    private fun reloadData() {
        Log.d(TAG, "reload data")
        clearData()
        queryEventData(timelineView.currentTimeSecond)
    }

    private fun findDateNearby(timestamp: Long, result: Int): Long {
        // Finds the index of the day containing timestamp and returns the start second of the day
        // result steps away, or -1 when that index is out of range. Example: for days d0, d1, d2
        // and a time on d1, a step of 1 gives d2's start and -1 gives d0's. If no day matches, the
        // index equals the list size, so 1 gives -1 and -1 gives the last day.
        val dateWrappers = recordBeanDateWrappers
        if (dateWrappers.isNullOrEmpty()) {
            return -1L
        }
        var index = 0
        val targetDate = FormatUtils.toDateStringWithoutHour(timestamp * 1000)
        for (item in dateWrappers) {
            val date = FormatUtils.toDateStringWithoutHour(item.startDateSecond * 1000)
            if (targetDate == date) {
                break
            }
            index++
        }
        val resultIndex = index + result
        return if (resultIndex >= 0 && resultIndex <= dateWrappers.size - 1) {
            dateWrappers[resultIndex].startDateSecond
        } else {
            -1L
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Asks on every event, ACTION_DOWN included, so scrolling parents do not take ruler drags
        // or date list swipes.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Second of the last event card shown; -1 until a card has appeared.
     */
    private var lastEventTimestamp: Long = -1
    private val EVENT_TIME_INTERVAL = 1 * 60L
    private fun skipEventStep(): Int {
        // Returns -1 when the playhead is within 60 s after the last shown card, else 0; backward
        // jumps add it so they step past the event just shown. Example: with a card at 1000 and
        // the playhead at 1030, this gives -1, so a single back tap uses step -2.
        val interval = currentPlayTime - lastEventTimestamp
        return if (interval >= 0 && interval < EVENT_TIME_INTERVAL) {
            -1
        } else {
            0
        }
    }

    private fun singleClicked(isBackward: Boolean) {
        // A forward tap moves one event ahead; a backward tap uses -1, or -2 shortly after a card.
        cancelDoubleClickEvent()
        val skipStep = if (isBackward) {
            skipEventStep() - 1
        } else {
            1
        }
        performFindEvent(skipStep)
    }

    private fun cancelDoubleClickEvent() {
        if (clickDisposable?.isDisposed == false) {
            clickDisposable?.dispose()
            clickDisposable = null
        }
    }

    private fun doubleClicked(isBackward: Boolean) {
        // Moves two events: forward uses 2, backward -2, or -3 shortly after a card.
        val skipStep = if (isBackward) {
            skipEventStep() - 2
        } else {
            2
        }
        performFindEvent(skipStep)
    }

    private fun performFindEvent(skipStep: Int) {
        // The search runs on the main thread, and the player seeks only when an event was found;
        // -1 leaves playback unchanged.
        Single.fromCallable {
            findLatestEventTime(skipStep)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { latestEvenTime ->
                if (latestEvenTime != -1L) {
                    switchStreamTypeToPlayback(latestEvenTime)
                }
            }
    }

    private fun findLatestEventTime(skipStep: Int): Long {
        // The result is in seconds; forward results are also snapped to the ruler grid, and the
        // raw time is used when snapping fails.
        val latestEvenTime = binaryFindLatestEvent(currentPlayTime, skipStep)
        Log.e(TAG, "find latestEvenTime timestamp $latestEvenTime")
        if (latestEvenTime != -1L) {
            val adjustPrevious = if (skipStep < 0) {
                // Backward jumps land timeOffset earlier than the event, then snap to the
                // ruler grid. If snapToNearest returns -1, the raw event time is used.
                latestEvenTime - timelineView.timeOffset
            } else {
                latestEvenTime
            }
            val fitGrid = timelineView.snapToNearest(adjustPrevious)
            Log.e(TAG, "find latestEvenTime timestamp fit$fitGrid")
            return if (fitGrid != -1L) {
                fitGrid
            } else {
                latestEvenTime
            }
        }
        return latestEvenTime
    }


    /**
     * Searches the sorted validEventInfoList relative to timestamp, all in seconds. A negative
     * skipStep counts back from the first event at or after timestamp; a positive one counts
     * forward from the last event at or before it, clamped to the list ends. It returns -1 for an
     * empty list, for a backward search before the first event, or for a forward search at or
     * after the last event.
     */
    private fun binaryFindLatestEvent(timestamp: Long, skipStep: Int): Long {
        var left = 0
        if (validEventInfoList.isEmpty()) return -1
        var right = validEventInfoList.size - 1
        while (left <= right) {
            val middle = left + (right - left) / 2
            val value = validEventInfoList[middle]
            // Backward example with events at 100, 200, 300 and timestamp 250: the first event at
            // or after 250 is index 2, so step -1 returns 200 and step -2 returns 100. When no
            // event lies at or after timestamp, the count starts from the list size, so step -1
            // returns the last event.
            if (skipStep < 0) {
                if (timestamp <= value.time / 1000) {
                    right = middle - 1
                    continue
                }
                if (timestamp > value.time / 1000) {
                    for (i in middle + 1 until validEventInfoList.size) {
                        if (timestamp <= validEventInfoList[i].time / 1000) {
                            return if (i + skipStep >= 0) {
                                validEventInfoList[i + skipStep].time / 1000
                            } else {
                                validEventInfoList[0].time / 1000
                            }
                        }
                    }
                    return if (validEventInfoList.size + skipStep >= 0) {
                        validEventInfoList[validEventInfoList.size + skipStep].time / 1000
                    } else {
                        validEventInfoList[0].time / 1000
                    }
                }
            } else {
                // Forward example with the same events and timestamp 250: the last event at or
                // before 250 is index 1, so step 1 returns 300 and step 2 clamps to 300. A
                // timestamp before every event returns the first event, 100, and a timestamp at
                // 300 or later ends the loop with -1.
                if (timestamp < value.time / 1000) {
                    for (i in middle - 1 downTo 0) {
                        if (timestamp >= validEventInfoList[i].time / 1000) {
                            return if (i + skipStep >= validEventInfoList.size) {
                                validEventInfoList[validEventInfoList.size - 1].time / 1000
                            } else {
                                validEventInfoList[i + skipStep].time / 1000
                            }
                        }
                    }
                    return validEventInfoList[0].time / 1000
                }

                if (timestamp >= value.time / 1000) {
                    left = middle + 1
                }
            }
        }
        return -1
    }

    private fun clearData() {
        // Drops the cached and derived events but keeps timelineList and the record list.
        dateTimelineMap.clear()
        timeLineMap.clear()
        validEventInfoList.clear()
    }

    private fun showCalendarDialog(
        selectedDateWrapper: RecordBeanDateWrapper,
        dateWrappers: List<RecordBeanDateWrapper>
    ) {
        // Offers only real recording days, with the live chip left out, as millisecond day starts,
        // and opens on the highlighted chip's day. Nothing shows unless the context is a
        // FragmentActivity.
        dialogFragment = CalendarDialogFragment()
        val dates = mutableListOf<Long>()
        dateWrappers.forEach {
            if (it.type == 2) {
                return@forEach
            }

            dates.add(it.startDateSecond * 1000)
        }

        dialogFragment.setOnDateSelectedListener(object :
            CalendarDialogFragment.OnDateSelectedListener {

            override fun onDialogDateLive() {

            }

            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                // Builds local midnight of the picked day; Calendar.MONTH counts from 0, so the
                // calendar's month is shifted down by one. The seek then lands on the first
                // recording ending after that midnight, or goes live if none does.
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar.set(Calendar.YEAR, date.year)
                calendar.set(Calendar.MONTH, date.month - 1)
                calendar.set(Calendar.DAY_OF_MONTH, date.day)
                val time = calendar.timeInMillis / 1000
                switchStreamTypeToPlayback(time)
                queryEventData(time)
            }
        })
        (context as? FragmentActivity)?.let {
            dialogFragment.show(it.supportFragmentManager, dates, selectedDateWrapper.startDateSecond * 1000)
        }
    }

    private fun showEventPop(timestamp: Long) {
        // A card appears only when no drag is in progress, the ruler is visible, and events sit on
        // exactly this second in timeLineMap.
        if (draggingTimeBar) {
            return
        }
        if (!timeShiftVisibleInScreen) {
            return
        }
        val eventList = timeLineMap[timestamp]
        if (!eventList.isNullOrEmpty()) {
            eventPopupWindow?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            lastEventTimestamp = timestamp
            eventPopDisposable?.dispose()
            eventPopupWindow = context?.let {
                val windowType = if (cameraViewModel?.isLandscape() == true) 2 else 1
                // The HashSet copy removes repeated events and does not keep the list order;
                // window type 2 is used in landscape and 1 otherwise.
                EventCardPopupWindow(it, timeWidgetLayout, ArrayList(HashSet(eventList)), windowType)
            }
            Log.e(TAG, "show event pop, context:$context, eventPopupWindow: $eventPopupWindow")
            eventPopupWindow?.onMoreClickListener = this
            eventPopupWindow?.showAsDropDown(
                divideTimeShift,
                0,
                resources.getDimensionPixelSize(R.dimen.dp_8),
                Gravity.CENTER_HORIZONTAL
            )
            //3秒后自动关闭弹窗
            eventPopDisposable = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // The interval repeats every 3 s until the next card replaces it or ON_DESTROY
                    // arrives; each tick closes the current card if it is still open.
                    eventPopupWindow?.let { popup ->
                        if (popup.isShowing) {
                            popup.dismiss()
                        }
                    }
                }
        }
    }


    private fun querySleepByDay(timestamp: Long) {
        // Takes milliseconds and queries the day bounds that DateUtils computes; without a device
        // id nothing is queried. The return value is not read here, and event data comes in
        // through the cameraEventLiveData observer.
        val did = cameraViewModel?.did ?: return
        val startTime = DateUtils.getStartOfDay(timestamp)
        val endTime = DateUtils.getEndOfDay(timestamp)
        playbackViewModel?.queryEventInfoByDaySync(did, startTime, endTime)
    }

    /**
     * Distance used by findClosestElements to rank elements; the target is always passed as the
     * first argument.
     */
    interface DistanceCalculator<T> {
        fun calculator(a: T, b: T): Long
    }


    fun <T : Comparable<T>> findClosestElements(
        ret: List<T>,
        k: Int,
        target: T,
        distanceCalculator: DistanceCalculator<T>
    ): List<T> {
        // Returns the k elements of the sorted list ret closest to target, as a contiguous sublist
        // view of ret.
        val size = ret.size
        if (ret.isEmpty()) {
            return listOf()
        }
        when {
            // A target at or before the first element yields the first k elements, and one at or
            // after the last yields the last k; a k larger than the list returns the whole list.
            ret[0] >= target -> {
                return ret.subList(0, minOf(size, k))
            }
            ret[size - 1] <= target -> {
                return ret.subList(maxOf(0, size - k), size)
            }
            else -> {
                // binarySearch returns -(insertion point) - 1 for a missing target, which is
                // turned back into the insertion point. The window index - k to index + k - 1 then
                // shrinks from the far side until k elements remain, with ties dropping the right
                // end. Example: [1,3,5,7,9], k 2, target 6 and absolute difference give index 3
                // and window 1..4; 9 and then 3 are dropped, leaving [5,7].
                var index = ret.binarySearch(target)
                if (index < 0) {
                    index = -index - 1
                }
                var left = maxOf(0, index - k)
                var right = minOf(ret.size - 1, index + k - 1)

                while (right - left > k - 1) {
                    if (distanceCalculator.calculator(target, ret[left]) <= (distanceCalculator.calculator(
                            target,
                            ret[right]
                        ))
                    ) {
                        right--
                    } else {
                        left++
                    }
                }

                return ret.subList(left, right + 1)
            }
        }
    }

    private fun onAddEventListNext(value: TimelineEventInfo) {}

    private fun onAddEventListError(it: Throwable) {}

    /**
     * 录像/直播切换，流类型切换
     */
    private fun setPendingStreamType(type: Int) {
        // Keeps the local copy, which queryEventData and updateTimeWidgetData read, in step with
        // the playback view model.
        pendingStreamType = type
        playbackViewModel?.pendingStreamType = type
    }

    private fun switchStreamTypeToPlayback(timestamp: Long, isAutoScrollToRuler: Boolean = true) {
        // Seeks to a recorded second, or goes live when no recording ends after timestamp.
        switchStreamTypeByTs(timestamp, true, isAutoScrollToRuler)
    }


    private fun switchPushStreamToLive() {
        // Live playback starts at the current second, and the recorded-slot search is skipped.
        switchStreamTypeByTs(System.currentTimeMillis() / 1000, false)
    }

    private fun switchStreamTypeByTs(timestamp: Long, isPlaybackStream: Boolean, isAutoScrollToRuler: Boolean = true) {
        // Finds the first slot, across days in adapter order, that ends after timestamp, skipping
        // slots of type 1. Example: with slots 100–200 and 300–400, timestamp 250 plays from 300,
        // 350 plays from 350 itself, and 450 finds nothing and falls through to live.
        var playTs = timestamp
        var has = false
        if (isPlaybackStream) {
            val dates = datelineAdapter.items as List<RecordBeanDateWrapper>
            for (k in dates.indices) {
                val bean = dates[k]
                for (slot in bean.recordBeans) {
                    if (slot.type == 1) continue
                    if (slot.endTimeSecond > timestamp) {
                        if (slot.startTimeSecond >= timestamp) playTs = slot.startTimeSecond
                        has = true
                        break
                    }
                }
                if (has) {
                    break
                }
            }
        }
        if (isPlaybackStream && has) {
            playbackViewModel?.pendingStartRecordTs = playTs
            playbackTimestamp = playTs
            AppLog.d(
                TimelineView::class.java,
                "GROUP_CAMERA_PLAYER",
                "startPlayLive type playTs=$playTs"
            )
            // With auto scroll, the ruler jumps to the chosen second and the date list scrolls to
            // its chip; drag ends and ruler clicks pass false.
            if (isAutoScrollToRuler) {
                timelineView.currentTimeSecond = playTs
                updateDatelineSelectedDate(playTs, true)
            }
            //对讲中不切换到录像
            var inVoiceCall = false
            val playerContext = cameraViewModel?.mediaCodecPlayer
            playerContext?.run {
                inVoiceCall = playerState?.voiceCallOpenLiveData()?.value == true
            }
            // The ruler, date chip and pending start second are already updated before this check,
            // so during a voice call only the seek itself is skipped.
            if (inVoiceCall) {
                return
            }
            // The stream is marked 1 before the player seeks.
            setPendingStreamType(1)
            cameraViewModel?.mediaCodecPlayer?.player?.seekTo(SeekParameter(playTs))
        } else {
            // Reached for live requests and for playback requests that found no later recording.
            val startTs = System.currentTimeMillis() / 1000
            playbackTimestamp = 0
            AppLog.d(
                TimelineView::class.java,
                "GROUP_CAMERA_PLAYER",
                "startPlayLive type playTs=$startTs"
            )
            playbackViewModel?.pendingStartRecordTs = startTs
            if (isAutoScrollToRuler) {
                timelineView.currentTimeSecond = startTs
                updateDatelineSelectedDate(startTs, true)
            }
            setPendingStreamType(2)
            cameraViewModel?.mediaCodecPlayer?.player?.startPlayback()
        }
    }

    private fun updateProgressPosition(): Long {
        // The player position is treated as a second count, like the rest of the ruler; 0 or no
        // player means the current second. The ruler and chip follow it only while the user is not
        // touching or dragging, no seek runs, and more than 2 s have passed since the last drag
        // end or click. The player's second is returned even when the ruler was not moved.
        var timestamp = cameraViewModel?.mediaCodecPlayer?.player?.currentPosition ?: 0L
        if (timestamp == 0L) {
            //没有播放进度时使用当前时间
            timestamp = System.currentTimeMillis() / 1000
        }
        if (!draggingTimeBar && !touchingTimeBar && !seeking) {
            val interval = System.currentTimeMillis() - lastDragFinishTs
            if (interval > TimeUnit.SECONDS.toMillis(2)) {
                //ruler重置相关日期
                timelineView.currentTimeSecond = timestamp
                //选中拖动位置
                updateDatelineSelectedDate(timestamp)
            }
        }
        return timestamp
    }
}
