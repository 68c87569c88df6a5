/*
 * Install progress modelled as one sealed state at a time; only the downloading and paused states
 * carry byte counts.
 */
package com.evririo.aqaralife.plugin.manager

/**
 * 插件安装状态机。
 */
sealed class PluginInstallState {
    data object Idle : PluginInstallState()

    data class Downloading(
        val downloadedBytes: Long = 0,
        val totalBytes: Long = 0,
    ) : PluginInstallState() {
        /**
         * Integer division floors the value and coerceIn clamps it to 0..100. A total of 0 or less
         * gives 0, and 512 of 2048 bytes gives 25.
         */
        val progressPercent: Int
            get() = if (totalBytes > 0) {
                ((downloadedBytes * 100) / totalBytes).toInt().coerceIn(0, 100)
            } else 0
    }

    data object Verifying : PluginInstallState()

    data object Extracting : PluginInstallState()

    data object Installed : PluginInstallState()

    data class Paused(
        val downloadedBytes: Long = 0,
        val totalBytes: Long = 0,
    ) : PluginInstallState() {
        /**
         * Computed exactly as in Downloading.
         */
        val progressPercent: Int
            get() = if (totalBytes > 0) {
                ((downloadedBytes * 100) / totalBytes).toInt().coerceIn(0, 100)
            } else 0
    }

    /**
     * The reason is free text supplied by the caller.
     */
    data class Failed(val reason: String) : PluginInstallState()
}
