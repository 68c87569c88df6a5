/*
 * Keeps the one pending IFTTT request for the React Native IFTTT page and routes its result back
 * out. startMatterIFTTTRNPage stores the parameter string and extra bundle, then opens the page.
 * init registers a callback with the React Native manager; the callback serves the stored
 * parameters and posts each processed result with the stored bundle on the default EventBus.
 * Results are only delivered after init has run, and each new start overwrites both stored values.
 * closeIFTTTRNPage pops the current fragment on tablets and finishes the current activity on other
 * devices.
 */
package com.evririo.aqaralife.reactnative

import android.app.Activity
import android.os.Bundle
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.IRNIFTTTInfo
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.utils.ActivityUtils
import com.drabevan.external.utils.isTablet
import com.drabevan.external.utils.log.Logs
import org.greenrobot.eventbus.EventBus

object LumiRNIFTTTBridgeService {

    /**
     * 页面路由名称
     */
    private const val RN_IFTTT_PAGE_NAME = "IFTTT"

    /**
     * 同一时刻只能存在一个IFTTT参数
     */
    private var curIFTTTParameters: String? = null

    /**
     * 当前IFTTT页面的额外数据，随RN处理结果一起返回
     */
    private var curIFTTTExtraMsg: Bundle? = null


    /**
     * 保存IFTTTParameters
     */
    private fun setMatterIFTTTParameters(parameters: String?) {
        curIFTTTParameters = parameters
    }

    /**
     * 关闭当前的IFTTT RN页面
     */
    fun closeIFTTTRNPage() {
        if (isTablet()) {
            // A cleared reference gives null, so nothing is popped.
            val reactNativeFragment = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
            reactNativeFragment?.pop()
        } else {
            val currentActivityRef = ActivityUtils.getInstance().getCurrentActivityRef()
            (currentActivityRef?.get() as Activity?)?.let {
                it.finish()
            }
        }
    }

    fun init() {
        LumiReactNativeManager.getInstance().updateIFTTTInfo(object : IRNIFTTTInfo {
            override fun getIFTTTParameters(): String {
                // Returns an empty string when no page has been started yet.
                return curIFTTTParameters ?: ""
            }

            override fun onHandleRnProcessedIftttResult(output: String) {
                Logs.d("onHandleRnProcessedIftttResult output = $output,extra = ${curIFTTTExtraMsg.toString()}")
                // The bundle is read when the result arrives, so it is the one stored by the
                // latest start.
                EventBus.getDefault().post(RNProcessedIFTTTResult(output,curIFTTTExtraMsg))
            }
        })
    }

    /**
     * 打开IFTTT页面
     * @param did 对象操作的did
     * @param model 对象操作的model
     * @param iftttParams ifttt Rn需要的参数
     * @param curIFTTTExtraMsg 额外数据，随RN处理结果一起返回
     */
    fun startMatterIFTTTRNPage(did: String, model: String, iftttParams: String, curIFTTTExtraMsg : Bundle?) {
        setMatterIFTTTParameters(iftttParams)
        this.curIFTTTExtraMsg = curIFTTTExtraMsg
        //适配默认的处理
        val bundleId = LumiReactNativeManager.getInstance().bundleManager.getBundleIdByModelFromConfig(model)
        // Models with no configured bundle open the fixed shared bundle identifier; otherwise the
        // model itself is passed as the bundle.
        if (bundleId.isNullOrEmpty()) {
            LumiReactNativeBridgeService.startReactNativePage(
                "al.matter.devices",
                did,
                "",
                RN_IFTTT_PAGE_NAME
            )
        } else {
            LumiReactNativeBridgeService.startReactNativePage(model, did, "", RN_IFTTT_PAGE_NAME)
        }
    }


}
