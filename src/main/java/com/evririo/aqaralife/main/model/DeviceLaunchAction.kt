/*
 * Closed set of launch results that a when can match exhaustively: open a plugin detail by plugin
 * id, open a plugin by bundle id, or show an error message.
 */
package com.evririo.aqaralife.main.model

sealed class DeviceLaunchAction {
    data class OpenPluginDetail(
        val pluginId: String,
        val payload: DeviceLaunchPayload
    ) : DeviceLaunchAction()

    data class OpenPlugin(
        val bundleId: String,
        val payload: DeviceLaunchPayload
    ) : DeviceLaunchAction()

    data class ShowError(
        val message: String
    ) : DeviceLaunchAction()
}
