package com.evririo.aqaralife.plugin.bean

/**
 * Nullable meta values, with every field defaulting to null when not given.
 */
data class PluginHomeMetaDto(
    val scene: String? = null,
    val recommendedLimit: Int? = null,
    val categoryLimit: Int? = null,
    val generatedAt: String? = null
)
