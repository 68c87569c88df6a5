/*
 * Outcome of one version dimension; empty fields mean no requirement applied.
 */
package com.evririo.aqaralife.plugin.manager

data class PluginCompatibilityResult(
    val isCompatible: Boolean,
    val requiredVersion: String = "",
    val currentVersion: String = "",
    val dimension: String = "",
)
