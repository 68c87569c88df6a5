package com.drabevan.module.smart_connect.data

/**
 * 网络配置
 */
data class AccessConfigBean(
    var ssid:String = "",
    var password:String? = "",
    var fastLinkUrl:String = "",
    var bindKey:String = "",
    var wifiEncryption: Int = 0,
    var timezone:String = "",
    var countryCode:String = "")
