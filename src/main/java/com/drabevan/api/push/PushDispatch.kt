/*
 * Fans each push event out to every callback registered with the PushManager singleton, itself
 * acting as one IPushCallBack so a push source can report to a single object. Each event method
 * takes a fresh snapshot of the registered set and calls the same method on each entry of that
 * snapshot, so registering or removing callbacks during delivery does not disturb the loop.
 */
package com.drabevan.api.push

import android.content.Context

class PushDispatch private constructor() : IPushCallBack {
    companion object {
        @Volatile
        private var instance: PushDispatch? = null

        @JvmStatic
        fun getInstance(): PushDispatch {
            // Double-checked locking: the volatile read avoids locking once created, and the
            // second check under the lock stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: PushDispatch().also { instance = it }
            }
        }

        @JvmStatic
        fun clearInstance() {
            // A later getInstance() builds a new dispatcher; references already held keep working,
            // since the dispatcher has no fields of its own.
            instance = null
        }
    }

    /**
     * Copying under the set's own lock is needed because iterating a synchronized set is not
     * itself synchronized; the copy follows HashSet order, not registration order.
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

    /**
     * @param context context
     * @param notification the notification which is clicked,do not do any action after clicked the  notification
     */
    override fun onNotificationClickedWithNoAction(context: Context, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotificationClickedWithNoAction(context, notification)
        }
    }

    /**
     * @param context context
     * @param notification opened notification
     */
    override fun onNotificationOpened(context: Context, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotificationOpened(context, notification)
        }
    }

    /**
     * receive notification in app
     * @param context context
     * @param notification received notification
     */
    override fun onNotificationReceivedInApp(context: Context?, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotificationReceivedInApp(context, notification)
        }
    }

    /**
     * notification has been dismissed
     *
     * @param notification dismissed notification
     */
    override fun onNotificationRemoved(context: Context?, notification: Push.Notification) {
        callbackSnapshot().forEach {
            it.onNotificationRemoved(context, notification)
        }
    }
}
