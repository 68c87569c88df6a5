package com.evririo.aqaralife.main.sync

/**
 * 首次同步 loading 页 UI 状态：已同步数、总数、是否显示计数以及是否已完成。
 */
data class SyncLoadingUiState(
    val synced: Int = 0,
    val total: Int = 0,
    /** 是否显示同步进度条与 "synced/total" 计数文本。 */
    val showCount: Boolean = false,
    /** 同步是否已完成（total 为 0 时据此把进度显示为 100）。 */
    val isComplete: Boolean = false,
)
