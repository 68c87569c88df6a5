/*
 * Receives push messages for the camera module and forwards device property change events to
 * EventBus subscribers. The push callbacks pass their arguments to the interface defaults, and
 * onMessage is the only callback that also acts on the message. The registered app lifecycle hooks
 * and applyOptions do nothing.
 */
package com.drabevan.module.camera

import android.app.Application
import android.content.Context
import com.drabevan.arms.base.IAppConfiguration
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.manager.push.IPushCallBack
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.event.DevicePropChangeEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AppConfig : IAppConfiguration, IPushCallBack {
    override fun applyOptions(context: Context, builder: AppConfigModule.Builder) {

    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // Adds one lifecycle object whose three callbacks are all empty.
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(context: Context) {

            }

            override fun onCreate(application: Application) {

            }

            override fun onTerminate(application: Application) {

            }
        })
    }

    override fun onConnectChanged(isSuccess: Boolean) {
        super.onConnectChanged(isSuccess)
    }

    /**
     * Only this callback acts on the payload after the default handling runs.
     */
    override fun onMessage(context: Context, message: Push.Message) {
        super.onMessage(context, message)
        // optString gives an empty string when pushType is absent, so such messages are dropped. A
        // result that is not a JSON object makes the JSONObject constructor throw, and nothing
        // here catches it.
        val type = JSONObject(message.result).optString("pushType")
        if ("res_subscribe" == type) {
            // The same result string is parsed a second time, this time into a
            // DevicePropChangeEvent, and posted on the default bus to whatever subscribers are
            // registered.
            EventBus.getDefault().post(toBean(message.result, DevicePropChangeEvent::class.java))
        }
    }

    override fun onNotification(context: Context, notification: Push.Notification) {
        super.onNotification(context, notification)
    }

    /**
     * Unlike the other notification callbacks, this one does not call the interface default.
     */
    override fun onNotificationOpened(context: Context, notification: Push.Notification) {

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

    override fun pushClientId(clientId: String) {
        super.pushClientId(clientId)
    }
}
