/*
 * The RN container fragment for a device page. It sends the RN side device info when device
 * details are being prepared or are ready, and after the React view finishes rendering. After
 * rendering it also sends the current app language. Device property change events from EventBus
 * are turned into "subscribeAttrDidUpdate" messages.
 */
package com.drabevan.arn.container

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.arn.base.LumiRNBundleUpdateFragment
import com.drabevan.arn.common.bean.RNDevicePropChangeEvent
import com.drabevan.arn.utils.RnLanguageUtil
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 纯RN容器
 */
@Route(path = "/lm_rn/page/main_page/fragment")
internal class LumiRNMainFragment : LumiRNBundleUpdateFragment() {

    /**
     * Both device-detail callbacks send the same full snapshot, so RN receives it twice if both
     * fire.
     */
    override fun onDeviceDetailInfoReady() {
        notifyReactRefreshDeviceInfo()
    }

    override fun onDeviceDetailInfoPrepare() {
        notifyReactRefreshDeviceInfo()
    }

    /**
     * RN设备信息
     */
    private fun notifyReactRefreshDeviceInfo() {
        // Nothing is sent when no map can be created.
        val dataMap = RnMapUtil.createMap() ?: return

        dataMap.putString("pModel", getBundleId())
        dataMap.putString("did", getInputDeviceId())
        dataMap.putString("model", getInputDeviceModel())
        dataMap.putString("timeZone", getTimeZone())
        dataMap.putString("timeZoneId", getTimeZoneId())

        val extraParams = getInputExtraParams()

        // Extra params that are not a JSON object give an empty map, so "removeModelDic" is still
        // added, but with no entries.
        val removeModelDicMap: MutableMap<String, Any?> = if (extraParams.isJsonObject()) {
            extraParams.toMap<Any?>().toMutableMap()
        } else {
            mutableMapOf()
        }
        val removeMapDic = RnMapUtil.createMap()
        if (removeMapDic != null) {
            removeModelDicMap.forEach {
                // Every value is stringified, so a null becomes "null" and a nested object becomes
                // its toString text.
                removeMapDic.putString(it.key, it.value.toString())
            }
            dataMap.putMap("removeModelDic", removeMapDic)
        }
        logLoadTrace("notifyReactRefreshDeviceInfo", extra = "arguments: $dataMap")
        postReactNativeMessage(
            "OnSdkDeviceChange",
            dataMap
        )
    }

    /**
     * RN通知设置当前APP语言环境
     */
    private fun notifyReactRefreshLanguage() {
        postReactNativeMessage(
            "refreshLanguage",
            RnLanguageUtil.getCurrentAppLanguage()
        )
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the message is posted from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPropChangeEvent(event: RNDevicePropChangeEvent) {
        val map = RnMapUtil.createMap() ?: return
        map.putString("attr", event.attr)
        map.putString("value", event.value)
        // The timestamp is sent as its decimal string.
        map.putString("timeStamp", event.timeStamp.toString() + "")
        map.putString("subjectId", event.subjectId)
        map.putString("attach", event.attach)
        map.putString("path", event.path)
        map.putString("did", event.did)
        map.putString("source", event.source)
        map.putString("identifyId", event.identifyId)
        postReactNativeMessage("subscribeAttrDidUpdate", map)
    }

    override fun onReactViewRenderingFinished() {
        super.onReactViewRenderingFinished()
        // Once rendering is finished, RN gets device info and then the language, in that order.
        notifyReactRefreshDeviceInfo()
        notifyReactRefreshLanguage()
    }

}
