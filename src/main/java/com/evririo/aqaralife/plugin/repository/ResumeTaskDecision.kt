/*
 * Sealed set of choices for resuming a download: Completed, Resume with an offset, or
 * RestartWithExisting, each carrying the task, or FreshStart with none.
 */
package com.evririo.aqaralife.plugin.repository

import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity

sealed class ResumeTaskDecision {
    data class Completed(val task: PluginDownloadTaskEntity) : ResumeTaskDecision()
    data class Resume(
        val task: PluginDownloadTaskEntity,
        val offset: Long
    ) : ResumeTaskDecision()

    data class RestartWithExisting(val task: PluginDownloadTaskEntity) : ResumeTaskDecision()
    data object FreshStart : ResumeTaskDecision()
}
