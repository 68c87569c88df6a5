/*
 * Handles incoming push messages. Subscription results, where the JSON field "pushType" is
 * "res_subscribe", are first posted on EventBus as a device property change event. Every message
 * is then posted as a generic "onPushMessageReceiver" event carrying the whole serialized message.
 */
package com.drabevan.arn.common.push

import android.content.Context
import com.alibaba.fastjson.JSON
import com.drabevan.arn.common.bean.RNDevicePropChangeEvent
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RNPushCallback : IPushCallBack{

    override fun onMessage(context: Context, message: Push.Message) {
        // org.json throws if the result is not a JSON object, so in that case neither event is
        // posted.
        val jsonObject = JSONObject(message.result)
        val pushEventType = jsonObject.optString("pushType")
        if ("res_subscribe" == pushEventType) {
            EventBus.getDefault().post(
                message.result.toBean(
                    RNDevicePropChangeEvent::class.java
                )
            )
        }
        EventBus.getDefault().post(RnMessageEvent("onPushMessageReceiver", JSON.toJSONString(message)))
    }

}
