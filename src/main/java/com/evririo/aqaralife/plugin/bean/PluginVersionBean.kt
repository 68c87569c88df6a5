/*
 * Holds one plugin version's listing and package details in read-only properties, as a value that
 * Java serialization can write and read whole.
 */
package com.evririo.aqaralife.plugin.bean

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built from any subset of fields, and Kotlin
 * also emits a no-argument constructor on the JVM; pluginType alone starts non-empty, at "h5".
 */
data class PluginVersionBean(
    val id: Long = 0,
    val pluginId: String = "",
    val pluginName: String = "",
    val pluginDesc: String = "",
    val versionId: Long = 0,
    val version: String = "",
    val status: String = "",
    val iconUrl: String = "",
    val updateDate: String = "",
    val pluginType: String = "h5",
    val pluginCategory: String = "",
    val deviceTypes: List<String> = emptyList(),
    val downloadCount: String = "",
    val rating: String = "",
    val developer: String = "",
    val pluginFrom: String = "",
    val aiGenerated: Boolean = false,
    val description: String = "",
    val compatibleDevices: List<String> = arrayListOf(),
    val minAppVersion: String = "",
    val minRnBaseSdkVersion: String = "",
    val minJsBaseSdkVersion: String = "",
    val packageUrl: String = "",
    val packageSize: Long = 0,
    val packageSha256: String = "",
    val changelog: String = ""
) : Serializable
