/*
 * Resets the browse page to empty and idle with the thrown message, then reports it on both error
 * streams.
 */
package com.evririo.aqaralife.plugin.model

import kotlin.collections.emptyList

internal suspend fun PluginViewModel.onLoadRecommendedListError(e: Throwable) {
    _recommendedBrowsePage.postValue(
        PluginPagedSceneState(emptyList(), 0, 0, false, false, "recommend_browse", e.message)
    )
    _error.postValue(e.message)
    _browseLoadError.postValue(e.message)
}
