/*
 * Installs the candidate's plugin off the main thread and shows any returned error text as a
 * toast.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository
import com.evririo.aqaralife.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun candidateInstallAction(
    repository: PluginSwitchRepository,
    candidate: PluginSwitchCandidate
) {
    val errorMessage = withContext(Dispatchers.IO) {
        repository.installPlugin(candidate.plugin)
    }
    // A null or blank result counts as success, so no toast appears.
    if (!errorMessage.isNullOrBlank()) {
        ToastUtil.showToast(errorMessage)
    }
}
