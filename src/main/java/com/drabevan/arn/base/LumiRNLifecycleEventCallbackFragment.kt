/*
 * Builds the initial props passed when the React bundle starts, and sends lifecycle events to
 * React as pluginDataChange messages: appear on becoming visible, disappear on becoming invisible,
 * dealloc on view destruction. Two flags handle the first appear event. Whichever of
 * getInitParamsWhenStartBundle and onSupportVisible runs second posts packageViewDidAppear, so
 * React receives it in either order. Once the init params are built, every later onSupportVisible
 * posts it again.
 */
package com.drabevan.arn.base

import android.os.Bundle
import android.text.TextUtils
import com.didiglobal.booster.instrument.ShadowMMKV
import com.facebook.react.bridge.WritableMap
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.utils.log.Logs
import java.util.Locale

/**
 * 描述: RNBase页面生命周期逻辑抽取
 */
abstract class LumiRNLifecycleEventCallbackFragment : BaseReactFragment() {

    /**
     * True from onSupportInvisible until the next onSupportVisible; it starts false.
     */
    var isBackGround = false

    /**
     * Set once init params are built and never reset, so each later visibility change posts an
     * appear event.
     */
    private var hasLoadInitParams = false

    /**
     * Set on the first onSupportVisible and never reset. It tells getInitParamsWhenStartBundle
     * that visibility came first.
     */
    private var hasLoadResume = false

    /**
     * rn 启动包时传入的参数
     */
    private fun generateBundleParamsWhenStartBundle(): Bundle {
        // Shape: params holds name, timeZone, timeZoneId, isOnline and, when non-blank,
        // customParam; device holds did, model and pModel (the bundle id); entrance is present
        // only when non-empty.
        val bundle = Bundle()

        //params回调
        val paramsBundle = Bundle()
        paramsBundle.putString("name", getInputDeviceName())
        paramsBundle.putString("timeZone", getTimeZone())
        paramsBundle.putString("timeZoneId", getTimeZoneId())
        paramsBundle.putBoolean("isOnline", isDeviceOnline())

        /////////////////自定义拓展字段/////////////////
        val extraParams = getInputExtraParams()
        if (extraParams.isNotBlank()) {
            paramsBundle.putString("customParam", extraParams)
        }

        //device回调
        val deviceBundle = Bundle()
        deviceBundle.putString("did", getInputDeviceId())
        deviceBundle.putString("model", getInputDeviceModel())
        deviceBundle.putString("pModel", getBundleId())

        bundle.putBundle("params", paramsBundle)
        bundle.putBundle("device", deviceBundle)

        if (!TextUtils.isEmpty(getRNEntrance())) {
            bundle.putString("entrance", getRNEntrance())
        }

        Logs.d(
            "ReactNative",
            "did = ${getInputDeviceId()}" +
                    "  model = ${getInputDeviceModel()}" +
                    "  indexJsFileName = ${getInputDeviceName()}" +
                    " bundleId = ${getBundleId()}" +
                    "  extraParams = $extraParams"
        )
        return bundle
    }

    /**
     * 预留的拓展方法，当子类在非attach界面需要直接往Bundle里面存值，都可以使用该方法
     */
    open fun appendInitExtraParamsWhenStartBundle(bundle: Bundle?) {

    }

    /**
     * 生命周期事件发送到rn
     */
    fun generateBundleMapWhenPostEventToReact(packageEvent: String): WritableMap? {
        // If createMap returns null, the whole result is null. A null nested map is put as-is into
        // the outer map.
        val writableMap = RnMapUtil.createMap()
        writableMap?.run {
            val deviceMap = RnMapUtil.createMap()
            deviceMap?.putString("did", getInputDeviceId())
            deviceMap?.putString("model", getInputDeviceModel())
            deviceMap?.putString("name", getInputDeviceName())
            deviceMap?.putString("pModel", getBundleId())


            val systemMap = RnMapUtil.createMap()
            val appLanguageSp = ShadowMMKV.getSharedPreferences( baseActivity,"language", 0)
            // The language comes from the stored language preference and falls back to the default
            // locale's language when no value is stored.
            val currenLanguage =
                appLanguageSp.getString("language", Locale.getDefault().language)
            systemMap?.putString("language", currenLanguage)

            this.putMap("system", systemMap)
            this.putMap("device", deviceMap)
            this.putString("packageEvent", packageEvent)

            if (!TextUtils.isEmpty(getRNEntrance())) {
                this.putString("entrance", getRNEntrance())
            }
        }
        return writableMap
    }

    /**
     * The base props are built first so the subclass hook can add to or overwrite them before they
     * are returned.
     */
    override fun getInitParamsWhenStartBundle(): Bundle? {
        val initParams = generateBundleParamsWhenStartBundle()
        appendInitExtraParamsWhenStartBundle(initParams)

        try {
            // A failure while posting is caught, so the params are still returned and the flag is
            // still set.
            if (hasLoadResume) {
                //如果onResume()在getInitParams之前，那这里直接发送rn onResume事件
                Logs.w("ReactNative", "${javaClass.simpleName}=================getInitParams")
                postReactNativeMessage(
                    "pluginDataChange",
                    generateBundleMapWhenPostEventToReact("packageViewDidAppear")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //标记getInitParams已执行
        hasLoadInitParams = true
        return initParams
    }


    /**
     * The dealloc event is posted after super.onDestroyView has run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logs.w("ReactNative", "${javaClass.simpleName}=================onDestroy")
        postReactNativeMessage(
            "pluginDataChange",
            generateBundleMapWhenPostEventToReact("packageViewDidDealloc")
        )
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()

        isBackGround = true
        Logs.w("ReactNative", "${javaClass.simpleName}=================onPause")
        postReactNativeMessage(
            "pluginDataChange",
            generateBundleMapWhenPostEventToReact("packageViewDidDisappear")
        )
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        try {
            // When init params are not built yet, nothing is posted here. The appear event is then
            // sent later from getInitParamsWhenStartBundle.
            if (hasLoadInitParams) {
                //如果getInitParams在onResume()之前，那这里直接发送rn onResume事件
                Logs.w(
                    "ReactNative",
                    "${javaClass.simpleName}=================SendOnResume"
                )
                postReactNativeMessage(
                    "pluginDataChange",
                    generateBundleMapWhenPostEventToReact("packageViewDidAppear")
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Both assignments sit outside the try, so they happen even when posting throws.
        isBackGround = false
        hasLoadResume = true
    }

}
