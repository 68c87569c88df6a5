/*
 * Connects the host app to the React Native container and handles traffic in both directions. init
 * configures the React Native manager, registers this object with EventBus and two manager
 * callbacks, installs bridge objects and resets the debug loading mode. Native screens open React
 * Native pages through the startReactNativePage variants, which may first run a remote privacy
 * check. Messages sent from JavaScript reach rnMessageCallback, which dispatches on "pageName" to
 * routes, dialogs or other bundles. A second group of helpers turns Matter event data into
 * JSON-friendly values and sends it to JavaScript, while the debug helpers persist settings in the
 * "share_data" preferences.
 */
package com.evririo.aqaralife.reactnative

import com.evririo.aqaralife.R
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.Fragment
import chip.devicecontroller.ChipDeviceController
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.facebook.react.packagerconnection.PackagerConnectionSettings
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.position.IPosition
import com.drabevan.api.position.IPrivacyDevicePermission
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.IRNContainerLifecycleCallback
import com.drabevan.arn.IRNMessageCallback
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.common.constants.RNPage
import com.drabevan.arn.container.LumiRNMainActivity
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.load.render.RNViewRenderType
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.lanlink.AqaraLANManager
import com.drabevan.module.matter.ota.AqaraOtaManager
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterShowPairingCodeFragment
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterSupportHelper
import com.drabevan.sdk.reactnative.api.LumiReactNativeBridgeServiceApi
import com.drabevan.module.web.utils.MainLooperHelper
import com.evririo.aqara.application.utils.PermissionUtils
import com.evririo.aqara.application.utils.SPUtils
import com.evririo.aqara.common.ui.dialog.BottomConfigingDialog
import com.evririo.aqara.device.utils.PictureUtils
import com.evririo.aqara.service.bean.RoomsEntity
import com.evririo.aqara.web.commonpage.SettingWebActivity
import java.io.File
import java.nio.ByteBuffer
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 服务接口,最好先初始化再使用
 *
 * 1、提供页面跳转方法
 * 2、桥接信息更新方法
 * 3、RN侧消息处理方法
 * */
object LumiReactNativeBridgeService {

    /**
     * Preference keys, all stored in the "share_data" file. The save* setters write them and
     * clearDebugCache resets them.
     */
    private const val sp_key_host_ip = "sp_key_host_ip"
    private const val sp_key_device_model = "sp_key_device_model"
    private const val sp_key_enable_debug = "sp_key_enable_debug"
    private const val sp_key_loading_back = "sp_key_loading_back"

    internal const val MATTER_PAYLOAD_PATH = "1.172.33043"

    /**
     * Models that count for control support only: isReactNativeDeviceControlSupport accepts them,
     * but isReactNativeDeviceFullySupport does not.
     */
    private val onlySupportControlDeviceList = arrayListOf(
        "lumi.controller.a4acn1",
    )

    /**
     * Models treated as fully supported. Matching is exact and case-sensitive through contains.
     */
    private val fullySupportDeviceList = arrayListOf(
        "aqara.lock.acn001",
        "aqara.lock.acn002",
        "aqara.lock.acn004",
        "aqara.lock.acn008",
        "aqara.lock.acn10",
        "aqara.lock.agl002",
        "aqara.lock.aqcn01",
        "aqara.lock.aqgl01",
        "aqara.lock.bzacn4",
        "aqara.lock.bzacn3",
        "aqara.lock.dacn02",
        "aqara.lock.dacn03",
        "aqara.lock.eicn01",
        "aqara.lock.eicn03",
        "lumi.lock.acn006",
        "lumi.lock.acn04",
        "aqara.matter.4447_10242",
        "aqara.matter.4447_10241",
        "aqara.matter.4447_6150",
        "aqara.matter.4447_6149",
        "aqara.matter.4447_6148",
        "aqara.matter.4447_6147",
        "aqara.matter.4447_6146",
        "aqara.matter.4447_6145",
        "aqara.matter.4447_4104",
        "aqara.matter.4447_4105"
    )

    /**
     * Extra model that isReactNativeDeviceFullySupport accepts alongside the list. Empty models
     * are rejected before the comparison, so the empty default never matches anything.
     */
    var absDeviceModel = ""

    /**
     * 初始化方法，记得放在Application中执行
     * */
    fun init(application: Application? = null) {
        // With a null application the manager configuration step is skipped, and only the
        // registration and bridge steps below run.
        if (application != null) {
            // Uses standard view rendering, and both bundles and the bundle configuration are
            // loaded from the remote server.
            LumiReactNativeManager.getInstance().init(
                application, LumiReactNativeManager.LumiReactNativeConfig.builder()
                    .viewRenderType(RNViewRenderType.STANDARD)
                    .bundleLoadType(RNBundleLoadType.REMOTE_SERVER)
                    .bundleConfigLoadType(RNBundleConfigLoadType.REMOTE_SERVER)
                    .build()
            )
        }
        // greenrobot EventBus rejects registering the same subscriber twice, so calling init again
        // without release throws here.
        EventBus.getDefault().register(this)
        // The matching unregister calls in release take no argument, so the manager keeps these
        // callbacks until release runs.
        LumiReactNativeManager.getInstance().registerRNMessageCallback(rnMessageCallback)
        LumiReactNativeManager.getInstance()
            .registerRNContainerLifecycleCallback(rnContainerLifecycleCallback)
        LumiRNIFTTTBridgeService.init()
        // Bridge objects are installed before loadDebugCache, so the React Native side has host
        // data whichever load mode ends up active.
        updateBridgeInfo()
        // Runs last and forces remote bundle loading with an empty packager host, whatever debug
        // values were saved in preferences.
        loadDebugCache()
    }

    /**
     * 空订阅方法，保证 EventBus 注册时至少有一个订阅方法
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun emptyImp(event: String) {

    }

    /**
     * 反注册方法
     * */
    fun release() {
        // Mirrors the registrations made in init. The bridge objects and the manager configuration
        // from init stay in place.
        EventBus.getDefault().unregister(this)
        LumiReactNativeManager.getInstance().unregisterRNMessageCallback()
        LumiReactNativeManager.getInstance().unregisterRNContainerLifecycleCallback()
    }

    /**
     * 更新RN配置，动态获取bundle包和版本号
     * */
    fun updateReactNativeBundleConfig() {
        // Asynchronous, and both outcomes are only logged, so callers get no result. On success
        // the log shows the size of the bundle list, or "null" when the list is null.
        LumiReactNativeManager.getInstance()
            .bundleManager
            .updateBundleConfig({ errorCode, errorMsg ->
                Logs.e("RN更新配置失败，errorCode = $errorCode,errorMsg = $errorMsg")
            }, { bundleInfo ->
                Logs.e("RN更新配置成功 list = ${bundleInfo?.size}")
            })
    }

    /**
     * 检测ReactNative功能（页面，语音等能力）是否可用，根据RN配置
     * */
    fun isReactNativeFunctionSupport(model: String?): Boolean {
        // Null or empty models give false. Otherwise a model is supported only when the currently
        // held bundle configuration maps it to a non-empty bundle id.
        return if (model.isNullOrEmpty()) {
            return false
        } else {
            val bundleIdFromConfig =
                LumiReactNativeManager.getInstance().bundleManager.getBundleIdByModelFromConfig(model)
            !bundleIdFromConfig.isNullOrEmpty()
        }
    }

    /**
     * 检测ReactNative设备控制支持情况，根据base版本配置
     * */
    fun isReactNativeDeviceControlSupport(model: String?): Boolean {
        return if (model.isNullOrEmpty()) {
            false
        } else {
            // Control support is a superset of full support. For example, "lumi.controller.a4acn1"
            // gives true here but false from isReactNativeDeviceFullySupport.
            return isReactNativeDeviceFullySupport(model) || onlySupportControlDeviceList.contains(
                model
            )
        }
    }

    /**
     * 检测ReactNative设备控制支持情况，根据base版本配置
     * */
    fun isReactNativeDeviceFullySupport(model: String?): Boolean {
        return if (model.isNullOrEmpty()) {
            false
        } else {
            // absDeviceModel is checked first, then the fixed list. Both comparisons are exact
            // string equality.
            return model == absDeviceModel || fullySupportDeviceList.contains(model)
        }
    }

    /**
     * 开始跳转RN页面
     *
     * @param deviceModel 模型
     * @param deviceId 设备ID
     */
    fun startReactNativePage(deviceModel: String, deviceId: String) {
        // Delegates with null extra params and the home page. The null later becomes "" in
        // realStartReactNativePage.
        startReactNativePage(deviceModel, deviceId, null, RNPage.PAGE_HOME.getPageName())
    }

    /**
     * 开始跳转ReactNative页面
     *
     * @param deviceModel 模型
     * @param deviceId 设备ID
     * @param extraParams 额外上下文信息
     * @param pageName 目标页面
     */
    fun startReactNativePage(
        deviceModel: String,
        deviceId: String,
        extraParams: String? = "",
        pageName: String = RNPage.PAGE_HOME.getPageName()
    ) {
        // ARouter returns null when no provider is registered for the interface. In that case, or
        // when the model is not under permission control, the page opens directly.
        val service = ARouter.getInstance().navigation(IPrivacyDevicePermission::class.java)
        // 支持隐私授权模块时，先判断支持隐私授权的设备才需要检查隐私授权
        if (null != service && service.isDeviceUnderPermissionControl(deviceModel)) {
            // The remote check is asynchronous. The page opens only when the result succeeds and
            // the entry for deviceId is true. A non-success result does nothing, and errors are
            // only printed.
            service.isDeviceAuthorizedFromRemote(deviceId, deviceModel).subscribe({ commonResult ->
                if (commonResult.isSuccess) {
                    // The data is cast to a map, and the entry is compared with == true. A
                    // missing, false or non-boolean entry therefore shows the no-permission toast.
                    if ((commonResult.data as Map<*, *>)[deviceId] == true) {
                        realStartReactNativePage(deviceModel, deviceId, extraParams, pageName)
                    } else {
                        service.showNotPermissionToast(deviceId)
                    }
                }
            }, { throwable ->
                throwable.printStackTrace()
            })
        } else {
            realStartReactNativePage(deviceModel, deviceId, extraParams, pageName)
        }
    }

    /**
     * 真正发起启动ReactNative界面，不做隐私授权的检测
     */
    private fun realStartReactNativePage(
        model: String,
        did: String,
        extraParams: String? = "",
        targetPage: String = RNPage.PAGE_HOME.getPageName()
    ) {
        // The fourth argument is the negation of isCurrentHomeAdmin, so it is true for users who
        // are not admins of the current home. A null extraParams is passed on as "".
        LumiReactNativeManager.getInstance().startRNPage(
            model, did,
            !PositionHelper.getInstance().isCurrentHomeAdmin, extraParams ?: "", targetPage
        )
    }

    /**
     * 跳转配置Matter的RN主页面
     * */
    fun startReactNativeMatterPage(deviceModel: String, deviceId: String) {
        // When the configuration has no bundle for this model, the generic Matter bundle opens
        // with the model and id passed through, by way of startReactNativePageWithBundleId without
        // the privacy check. Otherwise the normal startReactNativePage path runs.
        val bundleIdFromConfig =
            LumiReactNativeManager.getInstance().bundleManager.getBundleIdByModelFromConfig(deviceModel)
        if (bundleIdFromConfig.isNullOrEmpty()) {
            startReactNativePageWithBundleId(
                MATTER_THIRD_DEVICE_BUNDLE_ID,
                deviceModel,
                deviceId,
                "",
                RNPage.PAGE_HOME.getPageName()
            )
        } else {
            startReactNativePage(deviceModel, deviceId)
        }
    }

    /**
     * 跳转bundleId的RN主页面
     * */
    fun startReactNativePageWithBundleId(
        bundleId: String, deviceModel: String, deviceId: String, extraParams: String? = "",
        pageName: String = RNPage.PAGE_HOME.getPageName()
    ) {
        // Same flag rule as realStartReactNativePage: true when the user is not an admin of the
        // current home. Unlike startReactNativePage, the caller chooses the bundle id instead of
        // the manager resolving it from the model.
        LumiReactNativeManager.getInstance().startRNPage(
            bundleId, deviceModel, deviceId,
            !PositionHelper.getInstance().isCurrentHomeAdmin, extraParams ?: "", pageName
        )
    }

    /**
     * Matter配网RN主页面bundleId
     * */
    const val MATTER_THIRD_DEVICE_BUNDLE_ID = "al.matter.devices"

    /**
     * Event name that sendMatterEventToRn uses for every Matter event. JavaScript listeners must
     * subscribe under exactly this name.
     */
    private val AHMatterDirectEventName = "AHMatterDirectEvent"

    /**
     * 隐私页面跳转，当前无操作
     * */
    private fun jumpToPrivacyWebPage(did: String) {
    }

    /**
     * RN容器生命周期回调
     *
     * 注册方法lumiReactNativeManager.registerRNContainerLifecycleCallback(rnContainerLifecycleCallback)
     * 反注册方法lumiReactNativeManager.unregisterRNContainerLifecycleCallback()
     * */
    private val rnContainerLifecycleCallback = object : IRNContainerLifecycleCallback {
        override fun onLoadBundleFinished(did: String, fragment: Fragment) {
            if (did.isNotBlank()) {
                //bundle包加载完成，可以是RN正常页面，也可以展示异常
            }
        }

        override fun onDestroyView(did: String, fragment: Fragment) {
        }

        override fun onVisible(did: String, fragment: Fragment, first: Boolean) {
            if (first) {
                if (did.isNotBlank()) {
                }
            }
        }

        override fun onInvisible(did: String, fragment: Fragment) {
        }
    }

    /**
     * RN侧消息回调
     *
     * 注册方法lumiReactNativeManager.registerRNMessageCallback(rnMessageCallback)
     * 反注册方法lumiReactNativeManager.unregisterRNMessageCallback()
     * */
    private val rnMessageCallback = object : IRNMessageCallback {
        // Runs for every message from JavaScript. The promise is only checked for null in the log
        // line below.
        override fun onHandleMessage(jsonMessage: String, promise: Promise?) {
            Logs.d("RN to Native jsonMessage = $jsonMessage ,promise == null ? ${promise == null}")
            // fastjson throws on malformed JSON, and the exception leaves this callback before any
            // branch runs.
            val jsonObject = JSON.parseObject(jsonMessage)
            // A missing pageName becomes "", which no branch matches, so the message is logged by
            // the else branch.
            var pageName: String = jsonObject.getString("pageName") ?: ""
            // params may be null. The common fields below then default to "", and individual
            // branches read any further keys themselves.
            val params = jsonObject.getJSONObject("params")
            val did: String = params?.getString("did") ?: ""
            val model: String = params?.getString("model") ?: ""
            val gatewayID: String = params?.getString("gatewayId") ?: ""
            val specId: String = params?.getString("specId") ?: ""
            val subscribeId: String = params?.getString("subscribeId") ?: ""
            val node: String? = params?.getString("node")
            //具体业务逻辑
            when (pageName) {
                "OpenScanQRCodePage" -> {
                }

                "OpenDeviceOTAPage" -> {
                    // Opens the firmware upgrade route for the device id taken from params.
                    ARouter.getInstance().build("/ota/firmware_upgrade")
                        .withString("did", did)
                        .navigation()
                }

                "OpenSwitchControllerPage" -> {
                }

                "OpenDeviceControlPage" -> {
                    // fastjson getIntValue returns 0 for a missing key. The fallbacks -1 and 1
                    // therefore apply only when params itself is null: a params object without
                    // "deviceType" yields 0, not -1.
                    val device = ARouter.getInstance().navigation(IDevice::class.java)
                    device.jumpDeviceMainPage(
                        model,
                        did,
                        params?.getString("deviceName") ?: "",
                        params?.getIntValue("deviceType") ?: -1,
                        params?.getIntValue("irDeviceAirType") ?: 1
                    )
                }

                "RemoteMonitor" -> {
                }

                "CreateDeviceShortcut" -> {
                }

                "OpenThreadConfigPage" -> {
                }

                "IFTTTPage" -> {
                }

                "OpenThirdPartySharePage" -> {
                }

                "OpenDeviceGroupManagerPage" -> {
                }

                "OpenDeviceMatterPairPage" -> {//Matter配网
                    // Opens the Matter pairing route for the device.
                    ARouter.getInstance().build("/lm_device_function/matter/pair/main")
                        .withString("did", did)
                        .navigation()
                }

                "OpenWifiSwitchPage" -> {
                }

                "DevicePswSettingPage" -> {
                }

                "OpenDeviceAssociationPage" -> {
                }

                "OpenFirmwareUpdateSettingPage" -> {
                    ARouter.getInstance().build("/device/FirmwareUpdateSettingActivity").navigation()
                }

                "openTempDynamicSequenceEditPage" -> {
                }

                "OpenDeviceAccessListPage" -> {
                }

                "DeviceInfoPage" -> {
                }

                "OpenIrMainPage" -> {
                }

                "OpenBindControllerPage" -> {
                }

                "OpenDeviceCustomRingtonePage" -> {
                }

                "QRCodeScanningPage" -> {
                    // Only makes sure album read permission is requested against the current
                    // activity. No page is opened in this branch.
                    PermissionUtils.ensurePhotoReadAlbumPermission(AppManager.getInstance().currentActivity)
                }

                "AddGatewway" -> {
                }

                "OpenDeviceGroupCreatePage" -> {
                }

                "OpenTargetDeviceAccessPage" -> {
                }

                "DevicePosition" -> {//设备房间改变
                    // The provider is looked up by route path and may be null, in which case
                    // nothing happens after the checks below.
                    val iPosition = ARouter.getInstance().build("/position/IPosition").navigation() as IPosition?
                    val curPos = params.getString("curPos")
                    // Both did and curPos are required. If either is missing, the whole message
                    // handler returns after logging.
                    if (did.isEmpty() || curPos.isNullOrEmpty()) {
                        Log.e("RouteUtil", "did  and curPos is Empty!!!!!")
                        return
                    }
                    // The room-change callback only logs the chosen room.
                    iPosition?.goChangeRoom(
                        did,
                        curPos
                    ) { room: RoomsEntity? ->
                        Logs.d("goChangeRoom room = $room")
                    }
                }

                "ThirdAuthorizePage" -> {
                    val url = params.getString("url")
                    val title = params.getString("title")
                }

                "SceneEditPage" -> {
                }

                "OpenCommonFunctionPage" -> {
                    //页面跳转
                    val bundleId = params?.getString("bundleId") ?: ""
                    val tempDid = params?.getString("did") ?: ""
                    val tempModel = params?.getString("model") ?: ""
                    val extraParams = params?.getString("extraRNParams") ?: ""
                    val targetPage = params?.getString("targetPage") ?: ""
                    // Unlike startReactNativePageWithBundleId, this always passes false for the
                    // flag regardless of admin status. Missing keys become empty strings.
                    LumiReactNativeManager.getInstance()
                        .startRNPage(
                            bundleId,
                            tempModel,
                            tempDid,
                            false,
                            extraParams,
                            targetPage
                        )
                }

                "OpenEditThreadNetworkPage" -> {
                }

                "OpenDeviceNetworkInfoPage" -> {
                    // The device id is wrapped in a JSON object and handed to the route as a JSON
                    // string under that extra key.
                    val jsonObject1 = JSONObject()
                    jsonObject1.put("did", params?.getString("did"))
                    ARouter.getInstance().build("/device/network_msg")
                        .withString("DEFAULT_DATA_KEY-PageSkipUtils", jsonObject1.toJSONString())
                        .navigation()
                }

                "ShowEcologicalInfoDialog" -> {
                    // The dialog is shown only when did is non-empty and "showMatter" is true.
                    showEcologicalInfoDialog(params)
                }

                "OpenGatewayReplacePage" -> {
                    //网关替换
                    ARouter.getInstance().build("/lm_device_function/replace_gateway")
                        .withString("did", params?.getString("did")).navigation()
                }

                "SkipAccessNetGuidePage" -> {
                    // Re-posts params on the LiveEventBus channel named after the page name, so
                    // observers of "SkipAccessNetGuidePage" receive the JSONObject.
                    LiveEventBus.get<Any>(pageName).post(params)
                }

                "OpenCommissioningWindowPage" -> {
                    // currentFragmentRf is dereferenced at call time. The pairing-code fragment is
                    // pushed onto the current React Native fragment, and nothing happens when
                    // there is no current fragment.
                    val deviceEcologicalManagementFragment = ArnBridge.getInstance()
                        .currentFragmentRf
                        .get() as BaseReactFragment?
                    deviceEcologicalManagementFragment?.start(
                        DeviceMatterShowPairingCodeFragment.getInstance(
                            did
                        )
                    )
                }

                "WebViewPage" -> {
                }

                "OpenDeviceReplacePage" -> {
                    // Opens the offline device replacement route with the device id and model from
                    // params.
                    ARouter.getInstance().build("/device/replace_offline")
                        .withString("did", params?.getString("did"))
                        .withString("model", params?.getString("model")).navigation()
                }

                "OpenDeviceLogPage" -> {
                    // These locals shadow the outer did, model and pageName. pageName here is the
                    // "pageName" key inside params, not the message's page name.
                    val did = params?.getString("did")
                    val model = params?.getString("model")
                    val pageName = params?.getString("pageName")
                    // Starts the device history page from the application context, so no current
                    // activity is needed.
                    SettingWebActivity.startDeviceHistory(
                        LumiConfigWrapper.getApp(), did, model,
                        pageName, null
                    )
                }

                "OpenDevicePreventMistakenDeletePage" -> {
                }

                "DeviceSettingPage" -> {
                }

                "OpenDeviceLogPageV2" -> {
                    openDeviceLogPage(params)
                }

                "OpenDeviceCurveChartPage" -> {
                    // Missing values are passed as empty strings to the chart manager.
                    val did = params?.getString("did")
                    val model = params?.getString("model")
                    val title = params?.getString("title")
                    val curveModel = params?.getString("curve")
                    LumiChartManager.instance
                        .goToChartByCurveJson(title ?: "", did ?: "", model ?: "", curveModel ?: "", null, false)
                }

                "HomeSettingPage" -> {
                    // The current home is copied into tempSelectedHome before the home settings
                    // container opens. The fragment is chosen by the "name" extra and marked as
                    // root.
                    PositionHelper.getInstance()
                        .tempSelectedHome = PositionHelper.getInstance().currentHome
                    val bundle = Bundle()
                    bundle.putString("name", "HomeSettingFragment")
                    ARouter.getInstance()
                        .build("/device/common_no_titlebar")
                        .with(bundle)
                        .withString(
                            "router_pad_container_path",
                            "/device/common_no_titlebar"
                        )
                        .withBoolean("router_fragment_is_root", true)
                        .navigation()
                }

                "LockAlbum" -> {
                }

                "ZigbeeSignal" -> {
                }

                "PrivatcyPage" -> {
                    jumpToPrivacyWebPage(did)
                }

                "OpenCopilotSettingPage" -> {
                }

                "OpenDeviceOfflineDiagnosticPage" -> {
                }

                "LHDeviceSettingConfigShootView" -> {
                    // This branch requires params, and a message without it throws a
                    // NullPointerException here.
                    showSettingConfigShootView(params!!)
                }

                "action_access_success" -> {//接入成功
                    val currentActivity = AppManager.getInstance().currentActivity
                }

                "HomeCardConfig" -> {
                }

                "IftttAction" -> {
                }

                else -> {
                    // Only names with no branch are logged. Names with an empty branch are
                    // consumed silently.
                    Logs.e("RN消息未处理,message = $jsonMessage")
                }
            }
        }
    }

    /**
     * Open device log page.
     *
     * @param paramsJSON
     */
    private fun openDeviceLogPage(paramsJSON: JSONObject?) {
        //Go to reactNative log page.
        val isInHomePage: Boolean = !PositionHelper.getInstance().isCurrentHomeAdmin
        // Falls back to the bridge's current model and device id when params is null or lacks the
        // key. The log bundle opens on its device log page with the same admin-based flag as the
        // other starts.
        val model = paramsJSON?.getString("model") ?: ArnBridge.getInstance().currentModel
        val did = paramsJSON?.getString("did") ?: ArnBridge.getInstance().currentDid
        LumiReactNativeManager.getInstance()
            .startRNPage(
                "aqara.module.log",
                model,
                did,
                isInHomePage,
                "", RNPage.PAGE_DEVICE_LOG.getPageName()
            )
    }

    /**
     * Show setting config dialog.
     *
     * @param params
     */
    private fun showSettingConfigShootView(params: JSONObject) {
        // Runs on the main looper. While the React Native main activity is on top, it re-posts
        // itself every 200 ms, so the dialog appears only once another activity becomes current.
        MainLooperHelper.post2 {
            val currentActivity = AppManager.getInstance().currentActivity ?: return@post2
            if (currentActivity is LumiRNMainActivity) {
                MainLooperHelper.postDelayed2({
                    showSettingConfigShootView(
                        params
                    )
                }, 200)
                return@post2
            }
            // A finishing or destroyed activity cannot host the dialog, so the request is dropped
            // instead of retried.
            if (currentActivity.isFinishing || currentActivity.isDestroyed) {
                return@post2
            }
            // The title is fixed, and the subtitle uses "desc" or a default string. The icon comes
            // from "icon" or "" and is capped to a dimension height with CENTER_INSIDE scaling.
            // Confirm only dismisses the dialog.
            val bottomConfigingDialog = BottomConfigingDialog(currentActivity)
            bottomConfigingDialog.tv_title.text =
                bottomConfigingDialog.context.getString(
                    R.string.device_setting_on_scanner_title
                )
            bottomConfigingDialog.tv_sub_content.text =
                params.getString("desc") ?: bottomConfigingDialog.context.getString(
                    R.string.device_setting_on_scanner_desc
                )
            val icon = params.getString("icon") ?: ""
            bottomConfigingDialog.iv_device_tip.maxHeight =
                bottomConfigingDialog.context.resources.getDimensionPixelSize(
                    R.dimen.aqara_height_184
                )
            bottomConfigingDialog.iv_device_tip.scaleType = ImageView.ScaleType.CENTER_INSIDE
            PictureUtils.loadImage(bottomConfigingDialog.iv_device_tip, icon, null)
            bottomConfigingDialog.confirm {
                it.dismiss()
            }
            bottomConfigingDialog.show()
        }
    }

    /**
     * 显示生态标签对话框
     * */
    private fun showEcologicalInfoDialog(params: JSONObject?) {
        // fastjson getBoolean returns null for a missing key, which becomes false here. The
        // welcome dialog then needs a non-empty did, showMatter true and a current React Native
        // fragment.
        val model = params?.getString("model") ?: ""
        val did = params?.getString("did") ?: ""
        val showMatter = params?.getBoolean("showMatter") ?: false
        if (TextUtils.isEmpty(did)) {
            return
        }
        if (showMatter) {
            val reactInstance = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
            reactInstance?.let {
                DeviceMatterSupportHelper.showMatterWelcomeDialog(it, did, model)
            }
        }
    }

    /**
     * Hands the manager new bridge instances for LAN link, home, base, access, user, unit and
     * Matter data. Each init call replaces them with fresh objects.
     */
    private fun updateBridgeInfo() {
        LumiReactNativeManager.getInstance()
            .updateLanLinkBridge(LanLinkBridge(AqaraLANManager.getInstants()))
        LumiReactNativeManager.getInstance().updateHomeInfo(HomeInfoBridge())
        LumiReactNativeManager.getInstance().updateBaseInfo(BaseInfoBridge())
        LumiReactNativeManager.getInstance().updateAccessInfo(AccessInfoBridge())
        LumiReactNativeManager.getInstance().updateAqaraUserInfo(LumiReactNativeBridgeServiceUserInfo())
        LumiReactNativeManager.getInstance().updateUnitInfo(LumiReactNativeBridgeServiceUnitInfo())
        LumiReactNativeManager.getInstance().updateMatterModule(MatterBridge())
    }


    /**
     * Coroutine scope on the IO dispatcher, held for the lifetime of this object.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * 将 Matter 设备事件的属性发送到 RN
     * @param eventType 事件类型（如 "ATTRIBUTE_CHANGE"）
     * @param nodeId 节点ID（十六进制字符串）
     * @param payload 事件负载，已处理为可序列化的 Map
     */
    internal fun sendMatterEventToRn(
        eventType: String,
        nodeId: String,
        payload: Map<String, Any?>
    ) {
        // The bridge service is resolved by route. If it is absent or not a
        // LumiReactNativeBridgeServiceApi, the event is dropped without logging.
        val service = ARouter.getInstance().build("/lm_rn/service/bridge").navigation()
                as? LumiReactNativeBridgeServiceApi ?: return
        // Every event sent to JavaScript has this shape, for example {type: "ATTRIBUTE_CHANGE",
        // nodeId: ..., payload: {...}}.
        val eventMap = mapOf(
            "type" to eventType,
            "nodeId" to nodeId,
            "payload" to payload
        )
        service.sendEventToReactNative(AHMatterDirectEventName, eventMap)
    }

    /**
     * 辅助函数，用于安全地将任何对象的属性转换为 Map
     */
    private fun convertObjectToMap(obj: Any, visited: MutableSet<Any>): Map<String, Any?> {
        // Walks the declared fields of the class and each superclass up to Any. It skips INSTANCE,
        // Companion, "$"-prefixed synthetic fields and serialVersionUID, and recurses into values
        // with the shared visited set.
        val map = mutableMapOf<String, Any?>()
        try {
            var clazz: Class<*>? = obj.javaClass
            while (clazz != null && clazz != Any::class.java) {
                for (field in clazz.declaredFields) {
                    if (field.name == "INSTANCE" || field.name == "Companion") continue
                    if (field.name.startsWith("\$") || field.name == "serialVersionUID") continue

                    try {
                        // Making a field accessible or reading it can throw. That case falls to
                        // the catch below, so one bad field does not abort the object.
                        field.isAccessible = true
                        map[field.name] = processValueForJson(field.get(obj), visited)
                    } catch (e: Exception) {
                        Logs.d("AHMatterModule", "convertObjectToMap: error processing field ${field.name}: ${e.message}")
                        // The field is read once more. If the retry also fails or yields null, the
                        // entry becomes "[FieldError]", whereas a field that reads null on the
                        // first try stays null.
                        val fieldValue = try {
                            processValueForJson(runCatching { field.get(obj) }.getOrNull(), visited)
                        } catch (e: Exception) {
                            null
                        }
                        map[field.name] = fieldValue ?: "[FieldError]"
                    }
                }
                clazz = clazz.superclass
            }
        } catch (e: Exception) {
            Logs.d("AHMatterModule", "convertObjectToMap: error processing object: ${e.message}")
            // On an object-level failure the map keeps the fields gathered so far, plus
            // "_toString".
            map["_toString"] = obj.toString()
        }
        return map
    }

    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits: -1 gives "ff", 10
     * gives "0a", and an empty array gives "".
     */
    private fun toHexString(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /**
     * These adapters copy boxed bytes into a ByteArray. hexFromIntList keeps only the low 8 bits
     * of each Int, so 256 becomes "00".
     */
    private fun hexFromByteArray(bytes: Array<Byte>): String = toHexString(ByteArray(bytes.size) { bytes[it] })
    private fun hexFromByteList(bytes: List<Byte>): String = toHexString(ByteArray(bytes.size) { bytes[it] })
    private fun hexFromIntList(bytes: List<Int>): String = toHexString(ByteArray(bytes.size) { bytes[it].toByte() })
    private fun hexFromUByteList(bytes: List<UByte>): String = toHexString(ByteArray(bytes.size) { bytes[it].toByte() })

    /**
     * The default visited set compares by identity, so two equal but distinct objects are not
     * mistaken for the same one.
     */
    private fun processValueForJson(
        value: Any?,
        visited: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    ): Any? {
        return when (value) {
            // Strings, numbers and booleans pass through unchanged. Byte containers become hex
            // strings.
            null -> null
            is String, is Number, is Boolean -> value
            is ByteArray -> toHexString(value)
            is UByteArray -> toHexString(ByteArray(value.size) { value[it].toByte() })
            is ByteBuffer -> {
                // Duplicating leaves the caller's buffer position untouched. Only the bytes
                // between position and limit are encoded.
                val buffer = value.duplicate()
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                toHexString(bytes)
            }
            else -> {
                // Containers and objects are added before descending and never removed. Any second
                // sighting, not only a true cycle, becomes "[Circular]": a list holding the same
                // object twice yields the object's map, then "[Circular]".
                if (!visited.add(value)) {
                    return "[Circular]"
                }
                when (value) {
                    is List<*> -> {
                        // Empty lists skip the special cases and map to an empty list. A list of
                        // Ints all within 0..255 becomes its toString, so [1, 2] gives "[1, 2]",
                        // not hex. Mixed lists are processed element by element.
                        if (value.isNotEmpty() && value.all { it is Byte }) {
                            hexFromByteList(value.filterIsInstance<Byte>())
                        } else if (value.isNotEmpty() && value.all { it is UByte }) {
                            hexFromUByteList(value.filterIsInstance<UByte>())
                        } else if (value.isNotEmpty() && value.all { it is Int && it in 0..255 }) {
                            value.toString()
                        } else {
                            value.map { processValueForJson(it, visited) }
                        }
                    }
                    is Array<*> -> {
                        // Arrays of boxed bytes become hex, and any other array becomes a
                        // processed list.
                        if (value.isNotEmpty() && value.all { it is Byte }) {
                            @Suppress("UNCHECKED_CAST")
                            hexFromByteArray(value as Array<Byte>)
                        } else {
                            value.map { processValueForJson(it, visited) }
                        }
                    }
                    is Map<*, *> -> value.entries.associate { (k, v) ->
                        (k?.toString() ?: "null") to processValueForJson(v, visited)
                    }
                    else -> convertObjectToMap(value, visited)
                }
            }
        }
    }

    /**
     * 辅助函数，用于将值放入 WritableMap，处理类型转换
     */
    private fun putValueToMap(map: WritableMap, key: String, value: Any?) {
        // Long goes out as an unsigned decimal string, so -1L becomes "18446744073709551615". This
        // keeps 64-bit values intact where a JavaScript double would lose precision. Byte and
        // Short widen to Int, and unlisted types use toString.
        when (value) {
            null -> map.putNull(key)
            is String -> map.putString(key, value)
            is Int -> map.putInt(key, value)
            is Long -> map.putString(key, java.lang.Long.toUnsignedString(value))
            is Double -> map.putDouble(key, value)
            is Float -> map.putDouble(key, value.toDouble())
            is Boolean -> map.putBoolean(key, value)
            is Byte, is Short -> map.putInt(key, (value as Number).toInt())
            else -> map.putString(key, value.toString()) // 对于其他类型，转为字符串
        }
    }

    /**
     * getDevicePointer callback
     */
    private class DevicePointerCallback(
        private val continuation: kotlinx.coroutines.CancellableContinuation<Long>
    ) : ChipDeviceController.GetConnectedDeviceCallback {

        /**
         * A zero pointer is reported as a failure, so callers of getDevicePointer never receive 0.
         */
        override fun onDeviceConnected(devicePointer: Long) {
            Logs.d("AHMatterModule", "getDevicePointer: got device pointer: $devicePointer")
            if (devicePointer != 0L) {
                continuation.resumeWith(
                    Result.success(devicePointer)
                )
            } else {
                continuation.resumeWith(
                    Result.failure(
                        IllegalStateException("Invalid device pointer received")
                    )
                )
            }
        }

        /**
         * The failure wraps the controller's error with the node id, and the resumed continuation
         * rethrows it in getDevicePointer.
         */
        override fun onConnectionFailure(nodeId: Long, error: Exception?) {
            Logs.d("AHMatterModule", "getDevicePointer: connection failure: $nodeId - $error")
            continuation.resumeWith(
                Result.failure(
                    RuntimeException("Device connection failure for node: $nodeId", error)
                )
            )
        }
    }

    /**
     * 设备连接信息数据类
     */
    data class DeviceConnectionInfo(
        val nodeId: Long,
        val context: Context,
        val deviceController: ChipDeviceController,
    )

    /**
     * 清理调试缓存
     */
    fun clearDebugCache() {
        /**
         * Resets every debug key to its empty or false value, then applies the same runtime reset
         * as loadDebugCache.
         */
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_host_ip, "", "share_data")
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_device_model, "", "share_data")
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_enable_debug, false, "share_data")
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_loading_back, false, "share_data")
        val packagerConnectionSettings = PackagerConnectionSettings(AppManager.getInstance().applicationContext)
        packagerConnectionSettings.debugServerHost = ""
        LumiReactNativeManager.getInstance().updateBundleLoadType(RNBundleLoadType.REMOTE_SERVER)
        ArnBridge.getInstance().setSupportLoadingBack(false)
    }

    /**
     * Like the other setters below, this only writes one key to "share_data" and does not change
     * the running manager.
     */
    fun saveDeviceModelEnable(deviceModel: String) {
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_device_model, deviceModel, "share_data")
    }

    fun saveDebugCacheHostIp(hostIp: String) {
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_host_ip, hostIp, "share_data")
    }

    fun saveDebugCacheEnable(enable: Boolean) {
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_enable_debug, enable, "share_data")
    }

    fun saveLoadingBackEnable(enable: Boolean) {
        SPUtils.put(AppManager.getInstance().applicationContext, sp_key_loading_back, enable, "share_data")
    }

    fun loadDebugCache() {
        // Same runtime reset as clearDebugCache, without touching the stored preferences.
        val packagerConnectionSettings = PackagerConnectionSettings(AppManager.getInstance().applicationContext)
        packagerConnectionSettings.debugServerHost = ""
        LumiReactNativeManager.getInstance().updateBundleLoadType(RNBundleLoadType.REMOTE_SERVER)
        ArnBridge.getInstance().setSupportLoadingBack(false)
    }

    /**
     * 验证UI状态和设备控制器
     */
    private fun validateAndGetDeviceInfo(node: String?): Result<DeviceConnectionInfo> {
        // 验证节点ID
        if (node.isNullOrEmpty()) {
            // Checks run in a fixed order (node, fragment, context, controller), and the first
            // failure is returned.
            return Result.failure(IllegalArgumentException("node is null or empty"))
        }

        val nodeId = try {
            // toLong parses decimal only, so a value such as "0x1A" or "1A" returns the
            // invalid-format failure.
            node.toLong()
        } catch (e: NumberFormatException) {
            return Result.failure(IllegalArgumentException("invalid node format: $node"))
        }

        // 验证UI状态
        val fragment = ArnBridge.getInstance().currentFragmentRf
            .get() as BaseReactFragment?
        if (!checkFragmentState(fragment)) {
            // Requires a current React Native fragment that is attached and has a context.
            return Result.failure(IllegalStateException("the fragment is detached"))
        }

        val context = fragment?.context
            ?: return Result.failure(IllegalStateException("context is null"))

        // 获取设备控制器
        val deviceController = try {
            // Any exception from the controller manager becomes a failure result instead of
            // propagating.
            DeviceControllerManager.getDeviceController(context)
        } catch (e: Exception) {
            return Result.failure(IllegalStateException("chipdevicescontroller is empty, should init first: ${e.message}"))
        }

        return Result.success(DeviceConnectionInfo(nodeId, context, deviceController))
    }

    /**
     * 检查Fragment状态是否有效
     */
    private fun checkFragmentState(fragment: Fragment?): Boolean {
        // False for a null fragment, a detached fragment, or one whose context is already gone.
        return fragment != null && !fragment.isDetached && fragment.context != null
    }

    /**
     * 创建Matter OTA回调
     */
    private fun createMatterOtaCallback(firmwareFilePath: String): AqaraOtaManager.AqaraOtaCallback {
        // The returned callback carries only the firmware file path.
        return MatterOtaCallback(
            firmwareFilePath,
        )
    }

    /**
     * 挂起函数获取设备指针
     */
    private suspend fun getDevicePointer(
        deviceController: ChipDeviceController,
        nodeId: Long
    ): Long {
        // Suspends until DevicePointerCallback resumes it. If the coroutine is cancelled first,
        // the later resume from the callback is ignored by the cancellable continuation.
        return kotlinx.coroutines.suspendCancellableCoroutine { continuation: kotlinx.coroutines.CancellableContinuation<Long> ->
            Logs.d("AHMatterModule", "getDevicePointer: requesting device pointer for nodeId: $nodeId")
            deviceController.getConnectedDevicePointer(nodeId, DevicePointerCallback(continuation))
        }
    }

    /**
     * 文件路径字符串转File
     */
    private fun filePathToFile(filePath: String): File? {
        // 将文件URI转换为实际路径
        val realPath = if (filePath.startsWith("file://")) {
            Uri.parse(filePath).path
        } else {
            filePath
        }

        // A null or empty path gives null instead of a File.
        if (true == realPath?.isNotEmpty()) {
            return File(realPath)
        }
        return null
    }
}
