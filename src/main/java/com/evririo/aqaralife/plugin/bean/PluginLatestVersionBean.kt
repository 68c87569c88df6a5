package com.evririo.aqaralife.plugin.bean

/**
 * Description: 插件最新版本信息。
 */
data class PluginLatestVersionBean(
    val id: Long = 0,
    val pluginId: String = "",
    val version: String = "",
    val status: String = "",
    val packageUrl: String = "",
    val packageSize: Long = 0,
    val packageSha256: String = "",
    val minAppVersion: String = "",
    val minRnBaseSdkVersion: String = "",
    val minJsBaseSdkVersion: String = "",
    val changelog: String = "",
    val notice: String = "",
    val screenshots: String = "",
    val compatibleDevices: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
)
