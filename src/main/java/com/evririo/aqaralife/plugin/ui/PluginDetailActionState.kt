/*
 * Models the detail screen's bottom action as a closed set of cases. The two byte-counting cases
 * work out a percentage each time it is read.
 */
package com.evririo.aqaralife.plugin.ui

/**
 * 详情页底部主动作状态。
 */
sealed class PluginDetailActionState {
    data object Get : PluginDetailActionState()
    data object Apply : PluginDetailActionState()
    data class Update(
        val currentVersion: String,
        val latestVersion: String
    ) : PluginDetailActionState()

    data class Downloading(
        val downloadedBytes: Long,
        val totalBytes: Long
    ) : PluginDetailActionState() {
        /**
         * Integer percent of totalBytes, clamped to 0..100, and 0 when the total is not positive.
         * Example: 50 of 200 gives 25, and 300 of 200 gives 100.
         */
        val progressPercent: Int
            get() = if (totalBytes > 0L) {
                ((downloadedBytes * 100) / totalBytes).toInt().coerceIn(0, 100)
            } else {
                0
            }
    }

    data class Paused(
        val downloadedBytes: Long,
        val totalBytes: Long
    ) : PluginDetailActionState() {
        /**
         * Same rule as Downloading.progressPercent.
         */
        val progressPercent: Int
            get() = if (totalBytes > 0L) {
                ((downloadedBytes * 100) / totalBytes).toInt().coerceIn(0, 100)
            } else {
                0
            }
    }

    data object Verifying : PluginDetailActionState()
    data object Extracting : PluginDetailActionState()
}
