/*
 * Defines the two payloads that IPushCallBack delivers: a pass-through Message and a displayed
 * Notification.
 */
package com.drabevan.external.manager.push

/**
 * The base is sealed, so a when over Push can be exhaustive with just Message and Notification.
 * Every field has a default, so an instance can be built with no arguments and filled in through
 * its var properties. The extra default runs once per construction, so each Notification gets its
 * own map. Data class equality compares all fields.
 */
sealed class Push {
    /**
     * 推送收到的透传消息实体
     */
    data class Message(
            /** Push的消息ID */
            var messageId: String = "",
            /** title */
            var title: String = "",
            /** type */
            var type: String = "",
            /** appId */
            var appId: String = "",
            /** traceInfo */
            var traceInfo: String = "",
            /** code */
            var code: String = "",
            /** result */
            var result: String = ""
    ) : Push()

    /**
     * 通知消息
     */
    data class Notification(
            /** 消息标题 */
            var title: String = "",
            /** 消息内容 */
            var summary: String = "",
            /** 通知(Notification)自定义key */
            var extra: Map<String, String> = hashMapOf(),
            /** 点击行为 */
            var openType: String = "",
            /** 打开应用的页面 */
            var openActivity: String = "",
            /** 打开链接的地址 */
            var openUrl: String = "",
            /** 推送消息ID */
            var messageId: String = ""
    ) : Push()
}
