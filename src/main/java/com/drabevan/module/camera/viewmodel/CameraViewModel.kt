/*
 * Backs a camera live-view page: after initViewModel sets the device id and model, it reads and
 * writes device attributes through CameraRepository, using Rx streams bound by AutoDispose or
 * coroutines in viewModelScope, and publishes each result through its own LiveData. Assigning
 * mediaCodecPlayer moves forever-observers to the new player, and each rendering, seeking, pause
 * or sleep change recomputes four button enable flags. Zoom and pan go as player P2P events when
 * isP2PCmdSupport holds, and as attribute writes otherwise. The exit dialogs share one exitDialog
 * field, and AssetTipsStatus turns a cloud-storage status into prompt rules stored per device.
 */
package com.drabevan.module.camera.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.google.gson.JsonObject
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.myguard.IMyGuard
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.component.CameraG5ModeFragment
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.setting.SettingViewModel
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.camera.utils.SharedPrefUtils
import com.drabevan.module.camera.utils.VersionComparator
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.player.AqaraCameraPlayerContext
import com.drabevan.module.player.PlayerContext
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler
import com.drabevan.module.router.LumiRouterManager
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The class and isNeedBlockTheOperation are both open, so a subclass can change the blocking
 * rules.
 */
open class CameraViewModel : BaseViewModel() {
    /**
     * Holds the runtime class's simple name, so a subclass of this open class logs under its own
     * name rather than CameraViewModel.
     */
    val TAG = javaClass.simpleName

    //特殊娃
    val specialBabyPointLiveData = MutableLiveData<Int>()

    //支持sdcard下载
    val supportSdcardDownloadLiveData = MutableLiveData<Boolean>(false)

    val isLandscapeLiveData = MutableLiveData(false)
    val voiceCallingBtnEnableStateLiveData = MutableLiveData(false)
    val screenshotBtnEnableStateLiveData = MutableLiveData(false)
    val videoRecordBtnEnableStateLiveData = MutableLiveData(false)
    val videoPauseBtnEnableStateLiveData = MutableLiveData(false)
    val fullScreenLiveEvent = MutableLiveData<Boolean>()

    /** UI events the camera page's tabs send to the page. */
    enum class UIEvent {
        /** Leave full screen (fullScreenLiveEvent false). */
        OUT_FULL_SCREEN
    }

    fun refreshUiEvent(event: UIEvent) {
        when (event) {
            UIEvent.OUT_FULL_SCREEN -> fullScreenLiveEvent.value = false
        }
    }
    // 竖屏全屏状态
    sealed class PortraitFullScreenState {
        object Normal : PortraitFullScreenState()
        object PortraitFull : PortraitFullScreenState()
        object PortraitClear : PortraitFullScreenState()
    }

    /**
     * Starts with no value, and only the three methods below write it, because the mutable holder
     * is private.
     */
    private val _portraitFullScreenStateLiveData = MutableLiveData<PortraitFullScreenState>()
    val portraitFullScreenStateLiveData: LiveData<PortraitFullScreenState> =
        _portraitFullScreenStateLiveData

    // 切换竖屏清屏模式
    fun togglePortraitClear() {
        // Clear and Full swap. Normal, or a value that was never set (null), goes to Full, so the
        // first toggle always enters portrait full screen.
        val current = portraitFullScreenStateLiveData.value
        _portraitFullScreenStateLiveData.value = when (current) {
            is PortraitFullScreenState.PortraitFull -> PortraitFullScreenState.PortraitClear
            is PortraitFullScreenState.PortraitClear -> PortraitFullScreenState.PortraitFull
            else -> PortraitFullScreenState.PortraitFull
        }
    }

    // 进入竖屏全屏模式
    fun enterPortraitFullScreen() {
        _portraitFullScreenStateLiveData.value = PortraitFullScreenState.PortraitFull
    }

    // 退出竖屏全屏模式
    fun exitPortraitFullScreen() {
        _portraitFullScreenStateLiveData.value = PortraitFullScreenState.Normal
    }

    /**
     * Maps isUiLandscape to a Configuration orientation constant, so on a phone a null context
     * yields ORIENTATION_PORTRAIT.
     */
    fun uiOrientation(context: Context?): Int {
        return if (isUiLandscape(context)) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
    }

    fun isUiLandscape(context: Context?): Boolean {
        // On tablets the flag stored by setLandscape decides, whatever the configuration says. On
        // phones only the current resources configuration counts, and a null context gives false.
        return if (LumiRouterManager.instance.isTablet) {
            this.isLandscape
        } else if (context != null && context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            true
        } else {
            false
        }
    }

    val openClosePanelLiveEvent: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()

    // 记录当前收起，展开状态
    val currentPanelOpenStatusLiveData = MutableLiveData(true)

    //切换视频流是否播放的状态
    val togglePlayerLiveEvent = MutableLiveData(true)
    /**
     * These hold the last values pushed to the matching BtnEnableStateLiveData by the private
     * setters below. Only screenshotBtnEnableState can be read from outside, through
     * getScreenshotBtnEnableState.
     */
    private var voiceCallingBtnEnableState = false
    private var screenshotBtnEnableState = false
    private var videoRecordBtnEnableState = false
    private var videoPauseBtnEnableState = false

    //是否是LDC模式
    var ldcMode = false

    //视频是否还在关闭
    private var isVideoOff = false

    val VIDEO_UNKNOW = -1
    val VIDEO_ON = 1
    var VIDEO_OFF = 0
        private set
    /**
     * These are player-state inputs to the button-enable rules. Each one is written only by its
     * own setter, which then recomputes the buttons that depend on it.
     */
    private var seeking = false
    private var isVoiceCalling = false
    private var isPlayerOnPause = false
    val cloudStorageServiceStatusLiveData = MutableLiveData<CloudStorageServiceStatus?>()
    val cloudStorageServiceStatusV2LiveData = MutableLiveData<CloudStorageServiceStatusV2?>()
    val assetTipsLiveData = MutableLiveData<CloudStorageServiceStatusV2>()
    val noThreadNetworkLiveData = MutableLiveData(false)
    val homekitLiveData = MutableLiveData(false)
    val p2pCaptureStatusLiveData = MutableLiveData(false)
    val pwdStrLiveData = MutableLiveData<String?>(null)
    val myGuardStatusLiveData = MutableLiveData(-1)
    val faceLimitLiveData = MutableLiveData<LimitEntity?>()
    val signalLevelLiveData = MutableLiveData<Int?>()
    val doorbellConnectStatusLiveData = MutableLiveData<Int?>()
    val workModeLiveData = MutableLiveData(0)

    // 是否支持P2P实况/回放画面截图
    var p2pCaptureEnable: Boolean? = null
        /**
         * A null assignment is stored but not published, so p2pCaptureStatusLiveData keeps its
         * last value (false at start). A non-null value is published at once, so assignments need
         * the main thread.
         */
        private set(value) {
            field = value
            if (value != null) {
                p2pCaptureStatusLiveData.value = value
            }
        }

    val g4ConnectLiveData = MutableLiveData(true)
    /**
     * Both stay at -1 until their query succeeds with a first entry whose value parses as an
     * integer.
     */
    val batteryLiveData = MutableLiveData(-1)
    val powerConnectionStatusLiveData = MutableLiveData(-1)
    private var faceLimitEntity: LimitEntity? = null
    var handStandEnable = false

    private var oneKeyCalibration = false
    /**
     * All three exit dialogs share this field. Each listener reads the field at click time, so it
     * dismisses whichever dialog the field holds at that moment.
     */
    private var exitDialog: CustomAlertDialog? = null
    /**
     * A one-shot flag set by needMove(). changeCameraZoom clears it the first time it takes the
     * follow-hands path.
     */
    private var needMove = false
    var isFollowHands = false
    var isShared = false
        private set
    private var isLandscape = false

    /**
     * Set only through initViewModel and empty before that. getDeviceInfo and
     * querySpecialBabyPoint return early while it is empty.
     */
    var did = ""
        private set
    var model = ""
        private set
    var mediaCodecPlayer: PlayerContext? = null
        set(value) {
            // An equal value is ignored. Otherwise observers come off the old player before the
            // field changes and go onto the new one after, so no observer stays attached to a
            // replaced player. Assigning null only unregisters.
            val needchange = value != field
            if (needchange) {
                unregisterObserver()
            }
            field = value
            if (needchange) {
                registerObserver()
            }
        }

    var cameraEntity: CameraEntity? = null
    private var screenshotService: ScreenshotService? = null
    private var rendering = false
    private var isHomekitMode = false

    var configEntity: CameraPageConfigEntity? = null
    // 是否支持p2p指令，支持时，回焦指令使用p2p发送
    var isFirmVersionSupport = false

    var deviceInfo: DeviceInfo? = null
    /**
     * Created on first use, then reused for every query and write this view model makes.
     */
    val cameraRepository: CameraRepository by lazy {
        CameraRepository()
    }

    private val albumRepository: CameraAlbumRepository by lazy {
        CameraAlbumRepository()
    }

    /**
     * Resolved lazily through MyGuardServiceProvider. When it yields null, queryMyGuardStatus
     * sends no request at all.
     */
    private val myGuardService: IMyGuard? by lazy(MyGuardServiceProvider)
    private var cloudStorageServiceStatus: CloudStorageServiceStatus? = null
    private var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null
    private var assetTips: CloudStorageServiceStatusV2? = null
    private var pwdStr: String? = null
    /**
     * The setter mirrors every assignment into myGuardStatusLiveData through setValue, so it needs
     * the main thread; queryMyGuardStatus switches to main before assigning. The value is -1 until
     * then.
     */
    private var myGuardStatus: Int = -1
        set(value) {
            field = value
            myGuardStatusLiveData.value = value
        }
    /**
     * extraBufferCapacity 1 lets tryEmit succeed without suspending while one value waits for a
     * slow collector. With no subscriber the value is dropped, since there is no replay.
     */
    private val _doorbellIncomingActionFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val doorbellIncomingActionFlow: SharedFlow<Int> = _doorbellIncomingActionFlow
    val doorbellIncomingActionEventLiveData: MutableLiveData<Int> = SingleLiveEvent<Int>()

    /**
     * Sends the action two ways: to flow collectors, and to doorbellIncomingActionEventLiveData
     * through setValue, so callers must be on the main thread.
     */
    fun emitDoorbellIncomingAction(action: Int) {
        _doorbellIncomingActionFlow.tryEmit(action)
        doorbellIncomingActionEventLiveData.value = action
    }
    // 记录是否支持tlp
    val tlpStatusLiveData = MutableLiveData<Boolean?>()

    //打开预设位页面,通过该LiveData通知
    val showPresetPositionListPageLiveData = MutableLiveData(false)

    //删除视频的结果
    val deleteVideosLiveData = MutableLiveData("")

    val isDefaultPlayRecord = MutableLiveData(false)

    /**
     * True only when all three conditions hold: CameraConfig treats model as G350, the player is
     * an AqaraCameraPlayerContext, and supportP2PCmd has accepted the firmware. It is re-evaluated
     * on every read, so swapping the player changes the route of the next command.
     */
    val isP2PCmdSupport: Boolean
        get() = CameraConfig.isG350Camera(model) && mediaCodecPlayer is AqaraCameraPlayerContext &&
                isFirmVersionSupport

    /**
     * Caches the first DeviceInfo of a successful lookup, so later calls skip the network. An
     * empty did returns null without a request. A failed request or an empty list leaves the cache
     * null, so the next call asks again.
     */
    suspend fun getDeviceInfo(): DeviceInfo? {
        if (did.isEmpty()) {
            return null
        }
        deviceInfo?.let {
            return it
        }
        // The request body is a JSON array holding one id: did abc gives ["abc"].
        val jsonStr = "[\"${did}\"]"
        val response = cameraRepository.getDeviceInfo(jsonStr)
        if (response.isSuccess) {
            deviceInfo = response.data.firstOrNull()
            return deviceInfo
        }
        return null
    }

    /**
     * Clamps to the range -170 to 170: 200 gives 170, -300 gives -170, and 0 passes through
     * unchanged.
     */
    internal fun getDeviceX(value: Float): Float {
        return if (value > 0f) min(value, 170f) else max(value, -170f)
    }

    /**
     * Clamps unevenly to the range -15 to 24: 30 gives 24, -20 gives -15.
     */
    internal fun getDeviceY(value: Float): Float {
        return if (value > 0f) min(value, 24f) else max(value, -15f)
    }

    /**
     * Picks a factor of 0.14 to 0.17 for values 6 and above and 1/value below 6, scales it by 0.8
     * in ldcMode when value is under 3, then multiplies by 58.2. Value 9 gives 0.14*58.2 = 8.148;
     * value 4 gives 0.25*58.2 = 14.55; value 2 in ldcMode gives 0.5*0.8*58.2 = 23.28.
     */
    internal fun getMoveV(value: Float): Float {
        val slow = value < 3f
        val factor = when {
            value >= 9f -> 0.14f
            value >= 8f -> 0.15f
            value >= 7f -> 0.16f
            value >= 6f -> 0.17f
            else -> 1f / value
        }
        val dx = if (ldcMode && slow) factor * 0.8f else factor
        return dx * 58.2f
    }

    /**
     * Uses the same factor rule as getMoveV with 110.8 as the multiplier: value 8 gives 0.15*110.8
     * = 16.62, and value 2 outside ldcMode gives 0.5*110.8 = 55.4.
     */
    internal fun getMoveH(value: Float): Float {
        val slow = value < 3f
        val factor = when {
            value >= 9f -> 0.14f
            value >= 8f -> 0.15f
            value >= 7f -> 0.16f
            value >= 6f -> 0.17f
            else -> 1f / value
        }
        val dx = if (ldcMode && slow) factor * 0.8f else factor
        return dx * 110.8f
    }

    /**
     * Sets isFirmVersionSupport to whether compareVersion("4.5.20", firmwareVersion) returns zero
     * or less, then logs it. A null or empty version leaves the flag unchanged; it starts false.
     */
    fun supportP2PCmd(firmwareVersion: String?) {
        if (!TextUtils.isEmpty(firmwareVersion) && firmwareVersion != null) {
            val result = VersionComparator.compareVersion("4.5.20", firmwareVersion)
            isFirmVersionSupport = result <= 0
            AppLog.i(
                CameraViewModel::class.java,
                "GROUP_CAMERA_NET",
                "supportP2PCmd()  firmwareVersion=$firmwareVersion  isFirmVersionSupport=$isFirmVersionSupport"
            )
        }
    }

    /**
     * Must run before any method that reads did or model; isShared defaults to false.
     */
    fun initViewModel(did: String, model: String, isShared: Boolean = false) {
        this.did = did
        this.model = model
        this.isShared = isShared
    }

    /**
     * observeForever binds these observers to no lifecycle, so they stay until unregisterObserver
     * removes them. If a LiveData already holds a value, it is delivered at once, so button states
     * refresh as soon as a player is attached.
     */
    private fun registerObserver() {
        mediaCodecPlayer?.getErrorHandler(VideoOnOffPlayerErrorHandler::class.java)?.sleepStateLiveData?.observeForever(
            videoOffObserver
        )
        mediaCodecPlayer?.playerState?.renderingLiveData()?.observeForever(renderingObserver)
        mediaCodecPlayer?.playerState?.seekingLiveData()?.observeForever(seekingObserver)
        mediaCodecPlayer?.playerState?.pausedLiveData()?.observeForever(videoPauseObserver)
    }

    private fun unregisterObserver() {
        // 取消注册已经注册的LiveData观察者
        mediaCodecPlayer?.getErrorHandler(VideoOnOffPlayerErrorHandler::class.java)?.sleepStateLiveData?.removeObserver(
            videoOffObserver
        )
        mediaCodecPlayer?.playerState?.renderingLiveData()?.removeObserver(renderingObserver)
        mediaCodecPlayer?.playerState?.seekingLiveData()?.removeObserver(seekingObserver)
        mediaCodecPlayer?.playerState?.pausedLiveData()?.removeObserver(videoPauseObserver)
    }

    fun changeCameraZoom(lensFocus: Float, rx: Float, ry: Float) {
        // The follow-hands path runs once per needMove(true). It clears the flag, reads
        // ptz_position off the main thread, and on success sends rx, ry and lensFocus as a select
        // area; a failed read sends nothing.
        if (needMove && isFollowHands) {
            needMove = false
            cameraRepository
                .readResource(did, listOf("ptz_position"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
                .subscribe {
                    if (it.isSuccess) {
                        writeSelectAreaInner(rx, ry, lensFocus)
                    }
                }
        } else {
            // Otherwise only the zoom is sent, on the IO dispatcher. It goes as a P2P event, or as
            // attribute 1.4.85 rounded to the nearest integer, so 2.6 becomes 3. The write result
            // is only logged.
            viewModelScope.launch(Dispatchers.IO) {
                if (isP2PCmdSupport) {
                    p2pSetZoom(lensFocus)
                } else {
                    val attrsMap = hashMapOf<String, Any>(
                        "1.4.85" to lensFocus.roundToInt()
                    )
                    Logs.dTag("writeSelectArea", attrsMap.toString())
                    val result = writeResourceKotlin(attrsMap)
                    withContext(Dispatchers.Main) {
                        Logs.dTag("writeSelectArea", result.toString())
                    }
                }
            }
        }
    }

    /**
     * Formats with Locale.US, so the decimal separator is always a dot. 2.46 gives "2.5" under
     * any locale.
     */
    @SuppressLint("DefaultLocale")
    fun p2pSetZoom(lensFocus: Float) {
        val zoom = String.format(Locale.US, "%.1f", lensFocus)
        // Event 4403 carries the formatted zoom text. Nothing is sent when mediaCodecPlayer or its
        // player is null.
        mediaCodecPlayer?.player?.handleEvent(4403, zoom)
    }

    fun p2pSetPtzPosition(position: String) {
        // Event 4402 carries the position string, which sendSelectAreaInfoByP2p builds as JSON
        // such as {"x":12,"y":-3}.
        mediaCodecPlayer?.player?.handleEvent(4402, position)
    }

    /**
     * Loading emissions are skipped. A success or empty response posts "success"; any other status
     * or a stream error posts "failed". postValue allows calls from any thread.
     */
    fun deleteVideos(did: String, videoName: List<String>) {
        val body = HashMap<String, Any>()
        body["did"] = did
        body["videoNames"] = videoName
        cameraRepository.deleteVideos(body)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this)).subscribe({
                if (it.isLoading) {
                    return@subscribe
                }
                deleteVideosLiveData.postValue(if (it.isSuccess || it.isEmpty) "success" else "failed")
            }, {
                deleteVideosLiveData.postValue("failed")
            })
    }

    /**
     * Returns null until setScreenshotService supplies a service; the frame comes from that
     * service.
     */
    fun getLastFrame(): Bitmap? {
        return screenshotService?.getFrame()
    }

    /**
     * As a fun interface, it lets setScreenshotService take a lambda that returns a Bitmap or
     * null.
     */
    fun interface ScreenshotService {
        fun getFrame(): Bitmap?
    }

    open fun isNeedBlockTheOperation(activity: Activity?, afterAction: Runnable): Boolean {
        // Returns true when a dialog now holds afterAction until the user confirms, and false when
        // afterAction has already run because neither talk nor recording is on. With both on,
        // confirming the talk dialog opens the record dialog, so afterAction needs two
        // confirmations. A null activity builds no dialog, so afterAction does not run, yet true
        // is returned.
        return if (mediaCodecPlayer?.playerState?.voiceCallOpenLiveData()?.value == true && mediaCodecPlayer?.playerState?.recordingLiveData()?.value == true) {
            //先结束对讲再停止录像
            showVoiceCallingExitDialog({ showVideoRecordExitDialog(afterAction, activity) }, activity)
            true
            //停止对讲，再执行操作
        } else if (mediaCodecPlayer?.playerState?.voiceCallOpenLiveData()?.value == true) {
            showVoiceCallingExitDialog(afterAction, activity)
            true
        } else if (mediaCodecPlayer?.playerState?.recordingLiveData()?.value == true) {
            showVideoRecordExitDialog(afterAction, activity)
            true
        } else {
            afterAction.run()
            false
        }
    }

    fun showVoiceCallingExitDialog(afterAction: Runnable, activity: Activity?) {
        // Cancel only dismisses. Confirm dismisses before running afterAction, which matters in
        // the chained case, where afterAction shows the record dialog and overwrites exitDialog.
        // Confirming releases the player itself, not only the talk.
        exitDialog = if (activity != null) {
            CustomAlertDialog.Builder(activity).title(activity.getString(R.string.end_talk_text))
                .addLeftListener(activity.getString(R.string.f10329_1_talk_cancel_text)) { exitDialog?.dismiss() }
                .addRightListener(activity.getString(R.string.exit_talk_text)) {
                    exitDialog?.dismiss()
                    mediaCodecPlayer?.player?.release()
                    afterAction.run()
                }.build()
        } else null
        exitDialog?.show()
    }

    fun showDoorbellExitDialog(afterAction: Runnable, activity: Activity?) {
        // Follows the same flow as the voice-call dialog under a different title. Confirming also
        // releases the player before afterAction runs.
        exitDialog = if (activity != null) {
            CustomAlertDialog.Builder(activity)
                .title(activity.getString(R.string.move_away_from_doorbell_tips_text))
                .addLeftListener(activity.getString(R.string.f10329_1_talk_cancel_text)) {
                    exitDialog?.dismiss()
                }
                .addRightListener(activity.getString(R.string.exit_talk_text)) {
                    exitDialog?.dismiss()
                    mediaCodecPlayer?.player?.release()
                    afterAction.run()
                }.build()
        } else null
        exitDialog?.show()
    }

    private fun showVideoRecordExitDialog(afterAction: Runnable, activity: Activity?) {
        // Confirm stops recording, keeps the player, and then runs afterAction. A null activity
        // leaves exitDialog null and shows nothing.
        exitDialog = if (activity != null) {
            CustomAlertDialog.Builder(activity).title(activity.getString(R.string.end_record_text))
                .addLeftListener(activity.getString(R.string.f10329_1_talk_cancel_text)) { exitDialog?.dismiss() }
                .addRightListener(activity.getString(R.string.exit_record_text)) {
                    exitDialog?.dismiss()
                    mediaCodecPlayer?.player?.stopRecording()
                    afterAction.run()
                }.build()
        } else null
        exitDialog?.show()
    }

    fun needMove(needMove: Boolean) {
        this.needMove = needMove
    }

    fun showPresetPositionListPager() {
        // Pulses the LiveData. setValue dispatches synchronously, so active observers see true and
        // then false, while an observer that becomes active later only receives false and does not
        // reopen the page.
        showPresetPositionListPageLiveData.value = true
        showPresetPositionListPageLiveData.value = false
    }

    /**
     * 查询人脸库上限
     */
    fun queryFaceLimit() {
        // Only a success updates faceLimitEntity and faceLimitLiveData; loading and error
        // responses keep the previous limit.
        albumRepository.getFaceLimit(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<LimitEntity>>(this))
            .subscribe {
                if (it.isSuccess) {
                    setFaceLimitEntity(it.data)
                }
            }
    }

    /**
     * 查询HomeKit
     */
    fun queryHomeKit() {
        cameraRepository
            .readResource(did, mutableListOf("access_homekit_status"))
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                // An empty response counts as HomeKit mode on. On success, each entity with an
                // attr sets the mode from its value, with "1" meaning true, and the last such
                // entity wins. Errors keep the current mode.
                when {
                    it.isEmpty -> {
                        setHomekitMode(true)
                    }

                    it.isSuccess -> {
                        it.data.forEach { entity ->
                            entity.attr?.let { vm ->
                                setHomekitMode("1" == entity.value)
                            }
                        }
                    }

                    it.isError -> {

                    }
                }
            }
    }

    fun queryOneKeyCalibration() {
        cameraRepository
            .readResource(did, mutableListOf("ptz_calibration"))
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                // Only an entity with both attr and value changes the flag, and
                // setOneKeyCalibration shows a toast only when the flag changes.
                if (it.isSuccess) {
                    it.data.forEach { entity ->
                        entity.attr?.let { vm ->
                            entity.value?.let { v ->
                                setOneKeyCalibration("1" == v)
                            }
                        }
                    }
                } else if (it.isError) {

                }
            }
    }

    /**
     * 更新实况截图设置
     */
    fun updateP2pCaptureStatus(enable: Boolean) {
        // Sends 1 or 0. p2pCaptureEnable, and through its setter p2pCaptureStatusLiveData, changes
        // only after a success. Loading responses are skipped and stream errors are swallowed.
        cameraRepository.updateP2pCaptureStatus(did, if (enable) 1 else 0)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this)).subscribe({
                if (it.isLoading) {
                    return@subscribe
                }
                if (it.isSuccess) {
                    p2pCaptureEnable = enable
                }
            }, {})
    }


    /**
     * 查询sd下载能力
     */
    fun querySupportSdcardDownload() {
        cameraRepository.readResource(did, mutableListOf("support_SDvideo_download"))
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe { it ->
                if (it.isSuccess) {
                    // Each entity with an attr overwrites the flag, so the last one decides. "1"
                    // means supported; any other value, including null, gives false.
                    it.data.forEach { entity ->
                        entity.attr?.let { vm ->
                            supportSdcardDownloadLiveData.value = "1" == entity?.value
                        }
                    }
                }
            }
    }

    /**
     * 查询实况截图设置
     */
    fun queryP2pCaptureStatus() {
        cameraRepository.queryP2pCaptureStatus(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                when {
                    it.isEmpty -> {
                        setHomekitMode(true)
                    }

                    // Each entity with an attr sets p2pCaptureEnable to whether its value is "1".
                    // The setter also publishes the result to p2pCaptureStatusLiveData.
                    it.isSuccess -> {
                        it.data.forEach { entity ->
                            entity.attr?.let { vm ->
                                p2pCaptureEnable = "1" == entity.value
                            }
                        }
                    }

                    it.isError -> {

                    }
                }
            }
    }

    //查询网络
    fun queryThreadNetwork() {
        cameraRepository.readResource(did, mutableListOf("thread_diagnostics"))
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                // An empty response sets noThreadNetworkLiveData to true. On success, an entity
                // with an attr sets it true when its value is null, empty or "{}", and false for
                // any other text. Errors change nothing.
                when {
                    it.isEmpty -> {
                        // 未获取到
                        noThreadNetworkLiveData.value = true
                    }

                    it.isSuccess -> {
                        it.data.forEach { entity ->
                            entity.attr?.let { vm ->
                                noThreadNetworkLiveData.value =
                                    entity.value.isNullOrEmpty() || "{}" == entity.value

                            }
                        }
                    }

                    it.isError -> {

                    }
                }
            }
    }


    private fun setHomekitMode(homekitMode: Boolean) {
        isHomekitMode = homekitMode
        homekitLiveData.value = isHomekitMode
    }

    fun isHomekitMode(): Boolean {
        return isHomekitMode
    }

    /**
     * Shows a toast only when the flag changes. Starting from false, a first read of "1" shows the
     * on toast and a first read of "0" shows none. The field is updated either way.
     */
    private fun setOneKeyCalibration(oneKeyCalibration: Boolean) {
        if (oneKeyCalibration != this.oneKeyCalibration) {
            if (oneKeyCalibration) {
                Toast.makeText(app, R.string.one_key_cali_event_on_text, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(app, R.string.one_key_cali_event_off_text, Toast.LENGTH_SHORT).show()
            }
        }
        this.oneKeyCalibration = oneKeyCalibration
    }


    private fun setFaceLimitEntity(entity: LimitEntity?) {
        faceLimitEntity = entity
        faceLimitLiveData.value = entity
    }


    fun queryWorkMode(did: String) {
        cameraRepository.queryWorkMode(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                // Reads only the first entry and parses its value as an integer into
                // workModeLiveData. A null value or an empty list keeps the current value, which
                // starts at 0.
                if (it.isSuccess) {
                    val readResourceEntity = it.data
                    if (readResourceEntity != null && readResourceEntity.size > 0) {
                        readResourceEntity.first().run {
                            value?.let {
                                workModeLiveData.value = Integer.parseInt(it)
                            }
                        }
                    }
                }
            }
    }

    /**
     * 唤醒门铃
     */
    fun wakeUpDoorBell(did: String?) {
        // Writes wake-up state 1; did must not be null. Results and errors are both ignored, so
        // the caller gets no feedback.
        cameraRepository.updateDoorBellWakeUpState(did!!, 1)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this)).subscribe(
                {},
                {}
            )
    }

    /**
     * 查询连接状态
     */
    fun queryDisconnect(did: String?) {
        cameraRepository.queryDisconnect(did!!)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe(
                {
                    if (it.isSuccess) {
                        val data = it.data
                        if (data != null && data.size > 0) {
                            // Only the first entry's value counts: 1 gives true and any other
                            // integer gives false. A null value or an empty list keeps the current
                            // value, which starts true.
                            data.first().value?.let { value ->
                                g4ConnectLiveData.value = Integer.parseInt(value) == 1
                            }
                        }
                    }
                },
                {}
            )
    }

    fun queryMyGuardStatus() {
        val createSingle =
            myGuardService?.fetchMyGuardStateByDeviceId(did)?.observeOn(AndroidSchedulers.mainThread())
        createSingle
            ?.`as`(AutoDispose.autoDisposable<ApiResponseWithJava<Int>>(this))
            ?.subscribe {
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    myGuardStatus = it.data
                }
            }
    }

    fun queryPowerConnectionStatus(did: String) {
        cameraRepository.queryPowerConnectionStatus(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe(
                {
                    if (it.isSuccess) {
                        val data = it.data
                        if (data != null && data.size > 0) {
                            data.first().value?.let { value ->
                                powerConnectionStatusLiveData.value = Integer.parseInt(value)
                            }
                        }
                    }
                },
                {}
            )
    }

    /**
     *    查询doorbell的连接状态
     */
    fun queryDoorbellConnectStatus(did: String) {
        cameraRepository.readResource(did, listOf(ATTR_DOORBELL_CONNECT_STATUS))
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                if (it.isSuccess) {
                    val data = it.data
                    if (data != null && data.size > 0) {
                        val firstItem = data.first()
                        // A null value publishes null instead of keeping the previous status.
                        doorbellConnectStatusLiveData.value = firstItem.value?.toInt()
                    }
                }
            }
    }

    /**
     * 查询tlp 功能状态
     */
    fun queryTlp() {
        cameraRepository.queryTLP(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe({ it ->
                when (it.status) {
                    ApiResponseWithJava.Status.LOADING -> {
                    }

                    ApiResponseWithJava.Status.SUCCESS -> {
                        if (it.data.size > 0) {
                            val entity = it.data[0]
                            val jsonObject = JSON.parseObject(entity.value)
                            if (jsonObject != null && "1" == jsonObject.getString("enable")) {
                                tlpStatusLiveData.value = true
                                tlpStatusLiveData.value = null
                            } else {
                                tlpStatusLiveData.value = false
                                tlpStatusLiveData.value = null
                            }
                        }
                    }

                    else -> {
                        tlpStatusLiveData.value = false
                        tlpStatusLiveData.value = null
                    }
                }
            }, {
                tlpStatusLiveData.value = false
                tlpStatusLiveData.value = null
            })
    }

    fun queryTlpV2() {
        cameraRepository.queryTLPV2(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                when (it.status) {
                    ApiResponseWithJava.Status.LOADING -> {
                    }

                    // Unlike queryTlp, the value is the plain flag "1" and is not reset to null,
                    // so tlpStatusLiveData keeps true or false for later observers. A success with
                    // no entries posts nothing.
                    ApiResponseWithJava.Status.SUCCESS -> {
                        if (it.data.size > 0) {
                            val enable = it.data[0].value

                            if (enable != null && "1" == enable) {
                                tlpStatusLiveData.value = true
                            } else {
                                tlpStatusLiveData.value = false
                            }
                        }
                    }
                    else -> {
                        tlpStatusLiveData.value = false
                    }
                }
            }
    }

    /**
     *   查询wifi信号强度
     */
    fun querySignalLevel(did: String) {
        cameraRepository.querySignalLevel(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                if (it.isSuccess) {
                    val data = it.data
                    if (data != null && data.size > 0) {
                        val firstItem = data.first()
                        // As with the doorbell status, a null value publishes null.
                        signalLevelLiveData.value = firstItem.value?.toInt()
                    }
                }
            }
    }

    fun queryBattery(did: String?) {
        cameraRepository.queryBattery(did!!)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe(
                {
                    if (it.isSuccess) {
                        val data = it.data
                        if (data != null && data.size > 0) {
                            // batteryLiveData stays at -1 until the first entry of a successful
                            // response carries a value that parses.
                            data.first().value?.let { value ->
                                batteryLiveData.value = Integer.parseInt(value)
                            }
                        }
                    }
                },
                {}
            )
    }

    suspend fun queryQuickReplyList(
        did: String = configEntity?.did ?: "",
        compNodeId: String? = "bell_file",
        start: Int? = null,
        latest: Boolean? = true
    ): List<QuickReplyFileInfoItem> {
        // Returns the response data whatever its status, and an empty list when the data is null.
        // did defaults to configEntity's did, or to empty when configEntity is null.
        return cameraRepository.queryQuickReplyFileInfo(did, compNodeId, start, latest)
            .data ?: emptyList()
    }

    fun querySpecialBabyPoint() {
        if (did.isEmpty()) {
            return
        }
        // The point comes from SpecialBabyPointManager.getOrFetch on IO and is published on Main,
        // because setValue needs the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val point = SpecialBabyPointManager.getOrFetch(did)
            withContext(Dispatchers.Main) {
                specialBabyPointLiveData.value = point
            }
        }
    }

    data class Coord(
        val x: Float?,
        val y: Float?,
    )

    /**
     * Each observer is created once and kept in a field, because removeObserver in
     * unregisterObserver only detaches the same instance that was registered.
     */
    private val seekingObserver = Observer<Boolean>(::setSeeking)
    private val videoOffObserver = Observer<Boolean>(::setVideoOff)
    private val videoPauseObserver = Observer<Boolean>(::setPlayerOnPause)
    private val voiceCallingObserver = Observer<Boolean>(::setVoiceCalling)
    private val renderingObserver = Observer<Boolean>(::setRendering)

    fun setScreenshotService(screenshotService: ScreenshotService) {
        this.screenshotService = screenshotService
    }

    /**
     * Rendering feeds all four button rules, so all of them are recomputed.
     */
    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        updateVoiceCallButtonEnableState()
        updateRecordVideosButtonEnableState()
        updateVideoScreenshotButtonEnableState()
        updateVideoPauseButtonEnableState()
    }

    private fun setVideoRecordBtnEnableState(videoRecordBtnEnableState: Boolean) {
        this.videoRecordBtnEnableState = videoRecordBtnEnableState
        videoRecordBtnEnableStateLiveData.value = this.videoRecordBtnEnableState
    }

    private fun setVoiceCallingBtnEnableState(voiceCallingBtnEnableState: Boolean) {
        this.voiceCallingBtnEnableState = voiceCallingBtnEnableState
        voiceCallingBtnEnableStateLiveData.value = this.voiceCallingBtnEnableState
    }

    private fun setScreenshotBtnEnableState(screenshotBtnEnableState: Boolean) {
        this.screenshotBtnEnableState = screenshotBtnEnableState
        screenshotBtnEnableStateLiveData.value = this.screenshotBtnEnableState
    }

    fun getScreenshotBtnEnableState(): Boolean {
        return screenshotBtnEnableState
    }

    private fun setVideoPauseBtnEnableState(videoPauseBtnEnableState: Boolean) {
        this.videoPauseBtnEnableState = videoPauseBtnEnableState
        videoPauseBtnEnableStateLiveData.value = this.videoPauseBtnEnableState
    }

    /**
     * Video-off feeds only the screenshot, voice-call and pause rules; the record rule depends on
     * rendering and seeking alone.
     */
    fun setVideoOff(videoOff: Boolean) {
        isVideoOff = videoOff
        updateVideoScreenshotButtonEnableState()
        updateVoiceCallButtonEnableState()
        updateVideoPauseButtonEnableState()
    }

    fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        updateRecordVideosButtonEnableState()
        updateVideoPauseButtonEnableState()
    }

    /**
     * Only the pause button depends on the voice-call flag.
     */
    fun setVoiceCalling(voiceCalling: Boolean) {
        isVoiceCalling = voiceCalling
        updateVideoPauseButtonEnableState()
    }

    fun setPlayerOnPause(playerOnPause: Boolean) {
        this.isPlayerOnPause = playerOnPause
        updateVideoPauseButtonEnableState()
        updateVideoScreenshotButtonEnableState()
        updateRecordVideosButtonEnableState()
        updateVoiceCallButtonEnableState()
    }

    private fun updateVoiceCallButtonEnableState() {
        // && binds tighter than ||, so the button is enabled while rendering or seeking, or while
        // paused with video not off. Paused with video off gives false.
        setVoiceCallingBtnEnableState(rendering || seeking || isPlayerOnPause && !isVideoOff)
    }

    private fun updateVideoPauseButtonEnableState() {
        // Reads as ((rendering || seeking) && !isVoiceCalling) || (isPlayerOnPause &&
        // !isVideoOff). Rendering during a voice call gives false unless the player is paused with
        // video on.
        setVideoPauseBtnEnableState((rendering || seeking) && !isVoiceCalling || isPlayerOnPause && !isVideoOff)
    }

    private fun updateVideoScreenshotButtonEnableState() {
        // Uses the same rule as the voice-call button: rendering, seeking, or paused with video
        // not off.
        setScreenshotBtnEnableState(rendering || seeking || isPlayerOnPause && !isVideoOff)
    }

    private fun updateRecordVideosButtonEnableState() {
        //播放和拖动进度条过程中允许录像
        setVideoRecordBtnEnableState(rendering || seeking)
    }

    private fun setCloudStorageServiceStatus(status: CloudStorageServiceStatus?) {
        cloudStorageServiceStatus = status
        cloudStorageServiceStatusLiveData.value = cloudStorageServiceStatus
    }

    private fun setCloudStorageServiceStatusV2(status: CloudStorageServiceStatusV2?) {
        cloudStorageServiceStatusV2 = status
        cloudStorageServiceStatusV2LiveData.value = cloudStorageServiceStatusV2
    }

    private fun setAssetTips(status: CloudStorageServiceStatusV2?) {
        assetTips = status
        assetTipsLiveData.value = assetTips
    }

    fun queryCloudStorageServiceStatus(did: String) {
        // Loading responses are skipped and only a success replaces the stored status. Stream
        // errors are swallowed, so the LiveData keeps its last value.
        cameraRepository.queryCloudStorageServiceStatus(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<CloudStorageServiceStatus>>(this))
            .subscribe({
                if (it.isLoading) {
                    return@subscribe
                }
                if (it.isSuccess) {
                    setCloudStorageServiceStatus(it.data)
                }
            }, {})
    }

    /**
     * Uses the same handling as queryCloudStorageServiceStatus and feeds
     * cloudStorageServiceStatusV2LiveData.
     */
    fun queryCloudStorageServiceStatusV2(did: String) {
        cameraRepository.queryCloudStorageServiceStatusV2(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<CloudStorageServiceStatusV2>>(this))
            .subscribe(
                {
                    if (it.isLoading) {
                        return@subscribe
                    }
                    if (it.isSuccess) {
                        setCloudStorageServiceStatusV2(it.data)
                    }
                },
                {}
            )
    }

    fun queryAssetTips(did: String) {
        // Uses the same handling and stores the result in assetTipsLiveData.
        cameraRepository.queryTips(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<CloudStorageServiceStatusV2>>(this))
            .subscribe({
                if (it.isLoading) {
                    return@subscribe
                }
                if (it.isSuccess) {
                    setAssetTips(it.data)
                }
            }, {})
    }

    fun isLandscape(): Boolean {
        return isLandscape
    }

    fun setLandscape(landscape: Boolean) {
        // isUiLandscape uses this stored flag on tablets.
        isLandscape = landscape
        isLandscapeLiveData.value = isLandscape
    }

    fun getPwdStr(): String? {
        return pwdStr
    }

    fun setPwdStr(pwdStr: String?) {
        this.pwdStr = pwdStr
        pwdStrLiveData.value = pwdStr
    }

    fun writeSelectArea(rx: Float, ry: Float, lensFocus: Float) {
        // Reads both attributes first and sends the select area only after a successful read.
        cameraRepository
            .readResource(did, listOf("zoom_magnification_1x_9x", "ptz_position"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>(this))
            .subscribe {
                if (it.isSuccess) {
                    writeSelectAreaInner(rx, ry, lensFocus)
                }
            }
    }

    internal fun writeSelectAreaInner(x: Float, y: Float, scale: Float) {
        // The P2P route sends truncated integer coordinates. The attribute route sends x and y as
        // a JSON string under 14.88.85, for example {"x":0.5,"y":0.25}, with the scale unrounded
        // under 1.4.85, whereas changeCameraZoom rounds it.
        viewModelScope.launch(Dispatchers.IO) {
            if (isP2PCmdSupport) {
                sendSelectAreaInfoByP2p(x, y, scale)
            } else {
                val attrsMap = hashMapOf<String, Any>(
                    "14.88.85" to JsonObject().apply {
                        addProperty("x", x)
                        addProperty("y", y)
                    }.toString(),
                    "1.4.85" to scale
                )
                Logs.dTag("writeSelectArea", attrsMap.toString())
                val result = writeResourceKotlin(attrsMap)
                withContext(Dispatchers.Main) {
                    Logs.dTag("writeSelectArea", result.toString())
                }
            }
        }
    }

    //发送区位框选信息及镜头缩放信息
    internal fun sendSelectAreaInfoByP2p(rx: Float, ry: Float, lensFocus: Float) {
        // toInt truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3. The position is
        // sent before the zoom.
        val jsonObject = JsonObject().apply {
            addProperty("x", rx.toInt())
            addProperty("y", ry.toInt())
        }
        p2pSetPtzPosition(jsonObject.toString())
        p2pSetZoom(lensFocus)
    }

    /**
     * An empty result counts as success. The callback runs on Main for success and failure, but
     * the P2P branch returns without invoking it. "%.1f" in Locale.US turns 3.14 into "3.1" under
     * any locale.
     */
    fun reportZoomLevel(
        scaleValue: Float,
        callback: (Boolean) -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isP2PCmdSupport) {
                p2pSetZoom(scaleValue)
            } else {
                val attrsMap = hashMapOf<String, Any>(
                    "zoom_magnification_1x_9x" to "%.1f".format(Locale.US, scaleValue)
                )
                val result = writeResourceKotlin(attrsMap)
                // A response that is none of success, empty or error, such as loading, leaves the
                // callback uncalled.
                if (result.isSuccess || result.isEmpty) {
                    AppLog.i(
                        CameraG5ModeFragment::class.java,
                        "GROUP_CAMERA",
                        "isSuccess attrsMap=$attrsMap"
                    )
                    withContext(Dispatchers.Main) {
                        callback.invoke(true)
                    }
                } else if (result.isError) {
                    // 请求失败
                    withContext(Dispatchers.Main) {
                        callback.invoke(false)
                    }
                }
            }
        }
    }

    fun writeQuickReplyPresetVoice(it: Int) {
        // Launches on IO and returns at once, so the caller gets no result.
        viewModelScope.launch(Dispatchers.IO) {
            writeQuickReplyPresetVoiceBody(it)
        }
    }

    /**
     * The response is ignored; AutoDispose cancels the request when this view model is cleared.
     */
    fun subscribeDeviceProp(attrList: List<String>) {
        cameraRepository.subscribeDeviceProp(did, attrList)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this)).subscribe {
            }
    }

    @SuppressLint("AutoDispose")
    fun unsubscribeDeviceProp(attrList: List<String>) {
        // This call is not bound with AutoDispose, so clearing the view model does not cancel it,
        // and the lint check is suppressed for that. Its result is not read.
        cameraRepository.unsubscribeDeviceProp(did, attrList).subscribe()
    }

    fun sendRingtoneCmd2Device(status: String, sendId: String, volume: String = "50") {
        // Writes status, send_id and volume as one attribute map on IO. volume defaults to "50"
        // and the result is discarded.
        viewModelScope.launch(Dispatchers.IO) {
            writeResourceKotlin(
                hashMapOf<String, Any>(
                    "status" to status,
                    "send_id" to sendId,
                    "volume" to volume
                )
            )
        }
    }

    /**
     * Zoom, select-area and ringtone writes in this class go through here. It logs the result with
     * the map and returns the response unchanged for the caller to check.
     */
    suspend fun writeResourceKotlin(map: Map<String, Any>): ApiResponseWithJava<String> {
        val writeResourceKotlin =
            cameraRepository.writeResourceKotlin(did, map)
        AppLog.i(
            SettingViewModel::class.java, "GROUP_CAMERA_NET",
            "writeResourceKotlin() result=$writeResourceKotlin  attrsMap=$map"
        )
        return writeResourceKotlin
    }

    /**
     * Holds the prompt rules for a cloud-storage status. By default the prompt is never dismissed,
     * closing does nothing and a close button shows. Subclasses override these with
     * SharedPreferences flags keyed per did, such as cloud_storage_expired_abc for did abc.
     */
    sealed class AssetTipsStatus {

        open fun hasPromptBeenDismissed(): Boolean {
            return false
        }

        open fun onCloseClick() {
        }

        open fun resetSharedPrefStatus() {
        }

        open fun showCloseButton(): Boolean {
            return true
        }

        companion object {
            private fun getCloudStorageFreeBenefitCloseKey(did: String): String {
                return "cloud_storage_free_benefit_close_$did"
            }

            private fun getStatusExpiredKey(did: String): String {
                return "cloud_storage_expired_$did"
            }

            /**
             * Status 3 maps to StatusPaidExpiringSoon, 4 to StatusExpired, 7 to
             * StatusUsingFreeBenefit and any other value to Other. Construction has side effects:
             * every class but StatusExpired resets the expired-closed flag to false in init.
             */
            fun create(context: Context, did: String, status: CloudStorageServiceStatusV2): AssetTipsStatus {
                return when (status.status) {
                    3 -> StatusPaidExpiringSoon(context, did)
                    4 -> StatusExpired(context, did)
                    7 -> StatusUsingFreeBenefit(context, did, status)
                    else -> Other(context, did)
                }
            }
        }

        /**
         * Because of this reset, once create has seen any other status, a later expired status
         * shows its prompt again even if it was closed before.
         */
        class Other(private val context: Context, private val did: String) : AssetTipsStatus() {
            init {
                resetSharedPrefStatus()
            }

            override fun resetSharedPrefStatus() {
                SharedPrefUtils.putBooleanPref(context, getStatusExpiredKey(did), false)
            }
        }

        /**
         * Counts as dismissed after the user closes it. The flag persists across instances until
         * another status resets it.
         */
        class StatusExpired(private val context: Context, private val did: String) : AssetTipsStatus() {
            override fun hasPromptBeenDismissed(): Boolean {
                return SharedPrefUtils.getBooleanPref(context, getStatusExpiredKey(did))
            }

            override fun onCloseClick() {
                SharedPrefUtils.putBooleanPref(context, getStatusExpiredKey(did), true)
            }
        }

        /**
         * Has no close button, and its init also clears the expired-closed flag.
         */
        class StatusPaidExpiringSoon(private val context: Context, private val did: String) : AssetTipsStatus() {
            init {
                resetSharedPrefStatus()
            }

            override fun resetSharedPrefStatus() {
                SharedPrefUtils.putBooleanPref(context, getStatusExpiredKey(did), false)
            }

            override fun showCloseButton(): Boolean {
                return false
            }
        }

        class StatusUsingFreeBenefit(
            private val context: Context,
            private val did: String,
            val status: CloudStorageServiceStatusV2
        ) : AssetTipsStatus() {
            init {
                resetSharedPrefStatus()
            }

            /**
             * Counts as dismissed only with more than 10 remaining days and a stored close. "15"
             * with a stored close hides the prompt, while "8" or a non-numeric value shows it
             * again even after a close.
             */
            override fun hasPromptBeenDismissed(): Boolean {
                val remainingDays = status.remainingDays.toIntOrNull()
                return remainingDays != null && remainingDays > 10 &&
                        SharedPrefUtils.getBooleanPref(context, getCloudStorageFreeBenefitCloseKey(did))
            }

            override fun onCloseClick() {
                SharedPrefUtils.putBooleanPref(context, getCloudStorageFreeBenefitCloseKey(did), true)
            }

            override fun resetSharedPrefStatus() {
                SharedPrefUtils.putBooleanPref(context, getStatusExpiredKey(did), false)
            }

            /**
             * The close button shows only above 10 remaining days, matching
             * hasPromptBeenDismissed, so a prompt that cannot be closed never stays dismissed.
             */
            override fun showCloseButton(): Boolean {
                val remainingDays = status.remainingDays.toIntOrNull()
                return remainingDays != null && remainingDays > 10
            }
        }
    }

    /**
     * The ACTION_ values are Int codes 0 to 3. ATTR_DOORBELL_CONNECT_STATUS is the attribute that
     * queryDoorbellConnectStatus reads.
     */
    companion object {
        const val ACTION_NONE = 0
        const val ACTION_REJECT = 1
        const val ACTION_ANSWER = 2
        const val ACTION_QUICK_REPLY = 3
        const val ATTR_DOORBELL_CONNECT_STATUS = "report_status_sec"
        const val ATTR_QUICK_REPLY_PRESET_VOICE = "quick_reply_preset_voice"
    }

}
