/*
 * Applies the sheet's chosen candidate: it saves the plugin choice for the device and its types,
 * reopens that plugin for the device, then closes the sheet.
 */
package com.evririo.aqaralife.plugin.ui

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.model.PluginSwitchSheetData
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun confirmAction(
    activity: Activity,
    repository: PluginSwitchRepository,
    candidate: PluginSwitchCandidate,
    sheetData: PluginSwitchSheetData,
    dialog: BottomSheetDialog
) {
    // The save finishes on the IO dispatcher before reopening begins, and the rest runs back on
    // the caller's context.
    withContext(Dispatchers.IO) {
        repository.saveSelectedPlugin(sheetData.did, sheetData.deviceTypes, candidate.plugin.pluginId)
    }
    PluginSwitchSheetDialog.reopenPluginForDevice(activity, repository, candidate.plugin, sheetData.did)
    // Dismissal comes last, after saving and reopening return.
    dialog.dismiss()
}
