/*
 * Stops loading and posts the exception message, which may be null, to three error streams.
 */
package com.evririo.aqaralife.plugin.model

internal suspend fun PluginViewModel.onBannersLoadFailed(e: Throwable) {
    _loading.postValue(false)
    _error.postValue(e.message)
    _homeLoadError.postValue(e.message)
    _homeToastError.postValue(e.message)
}
