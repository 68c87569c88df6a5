package com.drabevan.module.login.event

//google 登录事件
data class GoogleLoginEvent(
    val displayName: String? = "",
    val uid: String? = "",
)
