/*
 * Maps a recommended list response onto the browse page state, always keyed recommend_browse:
 * loading and error post an empty list, and error also carries its message to both error streams.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import kotlin.collections.emptyList

internal suspend fun PluginViewModel.onLoadRecommendedListResponse(
    response: PluginResponse<List<PluginInfoBean>>
) {
    when (response) {
        is PluginResponse.Loading -> {
            _recommendedBrowsePage.postValue(
                PluginPagedSceneState(emptyList(), 0, 0, true, false, "recommend_browse", null)
            )
        }

        is PluginResponse.Success -> {
            // The whole list arrives as one page, so the second and third values are 1 when it has
            // items, for example 5 items gives 1 and 1, and 0 when it is empty.
            _recommendedBrowsePage.postValue(
                PluginPagedSceneState(
                    response.data,
                    if (response.data.isNotEmpty()) 1 else 0,
                    if (response.data.isNotEmpty()) 1 else 0,
                    false,
                    false,
                    "recommend_browse",
                    null
                )
            )
        }

        is PluginResponse.Error -> {
            _recommendedBrowsePage.postValue(
                PluginPagedSceneState(emptyList(), 0, 0, false, false, "recommend_browse", response.message)
            )
            _error.postValue(response.message)
            _browseLoadError.postValue(response.message)
        }
    }
}
