/*
 * Result of a mapping sync: a success flag, the updated count and error text.
 */
package com.evririo.aqaralife.plugin.repository

data class SyncMappingsResult(
    val success: Boolean,
    val updatedCount: Int = 0,
    val errorMessage: String = ""
)
