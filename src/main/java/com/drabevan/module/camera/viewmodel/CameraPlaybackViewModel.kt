/*
 * Holds the camera playback screen's state as plain properties, and each setter copies the new
 * value into a paired LiveData that the UI observes. Because properties are set from their
 * initializers without running the setters, each LiveData is seeded separately, and some start
 * empty. The setters for currentPlayTs, firstVisibleEventItemTs and isAutoLoadVideoData publish
 * only when the value changes, while the others publish on every assignment. The setters assign
 * LiveData.value, so they must run on the main thread.
 */
package com.drabevan.module.camera.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.camera.utils.DebugConfig
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2
import kotlin.annotation.AnnotationRetention

class CameraPlaybackViewModel : BaseViewModel() {
    companion object {
        /**
         * Source-only marker for dataSource, meaning it holds ALBUM_SOURCE or P2P_SOURCE; nothing
         * checks it at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class DataSource
        const val ALBUM_SOURCE = 0
        const val P2P_SOURCE = 1

        /**
         * 开启debug
         */
        var DEBUG = DebugConfig.isTimelineDebug()

        private val TAG = CameraPlaybackViewModel::class.java.simpleName
    }
    val isCalendarEnableLiveData = MutableLiveData(true)
    var isCalendarEnable = true
        set(value) {
            field = value
            isCalendarEnableLiveData.value = value
        }
    @DataSource
    var dataSource = P2P_SOURCE
        set(value) {
            field = value
            dataSourceLiveData.value = value
        }
    val dataSourceLiveData = MutableLiveData<Int>(dataSource)
    var style : TimelineStyle = TimelineStyle.TIMELINE
        set(value) {
            field = value
            styleLiveData.value = value
        }
    val styleLiveData = MutableLiveData(style)

    /**
     * The setter publishes only when the value differs. The LiveData starts empty, and the initial
     * value is the construction time, so assigning that same timestamp first emits nothing. -1L is
     * handled as a separate case only when logging.
     */
    var currentPlayTs = System.currentTimeMillis()
        set(value) {
            val isSame = field == value
            field = value
            if (!isSame){
                if (DEBUG){ Log.d(TAG,"currentPlayTs ${if(value==-1L) "-1L" else simpleDateFormat2.format(value)}") }
                currentPlayTsLiveData.value = value
            }
        }
    val currentPlayTsLiveData = MutableLiveData<Long>()

    /**
     * The setter publishes only on change, and the LiveData starts empty, the same as
     * currentPlayTs.
     */
    var firstVisibleEventItemTs = System.currentTimeMillis()
        set(value) {
            val isSame = field == value
            field = value
            if(!isSame)  firstVisibleEventItemTsLiveData.value = value
        }
    val firstVisibleEventItemTsLiveData = MutableLiveData<Long>()

    /**
     * The setter publishes on every assignment, even when the value repeats, so each seek request
     * reaches observers.
     */
    var pendingSeekingTs = System.currentTimeMillis()
        set(value) {
            field = value
            if (DEBUG){
                if (value == -1L) Log.d(TAG,"pendingSeekingTs  -1L")
                else Log.d(TAG,"pendingSeekingTs  ${simpleDateFormat2.format(value)}")
            }
            pendingSeekingTsLiveData.value = value
        }
    /**
     * Declared as a MutableLiveData but created as a SingleLiveEvent, which is the type that
     * decides how observers receive it.
     */
    val pendingSeekingTsLiveData : MutableLiveData<Long> = SingleLiveEvent()
    var currentP2pPlayTs = System.currentTimeMillis()
        set(value) {
            field = value
            currentP2pPlayTsLiveData.value = value
        }
    val currentP2pPlayTsLiveData = MutableLiveData(currentPlayTs)
    var pendingP2pSeekingTs = System.currentTimeMillis()
        set(value) {
            field = value
            if (DEBUG) Log.d(TAG,"pendingP2pSeekingTs $value")
            pendingP2pSeekingTsLiveData.value = value
        }
    val pendingP2pSeekingTsLiveData = MutableLiveData<Long>()

    var isSeeking = false
        set(value) {
            field = value
            isSeekingLiveData.value = value
        }
    val isSeekingLiveData = MutableLiveData(isSeeking)

    var isManualSeeking = false
        set(value) {
            field = value
            isManualSeekingLiveData.value = value
        }
    val isManualSeekingLiveData =  MutableLiveData(isManualSeeking)

    /**
     * The setter publishes only on change, so setting true twice in a row emits once.
     */
    var isAutoLoadVideoData = true
        set(value) {
            val isSame = field == value
            field = value
            if (!isSame){
                if (DEBUG) Log.d(TAG,"isAutoLoadVideoData $value")
                isAutoLoadVideoDataLiveData.value = value
            }
        }
    val isAutoLoadVideoDataLiveData = MutableLiveData(isAutoLoadVideoData)

    var isStartPlay = true
        set(value) {
            field = value
            if (DEBUG) Log.d(TAG,"isStartPlay $value")
            isStartPlayLiveData.value = value
        }
    val isStartPlayLiveData = MutableLiveData(isStartPlay)



    var isPlaying = false
        set(value) {
            field = value
            isPlaybackPlayingLiveData.value = value
        }
    val isPlaybackPlayingLiveData = MutableLiveData(isPlaying)

    /**
     * Has no backing property, so callers post to it directly.
     */
    val triggerAutoScrollLiveData = SingleLiveEvent<Boolean>()

    var isDialogShow = false
        set(value) {
            field = value
            isDialogShowLiveData.value = value
        }
    val isDialogShowLiveData = MutableLiveData<Boolean>()
  var isEmpty = true
    set(value) {
        field = value
        isEmptyLiveData.value = value
    }
    val isEmptyLiveData = MutableLiveData<Boolean>()

    /**
     * Assigning through the style setter makes styleLiveData emit the new style. The when must
     * list every TimelineStyle, so a new subclass needs a branch here.
     */
    fun toggleStyle() {
        style = when(style) {
            TimelineStyle.TIMELINE -> { TimelineStyle.EVENT }
            TimelineStyle.EVENT -> { TimelineStyle.TIMELINE }
        }
    }

    /**
     * Each of the two singleton styles carries a lowercase name. getByName matches that name
     * exactly, so "Event" returns null.
     */
    sealed class TimelineStyle(val name : String) {
        object TIMELINE : TimelineStyle("timeline")
        object EVENT : TimelineStyle("event")

        companion object {
            fun getByName(name : String) : TimelineStyle? {
                return when (name) {
                    "timeline" -> { TIMELINE }
                    "event" -> { EVENT }
                    else -> null
                }
            }
        }
    }
}
