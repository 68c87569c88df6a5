package com.drabevan.module.login.event

//facebook 登录事件
data class FacebookLoginEvent(
    val nickName: String? = "",
    val userId: String? = "",
)
