package com.evririo.aqaralife.plugin.bean

/**
 * Non-null meta values: the strings default to empty and the limits default to zero.
 */
data class PluginHomeMetaBean(
    val scene: String = "",
    val recommendedLimit: Int = 0,
    val categoryLimit: Int = 0,
    val generatedAt: String = ""
)
