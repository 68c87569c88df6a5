package com.evririo.aqaralife.plugin.bean

/**
 * 插件最新版本信息。
 *
 * 字段均可空，调用方需要进行 null 校验。
 */
data class PluginLatestVersionDto(
    val id: Long? = null,
    val pluginId: String? = null,
    val version: String? = null,
    val status: String? = null,
    // 下载包 URL，可空
    val packageUrl: String? = null,
    // 包大小，可空
    val packageSize: Long? = null,
    // 包 SHA-256 校验，可空
    val packageSha256: String? = null,
    // 最小宿主 app 版本，可空
    val minAppVersion: String? = null,
    // 最小 RN Base SDK 版本，可空
    val minRnBaseSdkVersion: String? = null,
    // 最小 JS Base SDK 版本，可空
    val minJsBaseSdkVersion: String? = null,
    val changelog: String? = null,
    val notice: String? = null,
    val screenshots: String? = null,
    // 兼容设备，可空
    val compatibleDevices: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
)
