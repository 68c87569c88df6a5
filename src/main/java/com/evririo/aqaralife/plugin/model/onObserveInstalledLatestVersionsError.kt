/*
 * Clears the installed latest-version map to empty and posts the thrown failure's message.
 */
package com.evririo.aqaralife.plugin.model

import kotlin.collections.emptyMap

internal suspend fun PluginViewModel.onObserveInstalledLatestVersionsError(e: Throwable) {
    _installedLatestVersions.postValue(emptyMap())
    _error.postValue(e.message)
}
