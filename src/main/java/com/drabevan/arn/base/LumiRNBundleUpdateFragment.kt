/*
 * Decides, once startup parameters are ready, whether the React Native page can render straight
 * from bundles already on disk or must first wait for bundle updates. The blocking path is a
 * callback chain: checkBaseBundleUpdate, then onBaseBundleUpdateFinished,
 * checkBusinessBundleUpdate, onBusinessUpdateFinished and finally startLoadBundle. The business
 * check therefore starts only after the base check ends, or after it fails while a local base
 * bundle exists. The non-blocking path renders first and then gives the same base-then-business
 * order to RNBundleBackgroundUpdateCoordinator. Messages sent from React arrive over the event bus
 * on the main thread and are dispatched by their pageName.
 */
package com.drabevan.arn.base

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.api.camera.ICamera
import com.drabevan.api.camera.LockAlbumEntity
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.common.constants.RNReactToNativeEvent
import com.drabevan.arn.load.bundle.IRNBundleUpdateListener
import com.drabevan.arn.load.bundle.RNBundleUpdateStatus
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.model.repository.DeviceModelConstants
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@des  负责RN的bundle包更新能力
 */
abstract class LumiRNBundleUpdateFragment : LumiRNBridgeFragment() {

    /**
     * Elapsed-realtime stamps taken when each blocking check starts. The finish and error traces
     * pass them to logLoadTrace as the start time, and each call of the matching check overwrites
     * them.
     */
    private var baseBundleUpdateStartMs = 0L
    private var businessBundleUpdateStartMs = 0L

    /**
     * 是否需要自动进行RN包的更新,默认需要
     */
    open fun autoCheckBundleUpdate(): Boolean {
        return true
    }

    /**
     * 是否在包准备完成后自动开始渲染RN的界面，默认开启
     * true -> 在[prepareBeforeLoadBundle]之后自动调用[startRenderingReactView]方法
     * false -> 子类需要自行调用[startRenderingReactView]方法开启RN的渲染
     */
    open fun autoStartRenderingReactAfterPrepareBundle(): Boolean {
        return true
    }

    /**
     * 本地已有可执行的基础包和业务包时，可直接加载，无需等待更新
     */
    private fun canStartFromLocalBundleImmediately(): Boolean {
        // The business bundle is looked up the same way the update does it: by the input bundle id
        // when one is given, otherwise by device model.
        val manager = LumiReactNativeManager.getInstance().bundleManager
        val baseBundle = manager.getBaseBundle()
        val businessBundle = if (getInputBundleId().isEmpty()) {
            manager.findBundleByModel(getInputDeviceModel())
        } else {
            manager.findBundleByBundleIdFromLocal(getInputBundleId())
        }
        // Both bundles need a non-empty executable path. A missing bundle makes its path null,
        // which counts as empty, so the result is false and the blocking update runs.
        val ready = !baseBundle?.executableBundleFilePath.isNullOrEmpty() &&
                !businessBundle?.executableBundleFilePath.isNullOrEmpty()
        if (ready) {
            logLoadTrace(
                "local_bundle_ready",
                extra = "base=${baseBundle?.bundleId}, business=${businessBundle?.bundleId}"
            )
        }
        return ready
    }

    private fun checkBaseBundleUpdateInBackground() {
        // The owner is the class simple name plus the hash code, so two instances of the same
        // fragment give the coordinator different owners.
        val owner = "${javaClass.simpleName}@${hashCode()}"
        RNBundleBackgroundUpdateCoordinator.requestBaseUpdate(
            LumiReactNativeManager.getInstance().bundleManager,
            owner
        ) {
            // The business request is issued only from this completion lambda, which keeps base
            // before business in the background as well.
            logLoadTrace("base_bundle_update_bg_finish", extra = "owner=$owner")
            checkBusinessBundleUpdateInBackground()
        }
    }

    /**
     * Background checking always enters through the base update, because the business request is
     * chained from its callback.
     */
    private fun checkBundleUpdateInBackground() {
        checkBaseBundleUpdateInBackground()
    }

    private fun checkBusinessBundleUpdateInBackground() {
        val owner = "${javaClass.simpleName}@${hashCode()}"
        val manager = LumiReactNativeManager.getInstance().bundleManager
        // The coordinator hands the lambda a listener. The lambda starts the matching manager
        // update with it, branching on the input bundle id the same way the blocking check does.
        val bundleKey = resolveBackgroundBusinessBundleKey()
        RNBundleBackgroundUpdateCoordinator.requestBusinessUpdate(bundleKey, owner) { listener ->
            if (getInputBundleId().isEmpty()) {
                manager.updateBusinessBundleByModel(getInputDeviceModel(), listener)
            } else {
                manager.updateBusinessBundleById(getInputBundleId(), listener)
            }
        }
        // This trace is logged right after the request call returns, not when the business update
        // completes.
        logLoadTrace("business_bundle_update_bg_request", extra = "bundleKey=$bundleKey, owner=$owner")
    }

    /**
     * Chooses the background key: the explicit bundle id first, then the bundle id configured for
     * the model, then the model string itself. For example, an empty input id and a model with no
     * config entry give the model as the key.
     */
    private fun resolveBackgroundBusinessBundleKey(): String {
        if (getInputBundleId().isNotEmpty()) {
            return getInputBundleId()
        }
        val manager = LumiReactNativeManager.getInstance().bundleManager
        return manager.getBundleIdByModelFromConfig(getInputDeviceModel()) ?: getInputDeviceModel()
    }

    private fun startLoadBundle() {
        // Subclass preprocessing always runs before rendering. When
        // autoStartRenderingReactAfterPrepareBundle returns false, the subclass must call
        // startRenderingReactView itself.
        prepareBeforeLoadBundle()
        if (autoStartRenderingReactAfterPrepareBundle()) {
            startRenderingReactView()
        }
    }

    /**
     * 准备进行bundle包的加载
     *
     * 该方法提供给子类进行数据预处理等操作
     */
    open fun prepareBeforeLoadBundle() {

    }

    /**
     * 检查基础bundle包的更新情况
     */
    fun checkBaseBundleUpdate() {
        baseBundleUpdateStartMs = android.os.SystemClock.elapsedRealtime()
        logLoadTrace("base_bundle_update_start")
        LumiReactNativeManager.getInstance().bundleManager.updateBaseBundle(object :
            IRNBundleUpdateListener {

            override fun onUpdateStatusChanged(
                status: RNBundleUpdateStatus,
                entity: RNBundleUpdateEntity?,
                progress: Int,
                info: RNLocalBundleInfo?
            ) {
                // Only NOT_NEED_UPDATE, SILENT_UPDATE and FINISH advance to the business check.
                // The other listed statuses only log, and DOWNLOADING also updates the loading
                // progress. SILENT_FINISH does not advance the chain.
                when (status) {
                    RNBundleUpdateStatus.CHECKING -> {
                        Logs.d("Checking for updates to the base Bundle")
                    }
                    RNBundleUpdateStatus.DOWNLOADING -> {
                        Logs.d("Bundle(${entity?.bundleId}) downloading,progress = $progress ")
                        setLoadingProgress(progress)
                    }
                    RNBundleUpdateStatus.UNPACKING -> {
                        Logs.d("Bundle(${entity?.bundleId}) unpacking ")
                    }
                    RNBundleUpdateStatus.NOT_NEED_UPDATE,
                    RNBundleUpdateStatus.SILENT_UPDATE,
                    RNBundleUpdateStatus.FINISH -> {
                        logLoadTrace(
                            stage = "base_bundle_update_finish",
                            startElapsedMs = baseBundleUpdateStartMs,
                            extra = "status=$status"
                        )
                        onBaseBundleUpdateFinished()
                    }
                    RNBundleUpdateStatus.SILENT_FINISH -> {
                        Logs.d("The bundle(${entity?.bundleId}) has been updated in the background and will take effect at the next startup")
                    }
                }
            }

            override fun onUpdateError(errorCode: Int, errorMsg: String) {
                Logs.e("check base errorCode=$errorCode,msg=$errorMsg")
                logLoadTrace(
                    stage = "base_bundle_update_error",
                    startElapsedMs = baseBundleUpdateStartMs,
                    extra = "code=$errorCode, msg=$errorMsg"
                )
                // Any existing local base bundle lets the chain continue after an error. Unlike
                // canStartFromLocalBundleImmediately, this does not check for an executable path.
                // With no local base bundle, the error is shown and nothing further loads.
                val hasLocalBaseBundle = LumiReactNativeManager.getInstance()
                    .bundleManager
                    .getBaseBundle() != null
                if (hasLocalBaseBundle) {
                    onBaseBundleUpdateFinished()
                } else {
                    showError(errorCode, errorMsg)
                }
            }
        })

    }

    /**
     * 检查业务bundle包的更新情况
     */
    fun checkBusinessBundleUpdate() {
        businessBundleUpdateStartMs = android.os.SystemClock.elapsedRealtime()
        logLoadTrace("business_bundle_update_start")
        val listener = object : IRNBundleUpdateListener {
            override fun onUpdateStatusChanged(
                status: RNBundleUpdateStatus,
                entity: RNBundleUpdateEntity?,
                progress: Int,
                info: RNLocalBundleInfo?
            ) {
                // Mirrors the base listener, but the advancing statuses call
                // onBusinessUpdateFinished. The traced bundle id falls back from the entity to the
                // local info when the entity is null.
                when (status) {
                    RNBundleUpdateStatus.CHECKING -> {
                        Logs.d("Checking for updates to the business Bundle")
                    }
                    RNBundleUpdateStatus.DOWNLOADING -> {
                        Logs.d("Bundle(${entity?.bundleId}) downloading,progress = $progress ")
                        setLoadingProgress(progress)
                    }
                    RNBundleUpdateStatus.UNPACKING -> {
                        Logs.d("Bundle(${entity?.bundleId}) unpacking ")
                    }
                    RNBundleUpdateStatus.NOT_NEED_UPDATE,
                    RNBundleUpdateStatus.SILENT_UPDATE,
                    RNBundleUpdateStatus.FINISH -> {
                        logLoadTrace(
                            stage = "business_bundle_update_finish",
                            startElapsedMs = businessBundleUpdateStartMs,
                            extra = "status=$status, bundleId=${entity?.bundleId ?: info?.bundleId}"
                        )
                        onBusinessUpdateFinished()
                    }
                    RNBundleUpdateStatus.SILENT_FINISH -> {
                        Logs.d("The bundle(${entity?.bundleId}) has been updated in the background and will take effect at the next startup")
                    }
                }
            }

            override fun onUpdateError(errorCode: Int, errorMsg: String) {
                Logs.e("check business errorCode=$errorCode,msg=$errorMsg")
                logLoadTrace(
                    stage = "business_bundle_update_error",
                    startElapsedMs = businessBundleUpdateStartMs,
                    extra = "code=$errorCode, msg=$errorMsg"
                )
                // The fallback looks for the local business bundle through the explicit input
                // bundle id, else the bundle id configured for the model. With neither id the
                // error is shown.
                val manager = LumiReactNativeManager.getInstance().bundleManager
                val bundleIdByConfig = if (getInputBundleId().isNotEmpty()) {
                    getInputBundleId()
                } else {
                    manager.getBundleIdByModelFromConfig(getInputDeviceModel())
                }
                val hasLocalBusinessBundle = !bundleIdByConfig.isNullOrEmpty() &&
                        manager.findBundleByBundleIdFromLocal(bundleIdByConfig) != null
                if (hasLocalBusinessBundle) {
                    onBusinessUpdateFinished()
                } else {
                    showError(errorCode, errorMsg)
                }
            }
        }

        // The update target follows the input bundle id when it is non-empty, otherwise the device
        // model, matching the branch used by the local-ready check.
        if (getInputBundleId().isEmpty()) {
            LumiReactNativeManager.getInstance().bundleManager.updateBusinessBundleByModel(
                getInputDeviceModel(),
                listener
            )
        } else {
            LumiReactNativeManager.getInstance().bundleManager.updateBusinessBundleById(
                getInputBundleId(),
                listener
            )
        }
    }

    /**
     * 基础包更新完成的回调
     */
    open fun onBaseBundleUpdateFinished() {
        // The default continues the chain. An override that neither calls super nor starts the
        // business check stops loading at this point.
        checkBusinessBundleUpdate()
    }

    /**
     * 业务包更新完成的回调
     */
    open fun onBusinessUpdateFinished() {
        // The default ends the chain by preparing and rendering. Overrides must reach
        // startLoadBundle through super, because that method is private.
        startLoadBundle()
    }

    /**
     * Because of the &&, the local-ready check is evaluated only when auto update is on. If both
     * bundles are local, rendering starts at once, the update continues in the background, and the
     * return skips the blocking check. If auto update is off, neither path runs and a subclass
     * must call the public check methods itself.
     */
    override fun onConstructStartupParamsReady() {
        logLoadTrace("startup_params_ready")
        if (autoCheckBundleUpdate() && canStartFromLocalBundleImmediately()) {
            logLoadTrace("skip_blocking_bundle_update", extra = "useLocalBundle=true")
            startLoadBundle()
            checkBundleUpdateInBackground()
            return
        }
        if (autoCheckBundleUpdate()) {
            checkBaseBundleUpdate()
        }
    }

    // region RN与原生交互的消息
    /**
     * @des 接收RN发往原生的消息并分发处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleReactToNativeMessage(event: RNReactToNativeEvent) {
        // The message is parsed before the visibility check because even a hidden page must react
        // to loadFinish.
        val json = JSON.parseObject(event.msg)
        // While the page is not visible, only loadFinish is handled. It closes the loading
        // animation and clears isJsBundleLoading, but skips callbackResumeLifecycle and
        // onReactViewRenderingFinished. Every other message is dropped.
        if (!isSupportVisible()) {
            if (json.getString("pageName") == "loadFinish") {
                Logs.e("React load finished on background.")
                closeLoadingAnimation()
                isJsBundleLoading = false
            }
            return
        }
        val pageName = json.getString("pageName")
        val params = json.getString("params")
        onHandleInsideRNMessage(pageName, params)
    }

    /**
     * RN渲染View真正完成首屏后的回调。
     */
    open fun onReactViewRenderingFinished() {}


    /**
     * 处理RN内部的行为
     * @param pageName RN定义的事件名称
     * @param params 参数信息
     */
    open fun onHandleInsideRNMessage(pageName: String, params: String?) {
        // Unknown page names fall through the when and are ignored.
        when (pageName) {
            "loadFinish" -> {
                Logs.e("React渲染计时:结束")
                // The trace measures from page load start, and renderPhase is the time since
                // render start. For example, a render start at 1000 ms and a current time of 1800
                // ms log "renderPhase=800ms".
                logLoadTrace(
                    "react_load_finish",
                    pageLoadStartElapsedMs,
                    "renderPhase=${android.os.SystemClock.elapsedRealtime() - renderStartElapsedMs}ms"
                )
                // Order matters: lifecycle callback, then loading animation, then the subclass
                // hook, then the loading flag is cleared.
                callbackResumeLifecycle(true)
                closeLoadingAnimation()
                onReactViewRenderingFinished()
                isJsBundleLoading = false
            }
            "exit" -> {
                invokeDefaultOnBackPressed()
            }
            "LockAlbum" -> {
                val lockAlbum = ARouter.getInstance().navigation(ICamera::class.java)
                val jsonObject: JSONObject = JSON.parseObject(params)
                // The remainder by 10 keeps the last decimal digit, so type 12 selects case 2. A
                // missing type reads as 0, and type 10 also gives 0; both fall to else, which
                // passes the same set as case 1. Kotlin keeps the sign, so -1 also lands in else.
                val rnType: Int = jsonObject.getIntValue("type") % 10
                when (rnType) {
                    1 -> {
                        lockAlbum.jumpToLockAlbumActivity(
                            LockAlbumEntity(
                                getInputDeviceId(), getInputDeviceModel(), setOf(
                                    1001
                                )
                            )
                        )
                    }
                    2 -> {
                        lockAlbum.jumpToLockAlbumActivity(
                            LockAlbumEntity(
                                getInputDeviceId(), getInputDeviceModel(), setOf(
                                    1002
                                )
                            )
                        )
                    }
                    3 -> {
                        lockAlbum.jumpToLockAlbumActivity(
                            LockAlbumEntity(
                                getInputDeviceId(), getInputDeviceModel(), setOf(
                                    1003
                                )
                            )
                        )
                    }
                    else -> {
                        lockAlbum.jumpToLockAlbumActivity(
                            LockAlbumEntity(
                                getInputDeviceId(), getInputDeviceModel(), setOf(
                                    1001
                                )
                            )
                        )
                    }
                }
            }
            "RemoteMonitor" -> {
                val lockCamera = ARouter.getInstance().navigation(ICamera::class.java)
                // The entity starts with both boolean arguments false. For models accepted by
                // isDacnLockModel, the three flags below are overwritten before navigation.
                val lockCameraEntity =
                    LockCameraEntity(getInputDeviceId(), getInputDeviceModel(), getInputDeviceName(), false, false)
                val rnType2 =
                    DeviceModelConstants.isDacnLockModel(getInputDeviceModel())
                if (rnType2) {
                    lockCameraEntity.enableFullscreen = false
                    lockCameraEntity.enableSystemOrientation = false
                    lockCameraEntity.enableAlphaStyle = true
                }
                lockCamera.jumpToLockCameraActivity(lockCameraEntity)

            }
            "OpenDeviceSetName" -> {
                // The reply always carries pageName action_access_success. When params is
                // non-null, it is re-parsed and model and did are added, with did copied from the
                // params' deviceId key (null if absent). When params is null, the reply has no
                // params key.
                val sendMessage = JSONObject().apply {
                    put("pageName", "action_access_success")
                    params?.let {
                        put(
                            "params",
                            JSON.parseObject(params).apply {
                                put("model", getInputDeviceModel())
                                put("did", get("deviceId"))
                            })
                    }
                }
                // If no rnMessageCallback is registered, the safe call skips sending and the reply
                // is dropped.
                LumiReactNativeManager.getInstance().rnMessageCallback?.onHandleMessage(
                    sendMessage.toJSONString(),
                    null
                )
            }
        }
    }
    // endregion
}
