/*
 * Reopens the target candidate's plugin for the sheet's device after an update, passing the
 * activity, repository, plugin and sheetData.did to PluginSwitchSheetDialog.reopenPluginForDevice.
 */
package com.evririo.aqaralife.plugin.ui

import android.app.Activity
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.model.PluginSwitchSheetData
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository

internal suspend fun reopenCurrentPluginAfterUpdate(
    activity: Activity,
    repository: PluginSwitchRepository,
    targetCandidate: PluginSwitchCandidate,
    sheetData: PluginSwitchSheetData,
) {
    PluginSwitchSheetDialog.reopenPluginForDevice(
        activity,
        repository,
        targetCandidate.plugin,
        sheetData.did,
    )
}
