/*
 * Relays each push event to every listener registered in PushManager. Each override takes a
 * snapshot of the listener set and calls the same method on each entry with the same arguments.
 */
package com.drabevan.external.manager.push

import android.content.Context

import com.drabevan.arms.utils.SingletonHolder

/**
 * Push消息派发
 */
internal class PushDispatch private constructor(): IPushCallBack {
    /**
     * Its one instance is reached through the companion, the same way as PushManager.
     */
    companion object : SingletonHolder<PushDispatch>(::PushDispatch)

    /**
     * Iterating a Collections.synchronizedSet must be done while holding its lock, so the copy is
     * made inside synchronized(callbacks). Listeners are then called on the copy outside the lock.
     * A listener that adds or removes callbacks during dispatch therefore cannot break the
     * iteration, and it does not block other threads. Such a change takes effect from the next
     * event.
     */
    private fun callbackSnapshot() = PushManager.getInstance().allCallback.let { callbacks ->
        synchronized(callbacks) { callbacks.toList() }
    }

    override fun onConnectChanged(connected: Boolean) {
        callbackSnapshot().forEach {
            it.onConnectChanged(connected)
        }
    }

    override fun onMessage(context: Context, message: Push.Message) {
        callbackSnapshot().forEach {
            it.onMessage(context, message)
        }
    }

    override fun onNotification(context: Context, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotification(context, notification)
        }
    }

    override fun onNotificationClickedWithNoAction(context: Context, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotificationClickedWithNoAction(context, notification)
        }
    }

    override fun onNotificationOpened(context: Context, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotificationOpened(context, notification)
        }
    }

    override fun onNotificationReceivedInApp(context: Context?, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotificationReceivedInApp(context, notification)
        }
    }

    override fun onNotificationRemoved(context: Context?, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotificationRemoved(context, notification)
        }
    }

    override fun pushClientId(clientId: String) {
        callbackSnapshot().forEach {
            it.pushClientId(clientId)
        }
    }
}
