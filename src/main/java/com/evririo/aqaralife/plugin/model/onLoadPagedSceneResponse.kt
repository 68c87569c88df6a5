/*
 * Builds the next paged scene state from one response, starting from the current live-data value
 * or a default state, posts it, and calls the matching success or error callback.
 */
package com.evririo.aqaralife.plugin.model

import androidx.lifecycle.MutableLiveData
import com.evririo.aqaralife.plugin.bean.PluginPageBean
import com.evririo.aqaralife.plugin.bean.PluginResponse

internal suspend fun PluginViewModel.onLoadPagedSceneResponse(
    response: PluginResponse<PluginPageBean>,
    liveData: MutableLiveData<PluginPagedSceneState>,
    requestKey: String,
    append: Boolean,
    onError: (String?) -> Unit,
    onSuccess: (PluginPagedSceneState) -> Unit
) {
    when (response) {
        is PluginResponse.Loading -> {
            liveData.postValue(buildLoadingSceneState(liveData.value ?: PluginPagedSceneState(), requestKey, append))
        }

        is PluginResponse.Success -> {
            val state = buildSuccessSceneState(liveData.value ?: PluginPagedSceneState(), requestKey, response.data, append)
            liveData.postValue(state)
            // Passes the built state directly, because postValue delivers later and liveData.value
            // may still hold the old state.
            onSuccess(state)
        }

        is PluginResponse.Error -> {
            val baseState = liveData.value ?: PluginPagedSceneState()
            val errorState = buildFailedSceneState(baseState, requestKey, append, response.message)
            liveData.postValue(errorState)
            // onError gets the response message as is, null included.
            onError(response.message)
        }
    }
}
