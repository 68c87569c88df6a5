/*
 * Mutable payload shared by lock commands and responses. Every field is nullable, so each subtype
 * fills only the fields it needs. The companion factories build the concrete subtypes. isSuccess
 * is true only when code is non-null and at least zero, which matches the success rule used by
 * getRspContent.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep

@Keep
open class BaseCmdContent(
    var code: Int? = null,
    var result: String? = null,
    var timestamp: Long? = null,
    var key: String? = null,
    var signature: String? = null,
    var channel: Int? = null,
    var codec: String? = null,
) {

    companion object {
        fun getAuthReqContent(
            timestamp: Long,
            key: String,
            signature: String
        ): AuthReqCmdContent {
            return AuthReqCmdContent(timestamp, key, signature)
        }

        fun getRspContent(code: Int): RspCmdContent {
            // Negative codes map to the result "fail" and zero or above to "success"; for example,
            // -1 gives fail and 0 gives success.
            return RspCmdContent(code, if (code < 0) "fail" else "success")
        }

        fun getStartVideoContent(channel: Int): StartVideoCmdContent {
            return StartVideoCmdContent(channel)
        }

        fun getStartAudioContent(channel: Int, codec: String): StartAudioCmdContent {
            return StartAudioCmdContent(channel, codec)
        }

        fun getStartTalkContent(channel: Int, codec: String): StartTalkCmdContent {
            return StartTalkCmdContent(channel, codec)
        }
    }

    /**
     * 根据code判断当前结果是否成功
     */
    val isSuccess: Boolean
        get() = code?.compareTo(0)?.let { it >= 0 } ?: false
}
