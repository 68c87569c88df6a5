/*
 * Two mutable data-class payloads share a sealed parent, so code handling a Push can switch
 * exhaustively over Message and Notification; every field defaults to an empty value.
 */
package com.drabevan.api.push

sealed class Push {
    data class Message(
        var messageId: String = "",
        var title: String = "",
        var type: String = "",
        var appId: String = "",
        var traceInfo: String = "",
        var code: String = "",
        var result: String = "",
    ) : Push()

    data class Notification(
        var title: String = "",
        var summary: String = "",
        var extra: Map<String, String> = hashMapOf(),
        var openType: String = "",
        var openActivity: String = "",
        var openUrl: String = "",
        var messageId: String = "",
    ) : Push()
}
