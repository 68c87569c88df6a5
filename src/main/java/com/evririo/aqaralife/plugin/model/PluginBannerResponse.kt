/*
 * Maps each banner response state onto the view model's loading, banner and error streams.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.BannerBean
import com.evririo.aqaralife.plugin.bean.PluginResponse

internal suspend fun PluginViewModel.onBannersResponse(response: PluginResponse<List<BannerBean>>) {
    when (response) {
        is PluginResponse.Loading -> {
            _loading.postValue(true)
            // Clears any earlier home error, so a retry does not keep showing the old failure.
            _homeLoadError.postValue(null)
        }
        is PluginResponse.Success -> {
            _loading.postValue(false)
            _homeLoadError.postValue(null)
            _banners.postValue(response.data)
        }
        is PluginResponse.Error -> {
            // Same posts as the thrown-failure handler, but with the response's own message.
            _loading.postValue(false)
            _error.postValue(response.message)
            _homeLoadError.postValue(response.message)
            _homeToastError.postValue(response.message)
        }
    }
}
