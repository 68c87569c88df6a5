package com.evririo.aqaralife.plugin.bean

import java.io.Serializable

/**
 * 插件信息 Bean
 */
data class PluginInfoBean(
    val id: Long = 0,
    val pluginId: String = "",
    val pluginName: String = "",
    val pluginDesc: String = "",
    val pluginCategory: String = "",
    val categoryTag: String = "",
    val pluginType: String = "h5",
    val iconUrl: String = "",
    val downloadCount: String = "",
    val rating: String = "",
    val versionId: Long = 0,
    val version: String = "",
    val status: String = "",
    val fileSize: String = "",
    val updateDate: String = "",
    val packageFile: String = "",
    val packageUrl: String = "",
    val packageSize: Long = 0,
    val sha256: String = "",
    val developer: String = "",
    val pluginFrom: String = "",
    val aiGenerated: Boolean = false,
    val isOfficial: Boolean = false,
    val isRecommend: Boolean = false,
    val deviceTypes: List<String> = ArrayList(),
    val compatibleDevices: List<String> = ArrayList(),
    val previewImages: List<String> = ArrayList(),
    val permissions: List<String> = ArrayList(),
    val versionList: List<PluginVersionBean> = ArrayList(),
    val description: String = "",
    val minAppVersion: String = "",
    val minRnBaseSdkVersion: String = "",
    val minJsBaseSdkVersion: String = "",
    val changelog: String = "",
    val notice: String = "",
    val author: String = ""
) : Serializable
