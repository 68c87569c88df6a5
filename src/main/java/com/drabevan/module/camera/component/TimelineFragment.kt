/*
 * Shows a camera's recordings as a horizontal strip of recorded days above a RulerView ruler of
 * time slots and event markers, and turns taps, drags and calendar picks into a playback seek or a
 * return to the live stream. Player LiveData (rendering, seeking, paused, recording, voice call,
 * sleep, record data) drive property setters that recompute the widget's visibility, its disabled
 * overlay and a one-second loop that moves the ruler to the player position. Every stream change
 * goes through switchStreamTypeByTs, which keeps pendingStreamType in step with PlaybackViewModel:
 * 1 after a seek into a recorded slot, 2 for the live path. Events are queried per day through
 * PlaybackViewModel and cached by day string. Only events inside a recorded slot are kept; they
 * feed the previous/next buttons, the ruler's event line and the event card popups.
 */
package com.drabevan.module.camera.component

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RecordDateViewBinder
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.popup.EventDetailsPopupWindow
import com.drabevan.module.camera.popup.EventCardPopupWindow
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.camera.widget.ruler.RulerView
import com.drabevan.module.camera.widget.ruler.bean.OnTimeBarDragListener
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.camera.widget.ruler.utils.DateUtils as RulerDateUtils
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.SeekParameter
import com.drabevan.module.p2p.entity.TimeSlot
import com.drabevan.module.p2p.util.DateUtil
import com.drabevan.module.player.IYsCameraPlayer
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * displayMode 1 hides the top group, is always treated as landscape, uses the 3_9 event button
 * backgrounds and a tinted ruler background, and always opens the details popup in style 2.
 */
class TimelineFragment(private val displayMode: Int = 0) : BaseFragment(),
    SupportPlayback, View.OnClickListener, EventCardPopupWindow.OnMoreClickListener, AndroidExtensions {
    val TAG = TimelineFragment::class.java.simpleName
    /**
     * Both view models are owned by the root fragment from CommonUtils.findRootFragment, so any
     * other fragment scoped to that root sees the same state.
     */
    private val cameraViewModel by viewModels<CameraViewModel> ({
        CommonUtils.findRootFragment(this)
    })
    private val playbackViewModel by viewModels<PlaybackViewModel> ({
        CommonUtils.findRootFragment(this)
    })

    /**
     * Every TimeSlot from all date wrappers, in wrapper order. RulerView holds this same instance,
     * and updateTimeWidgetData refills it in place.
     */
    private val timelineList = mutableListOf<TimeSlot>()
    /**
     * Events keyed by their time in whole seconds (event time is in milliseconds, divided by
     * 1000). showEventPop finds events only when a timestamp matches a key exactly. Entries build
     * up across addEventList calls until reloadData clears the map.
     */
    private val timeLineMap = ConcurrentHashMap<Long, MutableList<TimelineEventInfo>>()
    /**
     * Event lists per day, keyed by FormatUtils.toDateStringWithoutHour. A non-empty entry makes
     * queryEventData treat that day as already fetched. The map's size also decides whether every
     * recorded day has been queried.
     */
    private val dateTimelineMap = ConcurrentHashMap<String, List<TimelineEventInfo>>()
    /**
     * Events that fall inside some recorded slot, sorted after each insert. binaryFindLatestEvent
     * and the button-state checks treat this list as ascending by time.
     */
    private val validEventInfoList = mutableListOf<TimelineEventInfo>()
    /**
     * Last second for which updateDatelineSelectedDate refreshed the event buttons and popup. It
     * keeps that refresh to once per changed second.
     */
    private var lastFrameTimeSeconds = 0L
    private val DELAY_IGNORE = 1
    /**
     * Only Runnables are posted here, through postDelayed and removeCallbacks. The callback
     * returning false matters only for plain messages.
     */
    private val handler = Handler {
        false
    }
    /**
     * Mirrors whether timeWidgetLayout is VISIBLE. showEventPop refuses to open a popup while it
     * is false.
     */
    private var timeShiftVisibleInScreen = false

    /**
     * default PushSteam
     */
    private var pendingStreamType = 2

    // 录像数据
    private lateinit var recyclerViewDate: RecyclerView
    private lateinit var datelineAdapter: MultiTypeAdapter
    private lateinit var btnCalendar: ImageView
    private lateinit var recordDateViewBinder: RecordDateViewBinder
    private lateinit var dialogFragment: CalendarDialogFragment

    private lateinit var timelineView: RulerView
    private lateinit var timeWidgetLayout: RelativeLayout
    private lateinit var divideRulerView: View
    private lateinit var divideTimeShift: View
    private lateinit var ivEntrance: ImageView
    private lateinit var ivPrevious: ImageView
    private lateinit var ivNext: ImageView
    private lateinit var viewDisableTimeWidget: View
    /**
     * Second of the last event whose popup was shown. skipEventStep compares playback time against
     * it.
     */
    private var lastEventTimestamp: Long = -1
    /**
     * Window in seconds after a shown event inside which "previous" skips one extra event.
     */
    private val  EVENT_TIME_INTERVAL = 1 *60L
    /**
     * End second of the last slot in timelineList. updateDatelineSelectedDate treats any later
     * time as live.
     */
    private var lastRecordTs = 0L

    /**
     * Besides mirroring into the view model, a true value stops showEventPop and makes
     * updateDatelineSelectedDate scroll the date strip.
     */
    var draggingTimeBar = false
        set(value) {
            field = value
            playbackViewModel.draggingTimeBar = value
        }
    /**
     * While true, updateProgressPosition leaves the ruler where the finger put it.
     */
    var touchingTimeBar = false
        set(value) {
            field = value
            playbackViewModel.touchingTimeBar = value
        }

    /**
     * Time of the last event query for the current day. When that day is already cached, it is
     * refetched only after newRequestTime is at least 60 s later.
     */
    private var latestRequestTime = 0L
    /**
     * Wall-clock milliseconds at the end of the last drag or ruler click. For 2 s afterwards,
     * updateProgressPosition does not overwrite the ruler with the player position.
     */
    private var lastDragFinishTs = 0L

    /**
     * Any change restarts or stops the progress loop and rechecks widget visibility.
     */
    var seeking = false
        set(value) {
            field = value
            updateProgressBarState()
            updateTimeWidgetVisibility()
        }

    var rendering = false
        set(value) {
            field = value
            updateProgressBarState()
            updateTimeWidgetVisibility()
        }

    /**
     * Recording or voice calling puts the disabling overlay over the time widget.
     */
    var isVideoRecording = false
        set(value) {
            field = value
            updateTimeWidgetEnableState()
        }

    var isVoiceCalling = false
        set(value) {
            field = value
            updateTimeWidgetEnableState()
        }

    var isVideoOff = false
        set(value) {
            field = value
            updateTimeWidgetVisibility()
        }

    /**
     * Pausing keeps the widget visible only while isVideoOff is false; see
     * updateTimeWidgetVisibility.
     */
    var isPlayerOnPause = false
        set(value) {
            field = value
            updateTimeWidgetVisibility()
        }

    /**
     * The setter touches recordDateViewBinder, datelineAdapter and the lateinit views, so it must
     * not fire before onViewCreated has assigned them.
     */
    var isLandscape = false
        set(value) {
            field = value
            updateDatelineStyle()
            updateTimeWidgetStyle()
        }

    override fun getResLayoutId() = R.layout.camera_fragment_timeline_ui

    override fun isImmersionBarEnabled() = false

    /**
     * Always change the stream type through here, so the local copy and
     * PlaybackViewModel.pendingStreamType never diverge.
     */
    private fun setPendingStreamType(streamType: Int){
        pendingStreamType = streamType
        playbackViewModel.pendingStreamType = streamType
    }

    /**
     * Landscape clips the widget to its outline and hides the calendar button and ruler divider;
     * portrait shows them. divideTimeShift stays GONE in both modes but is still the anchor for
     * the event popup.
     */
    private fun updateTimeWidgetStyle() {
        if (isLandscape) {
            timeWidgetLayout.clipToOutline = true
            timeWidgetLayout.setBackgroundResource(R.drawable.bg_camera_ui_timeshift)
            if (displayMode == 1) {
                timelineView.setBackgroundColor(Color.parseColor("#B3000000"))
            } else {
                timelineView.setBackgroundColor(Color.parseColor("#00000000"))
            }
            divideRulerView.visibility = View.GONE
            divideTimeShift.visibility = View.GONE
            btnCalendar.visibility = View.GONE
        } else {
            timeWidgetLayout.clipToOutline = false
            timeWidgetLayout.setBackgroundResource(R.drawable.bg_camera_ui_timeshift_port)
            if (displayMode == 1) {
                timelineView.setBackgroundColor(Color.parseColor("#B3000000"))
            } else {
                timelineView.setBackgroundColor(Color.parseColor("#00000000"))
            }
            divideRulerView.visibility = View.VISIBLE
            divideTimeShift.visibility = View.GONE
            btnCalendar.visibility = View.VISIBLE
        }
    }

    /**
     * A config for which isYsCamera() is true counts as having records unless the SD card is
     * reported unplugged; otherwise, and for other cameras, a type-1 date wrapper is needed. The
     * widget then shows if the player is rendering, seeking or paused with video on. Example: a
     * non-Ys camera whose wrappers include no type 1 stays hidden even while rendering. Hiding
     * also resets the pending stream type to 2.
     */
    private fun updateTimeWidgetVisibility() {
        val configEntity = cameraViewModel.configEntity
        val hasRecord = if (configEntity != null && configEntity.isYsCamera()) {
            if (!playbackViewModel.sdcardUnpluged) {
                true
            } else {
                hasPlaybackTimestamp()
            }
        } else {
            hasPlaybackTimestamp()
        }
        if (hasRecord && (rendering || seeking || (isPlayerOnPause && !isVideoOff))) {
            timeWidgetLayout.visibility = View.VISIBLE
            timeShiftVisibleInScreen = true
        } else {
            timeWidgetLayout.visibility = View.GONE
            timeShiftVisibleInScreen = false
            setPendingStreamType(2)
        }
    }

    /**
     * True as soon as any wrapper has type 1. A null or empty list gives false.
     */
    private fun hasPlaybackTimestamp(): Boolean {
        recordBeanDateWrappers?.forEach {
            if (it.type == 1) {
                return true
            }
        }
        return false
    }

    private fun isToday(timeMillis: Long) {
        DateUtils.isToday(timeMillis)
    }

    private fun updateTimeWidgetEnableState() {
        if (isVoiceCalling || isVideoRecording){
            viewDisableTimeWidget.visibility = View.VISIBLE
        } else {
            viewDisableTimeWidget.visibility = View.GONE
        }
    }

    /**
     * Playback second from which the previous/next search starts, set in
     * updateEventOperationViewStatus.
     */
    private var currentPlayTime = 0L

    /**
     * Finds the target event second and, when found, seeks playback there with the ruler and date
     * strip updated. For a leftward step the time is first shifted back by
     * timelineView.timeOffset, then snapped with snapToNearest. A snap result of -1 falls back to
     * the raw event second; no event at all shows the no-event toast. The chain runs on the main
     * thread and is disposed with the fragment's lifecycle.
     */
    private fun performFindEvent(steep: Int) {
        Single.fromCallable {
            val latestEventTimestamp = binaryFindLatestEvent(currentPlayTime, steep)
            Log.e(TAG, "find latestEvenTime timestamp $latestEventTimestamp")
            return@fromCallable if (latestEventTimestamp != -1L) {
                val fitTimestamp = if (steep < 0) latestEventTimestamp - timelineView.timeOffset else latestEventTimestamp
                val snap = timelineView.snapToNearest(fitTimestamp)
                Log.e(TAG, "find latestEvenTime timestamp fit$snap")
                if (snap != -1L) {
                    snap
                } else {
                    latestEventTimestamp
                }
            } else {
                latestEventTimestamp
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
            if (it == -1L) {
                showToast(getString(R.string.camera_no_event))
            } else {
                switchStreamTypeToPlayback(it)
            }
        }
    }

    /**
     * Returns the event second |steep| events before (steep < 0) or after (steep > 0) ts, clamped
     * to the list ends, or -1. Event times are milliseconds and ts is seconds. Example with events
     * at 100, 200, 300, 400 s: ts 250 and steep -1 give 200, and steep -2 gives 100. An event
     * exactly at ts is skipped, so ts 200 and steep -1 give 100. ts 50 leftward gives -1; ts 500
     * leftward gives 400.
     */
    private fun binaryFindLatestEvent(ts: Long, steep: Int): Long {
        if (validEventInfoList.isEmpty()) {
            return -1
        }
        var first = 0
        var last = validEventInfoList.size - 1
        while (first <= last) {
            // Midpoint written this way so first + last cannot overflow.
            val mid: Int = (last - first) / 2 + first
            val eventInfo = validEventInfoList[mid]
            if (steep < 0) {
                //向左寻找事件
                if (ts > eventInfo.time / 1000) {
                    // First event at or after ts sits at index i; stepping back by steep lands on
                    // the earlier events, clamped to index 0.
                    for (i in (mid + 1) until validEventInfoList.size) {
                        if (ts <= validEventInfoList[i].time / 1000) {
                            val fixidx = i + steep
                            return if (fixidx < 0) validEventInfoList[0].time / 1000 else validEventInfoList[fixidx].time / 1000
                        }
                    }
                    // Every event is before ts, so count back from the end. Example: 4 events and
                    // steep -1 give index 3.
                    val fixidx = validEventInfoList.size + steep
                    return if (fixidx >= 0) validEventInfoList[fixidx].time / 1000 else validEventInfoList[0].time / 1000
                } else if (ts <= eventInfo.time / 1000) {
                    last = mid - 1
                } else {
                    break
                }
            } else {
                //向右寻找
                if (ts < eventInfo.time / 1000) {
                    // Last event at or before ts sits at index i; stepping forward by steep lands
                    // on later events, clamped to the last index. Example: ts 250 reaches i = 1
                    // (200 s) and steep 1 returns 300.
                    for (i in (mid - 1) downTo 0) {
                        if (ts >= validEventInfoList[i].time / 1000) {
                            val fixidx = i + steep
                            return if (fixidx >= validEventInfoList.size) validEventInfoList[validEventInfoList.size - 1].time / 1000 else validEventInfoList[fixidx].time / 1000
                        }
                    }
                    // ts is before every event, so the first event is the next one.
                    return validEventInfoList[0].time / 1000
                } else if (ts >= eventInfo.time / 1000) {
                    first = mid + 1
                } else {
                    break
                }
            }
        }
        return -1
    }

    /**
     * Pending 400 ms tap window. onClick starts a window only when none is active, so taps inside
     * it just raise clickTimes.
     */
    private var clickDisposable: Disposable? = null
    private var clickTimes = 0

    /**
     * When the 400 ms timer fires, two or more counted taps mean a double click and fewer mean a
     * single click. Example: taps at 0 and 250 ms leave clickTimes at 2, so doubleClicked runs
     * once; three quick taps still count as a double.
     */
    private fun postDoubleClickEvent(steepSec: Boolean) {
        val timerProxy = Single.timer(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        clickDisposable = timerProxy.subscribe {
            if (clickTimes >= 2) {
                clickTimes = 0
                doubleClicked(steepSec)
                if (clickDisposable != null && clickDisposable?.isDisposed == false) {
                    clickDisposable?.dispose()
                }
            } else {
                singleClicked(steepSec)
            }
        }
    }

    /**
     * Clearing the reference lets the next tap in onClick open a fresh window.
     */
    private fun cancelDoubleClickEvent() {
        if (clickDisposable != null && clickDisposable?.isDisposed == false) {
            clickDisposable?.dispose()
            clickDisposable = null
        }
    }

    /**
     * steepSec marks the "previous" button. A single previous steps -1, or -2 just after a shown
     * event; a single next steps +1.
     */
    private fun singleClicked(steepSec: Boolean) {
        cancelDoubleClickEvent()
        val steep = if (steepSec) skipEventStep() - 1 else 1
        performFindEvent(steep)
    }

    /**
     * Gives -1 when playback is 0–59 s after the last shown event, otherwise 0. Example: an event
     * shown at 1000 s gives -1 at 1030 s but 0 at 1060 s or at 990 s.
     */
    private fun skipEventStep() = if (currentPlayTime - lastEventTimestamp >= 0 &&
        (currentPlayTime - lastEventTimestamp) < EVENT_TIME_INTERVAL
    ) {
        -1
    } else {
        0
    }

    /**
     * A double tap jumps two events: -2 or -3 backwards, +2 forwards.
     */
    private fun doubleClicked(steepSec: Boolean) {
        val steep = if (steepSec) skipEventStep() - 2 else 2
        performFindEvent(steep)
    }

    /**
     * Assigns every lateinit view and the adapter before any LiveData observer is registered,
     * because the observed setters (isLandscape, seeking, rendering…) use those views immediately.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (displayMode == 1) {
            view.findViewById<View>(R.id.camera_component_group_top).visibility = View.GONE
        }
        btnCalendar = view.findViewById(R.id.btn_calendar)
        recyclerViewDate = view.findViewById(R.id.recycler_view_date)
        timelineView = view.findViewById(R.id.time_line_view)
        timeWidgetLayout = view.findViewById(R.id.rl_time_widget)
        divideTimeShift = view.findViewById(R.id.divide_timeshift)
        divideRulerView = view.findViewById(R.id.divide_rulerview)
        viewDisableTimeWidget = view.findViewById(R.id.view_disable_time_widget)
        ivEntrance = view.findViewById(R.id.iv_event_entrance)
        ivPrevious = view.findViewById(R.id.iv_event_previous)
        ivNext = view.findViewById(R.id.iv_event_next)

        // Without timeline event support the three event buttons are hidden, and queryEventData
        // also returns at once.
        val supportTimelineEvent = playbackViewModel.isSupportTimelineEvent

        if (!supportTimelineEvent) {
            ivEntrance.visibility = View.GONE
            ivPrevious.visibility = View.GONE
            ivNext.visibility = View.GONE
        }

        // The buttons stay disabled until updateEventOperationViewStatus finds usable events.
        ivPrevious.isEnabled = false
        ivNext.isEnabled = false
        btnCalendar.setOnClickListener(this)
        ivEntrance.setOnClickListener(this)
        if (cameraViewModel.isShared) {
            // INVISIBLE keeps the entrance's layout space for shared devices.
            ivEntrance.visibility = View.INVISIBLE
        }
        ivPrevious.setOnClickListener(this)
        ivNext.setOnClickListener(this)
        if (displayMode == 1) {
            ivPrevious.setBackgroundResource(R.drawable.bg_camera_previous_event_entrance_3_9)
            ivNext.setBackgroundResource(R.drawable.bg_camera_next_event_entrance_3_9)
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewDate.layoutManager = layoutManager
        datelineAdapter = MultiTypeAdapter()
        recordDateViewBinder = RecordDateViewBinder()
        // Tapping a day: the appended type-2 entry returns to live, and any other day seeks from
        // that day's start second (moved forward to the first slot after it if needed). Either
        // way, events for that day and its neighbours are queried.
        recordDateViewBinder.setOnClickListener {
            val recordBeanDateWrapper = it.tag as RecordBeanDateWrapper
            if (recordBeanDateWrapper.type == 2) {
                switchPushStreamToLive()
            } else {
                switchStreamTypeToPlayback(recordBeanDateWrapper.startDateSecond)
            }
            queryEventData(recordBeanDateWrapper.startDateSecond)
        }
        datelineAdapter.register(RecordBeanDateWrapper::class.java, recordDateViewBinder)
        recyclerViewDate.adapter = datelineAdapter

        // While dragging, only the date strip and the pending start time follow the finger. On
        // release, the seek skips the ruler update because the ruler already shows the chosen
        // time.
        timelineView.setOnTimeBarDragListener(object : OnTimeBarDragListener {
            override fun onDragTimeBar(isDragging: Boolean, currentTimeSecond: Long) {
                updateDatelineSelectedDate(currentTimeSecond)
                playbackViewModel.pendingStartRecordTs = currentTimeSecond
                draggingTimeBar = true
            }

            override fun onDragTimeBarFinish(currentTimeStampSecond: Long) {
                lastDragFinishTs = System.currentTimeMillis()
                switchStreamTypeToPlayback(currentTimeStampSecond, false)
                draggingTimeBar = false
                queryEventData(currentTimeStampSecond)
            }

            // showEventPop runs before draggingTimeBar is cleared, so a click that ends a drag
            // shows no popup.
            override fun onTimeBarClick(currentTimeStampSecond: Long) {
                showEventPop(currentTimeStampSecond)
                lastDragFinishTs = System.currentTimeMillis()
                switchStreamTypeToPlayback(currentTimeStampSecond, false)
                draggingTimeBar = false
                queryEventData(currentTimeStampSecond)
            }

            override fun onTimeBarActionDown() {
                touchingTimeBar = true
            }

            override fun onTimeBarActionUp() {
                touchingTimeBar = false
            }
        })
        // Hands RulerView the shared list; later updates refill it in place.
        timelineView.setVideoTimeSlot(timelineList)

        cameraViewModel.isLandscapeLiveData.observe(viewLifecycleOwner) {
            isLandscape = if (displayMode == 1) {
                true
            } else {
                it!!
            }
        }
        playbackViewModel.sdcardUnplugedLiveData.observe(viewLifecycleOwner) {
            updateTimeWidgetVisibility()
        }
        // Stores the emitted map's first day entry, then rebuilds one event list from the cached
        // days matching each recorded date wrapper, in wrapper order. Wrappers with
        // startDateSecond 0 are skipped, and consecutive wrappers on the same day add that day
        // only once.
        playbackViewModel.cameraEventLiveData.observe(viewLifecycleOwner){
            it.keys.iterator().next().run {
                it[this]?.let { it1 -> dateTimelineMap[this] = it1 }
                if (recordBeanDateWrappers.isNullOrEmpty().not()) {
                    val list = mutableListOf<TimelineEventInfo>()
                    run {
                        var idx  = 0
                        var last :String? = null
                        while (idx < recordBeanDateWrappers!!.size) {
                            if (recordBeanDateWrappers!![idx].startDateSecond == 0L) {
                                idx ++
                                continue
                            }
                            val date = FormatUtils.toDateStringWithoutHour(recordBeanDateWrappers!![idx].startDateSecond * 1000)
                            if (date != last) {
                                dateTimelineMap[date]?.run { list.addAll(this) }
                                last = date
                            }
                            idx ++
                        }
                    }
                    addEventList(list)
                }
            }
        }
        // A player of type IYsCameraPlayer switches the calendar to showCalendarDialogForYsCamera
        // and skips the event queries in updateTimeWidgetData and reloadData.
        mediaCodecPlayer = cameraViewModel.mediaCodecPlayer
        if(mediaCodecPlayer?.player is IYsCameraPlayer){
            ysCameraPlayer = mediaCodecPlayer?.player as IYsCameraPlayer
        }
        mediaCodecPlayer?.apply {
            // Each player state stream feeds one property setter above, which updates the widget.
            getErrorHandler(VideoOnOffPlayerErrorHandler::class.java)?.sleepStateLiveData?.observe(viewLifecycleOwner){
                isVideoOff = it!!
            }
            playerState.pausedLiveData().observe(viewLifecycleOwner) {
                isPlayerOnPause = it!!
            }
            playerState.voiceCallOpenLiveData().observe(viewLifecycleOwner) {
                isVoiceCalling = it!!
            }
            playerState.recordingLiveData().observe(viewLifecycleOwner) {
                isVideoRecording = it!!
            }
            playerState.seekingLiveData().observe(viewLifecycleOwner) {
                seeking = it!!
            }
            playerState.renderingLiveData().observe(viewLifecycleOwner) {
                rendering = it!!
            }
            playerState.recordDataLiveData().observe(viewLifecycleOwner) {
                updateTimeWidgetData(it)
            }
            getErrorHandler(VideoOnOffPlayerErrorHandler::class.java)?.sleepStateLiveData?.observe(viewLifecycleOwner){video ->
                video?.let { isVideoOff = it }
            }
        }
    }

    /**
     * toPlaybackMode false always takes the live branch at the current second.
     */
    private fun switchPushStreamToLive() {
        switchStreamTypeByTs(System.currentTimeMillis()/1000, false)
    }

    private fun switchStreamTypeToPlayback(ts: Long, updateUi: Boolean = true) {
        switchStreamTypeByTs(ts, true, updateUi)
    }

    /**
     * In playback mode, the first slot (across dates in order) whose type is not 1 and which ends
     * after ts is the target; if ts is before its start, the time moves to that start. Example
     * with slots 1000–2000 and 3000–4000: ts 1500 stays, ts 2500 becomes 3000, ts 4500 finds
     * nothing and goes live. A found slot sets type 1 and seeks unless a voice call is open;
     * otherwise type 2 and startPlayback at the current second.
     */
    private fun switchStreamTypeByTs(ts: Long, toPlaybackMode: Boolean, updateUi: Boolean = true) {
        var findiIndeed = false
        var fixedTimeSeconds = ts
        if (toPlaybackMode) {
            run loop@ {
                (datelineAdapter.items as List<RecordBeanDateWrapper>).forEach {
                    it.recordBeans.forEach {slot ->
                        if (slot.type != 1 && slot.endTimeSecond > ts ){
                            if (slot.startTimeSecond >= ts) {
                                fixedTimeSeconds = slot.startTimeSecond
                            }
                            findiIndeed = true
                            return@loop
                        }
                    }
                }
            }
        }
        if (findiIndeed) {
            playbackViewModel.pendingStartRecordTs = fixedTimeSeconds
            if (updateUi) {
                timelineView.currentTimeSecond = fixedTimeSeconds
                updateDatelineSelectedDate(fixedTimeSeconds, true)
            }
            val voiceCalling = cameraViewModel.mediaCodecPlayer?.playerState?.voiceCallOpenLiveData()?.value == true
            if (!voiceCalling) {
                setPendingStreamType(1)
                cameraViewModel.mediaCodecPlayer?.player?.seekTo(SeekParameter(fixedTimeSeconds))
            }
        } else {
            val nowTimeSecond = System.currentTimeMillis()/1000
            playbackViewModel.pendingStartRecordTs = nowTimeSecond
            if (updateUi) {
                timelineView.currentTimeSecond = nowTimeSecond
                updateDatelineSelectedDate(nowTimeSecond, true)
            }
            setPendingStreamType(2)
            cameraViewModel.mediaCodecPlayer?.player?.startPlayback()
        }

    }

    /**
     * Raw record dates from the player, without the appended live entry. Null until the first
     * recordDataLiveData emission.
     */
    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null
    private var eventPopupWindow: EventCardPopupWindow? = null
    private var eventDetailsPopupWindow: EventDetailsPopupWindow ?=null
    private var eventPopDisposable: Disposable? = null
    private var ysCameraPlayer: IYsCameraPlayer? = null
    private var mediaCodecPlayer: PlayerContext? = null

    /**
     * Copies the dates, appends a type-2 live entry stamped with the current second when the list
     * is non-empty and does not already end with one, and flattens every wrapper's slots into
     * timelineList. An empty input leaves an empty strip with no live entry.
     */
    internal fun updateTimeWidgetData(recordBeanDateWrappersData: List<RecordBeanDateWrapper>?) {
        recordBeanDateWrappers = recordBeanDateWrappersData
        Logs.iTag(TAG!!, "newDate update time")
        val newDateWrapper = mutableListOf<RecordBeanDateWrapper>()
        recordBeanDateWrappers?.run { newDateWrapper.addAll(this) }
        if (newDateWrapper.isNotEmpty() && newDateWrapper.last().type != 2) {
            val pushStream = RecordBeanDateWrapper(2)
            pushStream.startDateSecond = System.currentTimeMillis()/1000
            newDateWrapper.add(pushStream)
        }
        datelineAdapter.items = newDateWrapper
        datelineAdapter.notifyDataSetChanged()

        timelineList.clear()
        newDateWrapper.forEach {
            timelineList.addAll(it.recordBeans)
        }
        if (timelineList.isNotEmpty()) {
            lastRecordTs = timelineList.last().endTimeSecond
            Log.d(TAG, "last record ts = $lastRecordTs")
        }

        // Only once, and only in live mode: lastRecordTs + 1 is past every record, so
        // updateDatelineSelectedDate selects the last (live) entry and scrolls to it.
        if (firstUpdateRecordDate && timelineList.isNotEmpty()) {
            if(pendingStreamType == 2){
                updateDatelineSelectedDate(lastRecordTs + 1, true)
            }
            firstUpdateRecordDate = false
        }

        timelineView.setVideoTimeSlot(timelineList)
        updateTimeWidgetVisibility()
        updateProgressPosition()
        if (ysCameraPlayer == null) {
            queryEventData(timelineView.currentTimeSecond)
        }
    }

    private var firstUpdateRecordDate = true

    /**
     * Queries the whole day of newRequestTime (seconds) when nothing is cached for it. A cached
     * day is refetched only in live mode and at least 60 s after the last request. The recorded
     * days before and after it are then prefetched if their cache is empty.
     */
    private fun queryEventData(newRequestTime: Long) {
        if (!playbackViewModel.isSupportTimelineEvent) return
        val datetime = newRequestTime * 1000
        val date = FormatUtils.toDateStringWithoutHour(datetime)
        val dateList = dateTimelineMap[date]
        if (dateList == null || dateList.isEmpty()) {
            Log.d(TAG, "request event")
            latestRequestTime = newRequestTime
            playbackViewModel.queryEventInfoByDaySync(cameraViewModel.did, RulerDateUtils.getStartOfDay(datetime), RulerDateUtils.getEndOfDay(datetime))
        } else {
            if (newRequestTime - latestRequestTime >= 60L && pendingStreamType == 2) {
                playbackViewModel.queryEventInfoByDaySync(cameraViewModel.did, RulerDateUtils.getStartOfDay(datetime), RulerDateUtils.getEndOfDay(datetime))
                latestRequestTime = newRequestTime
            }
        }

        val nearbyDate = findDateNearby(newRequestTime, 1)
        val nearbyList = dateTimelineMap[FormatUtils.toDateStringWithoutHour(nearbyDate*1000)]
        // findDateNearby gives -1 at either end of the list. The check skips the query then, even
        // though the key was built from -1.
        if (nearbyDate != -1L && (nearbyList == null || nearbyList.isEmpty())) {
            Log.d(TAG, "request next event")
            playbackViewModel.queryEventInfoByDaySync(cameraViewModel.did, RulerDateUtils.getStartOfDay(nearbyDate*1000), RulerDateUtils.getEndOfDay(nearbyDate*1000))
        }

        val previousDate = findDateNearby(newRequestTime, -1)
        val previousList = dateTimelineMap[FormatUtils.toDateStringWithoutHour(previousDate*1000)]
        if (previousDate != -1L && (previousList == null || previousList.isEmpty())) {
            Log.d(TAG, "request previous event")
            playbackViewModel.queryEventInfoByDaySync(cameraViewModel.did, RulerDateUtils.getStartOfDay(previousDate*1000), RulerDateUtils.getEndOfDay(previousDate*1000))
        }
    }

    /**
     * Finds the wrapper on the same day as newRequestTime and returns the start second of the
     * wrapper offset places away, or -1 when that index is out of range. Example with days D1, D2,
     * D3: a time on D2 gives D3 for +1 and D1 for -1. A day not in the list leaves idx at the list
     * size, so +1 gives -1 but -1 returns D3.
     */
    private fun findDateNearby(newRequestTime: Long, offset: Int): Long {
        recordBeanDateWrappers?.apply {
            if (isNotEmpty()) {
                var idx = 0
                for (record in this) {
                    if (FormatUtils.toDateStringWithoutHour(newRequestTime*1000) == FormatUtils.toDateStringWithoutHour(record.startDateSecond*1000)) break
                    ++idx
                }
                if (idx + offset >= 0 && idx + offset <= this.size -1) {
                    return this[idx + offset].startDateSecond
                }
            }
        }
        return -1
    }

    /**
     * Records the playback time and enables previous/next. A side stays enabled while unqueried
     * days may still hold events on that side: the current day is not the first/last recorded day
     * and not every day is cached. It is also enabled when a known event lies on that side.
     * Example with all days cached, events 100–400 s and current 50 s: previous is disabled, next
     * enabled.
     */
    private fun updateEventOperationViewStatus(currentTimeSecond: Long) {
        currentPlayTime = currentTimeSecond
        if (validEventInfoList.isEmpty()) {
            ivPrevious.isEnabled = false
            ivNext.isEnabled = false
            return
        }
        val today = FormatUtils.toDateStringWithoutHour(currentTimeSecond * 1000)
        Single.just(today)
            .flatMap {
                var recordFirstDate = false
                var recordLastDate = false
                val wrap = recordBeanDateWrappers ?: listOf()
                if (wrap.isNotEmpty()) {
                    recordFirstDate = FormatUtils.toDateStringWithoutHour(wrap.first().startDateSecond*1000) == it
                    recordLastDate = FormatUtils.toDateStringWithoutHour(wrap.last().startDateSecond*1000) == it
                }
                Single.just(Pair(recordFirstDate, recordLastDate))
            }
            .flatMap {
                val wrap = recordBeanDateWrappers ?: listOf()
                // Counts as complete when the cache holds one entry fewer than the wrapper count.
                val recordAllQueryComplete =  dateTimelineMap.size == (if (recordBeanDateWrappers == null) 0 else wrap.size - 1)
                val leftStatus = !it.first && !recordAllQueryComplete || validEventInfoList.size > 0 && validEventInfoList[0].time / 1000 <= currentTimeSecond
                val rightStatus = !it.second && !recordAllQueryComplete || validEventInfoList.size > 0 && validEventInfoList[validEventInfoList.size - 1].time / 1000 >= currentTimeSecond
                Single.just(Pair(leftStatus, rightStatus))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe {
                ivPrevious.isEnabled = it.first
                ivNext.isEnabled = it.second
            }
    }

    private var addEventDisposable: Disposable? = null

    /**
     * Rebuilds validEventInfoList from eventList, keeping only events with time > 0 that lie
     * inside a recorded slot. It cancels any earlier pass first and updates the ruler's event line
     * when the pass completes. An empty or null list just clears the ruler's events.
     */
    private fun addEventList(eventList: List<TimelineEventInfo>?){
        addEventDisposable?.dispose()
        if (eventList == null || eventList.isEmpty()) {
            validEventInfoList.clear()
            timelineView.setEventLine(validEventInfoList)
            return
        }
        validEventInfoList.clear()
        addEventDisposable = Observable.fromIterable(eventList)
            .filter {
                it.time > 0
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap{
                // Slot bounds are inclusive, and the event's milliseconds are cut to seconds
                // before comparing. Searching from the last slot makes recent events match sooner.
                var i = timelineList.size -1
                while (i >= 0) {
                    val range = timelineList[i]
                    if (it.time/1000 >= range.startTimeSecond && it.time/1000 <= range.endTimeSecond) {
                        validEventInfoList.add(it)
                        addToTimelineMap(it)
                        break
                    }
                    --i
                }
                validEventInfoList.sort()
                return@flatMap Observable.just(it)
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
            }, {
                it.printStackTrace()
            }, {
                Log.d(TAG, "event size valid ${validEventInfoList.size}")
                timelineView.setEventLine(validEventInfoList)
            })
    }

    /**
     * Example: events at 5123 ms and 5900 ms both go into the list under key 5.
     */
    private fun addToTimelineMap(it: TimelineEventInfo) {
        val list = timeLineMap[it.time / 1000] ?: mutableListOf()
        list.add(it)
        timeLineMap[it.time / 1000] = list
    }

    /**
     * Drops every cached event so the next queries start from scratch, then refetches around the
     * ruler's current time unless a Ys player is in use.
     */
    private fun reloadData() {
        Log.d(TAG, "reload data")
        dateTimelineMap.clear()
        timeLineMap.clear()
        validEventInfoList.clear()
        if (ysCameraPlayer == null) {
            queryEventData(timelineView.currentTimeSecond)
        }
    }

    /**
     * Matches the day by its "MM.dd" string against each wrapper's shortDate. Within recorded time
     * (or with no items) it selects that day in playback mode and returns its index, or -1 if no
     * day matches. Past lastRecordTs it selects the last item, the live entry, in live mode. The
     * strip scrolls only while dragging or when compelled.
     */
    private fun updateDatelineSelectedDate(timeSeconds: Long, compelled :Boolean = false) : Int {
        val dateSeconds = DateUtil.formatMillis("MM.dd", timeSeconds*1000)
        val items = datelineAdapter.items as List<RecordBeanDateWrapper?>
        val index: Int
        if (items.isEmpty() || timeSeconds <= lastRecordTs) {
            // Refreshes the buttons and popup only when the second has changed by at least one
            // since the last refresh.
            if (abs(timeSeconds - lastFrameTimeSeconds) >= 1) {
                lastFrameTimeSeconds = timeSeconds
                updateEventOperationViewStatus(timeSeconds)
                showEventPop(timeSeconds)
            }
            var idx = 0
            for (yearItemWrapper in items) {
                if (yearItemWrapper?.shortDate == dateSeconds) {
                    recordDateViewBinder.selectDate(yearItemWrapper)
                    datelineAdapter.notifyDataSetChanged()
                    setPendingStreamType(1)
                    break
                } else {
                    idx++
                }
            }
            if (idx == items.size) {
                idx = -1
            }
            index = idx
        } else {
            // Non-empty is guaranteed here, since an empty list takes the branch above.
            index = items.size - 1
            recordDateViewBinder.selectDate(items[index])
            datelineAdapter.notifyDataSetChanged()
            updateEventOperationViewStatus(timeSeconds)
            setPendingStreamType(2)
        }
        if (index != -1 && (draggingTimeBar || compelled)) {
            recyclerViewDate.scrollToPosition(index)
        }
        return index
    }

    /**
     * Marks every recorded day (the live type-2 entry excluded) in milliseconds. A picked day
     * becomes local midnight in seconds; the code treats date.month as 1-based, hence month - 1.
     * The day is then played from its first recorded slot and its events are queried.
     */
    private fun showCalendarDialog(selectedDateWrapper: RecordBeanDateWrapper, dataList: List<RecordBeanDateWrapper>) {
        dialogFragment = CalendarDialogFragment()
        dialogFragment.setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar[date.year, date.month - 1] = date.day
                val seconds = calendar.timeInMillis/1000
                switchStreamTypeToPlayback(seconds)
                queryEventData(seconds)
            }
            override fun onDialogDateLive() {

            }
        })
        val list = mutableListOf<Long>()
        for (recordBeanDateWrapper in dataList) {
            if (recordBeanDateWrapper.type == 2) {
                continue
            }
            list.add(recordBeanDateWrapper.startDateSecond * 1000)
        }
        // The pad-dialog setup applies only when this fragment is nested in a parent.
        if (parentFragment != null) {
            DialogUtils.INSTANCE.compatPadDialog(dialogFragment, CommonUtils.findRootFragment(this), DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        }
        dialogFragment.show(childFragmentManager, list, selectedDateWrapper.startDateSecond * 1000)
    }


    /**
     * Offers the range from 0 to now instead of marked days. A picked day is passed to playAt as
     * local midnight, truncated to whole seconds.
     */
    private fun showCalendarDialogForYsCamera(selectedDateWrapper: RecordBeanDateWrapper, dataList: List<RecordBeanDateWrapper>) {
        dialogFragment = CalendarDialogFragment()
        dialogFragment.setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar[date.year, date.month - 1] = date.day
                ysCameraPlayer?.playAt(Date(calendar.timeInMillis/1000*1000), true)
            }

            override fun onDialogDateLive() {
            }
        })
        if (parentFragment != null) {
            DialogUtils.INSTANCE.compatPadDialog(dialogFragment, CommonUtils.findRootFragment(this), DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        }
        dialogFragment.show(childFragmentManager, Pair(0L, System.currentTimeMillis()), selectedDateWrapper.startDateSecond * 1000)

    }

    private fun updateDatelineStyle() {
        recordDateViewBinder.setLandscape(isLandscape)
        datelineAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_calendar -> {
                // The calendar needs both a selected day and loaded record dates; otherwise the
                // tap does nothing.
                val selectedDate = recordDateViewBinder.selectedDate
                if (selectedDate != null) {
                    val wrappers = recordBeanDateWrappers
                    if (ysCameraPlayer == null) {
                        if (wrappers != null) {
                            showCalendarDialog(selectedDate, wrappers)
                        }
                    } else {
                        if (wrappers != null) {
                            showCalendarDialogForYsCamera(selectedDate, wrappers)
                        }
                    }
                }
            }
            R.id.iv_event_entrance -> {
                val bundle = Bundle()
                bundle.putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel.did)
                bundle.putString(Constants.INTENT_KEY_DEVICE_MODEL, cameraViewModel.model)
                // A tablet in landscape opens the event record screen through the ARouter pad
                // container. Otherwise, on a phone in landscape without a locked orientation,
                // onBackPressed runs first; then ConnectEventRecordFragment is started for a
                // result from the root fragment.
                if (cameraViewModel.isLandscape() && LumiRouterManager.instance.isTablet) {
                    ARouter.getInstance().build("/app/PadBaseDialogContainer")
                        .with(bundle)
                        .withString("router_fragment_target_path", "/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT")
                        .navigation()
                } else {
                    if (!LumiRouterManager.instance.isTablet && (cameraViewModel.configEntity?.isLockOrientation == false && cameraViewModel.isLandscape())) {
                        activity?.onBackPressed()
                    }
                    val fragment = ConnectEventRecordFragment()
                    fragment.arguments = bundle
                    (CommonUtils.findRootFragment(this) as? BaseFragment)?.startForResult(fragment, Constants.REQUEST_START_ACTIVITY)
                }
            }
            R.id.iv_event_previous -> {
                // Only the tap that opens a window resets the count; later taps inside the 400 ms
                // just add to it.
                if (clickDisposable == null || clickDisposable?.isDisposed == true) {
                    clickTimes = 0
                    postDoubleClickEvent(true)
                }
                ++clickTimes
            }
            R.id.iv_event_next -> {
                if (clickDisposable == null || clickDisposable?.isDisposed == true) {
                    clickTimes = 0
                    postDoubleClickEvent(false)
                }
                ++clickTimes
            }
            else -> {}
        }
    }


    /**
     * Reloads event data only for an OK result from the event record screen that reports an
     * update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            Constants.REQUEST_START_ACTIVITY -> {
                if (data != null) {
                    val isUpdate = data.getBooleanExtra(Constants.INTENT_KEY_EVENT_IS_UPDATE, false)
                    if (isUpdate) {
                        reloadData()
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * The progress loop runs only while frames render and no seek is in progress.
     */
    private fun updateProgressBarState() {
        if (rendering && !seeking) {
            startProgress()
        } else {
            stopProgress()
        }
    }

    /**
     * Each tick moves the ruler and reposts itself after 1 s. When rendering stops or a seek
     * starts, it clears the started flag instead of reposting.
     */
    var mShowProgress: Runnable = object : Runnable {
        override fun run() {
            if (rendering && !seeking) {
                updateProgressPosition()
                handler.postDelayed(this, 1000)
            } else {
                mIsStartProgress = false
            }
        }
    }

    /**
     * A missing player or a position of 0 falls back to the current second, i.e. live. The ruler
     * and date strip move only when no drag, touch or seek is active and the last drag ended over
     * 2 s ago. Example: 1.5 s after a drag the position is still returned but not shown.
     */
    private fun updateProgressPosition(): Long {
        var pos = cameraViewModel.mediaCodecPlayer?.player?.currentPosition ?: 0L
        if (pos == 0L) {
            pos = System.currentTimeMillis()/1000
        }
        if (!draggingTimeBar && !touchingTimeBar && !seeking && (System.currentTimeMillis() - lastDragFinishTs) > TimeUnit.SECONDS.toMillis(2)) {
            timelineView.currentTimeSecond = pos
            updateDatelineSelectedDate(pos)
        }
        return pos
    }

    /**
     * Keeps startProgress from posting a second copy of the loop.
     */
    private var mIsStartProgress = false

    fun startProgress() {
        if (mIsStartProgress) {
            return
        }
        post(mShowProgress)
        mIsStartProgress = true
    }

    fun stopProgress() {
        if (!mIsStartProgress) {
            return
        }
        handler.removeCallbacks(mShowProgress)
        mIsStartProgress = false
    }


    /**
     * Closes both popups before opening the details list: style 2 in displayMode 1 or landscape,
     * style 1 in portrait.
     */
    override fun onMoreClick(list: List<TimelineEventInfo>) {
        if (eventPopupWindow?.isShowing == true) {
            eventPopupWindow?.dismiss()
        }
        eventDetailsPopupWindow?.run {
            if (isShowing) {
                dismiss()
            }
        }
        if (displayMode == 1) {
            eventDetailsPopupWindow = activity?.run { EventDetailsPopupWindow(this, list, 2) }
        } else {
            eventDetailsPopupWindow = activity?.run { EventDetailsPopupWindow(this, list, if (!cameraViewModel.isLandscape()) 1 else 2) }
        }
        eventDetailsPopupWindow?.show()
    }

    /**
     * Shows a card for events stored under exactly eventTs, only while not dragging and with the
     * widget on screen. Opening a card records lastEventTimestamp for skipEventStep and replaces
     * the previous card and its timer. The events go through a HashSet first. The interval
     * dismisses the card at the first 3 s tick and keeps ticking until the next card or the
     * lifecycle end disposes it.
     */
    private fun showEventPop(eventTs: Long) {
        if (draggingTimeBar) {
            return
        }
        if (!timeShiftVisibleInScreen) {
            return
        }
        val eventList = timeLineMap[eventTs]
        if (!eventList.isNullOrEmpty()) {
            if (eventPopupWindow?.isShowing == true) {
                eventPopupWindow?.dismiss()
            }
            lastEventTimestamp = eventTs
            eventPopDisposable?.dispose()
            eventPopupWindow = activity?.run { EventCardPopupWindow(this, timeWidgetLayout, ArrayList(HashSet(eventList)), if (cameraViewModel.isLandscape()) 2 else 1) }
            Log.e(TAG, "show event pop, activity:$activity, eventPopupWindow: $eventPopupWindow")
            eventPopupWindow?.onMoreClickListener = this
            eventPopupWindow?.showAsDropDown(divideTimeShift, 0, resources.getDimensionPixelSize(R.dimen.camera_timeshift_event_pop_margin_top), Gravity.CENTER_HORIZONTAL)
            val disposable = Observable
                .interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
            eventPopDisposable = disposable.subscribe {
                if (eventPopupWindow?.isShowing == true) {
                    eventPopupWindow?.dismiss()
                }
            }
        }
    }

    /**
     * Returns the k elements of ret closest to target; ret must be sorted ascending for
     * binarySearch. A target outside the range gives the first or last k. Otherwise a window of up
     * to 2k around the insertion point is trimmed from its farther end, dropping the high end on
     * ties. Example: [1,3,5,7,9], k 2, target 6: index 3, window 3..9, tie 3 vs 9 drops 9, then 3
     * is dropped, giving [5,7].
     */
    fun <T : Comparable<T>> findClosestElements(ret: List<T>, k: Int, target: T, distanceCalculator: DistanceCalculator<T>): List<T> {
        val size = ret.size
        if (ret.isEmpty()) {
            return emptyList()
        }
        return if (ret[0] >= target) {
            ret.subList(0, min(size, k))
        } else if (ret[size - 1] <= target) {
            ret.subList(max(0, size - k), size)
        } else {
            var index = Collections.binarySearch(ret, target)
            if (index < 0) {
                // not found: binarySearch returns -(insertion point) - 1
                index = -index - 1
            }
            var low = max(0, index - k)
            var high = min(ret.size - 1, index + k - 1)
            // shrink the window from the farther end until k elements remain
            while (high - low > k - 1) {
                if (distanceCalculator.calculator(target, ret[low]) <= distanceCalculator.calculator(target, ret[high])) {
                    high--
                } else {
                    low++
                }
            }
            ret.subList(low, high + 1)
        }
    }

    /**
     * Returns a distance where smaller means closer. Equal distances keep the lower-index element.
     */
    interface DistanceCalculator<T> {
        fun calculator(target: T, elem: T): Long
    }

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * View lookups are delegated to the AndroidExtensionsImpl instance above.
     */
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? = androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
}
