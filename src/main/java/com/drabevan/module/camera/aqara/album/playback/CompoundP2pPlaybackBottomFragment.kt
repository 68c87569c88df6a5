/*
 * Drives the lower part of a P2P playback screen: a scrollable time ruler of recordings and
 * events, previous/next buttons, pop-up info cards, and loading or empty tips. The player's
 * record-list LiveData fills recordBeanDateWrappers. updateTimeWidgetData then filters that list
 * by the shared filter type and splits it into point slots and video slots. It pushes card models
 * to the ruler and copies the resulting lists into CameraOldAssociateEventViewModel. Ruler drags
 * and taps flow back out through CameraPlaybackViewModel's pending-seek and current-play
 * timestamps, while a 500 ms handler loop moves the cursor to the player's position. The
 * rendering, seeking, paused, error and SD-card flags each re-evaluate the loading layout or tips
 * from their setters, so every assignment refreshes the UI at once.
 */
package com.drabevan.module.camera.aqara.album.playback

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraP2pPlaybackBottomFragmentBinding
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.camera.widget.scheduletimeruler.ScaleTimeRulerEntity
import com.drabevan.module.camera.widget.scheduletimeruler.TimeRulerView
import com.drabevan.module.camera.widget.scheduletimeruler.model.CardModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.TimeSlot
import com.drabevan.module.player.error.ErrorInfo
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class CompoundP2pPlaybackBottomFragment : BaseFragment() {

    private val TAG = "javaClass"

    /**
     * The owner is whatever CommonUtils.findRootFragment returns, so configEntity,
     * skipInitialAutoUpdate and mediaCodecPlayer are shared with every fragment that resolves to
     * the same owner.
     */
    private val cameraViewModel: CameraP2pPlaybackViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        })

    /**
     * Carries the pending-seek and current-play timestamps, both in milliseconds, that link ruler
     * movement to playback.
     */
    private val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        })

    /**
     * Receives the filtered timeline lists and drives event queries, the filter type, the info
     * pop-ups and the enabled state of the previous/next buttons.
     */
    private val cameraOldAssociateEventViewModel: CameraOldAssociateEventViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        })

    /**
     * Used here only for SD-card queries and the SD-card unplugged LiveData.
     */
    private val playbackViewModel: PlaybackViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        })

    /**
     * Inflated from layoutInflater on first access; initView hands out its root, and every later
     * access reuses the same instance.
     */
    private val binding by lazy { LmCameraP2pPlaybackBottomFragmentBinding.inflate(layoutInflater) }
    /**
     * A main-looper handler shared by the event-card dismiss timer and the progress loop;
     * stopProgress removes only the progress callback.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Hides the event card. Each showEventInfo call reschedules it, so the card stays up for 3 s
     * after the latest event.
     */
    private val dismissRunnable = Runnable {
        binding.eventInfoLayout.visibility = View.GONE
    }
    /**
     * Slots drawn on the main ruler track, sorted by start second. findNearestValidTs
     * binary-searches this list, so it must stay sorted.
     */
    private val timelineList = mutableListOf<TimeSlot>()
    /**
     * Video slots for the second ruler track, sorted by start ascending and then by end
     * descending.
     */
    private val secondTimelineList = mutableListOf<TimeSlot>()
    /**
     * Lets autoScrollInNeed move the cursor only once per data load. Only a filter change sets it
     * back to true, and only when the skip flag is off.
     */
    private var needAutoScroll = true
    /**
     * endTime is in seconds. When the view model asks to skip the initial auto update, the
     * one-shot scroll is used up without moving the cursor. Later loads then do not scroll until a
     * filter change re-arms it.
     */
    private fun autoScrollInNeed(endTime: Long) {
        val skip = cameraViewModel.skipInitialAutoUpdate
        if (skip) {
            needAutoScroll = false
            return
        }
        if (needAutoScroll) {
            // Aims 120 s before the latest recording's end, converted to ms. For example, endTime
            // 1,000 s gives 880,000 ms, which findNearestValidTs then snaps into recorded time.
            val seekTime = (endTime - 120) * 1000
            val nearestValidTs = findNearestValidTs(seekTime)
            // Sets the ruler cursor and the pending seek together, so playback seeks to exactly
            // the point the cursor shows.
            post {
                binding.timeRuler.setCursorTimeValue(nearestValidTs)
                cameraPlaybackViewModel.pendingP2pSeekingTs = nearestValidTs
            }
            needAutoScroll = false
        }
    }

    /**
     * Snaps a millisecond timestamp into recorded time, but only for G2H configs; other configs, a
     * null config or an empty timeline return the input unchanged. A timestamp inside a slot
     * (bounds inclusive) is kept. One in a gap moves forward to the next slot's start. One after
     * every slot stays as given.
     */
    private fun findNearestValidTs(inputTs: Long): Long {
        if (timelineList.isEmpty()) return inputTs
        cameraViewModel.configEntity?.let {
            if (it.isG2H()) {
                val inputSecond = inputTs / 1000
                var left = 0
                var right = timelineList.size - 1
                var targetEvent: TimeSlot? = null
                // Binary search over timelineList in seconds. Each move to the left remembers that
                // slot, so the last one kept is the earliest slot starting after the input.
                // Example: slots 100–200 s and 300–400 s, input 250,000 ms. Mid 0 ends before 250,
                // so left becomes 1. Mid 1 starts after 250, so it becomes the target and 300,000
                // ms is returned.
                while (left <= right) {
                    val mid = left + (right - left) / 2
                    val midEvent = timelineList[mid]
                    val startSecond = midEvent.startTimeSecond
                    val endSecond = midEvent.endTimeSecond
                    when {
                        inputSecond in startSecond..endSecond -> return inputTs
                        inputSecond < startSecond -> {
                            right = mid - 1
                            targetEvent = midEvent
                        }
                        else -> left = mid + 1
                    }
                }
                return targetEvent?.let { it.startTimeSecond * 1000 } ?: inputTs
            }
        }
        return inputTs
    }

    /**
     * Keeps the RGB values and scales only the alpha to 30%, truncating; an opaque 255 becomes 76.
     * The result is used as a translucent card background.
     */
    private fun get30PercentColor(originalColor: Int): Int {
        val alpha = (Color.alpha(originalColor) * 0.3).toInt() // 30% 透明度
        val red = Color.red(originalColor)
        val green = Color.green(originalColor)
        val blue = Color.blue(originalColor)
        return Color.argb(alpha, red, green, blue)
    }

    // 按录像类型返回时间轴背景色资源
    private fun getBgColorFromVideoType(type: Int): Int {
        // Groups record type codes into four colour resources for the ruler blocks. Any code not
        // listed falls back to the plain colour, including codes that getRecordDisplayMessage does
        // name, such as 4 and 27.
        return when (type) {
            5, 8, 11, 22, 23, 25, 28 -> R.color.camera_playback_record_linkage
            19, 24, 14, 12 -> R.color.camera_playback_record_device
            1, 6, 7, 9, 13, 18, 20, 26 -> R.color.camera_playback_record_detection
            else -> R.color.camera_playback_record_plain
        }
    }

    /**
     * 生成空事件列表
     * @param startTime 开始时间（毫秒时间戳）
     * @param endTime 结束时间（毫秒时间戳）
     * @return 填充后的事件列表
     */

    private fun getEmptyList(startTime: Long, endTime: Long): List<RulerItemEntity<*>> {

        if (startTime == endTime) return emptyList() // 开始时间和结束时间相等，返回空列表

        val calendar = Calendar.getInstance()

        return mutableListOf<RulerItemEntity<*>>().apply {
            var currentEndTime = startTime

            while (currentEndTime > endTime) {
                // 1. 获取当前小时的开始和结束时间
                calendar.timeInMillis = currentEndTime
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val hourStart = calendar.timeInMillis
                val hourEnd = if (hourStart == currentEndTime) {
                    currentEndTime - TimeUnit.HOURS.toMillis(1) // 恰好落在小时边界
                } else {
                    hourStart
                }

                // 2. 计算当前事件的实际范围（考虑 endTime 限制）
                val eventDuration = currentEndTime - hourEnd
                val remainingTime = currentEndTime - endTime
                val eventStartTime = if (remainingTime > eventDuration) {
                    currentEndTime - eventDuration // 完整小时或大于endTime的小时
                } else {
                    endTime // 部分小时或刚好等于endTime的小时
                }

                // 3. 创建事件
                add(RulerItemEntity(currentEndTime, eventStartTime - 1, null))
                // 4. 更新时间指针
                currentEndTime = hourEnd // 直接使用之前计算的小时开始时间
            }

        }

    }

    /**
     * Only sorts by start second into a new list. Overlapping or duplicate slots stay as separate
     * entries.
     */
    private fun mergeOverlappingTimeSlots(timeSlots: List<TimeSlot>): List<TimeSlot> {
        return timeSlots.sortedBy { it.startTimeSecond }
    }

    private var maxTimestamp = 0L
    /**
     * The last record list from the player, null until the first emission.
     * updateLoadingLayoutVisibility treats null as still loading, while an empty list counts as
     * loaded.
     */
    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null
    /**
     * Mirrors whether the loading layout is shown. Only setLoading writes it, and the tip
     * visibility checks read it.
     */
    private var isLoading = false

    /**
     * Code 700000 is the value the loading check treats as no error; any other code hides the
     * loading layout.
     */
    private var errorState: ErrorInfo = ErrorInfo(700000, "")
        set(value) {
            field = value
            updateLoadingLayoutVisibility()
        }

    /**
     * Fed from the player's rendering LiveData. Together with seeking, it decides whether the
     * progress loop runs.
     */
    var rendering: Boolean = false
        set(value) {
            field = value
            updateProgressBarState()
            updateLoadingLayoutVisibility()
        }

    /**
     * Fed from the player's seeking LiveData. While true, the progress loop is stopped and the
     * loading layout is hidden.
     */
    var seeking: Boolean = false
        set(value) {
            field = value
            updateProgressBarState()
            updateLoadingLayoutVisibility()
        }

    /**
     * Fed from the paused LiveData; a paused player hides the loading layout.
     */
    var isPlayerOnPause: Boolean = false
        set(value) {
            field = value
            updateLoadingLayoutVisibility()
        }

    /**
     * Fed from playbackViewModel's unplugged LiveData; it only affects the SD-card tip.
     */
    var isSdcardUnplugged: Boolean = false
        set(value) {
            field = value
            updateTvSdcardTipsVisibility()
        }

    /**
     * Shows only the first event's subject and name, and restarts the 3 s auto-hide on every call.
     * An empty list still shows the card with its previous text until the timer hides it. A colour
     * string that fails to parse falls back to white. The translucent background is rebuilt only
     * when its colour actually changes.
     */
    private fun showEventInfo(eventList: List<TimelineEventInfo>) {
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, 3000)
        binding.eventInfoLayout.visibility = View.VISIBLE
        eventList.firstOrNull()?.let { eventInfo ->
            val color = try {
                Color.parseColor(eventInfo.color)
            } catch (e: Exception) {
                Color.WHITE
            }
            binding.tvPositionDevice.visibility =
                if (eventInfo.subjectName != null && eventInfo.subjectName!!.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvPositionDevice.text = eventInfo.subjectName
            binding.tvPositionDevice.setTextColor(color)
            var drawableBuilder = binding.eventInfoShapeView.shapeDrawableBuilder
            val color30 = get30PercentColor(color)
            if (color30 != drawableBuilder.solidColor) {
                drawableBuilder.setSolidColor(color30)
                drawableBuilder.intoBackground()
            }
            binding.tvEventName.text = eventInfo.eventName
        }
    }
    /**
     * Hides the card when the list is null or empty. Otherwise it sorts the given list in place by
     * type, so the lowest type picks the background colour. Each type with a non-empty message
     * adds one line. Example: types 12 and 8 give the type-8 colour and two lines, with type 8's
     * line first.
     */
    private fun showVideoInfo(videoList: MutableList<CardModel>?) {
        if (videoList.isNullOrEmpty()) {
            binding.videoInfoLayout.visibility = View.GONE
            return
        }
        binding.videoInfoLayout.visibility = View.VISIBLE
        if (videoList.size > 1) {
            val sorted = videoList.sortedBy { it.type }
            videoList.clear()
            videoList.addAll(sorted)
        }
        // A first card without a backgroundResId leaves the previous background in place.
        videoList.firstOrNull().let { videoInfo ->
            val color = resources.getColor( videoInfo?.backgroundResId ?: return@let)
            var drawableBuilder = binding.videoInfoShapeView.shapeDrawableBuilder
            drawableBuilder.setSolidColor(get30PercentColor(color))
            drawableBuilder.intoBackground()

        }
        // Types that getRecordDisplayMessage maps to an empty string are dropped, so there can be
        // fewer lines than cards.
        val displayList = videoList.map { getRecordDisplayMessage(it.type) }.filter { it.isNotEmpty() }
        binding.tvVideoInfo.text = displayList.joinToString("\n")
    }
    /**
     * Sorts by start ascending; for equal starts, the longer slot comes first.
     */
    private fun sortTimeSlots(timeSlots: List<TimeSlot>): List<TimeSlot> {
        return timeSlots.sortedWith(
            compareBy<TimeSlot> { it.startTimeSecond }
                .thenByDescending { it.endTimeSecond }
        )
    }

    private fun updateEventSwitchBtnVisibility() {
        if (recordBeanDateWrappers.isNullOrEmpty() || isLoading) {
            binding.switchEventBtn.visibility = View.GONE
        } else {
            binding.switchEventBtn.visibility = View.VISIBLE
        }
    }
    private fun updateEventSwitchBtnVisibilityByData(itemList: List<TimeSlot>?) {
    }
    /**
     * Loading shows only while there is no error, nothing is rendering, seeking or paused, and no
     * record list has arrived. setLoading then refreshes the tips that depend on it.
     */
    private fun updateLoadingLayoutVisibility() {
        if (errorState.errorCode != 700000 || rendering || seeking || isPlayerOnPause || recordBeanDateWrappers != null) {
            binding.loadingLayout.visibility = View.GONE
            setLoading(false)
        } else {
            binding.loadingLayout.visibility = View.VISIBLE
            setLoading(true)
        }
    }

    /**
     * Rebuilds every timeline-derived view and shared list from recordBeanDateWrappers; the cached
     * wrappers are never modified, because filtering works on deep copies. autoUpdate is false
     * only for a filter change. In that case no new event query is made, and the view model's
     * event list is refreshed for the new filter instead.
     */
    private fun updateTimeWidgetData(autoUpdate: Boolean = true) {
        updateLoadingLayoutVisibility()
        val showAllEvent = cameraOldAssociateEventViewModel.isShowAllEvent()
        val recordBeanDateWrappers = mutableListOf<RecordBeanDateWrapper>()
        this.recordBeanDateWrappers?.let { recordWrappers ->
            if (showAllEvent){
                recordBeanDateWrappers.addAll(recordWrappers)
            } else {
                // A wrapper survives filtering only if at least one bean matches
                // currentFilterType, and its copy holds just those beans. For example, a wrapper
                // with types 5 and 8 under filter {8} yields a copy with one bean.
                recordWrappers.forEach { recordBeanDateWrapper ->
                    val recordBeans = recordBeanDateWrapper.recordBeans
                    val filteredRecordBeans = mutableListOf<TimeSlot>()
                    recordBeans.forEach { recordBean ->
                        if (cameraOldAssociateEventViewModel.currentFilterType.contains(recordBean.type)) {
                            filteredRecordBeans.add(recordBean)
                        }
                    }
                    if (filteredRecordBeans.isNotEmpty()) {
                        val newWrapper = recordBeanDateWrapper.deepCopy()
                        newWrapper.recordBeans.clear()
                        newWrapper.recordBeans.addAll(filteredRecordBeans)
                        recordBeanDateWrappers.add(newWrapper)
                    }
                }
            }

        }
        // Appends a type-2 wrapper stamped with the current second, unless the list is empty or
        // already ends with a type-2 wrapper.
        if (recordBeanDateWrappers.isNotEmpty() && recordBeanDateWrappers.last().type != 2) {
            val currentWrapper = RecordBeanDateWrapper(2)
            val currentTime = System.currentTimeMillis()
            currentWrapper.startDateSecond = currentTime/1000
            recordBeanDateWrappers.add(currentWrapper)
        }

        timelineList.clear()
        secondTimelineList.clear()
        val timePointList = mutableListOf<TimeSlot>()
        val videoList = mutableListOf<TimeSlot>()
        // Types 0 and 21 are point records; every other type counts as video.
        recordBeanDateWrappers.forEach { recordBeanDateWrapper ->
            recordBeanDateWrapper.recordBeans.forEach { recordBean ->
                if (recordBean.type == 0 || recordBean.type == 21) {
                    timePointList.add(recordBean)
                } else {
                    videoList.add(recordBean)
                }
            }
        }

        // The main track shows point records when all events are shown and videos otherwise; the
        // second track always shows videos.
        if (showAllEvent) {
            timelineList.addAll(mergeOverlappingTimeSlots(timePointList))
        } else {
            timelineList.addAll(mergeOverlappingTimeSlots(videoList))
        }

        updateTvTipsVisibilityByData(timelineList)
        updateTimelineVisibility(timelineList)
        updateTvSdcardTipsVisibilityByData(timelineList)
        updateEventSwitchBtnVisibilityByData(timelineList)
        secondTimelineList.addAll(sortTimeSlots(videoList))
        // The latest playable second is the greatest slot end, or 0 for an empty timeline. It is
        // left unchanged while the initial update is being skipped.
        if (cameraViewModel.skipInitialAutoUpdate.not()) {
            cameraViewModel.lastPlaybackAbleTs = timelineList.maxOfOrNull { it.endTimeSecond } ?: 0L
        }
        // Publishes the unfiltered cached list, not the filtered copies.
        cameraViewModel.timelineListLiveData.value = this.recordBeanDateWrappers

        // Card start and end are swapped, so startTime holds the slot's end in ms, and the list is
        // reversed to run latest first. For example, a slot of 100–160 s becomes startTime 160,000
        // and endTime 100,000.
        val events = mergeOverlappingTimeSlots(timePointList).map {
            CardModel(
                title = "",
                subTitle = "",
                startTime = it.endTimeSecond * 1000L,
                endTime = it.startTimeSecond * 1000L,
                colorRes = getBgColorFromVideoType(it.type),
            )
        }.reversed()
        val events2 = secondTimelineList.map {
            CardModel(
                title = "",
                subTitle = "",
                startTime = it.endTimeSecond * 1000L,
                endTime = it.startTimeSecond * 1000L,
                colorRes = getBgColorFromVideoType(it.type),
                type = it.type
            )
        }.reversed()
        // The video info cards leave out types 0, 1 and 21 and are ordered by type.
        cameraOldAssociateEventViewModel.videoInfoList = events2
            .filter { it.type != 0
                    && it.type != 1
                    && it.type != 21

            }
            .sortedBy { it.type }
            .toMutableList()
        cameraOldAssociateEventViewModel.isShowSwitchEvent()
        //填充空白
        val calendar = Calendar.getInstance()
        val lastTimeSlot = timelineList.lastOrNull()
        val firstTimeSlot = timelineList.firstOrNull()
        // The ruler range runs from midnight of the first slot's day to the next midnight after
        // now. Setting HOUR_OF_DAY to 24 rolls the lenient Calendar to 00:00 of the following day.
        // Example: at 15:20 on day D, with the first slot on D-2, the range is D-2 00:00 to D+1
        // 00:00. The latest time is passed first.
        if (lastTimeSlot != null && firstTimeSlot != null) {
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 24)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val currentTime = calendar.timeInMillis

            calendar.timeInMillis = firstTimeSlot.startTimeSecond * 1000
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val startTime = calendar.timeInMillis
            binding.timeRuler.setRange(currentTime,startTime)
        }

        binding.timeRuler.setData(events)
        binding.timeRuler.setSecondData(events2)
        // 更新事件相关数据
        cameraOldAssociateEventViewModel.recordBeanDateWrappers = ArrayList(recordBeanDateWrappers)
        cameraOldAssociateEventViewModel.timelineList = ArrayList(timelineList)
        cameraOldAssociateEventViewModel.eventTimelineList = ArrayList(secondTimelineList)
        // Event data for the cursor's second is queried only on data-driven rebuilds, and only
        // when the config supports timeline events.
        cameraViewModel.configEntity?.let {
            if (it.isSupportTimelineEvent && autoUpdate) {
                cameraOldAssociateEventViewModel.queryEventData(binding.timeRuler.cursorTimeValue/1000)
            }
        }
        cameraOldAssociateEventViewModel.updateEventOperationViewStatus(binding.timeRuler.cursorTimeValue/1000)

        // With nothing recorded, the SD-card state is re-queried (except for Ys cameras or a null
        // config), the player is muted and the skip flag is cleared. With recordings, the cursor
        // jumps near the latest end unless skipping, in which case only the flag is cleared.
        // Either way, a skip lasts for a single rebuild.
        if (timelineList.isEmpty()) {
            if ((cameraViewModel.configEntity?.isYsCamera() ?: false) == false) {
                playbackViewModel.querySdcardInfo()
            }
            cameraViewModel.mediaCodecPlayer?.player?.setMuted(true)
            val skip = cameraViewModel.skipInitialAutoUpdate
            if (skip) {
                cameraViewModel.skipInitialAutoUpdate = false
            }
        } else {
            val skip = cameraViewModel.skipInitialAutoUpdate
            if (skip.not()) {
                timelineList.lastOrNull()?.let {
                    autoScrollInNeed(it.endTimeSecond)
                }
            } else {
                cameraViewModel.skipInitialAutoUpdate = false
            }
        }
        //当隐藏在别的fragment中时，由于页面不可见，这里也收到isEmpty参数，需要做下区分
        if (isSupportVisible) {
            cameraPlaybackViewModel.isEmpty = timelineList.isEmpty()
        }
        if (!autoUpdate) {
            cameraOldAssociateEventViewModel.updateEventListForFilterType()
        }
    }

    /**
     * The progress loop runs only while rendering and not seeking; any other combination stops it.
     */
    private fun updateProgressBarState() {
        if (rendering && !seeking) {
            startProgress()
        } else {
            stopProgress()
        }
    }


    /**
     * Reads the cached list, where null and empty both count as no data. The ByData variant below
     * checks the filtered timeline instead.
     */
    private fun updateTvSdcardTipsVisibility() {
        binding.tvSdcardTips.visibility = if (isSdcardUnplugged && (recordBeanDateWrappers.isNullOrEmpty()) && isLoading.not() ) View.VISIBLE else View.GONE
    }

    private fun updateTvSdcardTipsVisibilityByData(itemList: List<TimeSlot>?) {
        binding.tvSdcardTips.visibility = if (isSdcardUnplugged && ((itemList.isNullOrEmpty()) && isLoading.not() )) View.VISIBLE else View.GONE
    }

    /**
     * Hides the ruler whenever the filtered timeline is empty.
     */
    private fun updateTimelineVisibility(itemList: List<TimeSlot>?) {
        binding.timeRuler.visibility =
            if (itemList.isNullOrEmpty().not() ) View.VISIBLE else View.GONE
    }

    /**
     * Called from setLoading and based on the cached list. updateTvTipsVisibilityByData uses the
     * filtered list and also publishes the empty flag.
     */
    private fun updateTvTipsVisibility() {
        binding.tvTips.visibility =
            if (recordBeanDateWrappers.isNullOrEmpty().not() || isLoading) View.GONE else View.VISIBLE
    }

    /**
     * postValue delivers on the main thread in a later message, so observers see the empty flag
     * only after this rebuild returns.
     */
    private fun updateTvTipsVisibilityByData(itemList: List<TimeSlot>?) {
        if (itemList.isNullOrEmpty().not() || isLoading) {
            cameraOldAssociateEventViewModel.emptyVideoInfoLiveData.postValue(false)
            binding.tvTips.visibility = View.GONE
        } else {
            cameraOldAssociateEventViewModel.emptyVideoInfoLiveData.postValue(true)

            binding.tvTips.visibility = View.VISIBLE
        }
    }


    /**
     * Stores the state first, because both tip updates read isLoading.
     */
    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        updateTvSdcardTipsVisibility()
        updateTvTipsVisibility()
    }

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    /**
     * initView supplies the view from the binding, so no layout id is given here.
     */
    override fun getResLayoutId(): Int {
        return 0
    }

    override fun initView(inflater: LayoutInflater,
                          container: ViewGroup?,
                          savedInstanceState: Bundle?): View
    {
        return binding.root
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

    /**
     * Stops the progress loop before the view goes away. Otherwise the main handler would keep
     * running the tick every 500 ms.
     */
    override fun onDestroyView() {
        stopProgress()
        super.onDestroyView()
    }

    /**
     * Refreshes the SD-card state on every resume, for all but Ys cameras; a null config counts as
     * not Ys.
     */
    override fun onResume() {
        super.onResume()
        if ((cameraViewModel.configEntity?.isYsCamera() ?: false) == false) {
            playbackViewModel.querySdcardInfo()
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each ConnectEvent reloads event data at the cursor's second, whatever Boolean was
        // posted.
        LiveEventBus.get("ConnectEvent", Boolean::class.java).observe(viewLifecycleOwner) {
            cameraOldAssociateEventViewModel.reloadData(binding.timeRuler.cursorTimeValue/1000)
        }

        cameraOldAssociateEventViewModel.did = cameraViewModel.did
        //上一个按钮是否可用
        cameraOldAssociateEventViewModel.preBtnEnableLiveData.observe(viewLifecycleOwner) {
            // While recording, the button stays disabled whatever the view model emits. The next
            // button below follows the same rule.
            if (cameraViewModel.mediaCodecPlayer?.playerState?.recordingLiveData()?.value == true) {
                binding.preBtn.isEnabled = false
            } else {
                binding.preBtn.isEnabled = it
            }
        }

        //是否显示事件切换按钮
        cameraOldAssociateEventViewModel.showSwitchEventData.observe(viewLifecycleOwner) {
                // A null value leaves the button's visibility unchanged.
                if (it == null) return@observe
                binding.switchEventBtn.visibility = if (it) View.VISIBLE else View.GONE
        }

        //下一个按钮是否可用
        cameraOldAssociateEventViewModel.nextBtnEnableLiveData.observe(viewLifecycleOwner) {
            if (cameraViewModel.mediaCodecPlayer?.playerState?.recordingLiveData()?.value == true) {
                binding.nextBtn.isEnabled = false
            } else {
                binding.nextBtn.isEnabled = it
            }
        }

        //显示事件信息
        cameraOldAssociateEventViewModel.showEventInfoListLiveData.observe(viewLifecycleOwner) {
            showEventInfo(it)
        }

        //显示录像信息
        cameraOldAssociateEventViewModel.showVideoInfoListLiveData.observe(viewLifecycleOwner) {
            showVideoInfo(it?.toMutableList())
        }

        //跳转
        cameraOldAssociateEventViewModel.playbackSeekByEventLiveData.observe(viewLifecycleOwner) {
            // An event jump moves the cursor and the pending seek together, then refreshes the
            // button state for that second.
            binding.timeRuler.setCursorTimeValue(it)
            cameraPlaybackViewModel.pendingP2pSeekingTs = it
            cameraOldAssociateEventViewModel.updateEventOperationViewStatus(it / 1000)
        }
        //事件列表
        cameraOldAssociateEventViewModel.validEventInfoListLiveData.observe(viewLifecycleOwner) { eventList ->
            val events = mutableListOf<CardModel>()
            // Each event becomes a zero-length card at its time; a colour string that fails to
            // parse falls back to white.
            eventList.forEach { eventInfo ->

                val colorValue = try {
                    Color.parseColor(eventInfo.color)
                } catch (e: Exception) {
                    e.message
                    Color.WHITE
                }
                val seconds = eventInfo.time
                events.add(
                    CardModel(
                        title = "",
                        subTitle = "",
                        startTime = seconds,
                        endTime = seconds,
                        eventColor = colorValue,
                    )
                )
            }

            // Reversed to the same latest-first order as the other two tracks.
            val eventslist = events.reversed()
            binding.timeRuler.setEventData(eventslist)
        }


        // 获取播放器引用
        cameraViewModel.mediaCodecPlayer?.also { player ->
            // 订阅禁用状态（true 时禁用时间轴及上下切换按钮）
            // Disabled while a clip is recorded, as the page's calendar and the live timeline are.
            player.playerState?.recordingLiveData()?.observe(viewLifecycleOwner) { isRendering ->
                binding.timeRuler.disable = isRendering
                // Starting a recording disables both buttons at once. Ending one does not
                // re-enable them here; that waits for the enable LiveData above.
                if (isRendering) {
                    binding.preBtn.isEnabled = false
                    binding.nextBtn.isEnabled = false
                }
            }
        }

        // 订阅日期记录列表变化（用于时间轴刷新）
        cameraViewModel.mediaCodecPlayer?.playerState?.recordDataLiveData()
            ?.observe(viewLifecycleOwner) { dateList ->
                this.recordBeanDateWrappers = dateList
                // Every new record list triggers a rebuild with autoUpdate true, so an event query
                // follows when the config supports it.
                updateTimeWidgetData()
            }

        // 订阅拖动状态
        cameraViewModel.mediaCodecPlayer?.playerState?.seekingLiveData()
            ?.observe(viewLifecycleOwner) { isSeeking ->
                this.seeking = isSeeking
            }

        // 订阅实际播放状态（播放中=true/暂停=false）
        cameraViewModel.mediaCodecPlayer?.playerState?.renderingLiveData()
            ?.observe(viewLifecycleOwner) { isRendering ->
                this.rendering = isRendering
            }

        cameraViewModel.mediaCodecPlayer?.errorLiveData?.observe(viewLifecycleOwner) {
            this.errorState = it
        }
        // 订阅暂停状态变化
        cameraViewModel.mediaCodecPlayer?.playerState?.pausedLiveData()
            ?.observe(viewLifecycleOwner) { pause ->
                this.isPlayerOnPause = pause
            }

        cameraPlaybackViewModel.pendingP2pSeekingTsLiveData.observe(viewLifecycleOwner) {
            // -1 marks no pending seek and is ignored; any other value queries event data for the
            // pending second.
            if (it != null && it == -1L) {
                return@observe
            }
            val config = cameraViewModel.configEntity
            if (config?.isSupportTimelineEvent ?: false) {
                // 查询新的事件数据
                cameraOldAssociateEventViewModel.queryEventData(it/ 1000)
            }
        }

        cameraPlaybackViewModel.currentP2pPlayTsLiveData.observe(viewLifecycleOwner) {
            // Playback updates move the cursor only while the ruler is idle (status 0), so they
            // never fight a drag in progress.
            if (binding.timeRuler.status == 0) {
                binding.timeRuler.setCursorTimeValue(it)
                cameraOldAssociateEventViewModel.updateEventOperationViewStatus(it / 1000)
            }
        }

        playbackViewModel.sdcardUnplugedLiveData.observe(viewLifecycleOwner) {
            this.isSdcardUnplugged = it
        }

        //筛选类型变化
        cameraOldAssociateEventViewModel.currentFilterTypeLiveData.observe(viewLifecycleOwner) {
            // Ignored until a non-empty record list exists. After that, the pop-ups close, the
            // one-shot auto scroll is re-armed unless skipping, and the ruler is rebuilt without
            // an event query.
            val recordBeanDateWrappers = this.recordBeanDateWrappers
            if (recordBeanDateWrappers.isNullOrEmpty().not()) {
                binding.videoInfoLayout.visibility = View.GONE
                binding.eventInfoLayout.visibility = View.GONE
                val skip = cameraViewModel.skipInitialAutoUpdate
                if (skip.not()) {
                    needAutoScroll = true
                }
                updateTimeWidgetData(autoUpdate = false)
            }
        }

        // G5 and G350 are marked as plugged in without any query; other configs query unless they
        // are Ys cameras.
        if (cameraViewModel.configEntity?.isG5() ?: false) {
            playbackViewModel.sdcardUnpluged = false
        } else if (cameraViewModel.configEntity?.isG350() ?: false) {
            playbackViewModel.sdcardUnpluged = false
        } else if ((cameraViewModel.configEntity?.isYsCamera() ?: false) == false) {
            playbackViewModel.querySdcardInfo()
        }
        // Zoom levels are keyed 1, 3, 4 and 5, with sections of 10, 30, 60 and 60 minutes. Level 5
        // splits each hour in two at its own pixel width, and LinkedHashMap keeps the insertion
        // order.
        binding.timeRuler.setLevelTimeValues(
            LinkedHashMap<Int, ScaleTimeRulerEntity>().apply {
                put(1, ScaleTimeRulerEntity(
                    sectionDuration = TimeUnit.MINUTES.toMillis(10),
                    scaleX = resources.getDimensionPixelSize(R.dimen.camera_playback_ruler_section),
                ))
                put(3, ScaleTimeRulerEntity(
                    sectionDuration = TimeUnit.MINUTES.toMillis(30),
                    scaleX = resources.getDimensionPixelSize(R.dimen.camera_playback_ruler_section),
                ))
                put(4, ScaleTimeRulerEntity(
                    sectionDuration = TimeUnit.MINUTES.toMillis(60),
                    scaleX = resources.getDimensionPixelSize(R.dimen.camera_playback_ruler_section_hour),
                ))
                put(5, ScaleTimeRulerEntity(
                    sectionDuration = TimeUnit.MINUTES.toMillis(60),
                    scaleX = resources.getDimensionPixelSize(R.dimen.camera_playback_ruler_section_hour_halves),
                    levelSubdivision = 2
                ))
            }
        )
        binding.timeRuler.setEventHeight(resources.getDimensionPixelSize(R.dimen.camera_playback_ruler_event_height))
        binding.timeRuler.setScaleLevelMinutes(1)
        binding.timeRuler.setOnScrollListener(object : TimeRulerView.OnScrollListener {
            // The previous scroll state, used to tell the end of a drag or fling apart from other
            // returns to idle.
            var prevState = 0
            // A return to state 0 from state 2 or 3 ends a user scroll. The pop-ups close, and
            // lastDragFinishTs starts the 2 s hold on progress updates. Only the pending seek is
            // snapped into recorded time; the cursor stays where it stopped. isSeeking is then
            // refreshed on every state change.
            override fun onScrollStateChanged(newState: Int) {
                // 处理拖动结束逻辑
                if (newState == 0 && (prevState == 2 || prevState == 3)) {
                    binding.videoInfoLayout.visibility = View.GONE
                    binding.eventInfoLayout.visibility = View.GONE
                    lastDragFinishTs = System.currentTimeMillis()
                    Logs.e("nearest valid ts cursor:" + binding.timeRuler.cursorTimeValue + "   " + FormatUtils.formatYearMonthDayTime(binding.timeRuler.cursorTimeValue))
                    cameraPlaybackViewModel.pendingP2pSeekingTs = findNearestValidTs(binding.timeRuler.cursorTimeValue)
                    Logs.e("nearest valid ts find:" + cameraPlaybackViewModel.pendingP2pSeekingTs + "   " + FormatUtils.formatYearMonthDayTime(cameraPlaybackViewModel.pendingP2pSeekingTs))
                }
                prevState = newState
                // 更新拖动状态到ViewModel
                cameraPlaybackViewModel.isSeeking = binding.timeRuler.status != 0
            }

            // Every reported scroll step copies the cursor time into currentP2pPlayTs and
            // refreshes the button state for that second.
            override fun onScrolled(dx: Int, dy: Int) {
                Logs.e("nearest valid ts scrolled:" + binding.timeRuler.cursorTimeValue+ "   " + FormatUtils.formatYearMonthDayTime(binding.timeRuler.cursorTimeValue))
                cameraPlaybackViewModel.currentP2pPlayTs = binding.timeRuler.cursorTimeValue
                cameraOldAssociateEventViewModel.updateEventOperationViewStatus((binding.timeRuler.cursorTimeValue / 1000))

            }
        })
        // The two detectors differ only in the flag they pass: true for the previous button, false
        // for the next.
        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // 必须返回 true 来处理后续的点击/双击事件
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    cameraOldAssociateEventViewModel.singleClicked(true)
                    return true
                }


                override fun onDoubleTap(e: MotionEvent): Boolean {
                    cameraOldAssociateEventViewModel.doubleClicked(true)
                    return true
                }
            }
        )
        val gestureDetector2 = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // 必须返回 true 来处理后续的点击/双击事件
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    cameraOldAssociateEventViewModel.singleClicked(false)
                    return true
                }


                override fun onDoubleTap(e: MotionEvent): Boolean {
                    cameraOldAssociateEventViewModel.doubleClicked(false)
                    return true
                }
            }
        )
        // The listener returns the detector's result, and onDown returns true, so each press's
        // down event is consumed. Taps are reported through the view model's click methods.
        binding.preBtn.setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)
        }
        binding.nextBtn.setOnTouchListener { view, event ->
            gestureDetector2.onTouchEvent(event)
        }
        // Runs on the main dispatcher, tied to the view lifecycle. It builds the tab list from the
        // device id, model and firmware version, then lets ensureBabyTabs adjust it with the baby
        // point data for this device.
        viewLifecycleOwner.lifecycleScope.safeLaunch(context = Dispatchers.Main.immediate) {
            val deviceInfo = cameraViewModel.getDeviceInfo()
            cameraOldAssociateEventViewModel.tabList = AlbumStartUtils.p2pTypeList(
                deviceId = cameraViewModel.did,
                model = cameraViewModel.model,
                feature = deviceInfo?.firmwareVersion
            ).toMutableList().apply {
                AlbumStartUtils.ensureBabyTabs(this, SpecialBabyPointManager.getOrFetch(cameraViewModel.did))
            }
        }
    }

    /**
     * 进度条刷新
     */
    // 标记是否已经在刷新进度条（防抖用）
    private var mIsStartProgress = false
    // 最后一次拖动结束的时间戳
    private var lastDragFinishTs = 0L
    /**
     * A self-rescheduling progress tick that repeats every 500 ms while the player reports muted.
     * When it ends on its own, it clears mIsStartProgress so that startProgress can post it again.
     */
    var mShowProgress: Runnable = object : Runnable {
        override fun run() {
            val playerContext = cameraViewModel.mediaCodecPlayer
            val isMuted = playerContext?.player?.isMuted
            if (playerContext == null || isMuted != true) {
                mIsStartProgress = false
                return
            }
            updateProgressPosition()
            handler.postDelayed(this, 500) // 递归调用实现定时刷新
        }
    }

    /**
     * Treats currentPosition as seconds and scales it to ms. A position of 0, or no player, falls
     * back to the current wall-clock second. The return value is in seconds.
     */
    private fun updateProgressPosition(): Long {
        val queryPosition = cameraViewModel.mediaCodecPlayer?.player?.currentPosition?:0L
        val position = queryPosition.takeIf { it!=0L }?: System.currentTimeMillis()/1000
        // Skipped while seeking and for 2 s after a drag ends, so a just-dragged cursor is not
        // overwritten by the old position. Example: after a drag ending at time t, the ticks
        // before t+2 s are ignored.
        if (cameraPlaybackViewModel.isSeeking.not()) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastDragFinishTs > TimeUnit.SECONDS.toMillis(2)) {
                cameraPlaybackViewModel.currentP2pPlayTs = position*1000
                cameraOldAssociateEventViewModel.showRelativeInfoPop(position)
                updateSwitchBtnState()
            }
        }
        return position
    }

    private fun updateSwitchBtnState() {
    }

    /**
     * 开始定时刷新播放进度
     */
    fun startProgress() {
        // The guard keeps a single loop running; the first tick goes through post, then repeats
        // every 500 ms.
        if (mIsStartProgress) return
        post(mShowProgress)
        mIsStartProgress = true
    }

    fun stopProgress() {
        if (!mIsStartProgress) return
        // Removes any queued tick and clears the flag; calling it on a stopped loop does nothing.
        handler.removeCallbacks(mShowProgress)
        mIsStartProgress = false
    }

    /**
     * Builds a new wrapper with its own bean list, so clearing the copy's recordBeans leaves the
     * original untouched. The TimeSlot objects themselves are shared between the two.
     */
    fun RecordBeanDateWrapper.deepCopy(): RecordBeanDateWrapper {
        val original = this
        // 复制 recordBeans 列表创建新的包装类
        val copy = RecordBeanDateWrapper(original.type).apply {
            val copyList = mutableListOf<TimeSlot>()
            copyList.addAll(original.recordBeans)
            this.recordBeans = copyList
            date = original.date
            shortDate = original.shortDate
            startDateSecond = original.startDateSecond
        }
        return copy
    }

    // 按录像类型返回展示文案
    @Suppress("IntroduceWhenSubject")
    fun getRecordDisplayMessage(videoType: Int): String {
        // Maps record types to display strings, where some entries use raw numeric resource ids.
        // Any type not listed gives an empty string, which showVideoInfo drops.
        return when (videoType) {
            4 -> getString(2132019311)
            5 -> getString(R.string.camera_player_type_cry)
            6 -> getString(2132019401)
            7 -> getString(2132017792)
            8 -> getString(R.string.camera_album_event_human_shape)
            9 -> getString(2132017602)
            11 -> getString(2132019156)
            12 -> getString(R.string.camera_player_type_baby_cry)
            13 -> getString(2132021084)
            14 -> getString(2132021079)
            18 -> getString(2132017604)
            19 -> getString(2132017600)
            20 -> getString(2132017793)
            23 -> getString(R.string.camera_player_type_ai_cry)
            24 -> getString(R.string.camera_player_type_ai_alarm)
            25 -> getString(R.string.camera_player_type_ai_pet_sound)
            26 -> getString(R.string.camera_player_type_ai_cough)
            27 -> getString(R.string.camera_player_type_27)
            28 -> getString(2132017605)
            else -> ""
        }
    }
}
