/*
 * Routes each message from React Native by its pageName. The five names listed are turned into
 * JSON and posted on the default EventBus as an RNReactToNativeEvent. Every other message,
 * including one with no pageName, is turned into JSON the same way and passed to the manager's
 * rnMessageCallback on the main thread.
 */
package com.drabevan.arn.modules

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.ReadableMap
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.constants.RNReactToNativeEvent
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.utils.MainLooperHelper
import org.greenrobot.eventbus.EventBus

/**
 * 使用唯一拦截点拦截所有路由
 * 但是需要拦截的路由目前还是写在代码中，不是配置的
 * 不需要拦截的路由都会交给 rnMessageCallback 处理
 */
object RNRouteInterceptor {

    //需要拦截的页面
    fun onInterceptor(rnMessage: ReadableMap) {
        when (rnMessage.getString("pageName")) {
            "exit",
            "RemoteMonitor",
            "LockAlbum",
            "loadFinish",
            "OpenDeviceSetName",
            -> {
                //发送消息到原生
                EventBus.getDefault()
                    .post(RNReactToNativeEvent(JSON.toJSONString(RnMapUtil.toHashMap(rnMessage))))
                // Returning here keeps an intercepted message from also reaching
                // rnMessageCallback.
                return
            }

            else -> {

            }
        }

        // 未处理的路由
        MainLooperHelper.getInstance().runOnMainThread {
            // With no callback registered, the safe call does nothing and the message is dropped.
            LumiReactNativeManager.getInstance().rnMessageCallback?.onHandleMessage(
                JSON.toJSONString(RnMapUtil.toHashMap(rnMessage)),
                null
            )
        }
    }
}
