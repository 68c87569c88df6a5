/*
 * Posts a thrown detail failure's message to the general and detail error streams.
 */
package com.evririo.aqaralife.plugin.model

internal suspend fun PluginViewModel.onLoadPluginDetailError(e: Throwable) {
    _error.postValue(e.message)
    _detailLoadError.postValue(e.message)
}
