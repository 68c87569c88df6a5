/*
 * Runs one paged scene request, passing emitted responses to onLoadPagedSceneResponse and thrown
 * failures to loadPagedSceneError, sharing live data, key and append flag.
 */
package com.evririo.aqaralife.plugin.model

import androidx.lifecycle.MutableLiveData
import com.evririo.aqaralife.plugin.bean.PluginPageBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PluginViewModel.loadPagedScene(
    pageRequest: () -> Flow<PluginResponse<PluginPageBean>>,
    liveData: MutableLiveData<PluginPagedSceneState>,
    requestKey: String,
    append: Boolean,
    onError: (String?) -> Unit,
    onSuccess: (PluginPagedSceneState) -> Unit
) {
    // catch only sees failures from the flow itself; collectLatest cancels unfinished handling
    // when a newer response arrives.
    pageRequest()
        .catch { e -> loadPagedSceneError(e, liveData, requestKey, append, onError) }
        .collectLatest { response ->
            onLoadPagedSceneResponse(response, liveData, requestKey, append, onError, onSuccess)
        }
}
