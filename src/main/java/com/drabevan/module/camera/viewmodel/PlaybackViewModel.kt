/*
 * Holds the UI state for camera playback and loads the SD card status and the day's timeline event
 * markers. Each state value is a property whose setter mirrors it into a LiveData for observers.
 * To load markers, queryEventInfoByDaySync takes a one-permit semaphore on an io thread.
 * queryEventInfoByDay then fetches page after page through queryEventInfoByPage, adds each page to
 * cameraEventList and posts a copy after every page. The permit is released only after the last
 * page or on an error. initViewModel supplies the did that querySdcardInfo reads.
 */
package com.drabevan.module.camera.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.exception.ResponseError
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.camera.widget.ruler.utils.DateUtils
import com.drabevan.module.player.PlayerContext
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.Semaphore

class PlaybackViewModel : BaseViewModel() {

    private val cameraRepository by lazy { CameraRepository() }

    /**
     * did
     */
    var did: String = ""
        /**
         * Only initViewModel assigns this, so querySdcardInfo sends an empty did until
         * initViewModel has been called.
         */
        private set

    /**
     * SD卡状态
     */
    val sdcardUnplugedLiveData = MutableLiveData(true)
    /**
     * Every assignment pushes the value, even an unchanged one, through LiveData.setValue, which
     * must run on the main thread.
     */
    var sdcardUnpluged = true
        set(value) {
            field = value
            sdcardUnplugedLiveData.value = value
        }

    /**
     * 等待切换的流类型
     */
    val pendingStreamTypeLiveData = MutableLiveData(0)
    /**
     * Only a real change is emitted, so assigning 0 twice in a row notifies observers just once,
     * from the initial value.
     */
    var pendingStreamType = 0
        set(value) {
            val isChanged = value != field
            field = value
            if (isChanged) {
                pendingStreamTypeLiveData.value = value
            }
        }

    /**
     * 等待回放的录像时间戳
     */
    val pendingStartRecordTsLiveData = MutableLiveData(0L)
    /**
     * Unlike the neighbouring setters, this one re-emits on every assignment, so observers see a
     * repeated seek to the same timestamp.
     */
    var pendingStartRecordTs: Long = 0L
        set(value) {
            field = value
            pendingStartRecordTsLiveData.value = value
        }

    /**
     * This backing field lets the getter avoid LiveData, and the setter emits only when the flag
     * flips.
     */
    private var touchingTimeBarField = false
    val touchingTimeBarLiveData = MutableLiveData(false)
    var touchingTimeBar: Boolean
        get() = touchingTimeBarField
        set(value) {
            val isChanged = value != touchingTimeBarField
            touchingTimeBarField = value
            if (isChanged) {
                touchingTimeBarLiveData.value = value
            }
        }

    /**
     * The same pattern as touchingTimeBar: a plain backing field, with a LiveData emission only on
     * change.
     */
    private var draggingTimeBarField = false
    val draggingTimeBarLiveData = MutableLiveData(false)
    var draggingTimeBar: Boolean
        get() = draggingTimeBarField
        set(value) {
            val isChanged = value != draggingTimeBarField
            draggingTimeBarField = value
            if (isChanged) {
                draggingTimeBarLiveData.value = value
            }
        }

    /**
     * This is passed as the page size of every repository event query.
     */
    val EVENT_INFO_PAGE_SIZE = 300
    /**
     * The key is DateUtils.formatDate of the query's startTime, and the value is a copy of the
     * list accumulated so far.
     */
    val cameraEventLiveData = MutableLiveData<HashMap<String, List<TimelineEventInfo>>>()

    /**
     * 文件打点信息
     */
    var cameraEventList: MutableList<TimelineEventInfo> = mutableListOf()
    /**
     * This is the paging cursor from the last page received. Null or empty means no page is
     * pending. After an error it keeps the last cursor, so a later call for the same start day can
     * resume from it.
     */
    var scrollId: String? = null
    var isSupportTimelineEvent = false

    var mediaCodecPlayer: PlayerContext? = null

    // 同一时间只允许一次按天查询
    private val lock = Semaphore(1)

    /**
     * This is the startTime of the run that filled cameraEventList. The sync entry point compares
     * against it to choose between resuming and clearing.
     */
    private var scrollStartTime = 0L

    @SuppressLint("AutoDispose")
    private fun queryEventInfoByDay(observerSubjectId: String, startTime: Long, endTime: Long, scrollId: String?) {
        // Because of observeOn the success handler runs on the main thread, so cameraEventList and
        // scrollId are changed there. Each page with a cursor starts the next request from that
        // handler.
        queryEventInfoByPage(observerSubjectId, startTime, endTime, scrollId).onTerminateDetach()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ (scorllId, eventInfoList) ->
                val dateStr = DateUtils.formatDate(startTime)
                // A page with null data adds nothing, but paging still goes on if a cursor came
                // back.
                eventInfoList?.let { cameraEventList.addAll(it) }
                this.scrollId = scorllId
                // For example, pages that return cursors "a", "b" and then "" lead to three
                // requests and three posts, and the permit is released after the third.
                if (!this.scrollId.isNullOrEmpty()) {
                    // 还有下一页，继续拉取
                    queryEventInfoByDay(observerSubjectId, startTime, endTime, this.scrollId)
                    cameraEventLiveData.postValue(hashMapOf(dateStr to ArrayList(cameraEventList)))
                } else {
                    cameraEventLiveData.postValue(hashMapOf(dateStr to ArrayList(cameraEventList)))
                    lock.release()
                }
            }, {
                // A failed page ends the run, and the permit is released so the next call can
                // acquire it.
                lock.release()
            })
    }

    @SuppressLint("AutoDispose")
    private fun queryEventInfoByPage(
        observerSubjectId: String,
        startTime: Long,
        endTime: Long,
        scrollId: String?
    ): Single<Pair<String, List<TimelineEventInfo>?>> {
        // Turns the repository response stream into a Single. LOADING responses are ignored,
        // SUCCESS emits the cursor and the page, and any other status emits an error.
        return Single.create<Pair<String, List<TimelineEventInfo>?>> { emitter ->
            cameraRepository.queryCameraEventInfo(
                observerSubjectId,
                startTime,
                endTime,
                scrollId,
                EVENT_INFO_PAGE_SIZE
            )
                .subscribe {
                    when (it.status) {
                        ApiResponseWithJava.Status.LOADING -> {
                        }

                        ApiResponseWithJava.Status.SUCCESS -> {
                            // orEmpty turns a missing cursor into "", which queryEventInfoByDay
                            // treats as the last page.
                            emitter.onSuccess(Pair(it.data.scrollId.orEmpty(), it.data.data))
                        }

                        else -> {
                            emitter.onError(ResponseError(it.errorCode, it.message))
                        }
                    }
                }
        }
    }

    /**
     * 同步获取指定日范围内的文件打点信息
     */
    fun queryEventInfoByDaySync(observerSubjectId: String, startTime: Long, endTime: Long) {
        // The work runs on the io scheduler because acquire blocks until any earlier run has
        // released the permit.
        Single.unsafeCreate<Any> {
            val acquireResult = kotlin.runCatching { lock.acquire() }
            if (acquireResult.isFailure) {
                // On interruption the thread's interrupt flag is set again and no query is
                // started.
                Thread.currentThread().interrupt()
            }
            if (acquireResult.isSuccess) {
                // A non-empty scrollId means an earlier paging run for the same start day stopped
                // before its last page, so the list is kept and paging resumes from it; otherwise a
                // new run starts from an empty list.
                if (this.scrollId.isNullOrEmpty() || startTime != scrollStartTime) {
                    cameraEventList.clear()
                    this.scrollId = null
                }
                scrollStartTime = startTime
                queryEventInfoByDay(observerSubjectId, startTime, endTime, this.scrollId)
            }
        }
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * 查询SD卡情况
     */
    fun querySdcardInfo() {
        cameraRepository.readResourceDirectWithoutToast(did, listOf("sdcard_status"))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess()) {
                    Logs.d(it)
                    it.data?.let { str ->
                        val jObj = JSONObject(str)
                        // sdcard_status may come as a JSON-encoded string or as a nested object,
                        // and both are parsed into a JSONObject.
                        val statusObj: JSONObject = when (jObj.get("sdcard_status")) {
                            is String -> {
                                JSONObject(jObj.getString("sdcard_status"))
                            }

                            else -> {
                                jObj.getJSONObject("sdcard_status")
                            }
                        }
                        // An sdstatus of 1 sets sdcardUnpluged to true, and any other value sets
                        // it to false.
                        sdcardUnpluged = statusObj.getInt("sdstatus") == 1
                    }
                } else if (it.isError()) {

                }
            }, { })
    }

    /**
     * 初始化ViewModel
     */
    fun initViewModel(did: String) {
        // This must be called before querySdcardInfo, which sends this did to the repository.
        this.did = did
    }
}
