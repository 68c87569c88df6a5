/*
 * Fetches the latest published versions for the given plugin ids from the view model's repository
 * and posts the result into the view model's LiveData fields.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginLatestVersionBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal class InstalledLatestVersionsLoader(
    private val model: PluginViewModel
) {

    suspend fun loadLatestVersions(list: List<String>) {
        // An exception thrown upstream is passed to handleLatestVersionsError and does not escape.
        // collectLatest cancels handling of an earlier response when a newer one arrives.
        model.repository.getLatestPublishedVersions(list)
            .catch { handleLatestVersionsError(model) }
            .collectLatest { response: PluginResponse<Map<String, PluginLatestVersionBean>> ->
                when (response) {
                    is PluginResponse.Loading -> Unit.also { }
                    is PluginResponse.Success ->
                        model._installedLatestVersions.postValue(response.data)

                    is PluginResponse.Error -> {
                        // An Error replaces any earlier version map with an empty one before it
                        // posts the message.
                        model._installedLatestVersions.postValue(emptyMap())
                        model._error.postValue(response.message)
                    }
                }
            }
    }
}
