/*
 * Forwards a named event with a map payload to React Native, and is registered as a routed service
 * under the given path. sendEventToReactNative first checks the fragment currently held by
 * ArnBridge. If that fragment is missing, detached or has no view, the event is logged and
 * dropped. Otherwise the map is converted by RnMapUtil and posted as an RnMessageEvent on the
 * default EventBus. init does nothing.
 */
package com.drabevan.arn.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.reactnative.api.LumiReactNativeBridgeServiceApi
import org.greenrobot.eventbus.EventBus

/**
 * React Native bridge service implementation.
 */
@Route(path = "/lm_rn/service/bridge")
class LumiReactNativeBridgeService : LumiReactNativeBridgeServiceApi {

    override fun init(context: Context?) {
    }

    override fun sendEventToReactNative(eventName: String, data: Map<String, Any>) {
        val currentFragment: Fragment? = ArnBridge.getInstance().currentFragmentRf.get()
        // All three conditions must hold before posting, so events sent before the fragment's view
        // exists or after it is torn down are lost rather than queued.
        if (currentFragment == null || !currentFragment.isAdded || currentFragment.view == null) {
            Logs.d(
                "RNLoadTrace",
                "LumiReactNativeBridgeService stage=drop_send_event, event=$eventName, fragmentReady=${
                    currentFragment != null && currentFragment.isAdded && currentFragment.view != null
                }"
            )
            return
        }
        Logs.d(
            "RNLoadTrace",
            "LumiReactNativeBridgeService stage=post_event, event=$eventName, fragment=${currentFragment.javaClass.simpleName}, fragmentHash=${currentFragment.hashCode()}"
        )
        // The payload is copied into a mutable map before conversion, and delivery happens through
        // whichever EventBus subscribers are registered.
        EventBus.getDefault().post(
            RnMessageEvent(
                eventName,
                RnMapUtil.toWritableMap(data.toMutableMap())
            )
        )
    }
}
