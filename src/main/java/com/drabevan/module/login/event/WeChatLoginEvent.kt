/*
 * Holds WeChat login fields, each nullable and defaulting to empty.
 */
package com.drabevan.module.login.event

data class WeChatLoginEvent(
    val code: String? = "",
    val appId: String? = "",
    val unionId: String? = "",
    val openId: String? = "",
    val nickName: String? = "",
)
