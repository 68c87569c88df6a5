/*
 * Handles confirming a plugin switch: a candidate in the Get state first gets an installing toast,
 * then confirmInstallErrorMessage runs on the IO dispatcher, and any message it returns is
 * toasted.
 */
package com.evririo.aqaralife.plugin.ui

import android.app.Activity
import com.drabevan.external.utils.log.Logs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository
import com.evririo.aqaralife.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun confirmPluginSwitch(
    candidate: PluginSwitchCandidate,
    activity: Activity,
    repository: PluginSwitchRepository,
) {
    if (candidate.actionState is PluginOfficialListActionState.Get) {
        Logs.e("downloading---------")
        ToastUtil.showToast(activity.getString(R.string.my_home_plugin_installing))
    }
    // withContext returns to the caller's dispatcher afterwards, so the following toast runs on
    // the same context as the one above.
    val errorMessage = withContext(Dispatchers.IO) {
        confirmInstallErrorMessage(repository, candidate)
    }
    // A null, empty or whitespace-only result means nothing is shown.
    if (!errorMessage.isNullOrBlank()) {
        ToastUtil.showToast(errorMessage)
    }
}
