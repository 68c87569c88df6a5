package com.evririo.aqaralife.plugin.bean

/**
 * 插件详情
 */
data class PluginDetailDto(
    val id: Long? = null,
    val pluginId: String? = null,
    val name: String? = null,
    val sumary: String? = null,
    val versionId: Long? = null,
    val version: String? = null,
    val status: String? = null,
    val iconUrl: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val pluginType: String? = null,
    val category: String? = null,
    val deviceTypes: List<String>? = null,
    val downloadCount: Int? = null,
    val rating: Double? = null,
    val author: String? = null,
    val pluginFrom: String? = null,
    val aiGenerated: Boolean? = null,
    val description: String? = null,
    val compatibleDevices: List<String>? = null,
    val minAppVersion: String? = null,
    val minRnBaseSdkVersion: String? = null,
    val minJsBaseSdkVersion: String? = null,
    val packageUrl: String? = null,
    val packageSize: Long? = null,
    val packageSha256: String? = null,
    val changelog: String? = null,
    val notice: String? = null,
    val screenshots: List<String>? = null,
)
