/*
 * Embeds a shared camera player's video view in a React Native screen and forwards the player's
 * state to JavaScript as view events. JS first calls initPlayer, which runs initMediaPlayer: that
 * gets or creates a player from PlayerManager, moves this view's own lifecycle to STARTED,
 * observes the player's LiveData and moves the player's video view into this layout. Each observer
 * hands its value to PlayerCallback, which packs it into a WritableMap and emits it under this
 * view's id. The attrIsRelease flag gates most commands; initPlayer and startPlay clear it and
 * releasePlayer sets it. Screenshots and record-duration polling run on a small executor and post
 * their results back through the view handler.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.google.gson.Gson
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.PadFullScreenContainerActivity
import com.drabevan.arn.utils.RnScreenUtil
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.AqaraCameraCheckPwdUtil
import com.drabevan.module.camera.manager.FloatingWindowManager
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.utils.AutoRotationUtil
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.SeekParameter
import com.drabevan.module.player.AqaraCameraPlayerContext
import com.drabevan.module.player.BasePlayer
import com.drabevan.module.player.PlayerContext
import com.drabevan.module.player.error.ErrorInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Acts as its own LifecycleOwner so that LiveData observers are bound to mLifecycleRegistry rather
 * than to the Activity. Moving the registry to DESTROYED, in releasePlayer, stopPlay(false) or
 * onDetachedFromWindow, makes LiveData drop every observer registered with this owner.
 */
@SuppressLint("ViewConstructor")
class P2pPlayerView(val themedReactContext: ThemedReactContext) : FrameLayout(themedReactContext), LifecycleOwner {

    //region constants
    companion object {
        //播放器类型
        const val TYPE_CAMERA = 1
        /**
         * Together with TYPE_CAMERA above, these codes arrive from JS as playType, are passed
         * unchanged to PlayerManager and become the camera entity's protocolType.
         */
        const val TYPE_LOCK_CAMERA = 2
        const val TYPE_RTSP_CAMERA = 3
        const val TYPE_YS_CAMERA = 4

        //播放速度列表
        const val SPEED_TYPE_X1 = 1
        const val SPEED_TYPE_X2 = 2
        const val SPEED_TYPE_X4 = 4

        //屏幕方向列表
        const val SCREEN_ORIENTATION_PORTRAIT = 1
        /**
         * onConfigurationChanged produces these codes from the display rotation: ROTATION_0 gives
         * 1, ROTATION_90 gives 2 and ROTATION_270 gives 3. changeOrientation compares incoming
         * codes against them.
         */
        const val SCREEN_ORIENTATION_LANDSCAPE_LEFT = 2
        const val SCREEN_ORIENTATION_LANDSCAPE_RIGHT = 3

        //视频分辨率列表
        const val STREAM_TYPE_FULL_HD = 0
        /**
         * These are the keys of supportResolutionMap, which maps each one to the equal number (0
         * to 0, 1 to 1, 2 to 2).
         */
        const val STREAM_TYPE_HD = 1
        const val STREAM_TYPE_SD = 2

        //UI风格
        const val VIEW_STYLE_DARK = 1
        const val VIEW_STYLE_LIGHT = 2

        //属性
        const val EVENT_PROP_TOUCH_ACTION = "action"
        /**
         * Keys of the map built by onTouchEvent, which carries all three in one event.
         */
        const val EVENT_PROP_TOUCH_POSITION_X = "positionX"
        const val EVENT_PROP_TOUCH_POSITION_Y = "positionY"

        /**
         * Property keys for the single-value events. Each event goes out through the generic
         * sendEvent overload with at most one of these keys.
         */
        const val EVENT_PROP_IS_RENDER = "isRender"
        const val EVENT_PROP_ERROR_CODE = "errorCode"
        const val EVENT_PROP_NET_SPEED = "netSpeed"
        const val EVENT_PROP_CONNECT_STATE = "connectState"
        const val EVENT_PROP_IS_MUTE = "isMute"
        const val EVENT_PROP_STREAM_STATE = "streamState"
        const val EVENT_PROP_VOICE_CALL_STATE = "isOnVoiceCall"
        const val EVENT_PROP_VIDEO_RECORD_STATE = "isOnVideoRecord"
        const val EVENT_PROP_VIDEO_RECORD_DURATION = "videoRecordDuration"
        const val EVENT_PROP_VIDEO_RECORD_PATH = "videoRecordPath"
        const val EVENT_PROP_VIDEO_RECORD_ERROR_CODE = "videoRecordErrorCode"
        const val EVENT_PROP_VIDEO_RECORD_ERROR_MSG = "videoRecordErrorMessage"
        const val EVENT_PROP_SCREENSHOT_PATH = "screenShotPath"
        const val EVENT_PROP_VIDEO_RESOLUTION = "videoResolution"
        const val EVENT_PROP_PLAY_SPEED = "playSpeed"
        const val EVENT_PROP_CAMERA_RECORD_DATA_JSON = "cameraRecordDataJson"
        const val EVENT_PROP_SEEKING_STATE = "isSeeking"
        const val EVENT_PROP_SEEK_TO_TIMESTAMP = "seekToTimestamp"
        const val EVENT_PROP_SCREEN_ORIENTATION = "orientation"
        const val EVENT_PROP_DIALOG_PASSED_PWD = "dialogPassedPwd"
        const val EVENT_PROP_PWD_LOCKED_INFO = "pwdLockedInfo"

        /**
         * Log tag used by this view; callbackLockedInfo logs under the same literal.
         */
        const val TAG = "RNVP2pCameraPlayer"
    }

    /**
     * Latched to true by the first true render state and never set back to false in this class.
     */
    private var hasRender = false

    /**
     * Each value is the event name passed to RCTEventEmitter.receiveEvent, so the JS component
     * must register exactly these names.
     */
    enum class RNEvent(val value: String) {
        OnTouchEvent("onTouchEvent"),
        OnClickEvent("onClickEvent"),
        OnRenderStateChange("onRenderStateChange"),
        OnErrorCodeBack("onErrorCodeBack"),
        OnNetSpeedCallback("onNetSpeedCallback"),
        OnConnectStateChange("onConnectStateChange"),
        OnMuteStateChange("onMuteStateChange"),
        OnStreamStateChange("onStreamStateChange"),
        OnVoiceCallStateChange("onVoiceCallStateChange"),
        OnVideoRecordStateChange("onVideoRecordStateChange"),
        OnVideoRecordStart("onVideoRecordStart"),
        OnVideoRecordDuration("onVideoRecordDuration"),
        OnVideoRecordSuccess("onVideoRecordSuccess"),
        OnVideoRecordFail("onVideoRecordFail"),
        OnScreenshotSuccess("onScreenshotSuccess"),
        OnVideoResolutionChanged("onVideoResolutionChanged"),
        OnPlaySpeedChanged("onPlaySpeedChanged"),
        OnCameraRecordDataListBack("onCameraRecordDataListBack"),
        OnSeekStateChanged("onSeekStateChanged"),
        OnSeekToTimestamp("onSeekToTimestamp"),
        OnOrientationChanged("onOrientationChanged"),
        OnPwdDialogCheckPass("onPwdDialogCheckPass"),
        OnCameraPwdLocked("onCameraPwdLocked")
    }

    /**
     * These flags hold the state JS last asked for, so a newly obtained player gets it back at the
     * end of initMediaPlayer. releasePlayer leaves them untouched, because the stop methods do
     * nothing once the view is released.
     */
    private var restoreVideoRecord = false
    private var restoreVoiceCall = false
    /**
     * Defaults to true, so the first initMediaPlayer calls setMute(true) unless JS has called
     * setMute before that.
     */
    private var restoreMute = true

    /**
     * Created in onAttachedToWindow only when an Activity is available, so every use of it is
     * null-safe.
     */
    private var rotationUtil : AutoRotationUtil ? = null

    /**
     * The player context comes from PlayerManager and other views may hold the same one, which is
     * why attaching goes through lockVideoView and an owner listener. It is null before
     * initMediaPlayer and after detachVideoView, and most commands then do nothing through safe
     * calls.
     */
    private var p2pCameraPlayer: PlayerContext? = null

    /**
     * Two core threads, a queue of two and no practical thread cap. For example, with two
     * duration-polling loops holding both core threads, the next two screenshots wait in the queue
     * and a fifth task starts a third thread instead of being rejected. Extra threads that sit
     * idle exit after one day.
     */
    private var threadPoolExecutor = ThreadPoolExecutor(2, Int.MAX_VALUE, 1, TimeUnit.DAYS, LinkedBlockingDeque(2))

    /**
     * releasePlayer shuts the executor down, and a shut-down ThreadPoolExecutor rejects new tasks.
     * initPlayer and startPlay therefore rebuild it before any screenshot or recording task is
     * submitted.
     */
    private fun reopenExecutorIfShutdown() {
        if (threadPoolExecutor.isShutdown) {
            threadPoolExecutor = ThreadPoolExecutor(2, Int.MAX_VALUE, 1, TimeUnit.DAYS, LinkedBlockingDeque(2))
        }
    }

    /**
     * Starts as true, so every gated command is ignored until initPlayer runs.
     */
    private var attrIsRelease = true

    private var attrDeviceId: String = ""
    private var attrPlayerType: Int = TYPE_CAMERA
    /**
     * Password from JS. initMediaPlayer applies it only while inputPwd is empty.
     */
    private var attrPwd: String = ""
    //手动输入的密码
    private var inputPwd: String = ""

    private var attrPlayerCallback: PlayerCallback = PlayerCallback()

    /**
     * -1 matches no orientation code, so the first changeOrientation call with any valid code
     * passes the inequality check.
     */
    private var lastOrientation: Int = -1

    private val gson = Gson()

    /**
     * Starts in INITIALIZED, so observers added in initMediaPlayer deliver nothing until the state
     * is moved to STARTED there.
     */
    private var mLifecycleRegistry = LifecycleRegistry(this)

    /**
     * Its listener is rebound each time checkPwdWithDialog runs.
     */
    private var checkPwdUtil = AqaraCameraCheckPwdUtil()

    private val renderingObserver = Observer<Boolean>{
        if (it) {
            hasRender = true
        }
        attrPlayerCallback.onRenderStateChange(it)
    }
    private val errorCodeObserver = Observer<ErrorInfo>{
        // Sends only the remainder after division by 10000: 20005 becomes 5 and 1234 is sent
        // unchanged. A negative code stays negative because Kotlin's % keeps the sign of the
        // dividend.
        attrPlayerCallback.onErrorCodeBack(it.errorCode % 10000)
    }
    private val netSpeedObserver = Observer<String>{
        attrPlayerCallback.onNetSpeedCallback(it)
    }
    private val muteObserver = Observer<Boolean>{
        attrPlayerCallback.onMuteStateChange(it)
    }
    private val connectionObserver = Observer<Int>{
        attrPlayerCallback.onConnectStateChange(it)
    }
    private val streamStateObserver = Observer<Int>{
        attrPlayerCallback.onStreamStateChange(it)
    }

    private val voiceCallStateObserver = Observer<Boolean>{
        attrPlayerCallback.onVoiceCallStateChange(it)
    }

    private val videoRecordObserver = Observer<Boolean>{
        attrPlayerCallback.onVideoRecordStateChange(it)
    }

    private val videoResolutionObserver = Observer<Int>{
        attrPlayerCallback.onVideoResolutionChanged(it)
    }

    private val playSpeedObserver = Observer<Int>{
        attrPlayerCallback.onPlaySpeedChanged(it)
    }

    private val seekingObserver = Observer<Boolean>{
        attrPlayerCallback.onSeekStateChanged(it)
    }

    private val seekingTimestampObserver = Observer<Long>{
        attrPlayerCallback.onSeekToTimestamp(it)
    }

    /**
     * Event maps carry only primitives, so the list is serialized with Gson and sent as one JSON
     * string.
     */
    private val recordDataObserver = Observer<List<RecordBeanDateWrapper>>{
        val json = gson.toJson(it)
        attrPlayerCallback.onCameraRecordDataListBack(json)
    }


    /**
     * Declared inner so it can reach themedReactContext and this view's id. The JS emitter is
     * looked up once, when the callback is constructed.
     */
    inner class PlayerCallback {
        private val mEventEmitter: RCTEventEmitter =
            themedReactContext.getJSModule(RCTEventEmitter::class.java)
        private fun sendEvent(event: RNEvent, eventProp: WritableMap) {
            Log.d(TAG, "send event[${event.value}] : $eventProp")
            // React Native keeps the view's tag in its id, and the JS side uses that tag to route
            // the event to this component instance.
            mEventEmitter.receiveEvent(id, event.value, eventProp)
        }
        /**
         * A null key or value produces an event with an empty map. A value of any type other than
         * the six listed is dropped without notice. WritableMap has no long type, so Long and
         * Float values are converted to Double; a Long above 2^53 loses precision.
         */
        private fun sendEvent(event: RNEvent, eventPropKey: String? = null, eventPropValue: Any? = null) {
            val eventProp = Arguments.createMap()
            if (eventPropKey != null && eventPropValue != null) {
                when (eventPropValue) {
                    is Boolean -> eventProp.putBoolean(eventPropKey, eventPropValue)
                    is Int -> eventProp.putInt(eventPropKey, eventPropValue)
                    is String -> eventProp.putString(eventPropKey, eventPropValue)
                    is Float -> eventProp.putDouble(eventPropKey, eventPropValue.toDouble())
                    is Long -> eventProp.putDouble(eventPropKey, eventPropValue.toDouble())
                    is Double -> eventProp.putDouble(eventPropKey, eventPropValue)
                }
            }
            sendEvent(event, eventProp)
        }

        fun onTouchEvent(event: MotionEvent) {
            // The raw action is compared without masking, so ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP from a second finger are reported as OTHERS.
            val action = when (event.action) {
                MotionEvent.ACTION_DOWN -> "DOWN"
                MotionEvent.ACTION_UP -> "UP"
                MotionEvent.ACTION_MOVE -> "MOVE"
                else -> "OTHERS"
            }
            val eventProp = Arguments.createMap()
            eventProp.putString(EVENT_PROP_TOUCH_ACTION, action)
            eventProp.putDouble(EVENT_PROP_TOUCH_POSITION_X, event.x.toDouble())
            eventProp.putDouble(EVENT_PROP_TOUCH_POSITION_Y, event.y.toDouble())
            sendEvent(RNEvent.OnTouchEvent, eventProp)
        }
        fun onCameraRecordDataListBack(cameraRecordDataJson: String) {
            sendEvent(RNEvent.OnCameraRecordDataListBack, EVENT_PROP_CAMERA_RECORD_DATA_JSON, cameraRecordDataJson)
        }
        fun onClickEvent() {
            sendEvent(RNEvent.OnClickEvent)
        }
        fun onConnectStateChange(connectState: Int) {
            sendEvent(RNEvent.OnConnectStateChange, EVENT_PROP_CONNECT_STATE, connectState)
        }
        fun onErrorCodeBack(errorCode: Int) {
            sendEvent(RNEvent.OnErrorCodeBack, EVENT_PROP_ERROR_CODE, errorCode)
        }
        fun onMuteStateChange(isMute: Boolean) {
            sendEvent(RNEvent.OnMuteStateChange, EVENT_PROP_IS_MUTE, isMute)
        }
        fun onNetSpeedCallback(netSpeed: String) {
            sendEvent(RNEvent.OnNetSpeedCallback, EVENT_PROP_NET_SPEED, netSpeed)
        }
        fun onOrientationChanged(screenOrientation: Int) {
            sendEvent(RNEvent.OnOrientationChanged, EVENT_PROP_SCREEN_ORIENTATION, screenOrientation)
        }
        fun onPlaySpeedChanged(playSpeed: Int) {
            sendEvent(RNEvent.OnPlaySpeedChanged, EVENT_PROP_PLAY_SPEED, playSpeed)
        }

        fun onPwdDialogCheckPass(password: String) {
            sendEvent(RNEvent.OnPwdDialogCheckPass, EVENT_PROP_DIALOG_PASSED_PWD, password)
        }

        fun onRenderStateChange(isRender: Boolean) {
            sendEvent(RNEvent.OnRenderStateChange, EVENT_PROP_IS_RENDER, isRender)
        }
        fun onScreenshotSuccess(screenShotPath: String) {
            sendEvent(RNEvent.OnScreenshotSuccess, EVENT_PROP_SCREENSHOT_PATH, screenShotPath)
        }
        fun onSeekStateChanged(isSeeking: Boolean) {
            sendEvent(RNEvent.OnSeekStateChanged, EVENT_PROP_SEEKING_STATE, isSeeking)
        }

        fun onSeekToTimestamp(timestamp: Long) {
            sendEvent(RNEvent.OnSeekToTimestamp, EVENT_PROP_SEEK_TO_TIMESTAMP, timestamp)
        }

        fun onStreamStateChange(streamState: Int) {
            sendEvent(RNEvent.OnStreamStateChange, EVENT_PROP_STREAM_STATE, streamState)
        }
        fun onVideoRecordDuration(duration: Long) {
            sendEvent(RNEvent.OnVideoRecordDuration, EVENT_PROP_VIDEO_RECORD_DURATION, duration)
        }
        /**
         * Builds the map directly so that both fields are sent together and the message may be
         * null.
         */
        fun onVideoRecordFail(errorCode: Int, errorMessage: String?) {
            val eventProp = Arguments.createMap()
            eventProp.putInt(EVENT_PROP_VIDEO_RECORD_ERROR_CODE, errorCode)
            eventProp.putString(EVENT_PROP_VIDEO_RECORD_ERROR_MSG, errorMessage)
            sendEvent(RNEvent.OnVideoRecordFail, eventProp)
        }
        fun onVideoRecordStart() {
            sendEvent(RNEvent.OnVideoRecordStart)
        }
        fun onVideoRecordStateChange(isOnVideoRecord: Boolean) {
            sendEvent(RNEvent.OnVideoRecordStateChange, EVENT_PROP_VIDEO_RECORD_STATE, isOnVideoRecord)
        }
        /**
         * A null path gives an event with an empty map, because the generic sendEvent drops null
         * values.
         */
        fun onVideoRecordSuccess(videoRecordPath: String?) {
            sendEvent(RNEvent.OnVideoRecordSuccess, EVENT_PROP_VIDEO_RECORD_PATH, videoRecordPath)
        }
        fun onVideoResolutionChanged(videoResolution: Int) {
            sendEvent(RNEvent.OnVideoResolutionChanged, EVENT_PROP_VIDEO_RESOLUTION, videoResolution)
        }
        fun onVoiceCallStateChange(isOnVoiceCall: Boolean) {
            sendEvent(RNEvent.OnVoiceCallStateChange, EVENT_PROP_VOICE_CALL_STATE, isOnVoiceCall)
        }
        fun onCameraPwdLocked(pwdLockedInfo: String) {
            sendEvent(RNEvent.OnCameraPwdLocked, EVENT_PROP_PWD_LOCKED_INFO, pwdLockedInfo)
        }
    }

    //view 切换入口
    private var onOwnerListener = PlayerContext.OnOwnerListener { owner ->
        if (owner !== this) {
            //已经被更换
            attachVideoView()
        }
    }

    /**
     * A weak reference, so this view does not keep a finished Activity in memory.
     */
    private var activityReference: WeakReference<Activity?> = WeakReference(null)

    /**
     * Returns the cached Activity if it is still reachable. Otherwise it refreshes the cache from
     * the React context's current Activity and returns null when neither is available.
     */
    private fun getActivity(): Activity? {
        if (activityReference.get() != null) {
            return activityReference.get()
        } else {
            val _activity: Activity? = themedReactContext.currentActivity
            if (_activity != null) {
                activityReference = WeakReference<Activity?>(_activity)
                return activityReference.get()
            }
            return activityReference.get()
        }
    }

    private fun getViewContext():Context{
        val acty = getActivity()
        // A missing, finishing or destroyed Activity falls back to the context held by ArnBridge.
        // Player creation, preference reads and media scans still get a usable context that way.
        return if (acty == null || acty.isFinishing || acty.isDestroyed){
            ArnBridge.getInstance().context
        }else{
            acty
        }
    }

    /**
     * Builds a fresh entity on every call. Only the device id and the protocol type come from this
     * view; the id is the fixed tag also used in getPlayerKey.
     */
    private fun getCameraEntity(): CameraEntity {
        val entity = CameraEntity(attrDeviceId,"","")
        entity.id = "rn_player"
        entity.protocolType = attrPlayerType
        return entity
    }

    /**
     * Pairs attrDeviceId with a fixed tag, so every instance of this view uses the same key for a
     * given device. getOrCreatePlayer, retainPlayer and releasePlayerRef must all receive this
     * same key.
     */
    private fun getPlayerKey(): PlayerKey {
        return PlayerKey(attrDeviceId, "rn_player")
    }

    private fun attachVideoView() {
        // lockVideoView returns null when this view cannot take the video view, and nothing is
        // changed in that case.
        val videoView = p2pCameraPlayer?.lockVideoView(this) ?: return
        if (videoView.parent != this) {
            videoView.setOutLoading(true)
            videoView.zoomLayout?.setZoomEnabled(true)
            videoView.zoomLayout?.setOverPinchable(false)
            // The current parent is cast to this class; a parent of any other ViewGroup type makes
            // the cast throw.
            val currentOwner = p2pCameraPlayer?.videoView?.parent as P2pPlayerView?
            if (currentOwner != this) {
                // Takes the video view from its previous holder and clears this layout before
                // adding it. It goes in at index 0 so that any view JS places later draws on top
                // of the video.
                currentOwner?.removeView(p2pCameraPlayer?.videoView)
                removeAllViews()
                //放在第一位
                addView(
                    p2pCameraPlayer?.videoView,
                    0,
                    LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            } else {
                requestLayout()
            }
        }
    }

    /**
     * Reverses initMediaPlayer. Listeners are cleared and the view removed before the lock is
     * released, and the PlayerManager reference taken by retainPlayer is then dropped. Nulling the
     * field afterwards makes every later command a safe-call no-op until initMediaPlayer runs
     * again.
     */
    private fun detachVideoView() {
        val videoView = p2pCameraPlayer?.lockVideoView(this)
        videoView?.let {
            it.setOnClickListener(null)
            it.setOnScrollDirectionListener(null)
            removeView(it)
        }
        p2pCameraPlayer?.unlockVideoView2(this,false)
        PlayerManager.releasePlayerRef(getPlayerKey())
        p2pCameraPlayer = null
    }

    private fun initMediaPlayer() {
        // Precondition: initPlayer must have cleared the release flag first.
        if (attrIsRelease) {
            return
        }

        // A player is created and retained only when this view holds none. A second initPlayer
        // with a different device id keeps the existing player, because the field is not null at
        // that point.
        if (p2pCameraPlayer == null) {
            p2pCameraPlayer = PlayerManager.getOrCreatePlayer(getViewContext(),attrPlayerType, getPlayerKey())
            // Stops whatever the shared player was doing before this view takes it over.
            p2pCameraPlayer?.player?.stop()
            // Must stay balanced with the releasePlayerRef call in detachVideoView.
            PlayerManager.retainPlayer(getPlayerKey())
        }

        Log.d(TAG, "init p2pPlayer[${p2pCameraPlayer.hashCode()}] , cameraPlayer[${hashCode()}]")

        // Turns auto release off for this context type, so this view decides when the player ends.
        if (p2pCameraPlayer is AqaraCameraPlayerContext){
            (p2pCameraPlayer as AqaraCameraPlayerContext).setAutoRelease(false)
        }

        // When another view takes the video view, the listener re-attaches it here.
        p2pCameraPlayer!!.addOwnerListener(onOwnerListener)
        // Observers registered below become active right away, and LiveData then delivers each
        // value already held to the JS side.
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED
        val fv = FloatingWindowManager.getInstance().floatView
        // If a floating window shows this same player, it is closed with a call that takes false;
        // a floating window showing any other player is closed with stopFloat.
        if (fv != null && FloatingWindowManager.getInstance().isFloating) {
            val reusable = fv.cameraPlayer === p2pCameraPlayer
            if (reusable) {
                FloatingWindowManager.getInstance().stopFloatWithPlay(false)
            } else {
                FloatingWindowManager.getInstance().stopFloat()
            }
        }

        // Sets muted to false on the player first; setMute(restoreMute) at the end then applies
        // the state JS asked for.
        p2pCameraPlayer!!.player.setMuted(false)

        // Once the password dialog has passed, inputPwd is non-empty and the password from JS is
        // no longer pushed to the player.
        if (inputPwd.isEmpty()) {
            p2pCameraPlayer!!.player.setPassword(attrPwd)
        }
        p2pCameraPlayer!!.videoView?.setOutLoading(true)
        p2pCameraPlayer!!.videoView?.zoomLayout?.setZoomEnabled(true)
        p2pCameraPlayer!!.videoView?.zoomLayout?.setOverPinchable(false)
        p2pCameraPlayer!!.videoView?.setOnClickListener {
            attrPlayerCallback.onClickEvent()
        }
        // Puts the default resolution map into both option sets. Any list JS sent earlier through
        // setSupportLiveVideoResolution or setSupportRecordVideoResolution is replaced, so it must
        // be sent again after initPlayer.
        p2pCameraPlayer!!.player?.setOptions(supportResolutionMap)
        p2pCameraPlayer!!.player?.setExtraOptions(supportResolutionMap)
        // Success and failure callbacks are posted to the main thread through the view handler.
        // Start is forwarded on whatever thread the player calls it from.
        p2pCameraPlayer!!.player?.setVideoRecorderListener(object : BasePlayer.OnVideoRecorderEventListener {
            override fun onStartRecord() {
                attrPlayerCallback.onVideoRecordStart()
            }
            override fun onSuccessRecord(str: String?) {
                handler.post {
                    attrPlayerCallback.onVideoRecordSuccess(str)
                }
            }
            override fun onFailRecord(i: Int, str: String?) {
                handler.post {
                    attrPlayerCallback.onVideoRecordFail(i, str)
                }
            }
        })
        // Observing again with the same observer and the same owner is allowed by LiveData, so
        // repeated initMediaPlayer calls do not throw here. The resolution observer is not
        // attached to any LiveData.
        p2pCameraPlayer!!.playerState?.renderingLiveData()?.observe(this, renderingObserver)
        p2pCameraPlayer!!.errorLiveData?.observe(this, errorCodeObserver)
        p2pCameraPlayer!!.playerState?.netSpeed?.observe(this, netSpeedObserver)
        p2pCameraPlayer!!.playerState?.mutedLiveData()?.observe(this, muteObserver)
        p2pCameraPlayer!!.playerState?.loadingStatusLiveData()?.observe(this, connectionObserver)
        p2pCameraPlayer!!.playerState?.streamStatusLiveData()?.observe(this, streamStateObserver)
        p2pCameraPlayer!!.playerState?.voiceCallOpenLiveData()?.observe(this, voiceCallStateObserver)
        p2pCameraPlayer!!.playerState?.recordingLiveData()?.observe(this, videoRecordObserver)
        p2pCameraPlayer!!.playerState?.playSpeedLiveData()?.observe(this, playSpeedObserver)
        p2pCameraPlayer!!.playerState?.seekingLiveData()?.observe(this, seekingObserver)
        p2pCameraPlayer!!.playerState?.seekTimestampLiveData()?.observe(this, seekingTimestampObserver)
        p2pCameraPlayer!!.playerState?.recordDataLiveData()?.observe(this, recordDataObserver)

        //attach video view
        attachVideoView()

        // The requested state is restored in this order: mute, then voice call, then video
        // recording. A false flag calls the matching stop method, which clears the flag again.
        setMute(restoreMute)

        if (restoreVoiceCall) {
            startVoiceCall()
        } else {
            stopVoiceCall()
        }

        if (restoreVideoRecord) {
            startVideoRecord(-1)
        } else {
            stopVideoRecord()
        }
    }


    private fun isFitLayout(v: View?) : Boolean{
        val lp = v?.layoutParams
        // A missing view or missing params counts as not fitting. For example, params of
        // MATCH_PARENT (-1) against a 1080 by 608 view do not fit, so the first pass replaces them
        // with explicit pixel sizes.
        if (lp == null || lp.width != width || lp.height != height){
            return false
        }
        return true
    }

    /**
     * Posted by every requestLayout. When the size changes it resets the zoom and resizes the
     * render and zoom views, then measures and lays out this view at its own current bounds.
     */
    private val measureAndLayout = Runnable {

        if (!isFitLayout(p2pCameraPlayer?.videoView?.zoomLayout)
            || !isFitLayout(p2pCameraPlayer?.videoView?.renderView?.view)) {
            Log.d(TAG, "change video view params : ${width},${height}")
            //重置
            resetZoomState()

            // One params object is shared by both children and gives the exact pixel size of this
            // view.
            val layoutParams = LayoutParams(width, height)
            p2pCameraPlayer?.videoView?.renderView?.view?.layoutParams = layoutParams
            p2pCameraPlayer?.videoView?.zoomLayout?.layoutParams = layoutParams
        }

        Log.d(TAG, "measureAndLayout : ${left},${top},${right},${bottom}")
        // Uses EXACTLY specs at the current width and height, so the children are measured to this
        // view's size.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
        // Notifies global layout listeners, because this pass was run by hand rather than by the
        // view tree.
        viewTreeObserver.dispatchOnGlobalLayout()
    }

    private fun saveBitmapToFile(sn: String, bmp: Bitmap): String? {
        // The file is named after the current timestamp inside the app's folder for this device.
        val fileName  = """${CameraLocalStoreUtil.getAppCameraDir(sn)}${File.separator}${CameraLocalStoreUtil.currentTimestamp()}.jpg"""
        try {
            val fout = FileOutputStream(fileName)
            // JPEG at quality 90.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fout)
            fout.close()
            val f = File(fileName)
            // Returns null when the file was not written; an IOException also yields null, so the
            // caller sends no event.
            if (!f.exists()) {
                return null
            }
            // Asks the media scanner to index the new file so that media apps can show it.
            MediaScannerConnection.scanFile(getViewContext(), arrayOf(fileName), null, null)
        } catch (e: IOException) {
            return null
        }
        return fileName
    }
    //region Props
    private val supportResolutionMap= mapOf(
        STREAM_TYPE_FULL_HD to 0,
        STREAM_TYPE_HD to 1,
        STREAM_TYPE_SD to 2
    )
    //endregion
    //region Methods
    /**
     * 触摸事件
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch goes to JS before normal dispatch, including touches the zoom layout later
        // consumes. The dispatch result is left unchanged.
        if (event != null) {
            attrPlayerCallback.onTouchEvent(event)
        }
        return super.dispatchTouchEvent(event)
    }
    /**
     * 回调事件：密码被锁
     */
    fun callbackLockedInfo() {
        val pwdLockedInfo = PwdLockedInfo()
        // Reads the first failure time stored under the device id in the camera_lock preferences;
        // a missing value reads as 0.
        val firstFailTime = (SPUtils.get(
            getViewContext(),
            getCameraEntity().did,
            0L,
            "camera_lock"
        ) as Long?) ?: 0L
        pwdLockedInfo.firstFailTime = firstFailTime
        // The end of the lock is the first failure plus the lock duration. For example, a stored
        // 5000 with a duration of 60000 gives 65000.
        pwdLockedInfo.lastFailTime = firstFailTime + pwdLockedInfo.lockDurationMillis
        val mLockedInfo = JSON.toJSONString(pwdLockedInfo)
        Log.d("RNVP2pCameraPlayer", "lockedInfo = $mLockedInfo")
        // The event is sent only while the device is locked; otherwise the JSON is built and
        // logged but not sent.
        if (CameraLocalStoreUtil.isLocked(app, getCameraEntity().did)) {
            attrPlayerCallback.onCameraPwdLocked(mLockedInfo)
        }
    }

    /**
     * 切换屏幕方向
     */
    fun changeOrientation(screenOrientation: Int) {
        // The `== true` is redundant, so this reads as "not released". Repeating the last code
        // does nothing.
        if (!attrIsRelease == true && screenOrientation != lastOrientation) {
            if (ArnBridge.getInstance().isPadMode){
                val consumed = when {
                    //非竖屏
                    screenOrientation != SCREEN_ORIENTATION_PORTRAIT -> {
                        // In pad mode, turning to a non-portrait code asks the container Activity
                        // for its full-screen style and reports the orientation from its callback.
                        // Turning back to portrait reports only if stopping that style was
                        // consumed.
                        PadFullScreenContainerActivity.startPadFullScreenStyle {
                            attrPlayerCallback.onOrientationChanged(screenOrientation)
                        }
                    }
                    //竖屏
                    else -> {
                        val consumed = PadFullScreenContainerActivity.stopPadFullScreenStyle()
                        if (consumed){
                            attrPlayerCallback.onOrientationChanged(screenOrientation)
                        }
                        consumed
                    }
                }
                // A consumed pad switch returns before lastOrientation is stored, so the same code
                // passes the check on the next call.
                if (consumed){
                    return
                }
            }
            // On a phone no event is sent here; JS hears of the change from onConfigurationChanged
            // once the display rotates.
            lastOrientation = screenOrientation
            rotationUtil?.syncWithDisplay()
        }
    }


    /**
     * 切换播放速度
     */
    fun changePlaySpeed(playSpeed: Int) {
        // Ignored when released or when there is no player.
        if (!attrIsRelease == true && p2pCameraPlayer != null) {
            p2pCameraPlayer!!.player?.hasCapability(playSpeed)
        }
    }

    /**
     * 切换视频流
     */
    fun changeVideoResolution(resolution: Int) {
        // The observer here is not attached to any LiveData, so this call is the only place
        // OnVideoResolutionChanged is sent. It sends the requested value at once, whatever the
        // player then reports.
        if (!attrIsRelease == true) {
            p2pCameraPlayer?.player?.checkCapability(resolution)
            //通知视频流改变
            videoResolutionObserver.onChanged(resolution)
        }
    }

    /**
     * 弹框密码
     */
    fun checkPwdWithDialog() {
        checkPwdUtil.bind(getViewContext(), this, getCameraEntity(), object : AqaraCameraCheckPwdUtil.CheckPwdListener {
            override fun onPwdPass() {
                // Stores the player's playerId, or an empty string if there is none, as inputPwd
                // and sends that to JS. A non-empty value keeps initMediaPlayer from overwriting
                // the player's password with attrPwd.
                inputPwd = p2pCameraPlayer?.player?.playerId?:""
                attrPlayerCallback.onPwdDialogCheckPass(inputPwd)
            }

            // A lock hint sends the stored lock details to JS through callbackLockedInfo.
            override fun onLockHint(): Boolean {
                callbackLockedInfo()
                return true
            }

            override fun onMaxRetryHint(): Boolean { return true }

            override fun onDismiss() { }
        })
        checkPwdUtil.showPwdDialog(false)
    }

    /**
     * 此处必须重写，用于LifecycleOwner
     */
    override fun getLifecycle(): Lifecycle {
        // The registry also drives the LiveData subscriptions made in initMediaPlayer.
        return mLifecycleRegistry
    }

    /**
     * 设置是否启用屏幕方向系统传感器
     *
     */
    fun enableSystemOrientation(isEnableSystemOrientation: Boolean) {
        // In pad mode, following the sensor is always turned off, whatever value is passed in.
        if (!attrIsRelease == true) {
            if (ArnBridge.getInstance().isPadMode){
                rotationUtil?.setRotateWithSystem(false)
                rotationUtil?.disable()
            }else{
                rotationUtil?.setRotateWithSystem(isEnableSystemOrientation)
                if (isEnableSystemOrientation){
                    rotationUtil?.enable()
                }else{
                    rotationUtil?.disable()
                }
            }
        }
    }

    /**
     * 设置是否启用双指放大功能
     */
    fun enableZoom(enableZoom: Boolean) {
        if (!attrIsRelease == true) {
            // The scale goes back to 1 before zoom is toggled, so turning zoom off never leaves
            // the picture enlarged.
            p2pCameraPlayer?.videoView?.zoomLayout?.zoomTo(1f,false)
            p2pCameraPlayer?.videoView?.zoomLayout?.setZoomEnabled(enableZoom)
        }
    }

    /**
     * 初始化
     */
    fun initPlayer(deviceId: String, playType: Int, pwd: String) {
        Log.d(TAG, "initPlayer():$deviceId , $playType")
        // The flag must be cleared before initMediaPlayer, which returns at once while it is set.
        attrIsRelease = false
        reopenExecutorIfShutdown()
        attrDeviceId = deviceId
        attrPlayerType = playType
        attrPwd = pwd
        initMediaPlayer()
    }


    /**
     * Each attach creates a new rotation helper. The following enableSystemOrientation(false)
     * takes effect only if initPlayer has already cleared attrIsRelease.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getActivity()?.let { ac->
            rotationUtil = AutoRotationUtil(ac)
            //拦截系统屏幕方向的变更，纯手动变更
            enableSystemOrientation(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Returns early when there is no Activity to read the display rotation from.
        if (newConfig == null || getActivity() == null) {
            return
        }
        val disPlay = getActivity()!!.windowManager.defaultDisplay
        // ROTATION_180 has no code of its own and keeps lastOrientation. For example, a device
        // turned to ROTATION_90 reports 2.
        val orientation = when (disPlay.rotation) {
            Surface.ROTATION_90 -> {
                SCREEN_ORIENTATION_LANDSCAPE_LEFT
            }
            Surface.ROTATION_270 -> {
                SCREEN_ORIENTATION_LANDSCAPE_RIGHT
            }
            Surface.ROTATION_0 -> {
                SCREEN_ORIENTATION_PORTRAIT
            }
            else -> {
                lastOrientation
            }
        }
        // Sent on every configuration change, even when the orientation is unchanged. Updating
        // lastOrientation afterwards makes a later changeOrientation with the same code do
        // nothing.
        attrPlayerCallback.onOrientationChanged(orientation)
        if (orientation != lastOrientation) {
            lastOrientation = orientation
        }

    }

    /**
     * 声明生命周期已死亡
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops all LiveData observers. Re-attaching the view does not restart them; only
        // initMediaPlayer moves the lifecycle back to STARTED.
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
    /**
     * 释放player
     */
    fun releasePlayer() {
        Log.d(TAG, "releasePlayer():p2pPlayer[${p2pCameraPlayer.hashCode()}] , cameraPlayer[${hashCode()}]")
        // Setting the flag first makes the gated commands ignore calls made during and after
        // teardown.
        attrIsRelease = true
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        rotationUtil?.disable()
        removeAllViews()
        // detachVideoView does not check the flag, so it still runs here; it nulls the player,
        // which also ends any duration polling loop.
        detachVideoView()
        // shutdown lets running tasks finish and starts no new ones.
        threadPoolExecutor.shutdown()
    }

    override fun requestLayout() {
        super.requestLayout()
        // Every layout request also queues measureAndLayout, so size changes made by JS reach the
        // video view.
        post(measureAndLayout)
    }

    /**
     * 重置到没有缩放的原始状态
     * 支持Zoom功能的前提下生效
     */
    fun resetZoomState() {
        if (!attrIsRelease == true) {
            p2pCameraPlayer?.videoView?.zoomLayout?.zoomTo(1f,false)
            p2pCameraPlayer?.videoView?.zoomLayout?.engine?.resetZoom()
        }
    }

    /**
     * 设置静音
     */
    fun setMute(enableMute: Boolean) {
        if (!attrIsRelease == true) {
            // The requested mute state is remembered even when there is no player yet, so
            // initMediaPlayer can apply it later.
            restoreMute = enableMute
            p2pCameraPlayer?.player?.setTalkEnabled(enableMute)
        }
    }

    /**
     * 更换分辨率列表:主流
     */
    fun setSupportLiveVideoResolution(resolutionList: Map<Int,Int>) {
        // The map is passed as it is. initMediaPlayer puts the defaults back, so this must be
        // called after initPlayer.
        if (!attrIsRelease == true) {
            p2pCameraPlayer?.player?.setOptions(resolutionList)
        }
    }

    /**
     * 更换分辨率列表：录像流
     */
    fun setSupportRecordVideoResolution(resolutionList: Map<Int,Int>) {
        if (!attrIsRelease == true) {
            p2pCameraPlayer?.player?.setExtraOptions(resolutionList)
        }
    }

    /**
     * 控制播放区域是否显示黑屏
     * 显示：true
     * 隐藏：false
     */
    fun showBlackView(isShowBlackView: Boolean) {
        // The flag is passed to the video view's setPlaying as it is.
        if (!attrIsRelease == true) {
            p2pCameraPlayer?.videoView?.setPlaying(isShowBlackView)
        }
    }

    fun showNavigation(isShowNavigation: Boolean) {
        // Not gated by the release flag; passing false asks for the full-screen style.
        RnScreenUtil.setFullscreenStyle(getActivity(), !isShowNavigation)
    }

    /**
     * 开始播放
     */
    fun startPlay() {
        // A locked device is reported to JS and playback is not started, whether or not the view
        // has been released.
        if (CameraLocalStoreUtil.isLocked(getViewContext(), getCameraEntity().did)) {
            callbackLockedInfo()
            return
        }

        if (!attrIsRelease == true) {
            attachVideoView()
            p2pCameraPlayer?.player?.prepare()
        } else {
            // With no device id known, a released view stays released.
            if (attrDeviceId.isNotEmpty()) {
                attrIsRelease = false
                reopenExecutorIfShutdown()
                p2pCameraPlayer?.player?.prepare()
            }
        }
    }

    fun startPlayLive(isLive: Boolean) {
        if (!attrIsRelease == true) {
            p2pCameraPlayer?.player?.startPlayback()
        }
    }

    fun startPlayRecord(recordName: Long) {
        if (!attrIsRelease == true) {
            // The record name value is used as the seek target.
            p2pCameraPlayer?.player?.seekTo(SeekParameter(recordName))
        }
    }

    /**
     * 生成截图
     */
    fun startScreenshot() {
        // A device id and a video view are both required, because the file is saved under that
        // device's folder.
        if (!attrIsRelease == true && attrDeviceId.isNotEmpty() && p2pCameraPlayer != null && p2pCameraPlayer!!.videoView != null) {
            threadPoolExecutor.execute(java.lang.Runnable {
                // With no bitmap the task ends quietly and no event is sent.
                val bitmap = p2pCameraPlayer?.videoView?.bitmapOfSource ?: return@Runnable
                val fileName = saveBitmapToFile(attrDeviceId, bitmap)
                // Only success reaches JS, on the main thread; a failed save sends nothing.
                if (fileName != null) {
                    handler.post {
                        attrPlayerCallback.onScreenshotSuccess(fileName)
                    }
                }
            })
        }
    }

    fun startVideoRecord(recordName: Int) {
        if (!attrIsRelease) {
            // Remembered so that initMediaPlayer can start recording again on a new player.
            restoreVideoRecord = true
            p2pCameraPlayer?.player?.isRecording()
            // trimIndent strips the surrounding blank lines and indentation, so each path is a
            // single line of the form device folder, separator, timestamp, ".mp4".
            p2pCameraPlayer?.player?.setPathGenerator {
                """
                ${CameraLocalStoreUtil.getCameraDir(attrDeviceId)}${File.separator}${CameraLocalStoreUtil.currentTimestamp()}.mp4
                """.trimIndent()
            }

            //开始计时
            threadPoolExecutor.execute {
                //延迟500ms
                SystemClock.sleep(500)
                // The 500 ms sleep before this check gives the recording LiveData time to turn
                // true. The loop ends when it is false or null, or when the player field has been
                // nulled. Each call starts its own loop, so two calls post two durations every 500
                // ms.
                while (p2pCameraPlayer?.playerState?.recordingLiveData()?.value == true){
                    val duration = p2pCameraPlayer?.player?.duration?:0L
                    Log.d(TAG, "video recording : $duration")
                    // The duration is read again inside the posted block, so JS gets the value at
                    // posting time, not the one logged.
                    handler.post { attrPlayerCallback.onVideoRecordDuration(p2pCameraPlayer?.player?.duration?:0L) }
                    Thread.sleep(500)
                }
            }
        }
    }

    /**
     * Remembered so that initMediaPlayer can start the call again on a new player.
     */
    fun startVoiceCall() {
        if (!attrIsRelease == true) {
            restoreVoiceCall = true
            p2pCameraPlayer?.player?.startPreview()
        }

    }

    /**
     * 停止播放
     */
    fun stopPlay(isStopChooseVideo: Boolean) {
        if (!attrIsRelease == true) {
            // With true the view stays attached to the player.
            if (isStopChooseVideo) {
                p2pCameraPlayer?.player?.seekToPosition(-1)
                p2pCameraPlayer?.player?.seekToPosition(-1)
            } else {
                // With false the observers are dropped and this view gives up its hold on the
                // shared player, but attrIsRelease stays false.
                mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                detachVideoView()
            }
        }
    }


    /**
     * Clearing the flag stops initMediaPlayer from restarting recording. The duration loop ends
     * once the recording LiveData turns false.
     */
    fun stopVideoRecord() {
        if (!attrIsRelease) {
            restoreVideoRecord = false
            p2pCameraPlayer?.player?.stopRecording()
        }
    }

    /**
     * Clearing the flag stops initMediaPlayer from starting the voice call again.
     */
    fun stopVoiceCall() {
        if (!attrIsRelease) {
            restoreVoiceCall = false
            p2pCameraPlayer?.player?.release()
        }
    }
    //endregion
}
