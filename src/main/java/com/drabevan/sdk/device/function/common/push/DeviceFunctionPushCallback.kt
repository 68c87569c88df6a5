/*
 * Turns device subscription pushes into DeviceFunctionPropChangeEvent posts on the default
 * EventBus. onMessage logs every message. For the two subscription types, it parses message.result
 * as a JSON object, reads the device id, attribute, value and extra fields, and posts one event.
 * The remaining callbacks only forward to the IPushCallBack defaults.
 */
package com.drabevan.sdk.device.function.common.push

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.sdk.device.function.common.event.DeviceFunctionPropChangeEvent
import org.greenrobot.eventbus.EventBus

class DeviceFunctionPushCallback : IPushCallBack {
    override fun onConnectChanged(isConnected: Boolean) {
        super.onConnectChanged(isConnected)
    }

    override fun pushClientId(clientId: String) {
        super.pushClientId(clientId)
    }

    override fun onNotification(context: Context, notification: Push.Notification) {
        super.onNotification(context, notification)

    }

    override fun onMessage(context: Context, message: Push.Message) {
        super.onMessage(context, message)

        Log.e("device func", "device function message:${message}")

        when(message.type) {
            DEV_VIEW_SUBSCRIBE, DEV_RESOURCE_SUBSCRIBE -> {
                val jobj = JSON.parseObject(message.result)
                // subjectId wins over did, so {"did":"x"} with no subjectId gives "x". A missing
                // or non-String id ends handling at the next check, and no event is posted.
                val did = jobj.get("subjectId")?:jobj.get("did")
                // attr falls back to path, and when both are absent the event gets an empty
                // string.
                val attr = jobj.getString("attr")?:jobj.getString("path")
                if (did !is String) return
                // A missing value also drops the message. fastjson's getString turns a non-string
                // value into text, so 25 becomes "25".
                val value: String = jobj.getString("value") ?: return
                // getLongValue yields 0 when timeStamp is absent.
                val timeStamp: Long = jobj.getLongValue("timeStamp")
                // An absent attrChannel yields 0, while source, identifyId and pushType stay null
                // when absent.
                val attrChannel = jobj.getIntValue("attrChannel")
                val source = jobj.getString("source")
                val identifyId = jobj.getString("identifyId")
                val pushType = jobj.getString("pushType")
                val event = DeviceFunctionPropChangeEvent(
                    did,
                    attr ?: "",
                    value,
                    timeStamp,
                    attrChannel,
                    source,
                    identifyId,
                    pushType
                )
                // Posting happens on the thread that called onMessage, and each subscriber's
                // thread mode decides where it runs.
                EventBus.getDefault().post(event)
            }
            DEV_REMOVED -> {
            }
        }
    }

    override fun onNotificationOpened(context: Context, notification: Push.Notification) {
        super.onNotificationOpened(context, notification)
    }

    override fun onNotificationClickedWithNoAction(context: Context, notification: Push.Notification) {
        super.onNotificationClickedWithNoAction(context, notification)
    }

    override fun onNotificationReceivedInApp(context: Context?, notification: Push.Notification) {
        super.onNotificationReceivedInApp(context, notification)
    }

    override fun onNotificationRemoved(context: Context?, notification: Push.Notification) {
        super.onNotificationRemoved(context, notification)
    }

    /**
     * onMessage compares message.type against these values, and types not listed here post
     * nothing.
     */
    companion object {
        //各种订阅信息推送
        const val DEV_VIEW_SUBSCRIBE = "view_subscribe"//属性订阅
        const val DEV_RESOURCE_SUBSCRIBE = "res_subscribe"//资源订阅
        //各种取消订阅信息推送
        const val DEV_REMOVED = "user_unbind_gateway"//设备移除
    }
}
