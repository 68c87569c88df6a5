/*
 * Maps one official-category response onto the view model's LiveData: Loading raises the loading
 * flag, while Success and Error both clear it.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginResponse

internal fun PluginViewModel.applyOfficialCategoryResponse(
    categoryResponse: PluginResponse<List<PluginInfoBean>>
) {
    when (categoryResponse) {
        is PluginResponse.Loading -> {
            _loading.postValue(true)
        }

        is PluginResponse.Success -> {
            _loading.postValue(false)
            // On success the list replaces whatever official category list was posted before.
            _officialListByCategory.postValue(categoryResponse.data)
        }

        is PluginResponse.Error -> {
            _loading.postValue(false)
            // The same message goes to both the general error stream and the browse error stream.
            _error.postValue(categoryResponse.message)
            _browseLoadError.postValue(categoryResponse.message)
        }
    }
}
