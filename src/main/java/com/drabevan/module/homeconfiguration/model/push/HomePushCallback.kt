/*
 * Turns push messages into trait-change events for the home module. It registers with the push
 * manager when the application starts. It re-posts every incoming message on push_message, then
 * passes it to two handlers that each act only on their own message type: one reads trait
 * subscriptions, which can hold several traits, and the other reads single Matter subscription
 * values. Both build Trait objects with values normalised to strings. Each posts them as one
 * TraitPushEntity on push_traits_changed, with a trigger time read from the source field. Two
 * alarm notification types are also repackaged as messages on push_message.
 */
package com.drabevan.module.homeconfiguration.model.push

import android.app.Application
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.base.IAppConfiguration
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.json.isJsonArray
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toMap
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.toJsonStr

class HomePushCallback : IAppConfiguration, IPushCallBack {

    /**
     * Handles res_subscribe messages by producing one trait flagged as a Matter report; a message
     * with a null or blank path is dropped.
     */
    private fun handlerMatterPush(message: Push.Message) {
        if (message.type != "res_subscribe") {
            return
        }
        val data = toBean(message.result, JSONObject::class.java)
        val subjectId = data.getString("subjectId")
        val path = data.getString("path")
        val source = data.getString("source")
        val timeStamp = data.getLongValue("timeStamp")
        val value = data.get("value")
        if (path.isNullOrBlank()) {
            return
        }
        val traitObj = Trait()
        traitObj.deviceId = subjectId ?: ""
        traitObj.traitTime = timeStamp
        // Drops the last two characters of the path, so "a/b/c/1" becomes "a/b/c".
        traitObj.path = path.take(path.length - 2)
        traitObj.value = when (value) {
            is Map<*, *> -> {
                value.toJsonStr()
            }

            is Number -> {
                // Whole numbers lose their fraction, so 5.0 becomes "5" while 2.5 stays "2.5".
                if (value.toDouble() == value.toLong().toDouble()) value.toLong().toString() else value.toDouble().toString()
            }

            else -> {
                value.toString()
            }
        }
        // the third comma-separated part of source is the trigger time
        val triggerTime = source?.split(",")?.getOrNull(2)?.toLongOrNull() ?: System.currentTimeMillis()
        LiveEventBus.get<Any>("push_traits_changed")
            .post(
                TraitPushEntity(
                    mutableListOf(traitObj),
                    triggerTime,
                    isMatterReport = true
                )
            )
    }

    /**
     * Handles qlink_trait_subscribe messages; every resulting trait shares the message's subjectId
     * and timeStamp, and all of them go out in a single event.
     */
    private fun handlerPushTrait(message: Push.Message) {
        if (message.type != "qlink_trait_subscribe") {
            return
        }

        val data = toBean(message.result, JSONObject::class.java)
        val traitPath = data.getString("traitPath")
        val subjectId = data.getString("subjectId")
        val timeStamp = data.getLongValue("timeStamp")
        val source = data.getString("source")
        val value = data.getString("value")
        val traits = mutableMapOf<String, Any>()
        // Value is expanded into one trait per key only when traitPath is a JSON array and value
        // is a JSON object; otherwise the whole value string becomes a single trait under
        // traitPath.
        if (isJsonArray(traitPath)) {
            if (isJsonObject(value)) {
                traits.putAll(value.toMap())
            } else {
                traits[traitPath] = value
            }
        } else {
            traits[traitPath] = value
        }
        traits.map {
            val traitObj = Trait()
            traitObj.deviceId = subjectId
            traitObj.traitTime = timeStamp
            traitObj.path = it.key
            traitObj.value = when (it.value) {
                is Map<*, *> -> {
                    it.value.toJsonStr()
                }

                is Number -> {
                    // Value was read as a string, so the Number and Map branches are reached only
                    // by entries from the expanded object.
                    if ((it.value as Number).toDouble() == (it.value as Number).toLong().toDouble()) (it.value as Number).toLong()
                        .toString() else (it.value as Number).toDouble().toString()
                }

                else -> {
                    it.value.toString()
                }
            }
            traitObj
        }.toMutableList().let {
            // the third comma-separated part of source is the trigger time
            val triggerTime = source?.split(",")?.getOrNull(2)?.toLongOrNull() ?: System.currentTimeMillis()
            LiveEventBus.get<Any>("push_traits_changed")
                .post(
                    TraitPushEntity(
                        it,
                        triggerTime
                    )
                )
        }
    }

    override fun applyOptions(context: Context, builder: AppConfigModule.Builder) {
    }

    override fun injectAppLifecycle(
        context: Context,
        lifecycles: MutableList<AppLifecycles>
    ) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(context: Context) {}
            override fun onCreate(application: Application) {
                // Registers the outer callback, not this lifecycle object, once the application is
                // created.
                PushManager.getInstance().addPushCallBack(this@HomePushCallback)
            }

            override fun onTerminate(application: Application) {}
        })
    }

    override fun onMessage(context: Context, message: Push.Message) {
        // Every message is posted raw before the handlers run; each handler checks the type
        // itself, so at most one of them converts a given message.
        super.onMessage(context, message)
        LiveEventBus.get<Any>("push_message").post(message)
        handlerPushTrait(message)
        handlerMatterPush(message)
    }

    override fun onNotification(context: Context, notification: Push.Notification) {
        super.onNotification(context, notification)
        val extras = notification.extra
        // Only the two position alarm types are forwarded, wrapped as a Push.Message so
        // push_message subscribers receive them in the same form as messages from onMessage;
        // missing extras become empty strings.
        when (extras["type"]) {
            "ifttt_position_alarming", "ifttt_position_delay_alarming" -> {
                val message = Push.Message()
                message.type = extras["type"] ?: ""
                message.result = extras["result"] ?: ""
                LiveEventBus.get<Any>("push_message").post(message)
            }
        }
    }

}
