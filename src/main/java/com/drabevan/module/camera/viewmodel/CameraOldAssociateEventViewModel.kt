/*
 * Manages the event markers shown on an old-style camera playback timeline and the previous/next
 * buttons that jump between them. Event pages are fetched per day from CameraRepository, chained
 * with a scroll cursor and serialized by a one-permit semaphore, then cached by date in
 * dateTimelineMap. updateEventInfoList keeps only days that have recordings, and addEventList
 * keeps only events that fall inside a recorded TimeSlot, publishing a sorted list plus a
 * per-second lookup map. Previous/next navigation merges three candidates: app events, SD-card
 * event slots and video cards. It emits the chosen seek target in milliseconds. Callers must set
 * recordBeanDateWrappers, timelineList, eventTimelineList and videoInfoList before querying,
 * because every filter and search reads them.
 */
package com.drabevan.module.camera.viewmodel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.exception.ResponseError
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.camera.widget.ruler.utils.DateUtils
import com.drabevan.module.camera.widget.scheduletimeruler.model.CardModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.TimeSlot
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore

class CameraOldAssociateEventViewModel : BaseViewModel() {
    /**
     * Number of events requested per page from the repository; later pages are fetched while the
     * server returns a scroll cursor.
     */
    val EVENT_INFO_PAGE_SIZE = 300
    /**
     * Window in seconds used by skipEventStep: a press within this many seconds after the last
     * popped-up event moves one extra step.
     */
    private val EVENT_TIME_INTERVAL = 60L
    /**
     * Lead-in in seconds subtracted from a previous-event target, so playback starts shortly
     * before the event.
     */
    val TIME_PREVIOUS_SECONDS = 3

    /**
     * Playback position in seconds, set by updateEventOperationViewStatus and read by every
     * previous/next search.
     */
    private var currentPlayTime: Long = 0
    /**
     * Events inside recorded slots, sorted by TimelineEventInfo's natural order; the binary
     * searches in binaryFindLatestEvent assume ascending time.
     */
    private var validEventInfoList: MutableList<TimelineEventInfo> = mutableListOf()
    /**
     * Same events grouped by event time in seconds (time / 1000), so showEventPop can look up
     * every event of one timeline second.
     */
    private var timeLineMap: ConcurrentHashMap<Long, MutableList<TimelineEventInfo>> = ConcurrentHashMap()

    // key: 日期（不含时分秒）
    private val dateTimelineMap: ConcurrentHashMap<String, MutableList<TimelineEventInfo>> = ConcurrentHashMap()

    val validEventInfoListLiveData: MutableLiveData<List<TimelineEventInfo>> = MutableLiveData()
    val showEventInfoListLiveData: MutableLiveData<List<TimelineEventInfo>> = SingleLiveEvent()
    val showVideoInfoListLiveData: MutableLiveData<List<CardModel>> = SingleLiveEvent()
    val showSwitchEventData = MutableLiveData(false)
    val playbackSeekByEventLiveData: MutableLiveData<Long> = SingleLiveEvent()

    val preBtnEnableLiveData = MutableLiveData(false)
    val nextBtnEnableLiveData = MutableLiveData(false)

    private val cameraRepository by lazy { CameraRepository() }
    /**
     * Pages of the day query in progress accumulate here; the list is cleared before a new day
     * starts unless a scroll cursor is still pending.
     */
    var cameraEventList: MutableList<TimelineEventInfo> = mutableListOf()
    /**
     * Server paging cursor; null or empty means the previous day query finished and the next one
     * starts from the first page.
     */
    var scrollId: String? = null
    var did: String = ""
    var isSupportOldTimelineEvent: Boolean = false

    var recordBeanDateWrappers: List<RecordBeanDateWrapper> = mutableListOf()  // 录像数据（按日期）
    /**
     * Recorded slots in seconds; binaryFindTimeSlot filters them by type and also reads the first
     * entry as the earliest recorded time.
     */
    var timelineList: List<TimeSlot> = mutableListOf()
    /**
     * SD-card event slots searched by binaryFindLatestSDCardEvent; assumed ordered by start time.
     */
    var eventTimelineList: List<TimeSlot> = mutableListOf()

    var emptyVideoInfoLiveData: MutableLiveData<Boolean> = SingleLiveEvent()
    var videoInfoList: List<CardModel> = mutableListOf()
    private var showEventData = false

    var tabList: List<TabEntity> = emptyList()
    /**
     * The setter mirrors every assignment into currentTypeLiveData with value, so it must run on
     * the main thread.
     */
    var currentType: Set<Int> = setOf(0)
        set(value) {
            field = value
            currentTypeLiveData.value = value
        }
    val currentTypeLiveData = MutableLiveData(setOf(0))

    /**
     * An empty set or one containing 0 means no filtering; see isShowAllEvent.
     */
    var currentFilterType: Set<Int> = emptySet()
        set(value) {
            field = value
            currentFilterTypeLiveData.value = value
        }
    val currentFilterTypeLiveData = MutableLiveData<Set<Int>>(emptySet())

    var eventSelectedPackageTypeList: MutableSet<Int> = mutableSetOf()

    /**
     * Time in seconds of the last day request, used by queryEventData to skip refetching a cached
     * day within 60 seconds.
     */
    private var latestRequestTime: Long = 0

    /**
     * One permit, so only one day query, including all of its pages, runs at a time; it is
     * released when the last page arrives or a page fails.
     */
    private val lock = Semaphore(1)

    /**
     * Kept so a new previous/next search disposes the pending one, and only the latest press can
     * seek.
     */
    var findEventSubscribe: Disposable? = null
    /**
     * Second of the last event whose popup was shown; -1 until the first popup.
     */
    var lastEventTimestamp = -1L

    /**
     * With the filter showing all types, each event is matched against every recorded slot of
     * every date wrapper, and events outside all slots are dropped. With a narrower filter the
     * list and map are emptied, so no markers are shown.
     */
    private fun addEventList(list: List<TimelineEventInfo>) {
        if (isShowAllEvent()) {
            val timelineList: MutableList<TimeSlot> = mutableListOf()
            recordBeanDateWrappers.forEach {
                timelineList.addAll(it.recordBeans)
            }
            Logs.e("timelineList timelineList.size:${timelineList.size}")
            // Matching runs on the io scheduler; the results replace timeLineMap and the valid
            // list together only on completion, on the main thread.
            if (list.isNotEmpty()) {
                val tempList: MutableList<TimelineEventInfo> = mutableListOf()
                val tempMap = ConcurrentHashMap<Long, MutableList<TimelineEventInfo>>()
                Observable.fromIterable(list).flatMap {
                    // Slots are scanned from last to first, and the first slot containing the
                    // event second wins, so each event is added once even if slots overlap.
                    for (index in timelineList.size - 1 downTo 0) {
                        val slot = timelineList[index]
                        if (it.time / 1000 in slot.startTimeSecond..slot.endTimeSecond) {
                            tempList.add(it)
                            var tempMapList = tempMap[it.time / 1000]
                            tempMapList = tempMapList?.apply {
                                this.add(it)
                            } ?: mutableListOf<TimelineEventInfo>().apply {
                                this.add(it)
                            }
                            tempMap[it.time / 1000] = tempMapList
                            break
                        }
                    }
                    // Re-sorted after every element, so tempList is in natural order when the
                    // completion callback publishes it.
                    tempList.sort()
                    Observable.just(it)
                }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({}, {}, {
                        Logs.e("timelineList event size valid ${validEventInfoList.size}")
                        // Swapping in the freshly built map, instead of editing the old one, keeps
                        // stale seconds from surviving a rebuild.
                        timeLineMap = tempMap
                        setValidEventInfoList(tempList)
                    })
            } else {
                validEventInfoList.clear()
                timeLineMap.clear()
                setValidEventInfoList(validEventInfoList)
            }
        } else {
            setValidEventInfoList(mutableListOf())
            this.timeLineMap.clear()
        }
    }

    /**
     * isShowSwitchEvent assigns a LiveData value directly, which Android allows only on the main
     * thread, so this must be called there; the list itself is posted.
     */
    private fun setValidEventInfoList(validEventInfoList: MutableList<TimelineEventInfo>) {
        this.validEventInfoList = validEventInfoList
        isShowSwitchEvent()
        validEventInfoListLiveData.postValue(validEventInfoList)
    }

    /**
     * Appends to the bucket for the event's second, creating the bucket on first use.
     */
    private fun addToTimelineMap(info: TimelineEventInfo) {
        var list = timeLineMap[info.time / 1000]
        list = list?.apply {
            this.add(info)
        } ?: mutableListOf<TimelineEventInfo>().apply {
            this.add(info)
        }
        timeLineMap[info.time / 1000] = list
    }

    /**
     * Returns an event time in seconds relative to timestamp, or -1. A negative direction finds
     * the first event at or after timestamp and steps back by |direction|, clamped to index 0. For
     * example, with times 10, 20, 30 and timestamp 25, direction -1 gives 20 and -2 gives 10. A
     * non-negative direction finds the last event at or before timestamp and steps forward,
     * clamped to the last index.
     */
    private fun binaryFindLatestEvent(timestamp: Long, direction: Int): Long {
        if (validEventInfoList.isEmpty()) return -1L
        var begin = 0
        var end = validEventInfoList.size - 1
        while (begin <= end) {
            val middle = begin + (end - begin) / 2
            val time = validEventInfoList[middle]
            if (direction < 0) {
                if (timestamp <= time.time / 1000) {
                    end = middle - 1
                } else if (timestamp > time.time / 1000) {
                    // Linear scan from the midpoint to the first event not earlier than timestamp;
                    // the element before it is then the nearest earlier event for direction -1.
                    var j = middle + 1
                    while (j < validEventInfoList.size) {
                        if (timestamp <= validEventInfoList[j].time / 1000) {
                            var eventTimeIndex = j + direction
                            val eventTime = if (eventTimeIndex < 0) {
                                eventTimeIndex = 0
                                validEventInfoList[eventTimeIndex]
                            } else {
                                validEventInfoList[eventTimeIndex]
                            }
                            return eventTime.time / 1000
                        }
                        j++
                    }

                    // No event is at or after timestamp, so indexing counts from the end: size - 1
                    // is the last event for direction -1.
                    var eventTimeIndex = validEventInfoList.size + direction
                    val eventTime = if (eventTimeIndex < 0) {
                        eventTimeIndex = 0
                        validEventInfoList[eventTimeIndex]
                    } else {
                        validEventInfoList[eventTimeIndex]
                    }
                    return eventTime.time / 1000
                }
            } else {
                // Example: times 10, 20, 30, timestamp 15, direction 1; the middle is 20, the scan
                // finds 10 at j = 0, and index 1 returns 20.
                if (timestamp < time.time / 1000) {
                    var j = middle - 1
                    while (j > -1) {
                        if (timestamp >= validEventInfoList[j].time / 1000) {
                            val eventTimeIndex = j + direction
                            val eventTime = if (eventTimeIndex >= validEventInfoList.size) {
                                validEventInfoList[validEventInfoList.size - 1]
                            } else {
                                validEventInfoList[eventTimeIndex]
                            }
                            return eventTime.time / 1000
                        }
                        j--
                    }
                    // Every event is after timestamp, so the earliest one is the next target.
                    return validEventInfoList[0].time / 1000
                } else if (timestamp >= time.time / 1000) {
                    begin = middle + 1
                }
            }
        }
        // Reached when the search narrows to nothing, such as a previous search before the first
        // event or a next search after the last one.
        return -1
    }

    /**
     * Returns a slot start in seconds, or -1. Backward finds the last slot starting before
     * timestamp that does not contain it; forward finds the first slot starting after timestamp.
     * Direction 0 returns -1 when timestamp is inside a slot. Example: slots 100-110, 200-210,
     * 300-310 and timestamp 205 give 100 backward and 300 forward.
     */
    private fun binaryFindLatestSDCardEvent(timestamp: Long, direction: Int): Long {
        if (eventTimelineList.isEmpty()) return -1L
        var left = 0
        var right = this.eventTimelineList.size - 1
        var targetIndex = -1
        while (left <= right) {
            val middle = left + (right - left) / 2
            val targetTimeSlot = this.eventTimelineList[middle]
            // When inside a slot, forward searching moves right past it and backward searching
            // falls through to the left half.
            if (timestamp >= targetTimeSlot.startTimeSecond && timestamp <= targetTimeSlot.endTimeSecond) {
                if (direction > -1) {
                    if (direction < 1) return -1L
                    left = middle + 1
                    continue
                }
            } else {
                // Slot is entirely before timestamp: it is a backward candidate, and later slots
                // may be closer.
                if (targetTimeSlot.startTimeSecond < timestamp) {
                    if (direction <= -1) targetIndex = middle
                    left = middle + 1
                    continue
                }
                // Slot starts after timestamp: it is a forward candidate, and earlier slots may be
                // closer.
                if (direction >= 1) targetIndex = middle
            }
            right = middle - 1
        }
        // 没找到
        if (targetIndex == -1) return -1
        return this.eventTimelineList[targetIndex].startTimeSecond
    }

    /**
     * Returns timestamp when it lies inside one of the slots kept by the type filter, and -1
     * otherwise. If the filter keeps no slots, timestamp is returned unchanged without any check.
     */
    private fun binaryFindTimeSlot(timestamp: Long): Long {
        val validTimeSlotList = timelineList.filterNot { it.type == 0 || it.type == 1 || it.type == 21 }.toList()
        if (validTimeSlotList.isEmpty()) return timestamp

        val currentTimestamp = System.currentTimeMillis() / 1000
        // Timestamps before the first recorded slot, or later than the current device time in
        // seconds, are rejected.
        if (timestamp < firstTimeSlotStartTimeSecond || timestamp > currentTimestamp) return -1

        if (validTimeSlotList.isEmpty()) return -1

        var left = 0
        var right = validTimeSlotList.size - 1
        // Assumes the filtered slots are ordered by start and do not overlap.
        while (left <= right) {
            val middle = left + (right - left) / 2
            val targetTimeSlot = validTimeSlotList[middle]
            if (timestamp < targetTimeSlot.startTimeSecond) {
                right = middle - 1
            } else if (timestamp <= targetTimeSlot.endTimeSecond) {
                return timestamp
            } else {
                left = middle + 1
            }
        }

        return -1
    }

    /**
     * 0 when no slots are loaded, which makes the lower bound in binaryFindTimeSlot accept any
     * non-negative time.
     */
    val firstTimeSlotStartTimeSecond: Long
        get() {
            return if (timelineList.isNotEmpty()) timelineList[0].startTimeSecond else 0
        }

    /**
     * Returns the start second of the date wrapper that is direction positions away from the
     * wrapper on timestamp's date. Example: with three wrappers and no date match, dateIndex is 3;
     * direction -1 gives the last wrapper and 1 gives -1.
     */
    private fun findDateNearby(timestamp: Long, direction: Int): Long {
        if (recordBeanDateWrappers.isEmpty()) return -1

        val currentDate = FormatUtils.toDateStringWithoutHour(timestamp * 1000)
        // 未找到当前日期时，索引为列表长度
        var dateIndex = 0
        for (wrapper in recordBeanDateWrappers) {
            if (currentDate == FormatUtils.toDateStringWithoutHour(wrapper.startDateSecond * 1000)) break
            dateIndex++
        }
        // Out-of-range indexes, including a direction past either end of the list, return -1.
        val index = dateIndex + direction

        return if (index in 0..recordBeanDateWrappers.size - 1) {
            recordBeanDateWrappers[index].startDateSecond
        } else {
            -1
        }
    }

    /**
     * plusStep is negative for previous and positive for next; its size is how many events to move
     * in binaryFindLatestEvent.
     */
    private fun performFindEvent(plusStep: Int) {
        findEventSubscribe?.dispose()
        // Both subscribeOn and observeOn are the main thread, so the search runs synchronously
        // there against the current lists; -1 means nothing to seek to.
        findEventSubscribe = Single.fromCallable {
            return@fromCallable findLatestEventTime(plusStep)
        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(this)).subscribe { event ->
            if (event == -1L) return@subscribe
            Logs.e(TAG, "find latest times: event=$event  currentplayTime=$currentPlayTime")
            playbackSeekByEventLiveData.value = (event) * 1000
        }
    }

    /**
     * True when no filter is set, when the filter contains 0, or when it equals the set built from
     * every tab's typeIds.
     */
    fun isShowAllEvent(): Boolean {
        if (currentFilterType.isNotEmpty()) {
            val sourceList = tabList.map { tab -> tab.typeIds }.toList().toSet()
            val isShowTypeEvent = currentFilterType == sourceList || currentFilterType.contains(0)
            return if (!isShowTypeEvent) {
                false
            } else {
                true
            }
        }
        return true
    }

    /**
     * The event candidate is moved back TIME_PREVIOUS_SECONDS for previous, then kept only if it
     * falls inside a recorded slot. The other candidates are used as found.
     */
    private fun findLatestEventTime(step: Int): Long {
        var latestEventTime = binaryFindLatestEvent(currentPlayTime, step)
        val latestSdCardTime = binaryFindLatestSDCardEvent(currentPlayTime, step)

        if (latestEventTime != -1L) {
            if (step < 0) {
                latestEventTime -= TIME_PREVIOUS_SECONDS
            }
            latestEventTime = binaryFindTimeSlot(latestEventTime)
        }

        val latestVideoTime = binaryFindLatestVideoInfo(currentPlayTime, step)
        Logs.e(
            TAG, "find latest times: event=$latestEventTime" + ", sdcard=" + latestSdCardTime + ", video=" + latestVideoTime
        )

        // Example, step -1: event 500 becomes 497, sdcard 480, video 490; the largest, 497, wins.
        // For next, the smallest remaining candidate wins.
        val validTimes = listOf(latestEventTime, latestSdCardTime, latestVideoTime).filter { it != -1L }
        
        // 如果没有有效的时间戳，返回-1
        if (validTimes.isEmpty()) return -1
        
        // 根据方向选择最近的时间
        return if (step < 0) {
            // PREVIOUS：选择最大的时间戳（最新）
            validTimes.maxOrNull() ?: -1
        } else {
            // NEXT：选择最小的时间戳（最早）
            validTimes.minOrNull() ?: -1
        }
    }


    /**
     * Previous is enabled when any event or video card ends before eventTimestamp. Next is
     * disabled only when both the events and the video cards have nothing after it, or exactly one
     * item within 3 seconds. Example: a single event at 103 and time 100 with no videos disables
     * next.
     */
    fun updateEventOperationViewStatus(eventTimestamp: Long) {
        currentPlayTime = eventTimestamp
        if (validEventInfoList.isEmpty() && videoInfoList.isEmpty()) {
            preBtnEnableLiveData.value = false
            nextBtnEnableLiveData.value = false
        } else {

            // A true value here means the previous button is disabled; the values are negated when
            // published.
            val endPreViewBtnEnable = validEventInfoList.none { it.time / 1000 < eventTimestamp } && videoInfoList.none { it.endTime / 1000 < eventTimestamp }
            val preEventTimestamps = validEventInfoList.filter { it.time / 1000 > eventTimestamp }
            val preVideoInfos = videoInfoList.filter { it.endTime / 1000 > eventTimestamp }
            val endNextViewBtnEnable = (preEventTimestamps.isEmpty() || (preEventTimestamps.size == 1 && preEventTimestamps[0].time / 1000 - eventTimestamp <= 3)) && (preVideoInfos.isEmpty() || (preVideoInfos.size == 1 && preVideoInfos[0].endTime / 1000 - eventTimestamp <= 3))

            preBtnEnableLiveData.value = !endPreViewBtnEnable
            nextBtnEnableLiveData.value = !endNextViewBtnEnable
        }
    }

    fun queryEventInfoByDaySync(observerSubjectId: String, startTime: Long, endTime: Long) {
        // The Single never signals; it exists to run the blocking acquire on the io scheduler
        // instead of the caller's thread.
        Single.unsafeCreate<Any> {
            val result = runCatching {
                // Blocks until any earlier day query has released the permit; if the wait is
                // interrupted, the interrupt flag is restored and no query runs.
                lock.acquire()
            }
            if (result.isFailure) {
                Thread.currentThread().interrupt()
            }
            if (result.isSuccess) {
                // A non-empty cursor means the current day's paging is continuing, so pages
                // already collected are kept.
                if (scrollId != null && scrollId?.length != 0) {
                    //不清空
                } else {
                    cameraEventList.clear()
                }
                queryEventInfoByDay(observerSubjectId, startTime, endTime, scrollId)
            }
        }.subscribeOn(Schedulers.io()).`as`(AutoDispose.autoDisposable(this)).subscribe()
    }

    /**
     * Recursive pager: each page appends to cameraEventList and stores the new cursor. A further
     * page is requested while the cursor is non-empty, and the partial list is published after
     * each page. The permit is released only after the last page or an error.
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun queryEventInfoByDay(observerSubjectId: String, startTime: Long, endTime: Long, scrollId: String?) {
        val dateKey = DateUtils.formatDate(startTime)
        queryEventInfoByPage(observerSubjectId, startTime, endTime, scrollId).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
            it.second?.let { it1 -> cameraEventList.addAll(it1) }
            this.scrollId = it.first
            // Final page: publish the complete day and release the permit, so a queued day query
            // can proceed.
            if (this.scrollId == null || this.scrollId?.length == 0) {
                val hashMap = hashMapOf(dateKey to cameraEventList.toMutableList())
                updateEventInfoList(hashMap)
                lock.release()
            } else {
                // The next page is subscribed before this partial result is published, so markers
                // appear while paging continues.
                queryEventInfoByDay(observerSubjectId, startTime, endTime, this.scrollId)
                val hashMap = hashMapOf(dateKey to cameraEventList.toMutableList())
                updateEventInfoList(hashMap)
            }
        }, {
            // A failed page drops the partial day and resets the cursor; otherwise the next day
            // query would continue with this day's cursor.
            this.scrollId = null
            cameraEventList.clear()
            lock.release()
        })
    }


    /**
     * Adapts the repository stream to a Single: LOADING updates are ignored, SUCCESS emits the
     * cursor and the page items, and any other status fails with ResponseError.
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun queryEventInfoByPage(observerSubjectId: String, startTime: Long, endTime: Long, scrollId: String?): Single<Pair<String?, List<TimelineEventInfo>?>> {
        return Single.create<Pair<String?, List<TimelineEventInfo>?>> { emitter ->
            cameraRepository.queryCameraEventInfo(observerSubjectId, startTime, endTime, scrollId, EVENT_INFO_PAGE_SIZE).subscribe { dr ->
                when (dr.status) {
                    ApiResponseWithJava.Status.LOADING -> {
                    }

                    ApiResponseWithJava.Status.SUCCESS -> {
                        emitter.onSuccess(Pair(dr.data.scrollId, dr.data.data))
                    }

                    else -> emitter.onError(
                        ResponseError(
                            dr.errorCode,
                            dr.message
                        )
                    )
                }
            }
        }
    }

    /**
     * latestRequestTime is in seconds. An already cached day is fetched again only if at least 60
     * seconds have passed since the last request; for example, last 1000 then 1030 skips and 1060
     * refetches. The adjacent recorded days are then fetched if they are not cached.
     */
    fun queryEventData(latestRequestTime: Long) {
        val dateKey = FormatUtils.toDateStringWithoutHour(latestRequestTime * 1000)
        val currentDateList = dateTimelineMap[dateKey]
        if (currentDateList != null && currentDateList.isNotEmpty()) {
            // 防止重复请求
            if (latestRequestTime - this.latestRequestTime >= 60) {
                queryEventInfoByDaySync(did, DateUtils.getStartOfDay(latestRequestTime * 1000), DateUtils.getEndOfDay(latestRequestTime * 1000))
                this.latestRequestTime = latestRequestTime
            }
        } else {
            this.latestRequestTime = latestRequestTime
            queryEventInfoByDaySync(did, DateUtils.getStartOfDay(latestRequestTime * 1000), DateUtils.getEndOfDay(latestRequestTime * 1000))
        }

        // 获取后一天
        val latestRequestTimeNextDay = findDateNearby(latestRequestTime, 1)
        val nextDayDateKey = FormatUtils.toDateStringWithoutHour(latestRequestTimeNextDay * 1000)
        val nextDateList = dateTimelineMap[nextDayDateKey]
        // findDateNearby returns -1 when there is no adjacent recorded day; the check prevents a
        // request for that.
        if (latestRequestTimeNextDay != -1L && (nextDateList == null || nextDateList.isEmpty())) {
            Log.d(TAG, "request next event")
            queryEventInfoByDaySync(did, DateUtils.getStartOfDay(latestRequestTimeNextDay * 1000), DateUtils.getEndOfDay(latestRequestTimeNextDay * 1000))
        }
        // 获取前一天
        val latestRequestTimePreviousDay = findDateNearby(latestRequestTime, -1)
        val preDayDateKey = FormatUtils.toDateStringWithoutHour(latestRequestTimePreviousDay * 1000)
        val preDateList = dateTimelineMap[preDayDateKey]
        if (latestRequestTimePreviousDay != -1L && (preDateList == null || preDateList.isEmpty())) {
            Log.d(TAG, "request previous event")
            queryEventInfoByDaySync(did, DateUtils.getStartOfDay(latestRequestTimePreviousDay * 1000), DateUtils.getEndOfDay(latestRequestTimePreviousDay * 1000))
        }
    }

    /**
     * Only the first key is read, so callers pass a single-day map. It then gathers cached events
     * for every recorded date, in wrapper order, and rebuilds the visible list through
     * addEventList.
     */
    internal fun updateEventInfoList(map: HashMap<String, MutableList<TimelineEventInfo>>) {
            val dateTimelineKey = map.keys.iterator().next()
            val value = map[dateTimelineKey]
            value?.let {
                dateTimelineMap[dateTimelineKey] = it
            }
        // Without recordings the day is cached but nothing is published, since events are shown
        // only inside recorded slots.
        if (recordBeanDateWrappers.isEmpty()) return
        // 按录像日期，筛选出相对应的事件数据
        var currentKey: String? = null
        val currentValue: MutableList<TimelineEventInfo> = mutableListOf()
        for (i in recordBeanDateWrappers.indices) {
            // Wrappers with start 0 have no date and are skipped.
            if (recordBeanDateWrappers[i].startDateSecond == 0L) continue
            val tempKey = FormatUtils.toDateStringWithoutHour(recordBeanDateWrappers[i].startDateSecond * 1000)

            // Only compared with the previous wrapper, so a date repeated in consecutive wrappers
            // is added once.
            if (tempKey != currentKey) {
                currentKey = tempKey
                dateTimelineMap[currentKey]?.apply {
                    currentValue.addAll(this)
                }
            }
        }
        addEventList(currentValue)
    }

    /**
     * Returns the first index whose element fails predicate, assuming predicate holds for a prefix
     * of the list. Example: end times 1, 2, 5 with predicate endTime <= 3 give 2.
     */
    private fun <T> List<T>.upperBound(predicate: (T) -> Boolean): Int {
        var left = 0
        var right = size
        while (left < right) {
            // Unsigned shift halves left + right without a negative result even if the sum
            // overflows Int.
            val mid = (left + right) ushr 1
            if (predicate(get(mid))) {
                left = mid + 1
            } else {
                right = mid
            }
        }
        return left
    }

    /**
     * timestamp is in seconds and card times are in milliseconds. Only cards before the bound are
     * checked, and a card is kept when the time lies between its endTime and its startTime.
     */
    fun showVideoPop(timestamp: Long) {
        val timestamp1 = timestamp * 1000
        // 第一次找到>时间戳的索引位置 (找到endTime<=timestamp1的时间戳)
        val index = videoInfoList.upperBound { it.endTime <= timestamp1 }
        // 返回对应时间点的录像信息
        val list = videoInfoList.subList(0, index).filter { timestamp1 >= it.endTime && timestamp1 <= it.startTime }.toMutableList()
        showVideoInfoListLiveData.value = list

    }

    /**
     * timestamp is a second key of timeLineMap; a popup is emitted, and lastEventTimestamp
     * updated, only when that second has events.
     */
    fun showEventPop(timestamp: Long) {
        val value = timeLineMap[timestamp]
        value?.let {
            if (it.isNotEmpty()) {
                lastEventTimestamp = timestamp
                showEventInfoListLiveData.value = it.toMutableList()
            }
        }
    }

    /**
     * Shows the switch when either events or video cards exist; it assigns value, so it must run
     * on the main thread.
     */
    fun isShowSwitchEvent() {
        val showSwitchButton = validEventInfoList.isNotEmpty() || videoInfoList.isNotEmpty()
        showSwitchEventData.value = showSwitchButton
    }

    /**
     * Because dateTimelineMap is emptied first, queryEventData takes its uncached branch and
     * always requests the day, ignoring the 60 second gate.
     */
    fun reloadData(timestamp: Long) {
        Log.d(TAG, "reload data")
        dateTimelineMap.clear()
        timeLineMap.clear()
        validEventInfoList.clear()
        queryEventData(timestamp)
    }

    /**
     * Only the sign of step is used. Backward takes the last card ending at or before timestamp,
     * but steps one card earlier when that end is within 3 seconds, so repeated presses move on.
     * Example: ends 100, 200, 300 s with timestamp 202 give 100. Forward takes the first card
     * ending at or after timestamp.
     */
    fun binaryFindLatestVideoInfo(timestamp: Long, step: Int): Long {
        if (videoInfoList.isNullOrEmpty()) return -1
        // Sorted copy by end time, in milliseconds; the field itself is left in its own order.
        val videoInfoList = videoInfoList.sortedBy { it.endTime }
        var begin = 0
        var end = videoInfoList.size - 1
        var index = -1
        while (begin <= end) {
            val middle = (begin + end) / 2
            if (step < 0) {
                if (videoInfoList[middle].endTime / 1000 <= timestamp) {
                    begin = middle + 1
                    index = middle
                } else {
                    end = middle - 1
                }
            } else {
                if (videoInfoList[middle].endTime / 1000 >= timestamp) {
                    end = middle - 1
                    index = middle
                } else {
                    begin = middle + 1
                }
            }
        }
        if (index == -1) return -1
        if (step < 0) {
            if ((timestamp - videoInfoList[index].endTime / 1000) <= 3) {
                index--
                if (index >= 0) {
                    return videoInfoList[index].endTime / 1000
                } else {
                    return -1
                }
            } else {
                return videoInfoList[index].endTime / 1000
            }
        } else {
            return videoInfoList[index].endTime / 1000
        }
    }

    /**
     * Rebuilds the visible events from every cached day; hash map order does not matter because
     * addEventList sorts the result.
     */
    fun updateEventListForFilterType() {
        val tempEventList = mutableListOf<TimelineEventInfo>()
        val eventInfo = dateTimelineMap.values
        eventInfo.forEach {
            tempEventList.addAll(it)
        }
        addEventList(tempEventList)
    }

    /**
     * With an SD card the step is -1, or -2 inside the skip window, so it searches backward;
     * without one, it searches forward by one event.
     */
    fun singleClicked(isSDCardExist: Boolean) {
        val plusStep = if (isSDCardExist) {
            skipEventStep() - 1
        } else {
            1
        }
        performFindEvent(plusStep)
    }

    /**
     * Same as singleClicked with one more step: -2 or -3 with an SD card, and 2 without one.
     */
    fun doubleClicked(isSDCardExist: Boolean) {
        val plusStep = if (isSDCardExist) {
            skipEventStep() - 2
        } else {
            2
        }
        performFindEvent(plusStep)
    }

    /**
     * -1 when the play position is between 1 and 59 seconds after the last popped-up event,
     * otherwise 0; singleClicked and doubleClicked add it to their step.
     */
    private fun skipEventStep(): Int {
        val diff = currentPlayTime - lastEventTimestamp
        return if (diff > 0 && diff < EVENT_TIME_INTERVAL) {
            -1
        } else 0
    }

    /**
     * Both popups use the same value in seconds: the event map key and the video lookup time.
     */
    fun showRelativeInfoPop(value: Long) {
        showEventPop(value)
        showVideoPop(value)
    }

    companion object {
        const val TAG = "CameraOldAssociateEventViewModel"
    }
}
