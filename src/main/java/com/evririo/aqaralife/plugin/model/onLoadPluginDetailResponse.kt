/*
 * Maps a plugin detail response onto the loading flag, the detail value and the error streams.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginResponse

internal suspend fun PluginViewModel.onLoadPluginDetailResponse(
    response: PluginResponse<PluginInfoBean>
) {
    when (response) {
        is PluginResponse.Loading -> _loading.postValue(true)
        is PluginResponse.Success -> {
            // Both end states clear loading, so the flag set by Loading is reset however the
            // request ends.
            _loading.postValue(false)
            _pluginDetail.postValue(response.data)
        }

        is PluginResponse.Error -> {
            _loading.postValue(false)
            _error.postValue(response.message)
            _detailLoadError.postValue(response.message)
        }
    }
}
