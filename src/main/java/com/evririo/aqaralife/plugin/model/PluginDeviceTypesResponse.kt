/*
 * Publishes device types from a response; Loading changes nothing, and an error blanks the list
 * and reports to the general and browse error streams.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginDeviceTypeBean
import com.evririo.aqaralife.plugin.bean.PluginResponse

internal suspend fun PluginViewModel.onDeviceTypesResponse(response: PluginResponse<List<PluginDeviceTypeBean>>) {
    when (response) {
        is PluginResponse.Loading -> Unit
        is PluginResponse.Success -> {
            _deviceTypes.postValue(response.data)
        }
        is PluginResponse.Error -> {
            // An empty list replaces stale types after an error.
            _deviceTypes.postValue(emptyList())
            _error.postValue(response.message)
            _browseLoadError.postValue(response.message)
        }
    }
}
