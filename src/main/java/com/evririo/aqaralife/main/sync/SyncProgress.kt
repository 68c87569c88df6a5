/*
 * Holds sync counts and flags, and derives a capped completion percentage from them.
 */
package com.evririo.aqaralife.main.sync

data class SyncProgress(
    val total: Int,
    val synced: Int,
    val showCount: Boolean,
    val isComplete: Boolean
) {
    /**
     * For example, 3 of 4 gives 75, 5 of 4 is capped at 100, and a total of 0 gives 100 only when
     * complete.
     */
    val progressPercent: Int
        get() = if (total > 0) (synced * 100 / total).coerceAtMost(100) else if (isComplete) 100 else 0
}
