/*
 * A React Native container fragment for adding a device to the network. onCreate reads the device
 * model, position id and SDK version from the extras. onViewCreated may install a placeholder
 * home-info provider and then requests the access configuration from the server. A successful
 * response fills extraAccessInfo and only then starts the bundle update check. The filled info is
 * nested into the first bundle's init params. The page closes when the RN side reports that it has
 * moved on to naming the device.
 */
package com.drabevan.arn.container

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.IRNHomeInfo
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.LumiRNBundleUpdateFragment
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "/lm_rn/page/access_page/fragment")
class LumiRNAccessFragment : LumiRNBundleUpdateFragment() {

    /**
     * Set when each request starts, and used to compute the "cost" in milliseconds in every finish
     * log, whether success, error or exception.
     */
    private var accessConfigRequestStartMs = 0L

    /**
     * Filled only on a successful config response, and handed by reference to the bundle start
     * under params/lock_access_info.
     */
    private var extraAccessInfo = Bundle()

    private var accessDeviceModel = ""

    private var accessPositionId = ""

    private var accessSdkVersion = ""

    private fun requestAccessConfig() {
        accessConfigRequestStartMs = SystemClock.elapsedRealtime()
        logLoadTrace("access_config_request_start")

        val requestParams = JSONObject()
        requestParams["tag"] = accessDeviceModel
        // A missing or empty SDK version extra becomes "5.0". The tag is the device model, which
        // may be an empty string.
        requestParams["sdkVersion"] = accessSdkVersion.ifEmpty { "5.0" }
        RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
            .obtainRetrofitService(RNHttpApi::class.java)
            .getAccessConfig(requestParams.toJSONString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                // A response that is neither success nor error falls through both branches, so
                // nothing is logged, no error is shown and no bundle check starts.
                if (it.isSuccess) {
                    Logs.d(
                        "RNLoadTrace",
                        "${this.javaClass.simpleName} stage=access_config_request_finish, " +
                                "cost=${SystemClock.elapsedRealtime() - accessConfigRequestStartMs}ms, " +
                                "success=true"
                    )

                    // The supported-model list always has exactly one entry, the model from the
                    // extras, for example ["m1"] when the extra is "m1".
                    val models = arrayListOf<String>()
                    models.add(accessDeviceModel)

                    // 入网设备名称
                    extraAccessInfo.putString("pageTitle", it.data.deviceName)

                    // 入网指引图
                    val baseImageUrl = LumiConfigWrapper.getBaseImageUrl()
                    // Null when guidePage or its imgUrl is missing; otherwise the relative path is
                    // appended to the configured base, for example base "B/" plus "x.png" gives
                    // "B/x.png".
                    extraAccessInfo.putString(
                        "guideImageUrl",
                        it.data.guidePage?.imgUrl?.let { imgUrl -> baseImageUrl + imgUrl }
                    )

                    // 入网指引文案
                    extraAccessInfo.putString(
                        "guideTextTitle",
                        it.data.guidePage?.descDeviceState
                    )

                    // 入网支持的型号列表
                    extraAccessInfo.putStringArrayList("models", models)

                    // Runs only here, because autoCheckBundleUpdate returns false, so the check
                    // waits until extraAccessInfo has been filled.
                    checkBaseBundleUpdate()
                } else if (it.isError) {
                    Logs.d(
                        "RNLoadTrace",
                        "${this.javaClass.simpleName} stage=access_config_request_finish, " +
                                "cost=${SystemClock.elapsedRealtime() - accessConfigRequestStartMs}ms, " +
                                "success=false, " +
                                "code=${it.errorCode}"
                    )
                    // Shows the server's own error code and message.
                    showError(it.errorCode, it.message)
                }
            }, {
                it.printStackTrace()
                Logs.d(
                    "RNLoadTrace",
                    "${this.javaClass.simpleName} stage=access_config_request_finish, " +
                            "cost=${SystemClock.elapsedRealtime() - accessConfigRequestStartMs}ms, " +
                            "success=false, " +
                            "error=${it.message}"
                )
                // Any thrown error, from the network or from mapping, is reported under the fixed
                // code 30006 with a generic message.
                showError(
                    30006,
                    "Obtaining network access configuration exception."
                )
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, never null.
        accessDeviceModel = getExtra().getString("access_device_model").orEmpty()
        accessPositionId = getExtra().getString("access_position_id").orEmpty()
        accessSdkVersion = getExtra().getString("access_sdk_version").orEmpty()
    }

    /**
     * Turns off the base class's automatic check so that requestAccessConfig decides when the
     * check happens.
     */
    override fun autoCheckBundleUpdate(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 非 Aqara Home 渠道时提供入网用的家庭信息
        if (!LumiConfigWrapper.isAqaraHomeChannel()) {
            // The position id serves as both home id and room id; the user is always reported as
            // admin and never as a shared normal user, and both lists are empty.
            LumiReactNativeManager.getInstance().updateHomeInfo(object : IRNHomeInfo {
                override fun getCurrentHomeId(): String {
                    return accessPositionId
                }

                override fun getCurrentRoomId(): String {
                    return accessPositionId
                }

                override fun isCurrentHomeAdmin(): Boolean {
                    return true
                }

                override fun isSharedHomeNormalUser(): Boolean {
                    return false
                }

                override fun getCurrentRooms(): WritableArray {
                    return Arguments.createArray()
                }

                override fun getAllPositions(): WritableArray {
                    return Arguments.createArray()
                }

                override fun getDeviceCardIconLocalPath(
                    iconId: String,
                    flag: Boolean
                ): String {
                    return ""
                }
            })
        }
        // Called after super and after the home info is set up, so the request starts once the
        // view exists.
        requestAccessConfig()
    }

    override fun appendInitExtraParamsWhenStartBundle(firstBundleInitParams: Bundle?) {
        // 入网配置放入 lock_access_info
        firstBundleInitParams?.putBundle("params", Bundle().apply {
            putBundle("lock_access_info", extraAccessInfo)
        })
    }

    override fun onHandleInsideRNMessage(
        pageName: String,
        params: String?
    ) {
        super.onHandleInsideRNMessage(pageName, params)
        //入网完成
        if ("OpenDeviceSetName" == pageName) {
            // Closes the page once the RN side reports "OpenDeviceSetName", after the base class
            // has handled the message.
            finish()
        }
    }
}
