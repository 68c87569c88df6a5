/*
 * Declares the push events a listener can receive: the client id, the connection state,
 * pass-through messages and the notification lifecycle. Every method has an empty default body, so
 * an implementation overrides only what it needs, and PushDispatch overrides all of them to relay
 * each event to every registered listener.
 */
package com.drabevan.external.manager.push

import android.content.Context

interface IPushCallBack {

    /**
     * 获取PushClientId
     * */
    fun pushClientId(clientId: String){}

    /**
     * 长连接状态改变
     */
    fun onConnectChanged(state: Boolean){}

    /**
     * Push消息回调
     */
    fun onMessage(context: Context, message: Push.Message){}

    /**
     * 推送通知消息
     */
    fun onNotification(context: Context, notification: Push.Notification){}

    /**
     * 应用内收到通知消息
     */
    fun onNotificationReceivedInApp(context: Context?, notification: Push.Notification){}

    /**
     * 点击了托盘通知消息的回调
     */
    fun onNotificationOpened(context: Context, notification: Push.Notification){}

    /**
     * 通知消息被删除
     */
    fun onNotificationRemoved(context: Context?, notification: Push.Notification){}

    /**
     * 点击托盘通知消息，但无动作
     */
    fun onNotificationClickedWithNoAction(context: Context, notification: Push.Notification){}
}
